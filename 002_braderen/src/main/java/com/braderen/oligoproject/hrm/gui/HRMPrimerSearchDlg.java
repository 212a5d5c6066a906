package com.braderen.oligoproject.hrm.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.braderen.common.hrm.data.HRMPrimerParams;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * HRM primer search dialog: the parameter ranges and, per selected sequence, the search region (from / to,
 * 1-based; 0 / 0 is the whole sequence). The amplicon must be long enough for two primers and the mutation.
 */
public class HRMPrimerSearchDlg extends PrimerDialog {

	private HRMPrimerParams itsParams = new HRMPrimerParams();
	private final PrimerParamPanel itsParamPanel = new PrimerParamPanel(itsParams);
	private final DefaultTableModel itsRegionModel = new DefaultTableModel(new Object[] {"Sequence", "From", "To"}, 0) {
		@Override
		public boolean isCellEditable(int pRow, int pColumn) {
			return pColumn > 0;
		}
	};
	private final int itsMutationLength;
	private List itsStarts = new ArrayList();
	private List itsEnds = new ArrayList();

	/**
	 * pRangeFrom/pRangeTo: search region per selected sequence; pMutationLength: the longest of the mutation's
	 * bases and alleles.
	 */
	public HRMPrimerSearchDlg(Frame pOwner, int pSeqCount, List pSeqsWithoutResult, List pFilteredSeqs,
			List pMutantPositions, List pCheckedStatus, int[] pRangeFrom, int[] pRangeTo, String pPairHelp,
			String pAdvHelp, String pHelp, int pMutationLength) {
		super(pOwner, "HRM Primer Search");
		itsMutationLength = pMutationLength;
		int rows = Math.max(pSeqCount, pRangeFrom == null ? 0 : pRangeFrom.length);
		for (int i = 0; i < rows; i++) {
			int from = pRangeFrom != null && i < pRangeFrom.length ? pRangeFrom[i] : 0;
			int to = pRangeTo != null && i < pRangeTo.length ? pRangeTo[i] : 0;
			itsRegionModel.addRow(new Object[] {"" + (i + 1), Integer.valueOf(Math.max(0, from)),
					Integer.valueOf(Math.max(0, to))});
		}
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(new JLabel(pSeqCount + " sequence(s) selected; the amplicon will hold each sequence's mutation"),
				BorderLayout.NORTH);
		content.add(itsParamPanel, BorderLayout.CENTER);
		if (itsRegionModel.getRowCount() > 0) {
			JTable table = new JTable(itsRegionModel);
			table.setPreferredScrollableViewportSize(new Dimension(300, 80));
			content.add(new JScrollPane(table), BorderLayout.SOUTH);
		}
		init(content);
	}

	@Override
	protected boolean accept() {
		HRMPrimerParams params = new HRMPrimerParams(itsParams);
		itsParamPanel.store(params);
		if (params.getMinProductLength() < 2 * params.getMinLength() + itsMutationLength)
			throw new IllegalArgumentException("The amplicon must be at least " + (2 * params.getMinLength()
					+ itsMutationLength) + " bp to hold both primers and the mutation");
		List starts = new ArrayList(), ends = new ArrayList();
		for (int i = 0; i < itsRegionModel.getRowCount(); i++) {
			int from = Integer.parseInt(itsRegionModel.getValueAt(i, 1).toString().trim());
			int to = Integer.parseInt(itsRegionModel.getValueAt(i, 2).toString().trim());
			if ((from != 0 || to != 0) && (from < 1 || to < from))
				throw new IllegalArgumentException("Invalid search region: " + from + " - " + to);
			starts.add(Integer.valueOf(from));
			ends.add(Integer.valueOf(to));
		}
		itsParams = params;
		itsStarts = starts;
		itsEnds = ends;
		return true;
	}

	public Object getParameters() {
		return itsParams;
	}

	/** Region starts (Integer) per sequence, in the order of the selection. */
	public List getRangeStartPosList() {
		return itsStarts;
	}

	public List getRangeEndPosList() {
		return itsEnds;
	}
}

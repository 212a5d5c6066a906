package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * A primer search dialog: the parameter ranges and, per selected sequence, the search region (from / to,
 * 1-based; the whole sequence unless the sequence has a region; 0 / 0 also means the whole sequence). The
 * subclass makes the parameter object of its assay.
 */
public abstract class PrimerSearchDlgBase extends PrimerDialog {

	protected PrimerParameters itsParams;
	protected PrimerParamPanel itsParamPanel;
	protected final DefaultTableModel itsRegionModel = new DefaultTableModel(new Object[] {"Sequence", "From", "To"}, 0) {
		@Override
		public boolean isCellEditable(int pRow, int pColumn) {
			return pColumn > 0;
		}
	};
	protected final JPanel itsTop = new JPanel(new BorderLayout());
	private List itsStarts = new ArrayList();
	private List itsEnds = new ArrayList();

	protected PrimerSearchDlgBase(Frame pOwner, String pTitle, PrimerParameters pParams) {
		super(pOwner, pTitle);
		itsParams = pParams;
		itsParamPanel = new PrimerParamPanel(pParams);
	}

	/**
	 * One region row per selected sequence of the main window: its name and its region from the status
	 * table's ranges, the whole sequence where it has none.
	 */
	protected void addRegions(int pSeqCount, int[] pStarts, int[] pEnds) {
		List seqs = getOwner() instanceof TopFrame ? ((TopFrame) getOwner()).getSelectedSeqInfo() : new ArrayList();
		int rows = Math.max(pSeqCount, pStarts == null ? 0 : pStarts.length);
		for (int i = 0; i < rows; i++) {
			SeqInfo seq = i < seqs.size() ? (SeqInfo) seqs.get(i) : null;
			int from = pStarts != null && i < pStarts.length ? pStarts[i] : 0;
			int to = pEnds != null && i < pEnds.length ? pEnds[i] : 0;
			if (from <= 0 && to <= 0 && seq != null) {
				from = 1;
				to = seq.getLength();
			}
			itsRegionModel.addRow(new Object[] {seq == null ? "" + (i + 1) : seq.getSeqName(),
					Integer.valueOf(Math.max(0, from)), Integer.valueOf(Math.max(0, to))});
		}
	}

	protected void build(String pHint) {
		JPanel content = new JPanel(new BorderLayout(4, 4));
		if (pHint != null)
			itsTop.add(new JLabel(pHint), BorderLayout.NORTH);
		content.add(itsTop, BorderLayout.NORTH);
		content.add(itsParamPanel, BorderLayout.CENTER);
		if (itsRegionModel.getRowCount() > 0) {
			JTable table = new JTable(itsRegionModel);
			table.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 80));
			content.add(new JScrollPane(table), BorderLayout.SOUTH);
		}
		init(content);
	}

	/** A copy of the parameters the subclass starts from (keeps Cancel from changing the caller's object). */
	protected abstract PrimerParameters copyParams();

	@Override
	protected boolean accept() {
		PrimerParameters params = copyParams();
		itsParamPanel.store(params);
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

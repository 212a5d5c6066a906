package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;

/**
 * The alternate primer pairs of a beacon sequence to choose from, and what becomes of the beacon probes
 * designed on the replaced pair (1 keep them, 2 search again, 3 take the probes of the chosen pair).
 */
public class BeaconOptPrimerAlternateDlg extends PrimerDialog {

	private final JTable itsTable;
	private final JRadioButton[] itsReplaceRBs = {new JRadioButton("Keep the current probes"),
			new JRadioButton("Search probes again"), new JRadioButton("Use the probes of the chosen pair")};
	private int itsSelectedRow = -1;
	private int itsReplaceFor = 1;

	/** pReplaceFor: the probe option selected at first (1-3; 0 = the first). */
	public BeaconOptPrimerAlternateDlg(Frame pOwner, String pTitle, TableModel pModel, Object pManager,
			String pHelp, String pProbeHelp, boolean pShowProbeOptions, int pReplaceFor, SeqInfo pSeqInfo) {
		super(pOwner, pTitle + (pSeqInfo == null ? "" : " - " + pSeqInfo.getSeqName()));
		itsTable = new JTable(pModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MultiLineCellRenderer.install(itsTable);
		if (pModel.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0, 0);
		JPanel options = new JPanel(new GridLayout(1, 0));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < itsReplaceRBs.length; i++) {
			group.add(itsReplaceRBs[i]);
			options.add(itsReplaceRBs[i]);
		}
		itsReplaceRBs[Math.max(0, Math.min(2, pReplaceFor - 1))].setSelected(true);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(new JScrollPane(itsTable), BorderLayout.CENTER);
		if (pShowProbeOptions)
			content.add(options, BorderLayout.SOUTH);
		init(content);
	}

	@Override
	protected boolean accept() {
		if (itsTable.getSelectedRow() < 0)
			throw new IllegalArgumentException("Choose a primer pair");
		itsSelectedRow = itsTable.getSelectedRow();
		for (int i = 0; i < itsReplaceRBs.length; i++)
			if (itsReplaceRBs[i].isSelected())
				itsReplaceFor = i + 1;
		return true;
	}

	public JTable getTable() {
		return itsTable;
	}

	public int getSelectedRow() {
		return itsSelectedRow;
	}

	public int getReplaceFor() {
		return itsReplaceFor;
	}

	/** Rating of the chosen pair (the pair line of the rating column), 0 if none was chosen. */
	public float getRatingLvl() {
		if (itsSelectedRow < 0)
			return 0f;
		return AlternateOligoDlg.readRating(itsTable.getModel(), itsSelectedRow);
	}
}

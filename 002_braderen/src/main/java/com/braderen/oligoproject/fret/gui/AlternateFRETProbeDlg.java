/*
 * A dialog that lists the stored FRET probe groups of the first selected sequence, one row per
 * probe, and lets the user pick one group. Groups with the same probes are listed once, and each
 * row carries its group number in a hidden last column. Selecting a row finds the group by that
 * number, refills the primer table with the group's primer pair, and lets Structures show that
 * group's secondary structures. OK stores the selected group, and the getters at the end read from
 * that stored group.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import com.braderen.common.fret.data.AssayOptionGroup;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.manager.FRETProbeAnalysisManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Lists the stored FRET probe groups of the first selected sequence (probes above, the primers of the chosen
 * group below); OK takes the chosen group's number, primer pair and ratings.
 */
public class AlternateFRETProbeDlg extends PrimerDialog {

	/** Hidden column of the probe table rows holding the group number (Integer). */
	public static final int FRET_PROBE_GRP_NUM_INDEX = 11;

	/**
	 * The listed groups, in stored order, with one entry for each distinct set of probes;
	 * selected() searches this list by group number.
	 */
	private final List itsGroups;
	private final DefaultTableModel itsModel;
	private final DefaultTableModel itsPrimerModel;
	private final JTable itsTable;
	private final String itsSeqName;
	/**
	 * Null until accept succeeds; the getters below dereference it, so they need a confirmed
	 * dialog.
	 */
	private AssayOptionGroup itsChosen;

	/** pModel / pPrimerModel: the probe and primer tables with their columns (the manager's). */
	public AlternateFRETProbeDlg(TopFrame pOwner, String pTitle, DefaultTableModel pModel,
			DefaultTableModel pPrimerModel, Object pManager, String pHelp, String pInternalHelp, boolean pShowTypes,
			int pColumns, int pMode, boolean pHasPrimerOverride) {
		super(pOwner, pTitle);
		itsModel = pModel;
		itsPrimerModel = pPrimerModel;
		List seqs = pOwner.getSelectedSeqInfo();
		// With no selected sequence, the name is empty and no groups are loaded, so the table
		// stays empty.
		SeqInfo seq = seqs.isEmpty() ? null : (SeqInfo) seqs.get(0);
		itsSeqName = seq == null ? "" : seq.getName();
		itsGroups = new Vector();
		List listed = new Vector();
		List stored = seq == null ? new Vector() : FRETProbeAnalysisManager.getStoredGroups(seq.getSeqNo());
		for (int i = 0; i < stored.size(); i++) {
			AssayOptionGroup g = (AssayOptionGroup) stored.get(i);
			List probes = g.getProbes();
			// each stored group of probes once, with its first group (the selected one first)
			String key = "";
			// For probes "ACGT" at 10 and "TTGA" at 40 the key is "ACGT@10 TTGA@40 "; a later
			// group with the same probes in the same order is skipped even if its primer pair
			// differs.
			for (int k = 0; k < probes.size(); k++)
				key += ((FRETProbe) probes.get(k)).getSequence() + "@" + ((FRETProbe) probes.get(k)).getPosition() + " ";
			if (listed.contains(key))
				continue;
			listed.add(key);
			itsGroups.add(g);
			for (int k = 0; k < probes.size(); k++) {
				FRETProbe p = (FRETProbe) probes.get(k);
				Vector row = new Vector();
				// The group number is shown only on the group's first probe row, so each group
				// reads as a block.
				row.add(k == 0 ? "" + g.getGroupNo() : "");
				row.add(typeName(p.getOligoType()));
				row.add(ClipboardUtil.formatRating(p.getRating()));
				row.add(p.getSequence());
				row.add("" + p.getPosition());
				row.add("" + p.getLength());
				row.add(ClipboardUtil.format(p.getTm()));
				row.add(ClipboardUtil.format(p.getGCPercent()));
				row.add(ClipboardUtil.format(p.getHairpinDG()));
				row.add(ClipboardUtil.format(p.getDimerDG()));
				row.add("" + p.getRunLength());
				// Index 11, matching FRET_PROBE_GRP_NUM_INDEX, follows the eleven visible values.
				row.add(Integer.valueOf(g.getGroupNo()));
				// added to the data directly: addRow would cut the hidden group column
				itsModel.getDataVector().add(row);
			}
		}
		// Rows were added straight to the data vector, which sends no table events, so one change
		// event is fired here.
		itsModel.fireTableDataChanged();
		itsTable = new JTable(itsModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The listener is registered before row 0 is selected, so the initial selection fills the
		// primer table.
		itsTable.getSelectionModel().addListSelectionListener(e -> showPrimers());
		if (itsTable.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0, 0);
		JButton structures = new JButton("Structures...");
		structures.addActionListener(e -> showStructures());
		JPanel tables = new JPanel(new GridLayout(0, 1, 4, 4));
		tables.add(scroll(itsTable, itsGroups.isEmpty() ? "No stored FRET probes" : "FRET probes", 700, 150));
		tables.add(scroll(new JTable(itsPrimerModel), "Primers", 700, 150));
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(tables, BorderLayout.CENTER);
		content.add(structures, BorderLayout.SOUTH);
		init(content);
	}

	private static String typeName(int pType) {
		String[] keys = {"PROBE1", "PROBE2", "WILD_SENSOR", "MUTANT_SENSOR", "ANCHOR"};
		return pType >= 1 && pType <= keys.length ? FRETMenuBundle.getValue(keys[pType - 1]) : "";
	}

	/** The group of the selected row, or null. */
	private AssayOptionGroup selected() {
		int row = itsTable.getSelectedRow();
		if (row < 0)
			return null;
		// The hidden column gives the group even on rows whose first column is blank.
		int groupNo = ((Integer) itsModel.getValueAt(row, FRET_PROBE_GRP_NUM_INDEX)).intValue();
		for (int i = 0; i < itsGroups.size(); i++)
			if (((AssayOptionGroup) itsGroups.get(i)).getGroupNo() == groupNo)
				return (AssayOptionGroup) itsGroups.get(i);
		return null;
	}

	private void showPrimers() {
		AssayOptionGroup g = selected();
		// Without a primer model, or with no row selected, the primer table is left as it is.
		if (itsPrimerModel == null || g == null)
			return;
		// Clears the previous group's primers before the new pair is added.
		itsPrimerModel.setRowCount(0);
		addPrimers(itsPrimerModel, g.getPrimerPair());
	}

	private void showStructures() {
		AssayOptionGroup g = selected();
		// Groups with fewer than two probes have nothing to pair, so no structure view opens.
		if (g == null || g.getProbes().size() < 2)
			return;
		List probes = g.getProbes();
		String first = ((FRETProbe) probes.get(0)).getSequence();
		String last = ((FRETProbe) probes.get(probes.size() - 1)).getSequence();
		// With two probes, the first and last are probe 1 and probe 2 and the middle is empty;
		// with three, the first input holds probes one and two, labelled as sensor, and the last
		// probe is the anchor.
		String middle = probes.size() > 2 ? ((FRETProbe) probes.get(1)).getSequence() : "";
		ReactionConditions rc = new ReactionConditions(true);
		String[] names = probes.size() == 2
				? new String[] {FRETMenuBundle.getValue("PROBE1"), FRETMenuBundle.getValue("PROBE2")}
				: new String[] {FRETMenuBundle.getValue("SENSOR_PROBE"), FRETMenuBundle.getValue("ANCHOR_PROBE")};
		new FRETSecStructDlg((java.awt.Frame) getOwner(), new SecStructureInput(rc, itsSeqName, first, middle),
				new SecStructureInput(rc, itsSeqName, last, ""), new int[probes.size()], 3, names, "",
				FRETMenuBundle.getValue("FRET_SEC_STRUCT_TITLE")).showDlg();
	}

	@Override
	protected boolean accept() {
		itsChosen = selected();
		// No selected row rejects OK by throwing rather than by returning false.
		if (itsChosen == null)
			throw new IllegalArgumentException("Choose a FRET probe group");
		return true;
	}

	public int getNewFRETProbeGroupNum() {
		return itsChosen.getGroupNo();
	}

	public int getNewPrimerNum() {
		return itsChosen.getPrimerPair().getPairNo();
	}

	/** Rating of the chosen group. */
	public float getRatingLvl() {
		return itsChosen.getRating();
	}

	public float getPrimerRating() {
		return itsChosen.getPrimerPair().getRating();
	}
}

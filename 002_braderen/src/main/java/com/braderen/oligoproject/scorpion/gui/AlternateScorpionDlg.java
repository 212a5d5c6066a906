package com.braderen.oligoproject.scorpion.gui;

import java.awt.GridLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.scorpion.search.ScorpionSearchTask;

/**
 * Lists the stored scorpion tails of the first selected sequence (the rows the handler built), and for the
 * chosen one its primers and the whole scorpion; OK takes the chosen tail, scorpion and pair numbers and
 * their ratings.
 */
public class AlternateScorpionDlg extends PrimerDialog {

	private final DefaultTableModel itsModel;
	private final DefaultTableModel itsPrimerModel;
	private final DefaultTableModel itsStructModel;
	private final JTable itsTable;
	private final List itsScorpions;
	/** Index of the hidden beacon number in the rows of itsModel. */
	private final int itsBeaconNoIndex;
	private final boolean hasTypeColumn;
	private ScorpionSearchTask.Scorpion itsChosen;

	/**
	 * pModel: the tail rows with the hidden type, primer pair list and beacon number at pColInsertPos - 1,
	 * pColInsertPos and pColInsertPos + 1; pPrimerModel / pStructModel: the primer and scorpion tables.
	 */
	public AlternateScorpionDlg(TopFrame pOwner, String pTitle, DefaultTableModel pModel,
			DefaultTableModel pPrimerModel, DefaultTableModel pStructModel, Object pHandler, String pHelp,
			String pInternalHelp, boolean pRowSelected, int pColInsertPos, int pMode) {
		super(pOwner, pTitle);
		itsModel = pModel;
		itsPrimerModel = pPrimerModel;
		itsStructModel = pStructModel;
		itsBeaconNoIndex = pColInsertPos + 1;
		hasTypeColumn = pColInsertPos == 12;
		List seqs = pOwner.getSelectedSeqInfo();
		itsScorpions = seqs.isEmpty() ? new Vector()
				: ScorpionSearchTask.getStoredScorpions(((SeqInfo) seqs.get(0)).getSeqNo());
		itsTable = new JTable(itsModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MultiLineCellRenderer.install(itsTable);
		itsTable.getSelectionModel().addListSelectionListener(e -> showScorpion());
		if (itsTable.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0, 0);
		JPanel content = new JPanel(new GridLayout(0, 1, 4, 4));
		content.add(scroll(itsTable, itsModel.getRowCount() == 0 ? "No stored scorpions" : "Scorpion probes", 720, 120));
		content.add(scroll(new JTable(itsPrimerModel), "Primers", 720, 120));
		content.add(scroll(new JTable(itsStructModel), "Scorpion", 720, 120));
		init(content);
	}

	/** The stored scorpion whose tail is on the selected row, or null. */
	private ScorpionSearchTask.Scorpion selected() {
		int row = itsTable.getSelectedRow();
		if (row < 0)
			return null;
		Object no = itsModel.getValueAt(row, itsBeaconNoIndex);
		int beaconNo = no instanceof Number ? ((Number) no).intValue() : Integer.parseInt(String.valueOf(no).trim());
		for (int i = 0; i < itsScorpions.size(); i++) {
			ScorpionSearchTask.Scorpion s = (ScorpionSearchTask.Scorpion) itsScorpions.get(i);
			if (s.getBeacon().getBeaconNo() == beaconNo)
				return s;
		}
		return null;
	}

	private void showScorpion() {
		ScorpionSearchTask.Scorpion s = selected();
		itsPrimerModel.setRowCount(0);
		itsStructModel.setRowCount(0);
		if (s == null)
			return;
		addPrimers(itsPrimerModel, s.getPrimerPair());
		Beacon b = s.getBeacon();
		Vector row = new Vector();
		row.add("" + s.getScorpionNo());
		if (hasTypeColumn)
			row.add(ClipboardUtil.getLabel(b.getType()));
		row.add(ClipboardUtil.formatRating(s.getRating()));
		row.add(s.getSequence());
		row.add("" + (b.getSequence().length() + s.getPrimer().getSequence().length()));
		row.add(ClipboardUtil.format(b.getBeaconTm()));
		row.add(ClipboardUtil.format(b.getHairpinDG()));
		row.add(ClipboardUtil.format(b.getDimerDG()));
		row.add(ClipboardUtil.format(b.getCrossDimerDG()));
		itsStructModel.addRow(row);
	}

	@Override
	protected boolean accept() {
		itsChosen = selected();
		if (itsChosen == null)
			throw new IllegalArgumentException("Choose a stored scorpion");
		return true;
	}

	/** Number of the chosen tail. */
	public int getNewBeaconNum() {
		return itsChosen.getBeacon().getBeaconNo();
	}

	public int getNewScorpionNum() {
		return itsChosen.getScorpionNo();
	}

	public int getNewPrimerNum() {
		return itsChosen.getPrimerPair().getPairNo();
	}

	/** Rating of the chosen scorpion. */
	public float getRatingLvl() {
		return itsChosen.getRating();
	}

	public float getPrimerRating() {
		return itsChosen.getPrimerPair().getRating();
	}
}

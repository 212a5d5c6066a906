/*
 * Loads, adds and removes the features of the sequence selected in a search status table. It keeps
 * them in two table models: the feature table of the feature tab and the SNP table. reloadFeatures
 * and refreshResults read the selection through getSelectedSeqNo, so setTable or setSearchTable
 * must come first. Each of them fills its table together with a parallel list (itsFeatures, or the
 * SNP feature numbers) whose index matches the table row, and the selection listeners turn Remove
 * Exon and Delete SNP on and off from those lists. The static methods work on FEATUREINFO,
 * FEATURESSELECTED and NSEQUENCE directly.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.sequence.data.Sequence;
import com.braderen.common.sequence.data.SequenceRegion;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;

import java.awt.GridLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Features (exons, introns, CDS, SNPs) of the sequence selected in the search status table, as stored
 * in FEATUREINFO; gives the exon junctions and regions the junction searches use and the SNP table.
 */
public class FeatureManager
{
	/** FEATURESUSED code of the "For Exon Only" choice. */
	public static final int EXON_ONLY_USE = 26;

	/** A SNP table that knows which of its rows the SNP panel has selected. */
	public class SnpTableModel extends DefaultTableModel
	{
		/**
		 * Set by setSelectionModel. Until then getSelectedFeatureNo returns -1.
		 */
		private ListSelectionModel itsSelection;
		/**
		 * FEATURENO of each SNP row, in table row order, filled by refreshResults together with
		 * the rows.
		 */
		private Vector itsFeatureNos = new Vector();
		private int itsSeqNo = -1;

		public SnpTableModel()
		{
			super(new Object[] {"#", "Position", "Base"}, 0);
		}

		public boolean isCellEditable(int pRow, int pCol)
		{
			return false;
		}

		public void setSelectionModel(ListSelectionModel pSelection)
		{
			itsSelection = pSelection;
			// Delete SNP follows the SNP selection, as Remove Exon follows the exon selection
			pSelection.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					// The cast expects the manager's frame to be a TopFrame. Adjusting events are
					// skipped, so the action changes only once the selection settles.
					if (!e.getValueIsAdjusting())
						((TopFrame) itsFrame).itsDeleteSNPAction.setEnabled(getSelectedFeatureNo() >= 0);
				}
			});
		}

		public int getSeqNo()
		{
			return itsSeqNo;
		}

		/** FEATURENO of the selected SNP row, or -1. */
		public int getSelectedFeatureNo()
		{
			// An index past the stored feature numbers, for example while the rows are being
			// refilled, counts as no selection.
			if (itsSelection == null || itsSelection.getMinSelectionIndex() < 0
					|| itsSelection.getMinSelectionIndex() >= itsFeatureNos.size())
				return -1;
			return ((Integer) itsFeatureNos.get(itsSelection.getMinSelectionIndex())).intValue();
		}
	}

	/** Listens to the feature table of the feature panel and holds its rows. */
	public class FeatureListener implements ListSelectionListener
	{
		/**
		 * Its rows are filled by reloadFeatures in the same order as itsFeatures, so a table row
		 * indexes that list directly.
		 */
		private DefaultTableModel itsFeatureModel = new DefaultTableModel(
				new Object[] {"Type", "Name", "Start", "End", "Strand", "Bases"}, 0)
		{
			public boolean isCellEditable(int pRow, int pCol)
			{
				return false;
			}
		};
		/**
		 * Reset to -1 whenever the rows are cleared or reloaded, so an old index is never used for
		 * new rows.
		 */
		private int itsSelectedRow = -1;

		public TableModel getFeatureModel()
		{
			return itsFeatureModel;
		}

		public void valueChanged(ListSelectionEvent e)
		{
			if (e.getValueIsAdjusting())
				return;
			// With single selection the minimum index is the selected row, or -1 when nothing is
			// selected.
			itsSelectedRow = ((ListSelectionModel) e.getSource()).getMinSelectionIndex();
			if (itsRemoveExonAction != null)
				itsRemoveExonAction.setEnabled(getSelectedExon() != null);
		}

		/** The selected feature when it is an exon, else null. */
		public Sequence.Feature getSelectedExon()
		{
			// A row outside itsFeatures gives null, which also disables Remove Exon.
			if (itsSelectedRow < 0 || itsSelectedRow >= itsFeatures.size())
				return null;
			Sequence.Feature f = (Sequence.Feature) itsFeatures.get(itsSelectedRow);
			return f.getType().equals(Sequence.Feature.EXON) ? f : null;
		}
	}

	private JFrame itsFrame;
	private Action itsAddExonAction;
	private Action itsRemoveExonAction;
	private JTable itsSearchTable;
	private SnpTableModel itsSnpModel = new SnpTableModel();
	private FeatureListener itsListener = new FeatureListener();
	/**
	 * Features of the sequence last loaded by reloadFeatures, ordered by start position as
	 * loadFeatures returns them.
	 */
	private Vector itsFeatures = new Vector();
	/**
	 * Sequence those features belong to; getExons compares it with the current selection to decide
	 * whether to reload.
	 */
	private int itsSeqNo = -1;
	private PToggleBtn itsOverlookSnpBtn = new PToggleBtn();
	private JToggleButton itsFeatureBtn = new JToggleButton();

	public FeatureManager(JFrame pFrame, Action pAddExonAction, Action pRemoveExonAction)
	{
		itsFrame = pFrame;
		itsAddExonAction = pAddExonAction;
		itsRemoveExonAction = pRemoveExonAction;
		// the SNP and mutation managers of the same window find this manager here
		if (pFrame != null)
			pFrame.getRootPane().putClientProperty(FeatureManager.class, this);
	}

	/** The feature manager of a window, or null. */
	public static FeatureManager of(JFrame pFrame)
	{
		// The lookup key is the class object, so a window holds at most one feature manager.
		return pFrame == null ? null : (FeatureManager) pFrame.getRootPane().getClientProperty(FeatureManager.class);
	}

	public void initialize()
	{
		// Empties both tables and both parallel lists before the actions are disabled.
		clearResults();
		if (itsAddExonAction != null)
			itsAddExonAction.setEnabled(false);
		if (itsRemoveExonAction != null)
			itsRemoveExonAction.setEnabled(false);
	}

	public void setTable(JTable pTable)
	{
		itsSearchTable = pTable;
	}

	public void setSearchTable(JTable pTable)
	{
		itsSearchTable = pTable;
		// A new search table makes the loaded features stale, so they are dropped.
		clearResults();
	}

	public JTable getSearchTable()
	{
		return itsSearchTable;
	}

	public SnpTableModel getTableModel()
	{
		return itsSnpModel;
	}

	public FeatureListener getListener()
	{
		return itsListener;
	}

	public PToggleBtn getOverlookToggleBtn()
	{
		return itsOverlookSnpBtn;
	}

	public PToggleBtn getOverlookSnpButton()
	{
		return itsOverlookSnpBtn;
	}

	public PToggleBtn getSnpButton()
	{
		return itsOverlookSnpBtn;
	}

	public JToggleButton getFeatureButton()
	{
		return itsFeatureBtn;
	}

	/** Sequence number of the (first) selected search status row, or -1. */
	public int getSelectedSeqNo()
	{
		// Uses the first selected row when several are selected.
		int row = getSelectedRow();
		if (row < 0)
			return -1;
		Object id = itsSearchTable.getModel().getValueAt(row, ColumnIndices.SEQ_ID);
		// The ID cell is parsed as an integer, and an empty cell counts as no sequence.
		return id == null ? -1 : Integer.parseInt(id.toString());
	}

	public int getSelectedRow()
	{
		return itsSearchTable == null ? -1 : itsSearchTable.getSelectedRow();
	}

	public void clearResults()
	{
		itsSeqNo = -1;
		itsFeatures.clear();
		// The outer class sets the inner models' private fields directly, so rows and parallel
		// lists are cleared together.
		itsSnpModel.itsSeqNo = -1;
		itsSnpModel.itsFeatureNos.clear();
		itsSnpModel.setRowCount(0);
		itsListener.itsFeatureModel.setRowCount(0);
		itsListener.itsSelectedRow = -1;
	}

	/** Reloads the SNP rows of the selected sequence. */
	public void refreshResults()
	{
		// With nothing selected seqNo is -1, and loadFeatures then returns an empty list, which
		// leaves the SNP table empty.
		int seqNo = getSelectedSeqNo();
		itsSnpModel.itsSeqNo = seqNo;
		itsSnpModel.itsFeatureNos.clear();
		itsSnpModel.setRowCount(0);
		List snps = loadFeatures(seqNo, Sequence.Feature.SNP);
		for (int i = 0; i < snps.size(); i++)
		{
			Sequence.Feature f = (Sequence.Feature) snps.get(i);
			// The feature number goes in at the same index as the row added next, which keeps
			// getSelectedFeatureNo aligned.
			itsSnpModel.itsFeatureNos.add(Integer.valueOf(f.getGroupNo()));
			itsSnpModel.addRow(new Object[] {Integer.valueOf(i + 1), Integer.valueOf(f.getStart()), f.getBases()});
		}
	}

	/** Reloads all features of the selected sequence into the feature table. */
	public void reloadFeatures()
	{
		itsSeqNo = getSelectedSeqNo();
		// The type null loads every feature type. A copy is kept, so later calls of getExons read
		// this snapshot.
		itsFeatures = new Vector(loadFeatures(itsSeqNo, null));
		DefaultTableModel model = itsListener.itsFeatureModel;
		model.setRowCount(0);
		itsListener.itsSelectedRow = -1;
		for (int i = 0; i < itsFeatures.size(); i++)
		{
			Sequence.Feature f = (Sequence.Feature) itsFeatures.get(i);
			model.addRow(new Object[] {f.getType(), f.getName(), Integer.valueOf(f.getStart()),
					Integer.valueOf(f.getEnd()), f.isComplement() ? "-" : "+", f.getBases()});
		}
		// Add Exon needs a sequence. Remove Exon stays off until an exon row is selected again,
		// because the selection was reset.
		if (itsAddExonAction != null)
			itsAddExonAction.setEnabled(itsSeqNo >= 0);
		if (itsRemoveExonAction != null)
			itsRemoveExonAction.setEnabled(false);
	}

	public void refreshFeatures()
	{
		reloadFeatures();
		refreshResults();
	}

	/** Asks for an exon range of the selected sequence and stores it as an exon feature. */
	public void addExon()
	{
		int seqNo = getSelectedSeqNo();
		if (seqNo < 0)
			return;
		// The bases bound the range and give the exon its stored bases.
		String bases = loadBases(seqNo);
		JTextField start = new JTextField("1", 8);
		// The dialog proposes the whole sequence. For a sequence without bases the end is 0, and
		// any start from 1 then fails the range check.
		JTextField end = new JTextField(String.valueOf(bases.length()), 8);
		JPanel panel = new JPanel(new GridLayout(0, 2));
		panel.add(new JLabel("Start:"));
		panel.add(start);
		panel.add(new JLabel("End:"));
		panel.add(end);
		if (JOptionPane.showConfirmDialog(itsFrame, panel, "Add Exon", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		try
		{
			int s = Integer.parseInt(start.getText().trim());
			int e = Integer.parseInt(end.getText().trim());
			// Start and end are 1-based and inclusive. Example: with 300 bases, 5..10 passes,
			// 0..10 fails on the start, 5..301 on the end and 10..5 on their order.
			if (s < 1 || e > bases.length() || s > e)
			{
				JOptionPane.showMessageDialog(itsFrame, "The exon must lie within 1.." + bases.length() + ".",
						"Add Exon", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// substring(s - 1, e) turns the inclusive 1-based range into Java indices. For 5..10
			// that is substring(4, 10), six bases, stored with the location text "5..10".
			storeFeature(seqNo, new Sequence.Feature(Sequence.Feature.EXON, "", s + ".." + e, s, e, false,
					bases.substring(s - 1, e), ""), false);
			refreshFeatures();
		}
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(itsFrame, "Start and end must be numbers.", "Add Exon", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, ex.toString(), "Add Exon", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Removes the exon selected in the feature panel. */
	public void removeExon()
	{
		Sequence.Feature exon = itsListener.getSelectedExon();
		// Works on the sequence whose features are loaded (itsSeqNo), not on the current table
		// selection.
		if (exon == null || itsSeqNo < 0)
			return;
		try
		{
			// The group number holds the exon's FEATURENO, as loadFeatures set it.
			deleteFeature(itsSeqNo, exon.getGroupNo());
			refreshFeatures();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, ex.toString(), "Remove Exon", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Exons of the selected sequence, in sequence order. */
	public List getExons()
	{
		// Reloads only when the selection moved to another sequence since the last load.
		if (itsSeqNo != getSelectedSeqNo())
			reloadFeatures();
		List exons = new ArrayList();
		for (int i = 0; i < itsFeatures.size(); i++)
			if (((Sequence.Feature) itsFeatures.get(i)).getType().equals(Sequence.Feature.EXON))
				exons.add(itsFeatures.get(i));
		// Sorts by start position, so each junction is taken between neighbouring exons.
		exons.sort((a, b) -> ((Sequence.Feature) a).getStart() - ((Sequence.Feature) b).getStart());
		return exons;
	}

	/** Positions (1-based) of the last base of each exon that another exon follows. */
	public List getExonJunctions()
	{
		List exons = getExons();
		List junctions = new ArrayList();
		// Example: exons 1..100, 201..300 and 401..500 give the junctions 100 and 300. A single
		// exon gives none.
		for (int i = 0; i + 1 < exons.size(); i++)
			junctions.add(Integer.valueOf(((Sequence.Feature) exons.get(i)).getEnd()));
		return junctions;
	}

	public boolean hasExonJunctions()
	{
		return getExonJunctions().size() > 0;
	}

	public boolean hasJunctions()
	{
		return hasExonJunctions();
	}

	/** True when the selected sequence has exons a junction search can use. */
	public boolean isObjectValid()
	{
		// A single exon is enough here, although it gives no junction.
		return getSelectedSeqNo() >= 0 && getExons().size() > 0;
	}

	/** Counts of the features of the selected sequence, for the feature tab. */
	public String featureStatus(int pMode)
	{
		// Empty text until features have been loaded for a sequence.
		if (itsSeqNo < 0)
			return "";
		int exons = 0, introns = 0, cds = 0, snps = 0;
		for (int i = 0; i < itsFeatures.size(); i++)
		{
			String type = ((Sequence.Feature) itsFeatures.get(i)).getType();
			if (type.equals(Sequence.Feature.EXON))
				exons++;
			else if (type.equals(Sequence.Feature.INTRON))
				introns++;
			else if (type.equals(Sequence.Feature.CDS))
				cds++;
			else if (type.equals(Sequence.Feature.SNP))
				snps++;
		}
		// Only exons, introns, CDS and SNPs are counted, so a sequence that has features of other
		// types only also reads "No features".
		if (exons + introns + cds + snps == 0)
			return "No features";
		return exons + " exon(s), " + introns + " intron(s), " + cds + " CDS, " + snps + " SNP(s)";
	}

	public String getModeTitle(int pMode)
	{
		return "Junction " + modeName(pMode) + " Search";
	}

	public String getFeatureMessage(int pMode)
	{
		return getJunctionStatusMessage(pMode);
	}

	/** Which junctions the junction search of the mode placed its oligos across. */
	public String getJunctionStatusMessage(int pMode)
	{
		List junctions = getExonJunctions();
		if (junctions.isEmpty())
			return "No exon junctions: " + modeName(pMode) + " search ignored the exons";
		// Strips the brackets from the list text. Example: mode 1 with junctions 100 and 300 gives
		// "TaqMan search across exon junction(s) at 100, 300".
		return modeName(pMode) + " search across exon junction(s) at " + junctions.toString().replace("[", "").replace("]", "");
	}

	private static String modeName(int pMode)
	{
		// Modes 0, 1, 5 and 11 have their own names. Every other mode is called "Primer".
		switch (pMode)
		{
			case 0: return "Beacon";
			case 1: return "TaqMan";
			case 5: return "SYBR Green";
			case 11: return "HRM";
			default: return "Primer";
		}
	}

	/** Marks the exon features of the selected sequences as used for the given choice ("For Exon Only"). */
	public void applyToSelection(String pChoice)
	{
		int[] rows = itsSearchTable.getSelectedRows();
		try
		{
			for (int r = 0; r < rows.length; r++)
			{
				// Reads the model at the table's selected row index.
				Object id = itsSearchTable.getModel().getValueAt(rows[r], ColumnIndices.SEQ_ID);
				int seqNo = Integer.parseInt(id.toString());
				// Removes the earlier For Exon Only rows first, so applying again replaces the
				// marking rather than adding duplicates. A sequence without exons ends up with
				// none.
				PreparedStatement del = DatabaseManager.getDatabase().prepare(
						"DELETE FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ?");
				del.setInt(1, seqNo);
				del.setInt(2, EXON_ONLY_USE);
				del.executeUpdate();
				List exons = loadFeatures(seqNo, Sequence.Feature.EXON);
				for (int i = 0; i < exons.size(); i++)
				{
					Sequence.Feature f = (Sequence.Feature) exons.get(i);
					// One row per exon: sequence, feature number, use code 26, start position and
					// the choice text.
					PreparedStatement ins = DatabaseManager.getDatabase().prepare("INSERT INTO FEATURESUSED VALUES (?,?,?,?,?)");
					ins.setInt(1, seqNo);
					ins.setInt(2, f.getGroupNo());
					ins.setInt(3, EXON_ONLY_USE);
					ins.setInt(4, f.getStart());
					ins.setString(5, pChoice);
					ins.executeUpdate();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failure stops at that sequence. The sequences already handled keep their new rows.
			JOptionPane.showMessageDialog(itsFrame, e.toString(), pChoice, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Features of a sequence from FEATUREINFO, of one type or all (pType null); the FEATURENO of each is
	 * kept as its group number.
	 */
	public static List loadFeatures(int pSeqNo, String pType)
	{
		List list = new ArrayList();
		// A negative number, the value used for no selection, gives an empty list without a query.
		if (pSeqNo < 0)
			return list;
		try
		{
			// Ordered by start position, so callers get the features in sequence order.
			PreparedStatement ps = DatabaseManager.getDatabase().prepare(pType == null
					? "SELECT * FROM FEATUREINFO WHERE SEQNO = ? ORDER BY STARTPOS"
					: "SELECT * FROM FEATUREINFO WHERE SEQNO = ? AND FEATURETYPE = ? ORDER BY STARTPOS");
			ps.setInt(1, pSeqNo);
			if (pType != null)
				ps.setString(2, pType);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
			{
				// SENSETYPE 1 means the complement strand, which matches the 1 that storeFeature
				// writes for it.
				Sequence.Feature f = new Sequence.Feature(rs.getString("FEATURETYPE"), rs.getString("FEATURENAME"),
						rs.getString("LOCATIONDESC"), rs.getInt("STARTPOS"), rs.getInt("ENDPOS"), rs.getInt("SENSETYPE") == 1,
						rs.getString("BASES"), rs.getString("DESCRIPTION"));
				// FEATURENO is kept as the group number, which removeExon, refreshResults and
				// applyToSelection read back as the feature's key.
				f.setGroupNo(rs.getInt("FEATURENO"));
				list.add(f);
			}
			rs.close();
		}
		catch (Exception e)
		{
			// A database error is only printed. The caller gets the features read so far, or an
			// empty list.
			e.printStackTrace();
		}
		return list;
	}

	/** Stores one feature under the next free FEATURENO of the sequence and returns that number. */
	public static int storeFeature(int pSeqNo, Sequence.Feature pFeature, boolean pStatus) throws Exception
	{
		PreparedStatement max = DatabaseManager.getDatabase().prepare("SELECT MAX(FEATURENO) FROM FEATUREINFO WHERE SEQNO = ?");
		max.setInt(1, pSeqNo);
		ResultSet rs = max.executeQuery();
		// MAX always returns a row. For a sequence without features it is SQL NULL, which getInt
		// reads as 0, so the first feature gets number 1.
		int featureNo = rs.next() ? rs.getInt(1) + 1 : 1;
		rs.close();
		PreparedStatement ins = DatabaseManager.getDatabase().prepare("INSERT INTO FEATUREINFO VALUES (?,?,?,?,?,?,?,?,?,?,?)");
		ins.setInt(1, pSeqNo);
		ins.setInt(2, featureNo);
		ins.setString(3, pFeature.getType());
		ins.setString(4, pFeature.getName());
		ins.setString(5, pFeature.getLocation());
		ins.setInt(6, pFeature.getStart());
		ins.setInt(7, pFeature.getEnd());
		ins.setString(8, pFeature.getBases());
		ins.setInt(9, pFeature.isComplement() ? 1 : 0);
		ins.setString(10, pFeature.getDescription());
		// The eleventh column takes pStatus; addExon passes false.
		ins.setBoolean(11, pStatus);
		ins.executeUpdate();
		return featureNo;
	}

	/** Removes one feature and its selections. */
	public static void deleteFeature(int pSeqNo, int pFeatureNo) throws Exception
	{
		// The feature's selections in FEATURESSELECTED are deleted before the feature row itself.
		String[] tables = {"FEATURESSELECTED", "FEATUREINFO"};
		for (int i = 0; i < tables.length; i++)
		{
			PreparedStatement ps = DatabaseManager.getDatabase().prepare(
					"DELETE FROM " + tables[i] + " WHERE SEQNO = ? AND FEATURENO = ?");
			ps.setInt(1, pSeqNo);
			ps.setInt(2, pFeatureNo);
			ps.executeUpdate();
		}
	}

	/** The bases of a stored sequence, or "". */
	public static String loadBases(int pSeqNo)
	{
		try
		{
			PreparedStatement ps = DatabaseManager.getDatabase().prepare("SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?");
			ps.setInt(1, pSeqNo);
			ResultSet rs = ps.executeQuery();
			String bases = rs.next() ? rs.getString(1) : "";
			rs.close();
			// A missing sequence or a null BASES value both give "".
			return bases == null ? "" : bases;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
}

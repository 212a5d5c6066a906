/*
 * Keeps a sequence's mutations in the RSMUTATION table, the number of the used one in
 * RSMUTATIONUSEDINFO and a status in NSEQUENCE, and mirrors them in a table model. Every edit
 * reads the whole list with getMutations and changes it in memory. storeMutations then deletes the
 * sequence's rows and inserts them again numbered from 1, and showMutations refills the model.
 * itsSeqNo remembers which sequence the model lists, for the delete action. itsReadError lets add
 * and delete stop after a failed read instead of rewriting the rows from an empty list.
 */
package com.braderen.oligoproject.snp.manager;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.snp.data.SnpLocation;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;

import java.awt.GridLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The mutations (RSMUTATION) of the selected sequence for HRM design: add, delete and list them in
 * the mutation table; the first mutation of a sequence is the one the design uses.
 */
public class RSMutationManager
{
	/** The mutation table, which knows the row the mutation panel has selected. */
	public static class MutationTableModel extends DefaultTableModel
	{
		private ListSelectionModel itsSelection;

		public MutationTableModel()
		{
			super(new Object[] {"#", "Position", "Type", "Reference", "Alleles", "Used"}, 0);
		}

		public boolean isCellEditable(int pRow, int pCol)
		{
			return false;
		}

		public void setSelectionModel(ListSelectionModel pSelection)
		{
			itsSelection = pSelection;
		}

		/**
		 * -1 when no table is linked or no row is selected; showMutations adds rows in list order,
		 * so a row index is also the 0-based index deleteMutation takes.
		 */
		public int getSelectedIndex()
		{
			return itsSelection == null ? -1 : itsSelection.getMinSelectionIndex();
		}
	}

	private JFrame itsFrame;
	private MutationTableModel itsModel = new MutationTableModel();
	/**
	 * -1 means nothing is listed, which makes startCheck do nothing.
	 */
	private int itsSeqNo = -1;
	/**
	 * Set by each getMutations call: null after a good read, else the exception that add and
	 * delete rethrow.
	 */
	private Exception itsReadError;

	public RSMutationManager(JFrame pFrame)
	{
		itsFrame = pFrame;
	}

	public MutationTableModel getMutationModel()
	{
		return itsModel;
	}

	public void clearResults()
	{
		itsSeqNo = -1;
		itsModel.setRowCount(0);
	}

	/** Lists the mutations of the selected sequence. */
	public void refreshResults()
	{
		FeatureManager fm = FeatureManager.of(itsFrame);
		// Without a feature manager -1 is passed, which empties the table.
		showMutations(fm == null ? -1 : fm.getSelectedSeqNo());
	}

	public void showMutations(int pSeqNo)
	{
		itsSeqNo = pSeqNo;
		itsModel.setRowCount(0);
		List list = getMutations(pSeqNo);
		int used = getUsedMutation(pSeqNo);
		for (int i = 0; i < list.size(); i++)
		{
			SnpLocation m = (SnpLocation) list.get(i);
			// The # column is the position in the list, which after any edit equals the stored
			// mutation number, so it lines up with the used number.
			itsModel.addRow(new Object[] {Integer.valueOf(i + 1), Integer.valueOf(m.getPosition()), m.getVariationType(),
					m.getBases(), String.join("/", m.getAlleles()), i + 1 == used ? "Yes" : ""});
		}
	}

	/** Add mutation: asks for position, reference bases and alleles, and adds the mutation. */
	public void startDesign()
	{
		FeatureManager fm = FeatureManager.of(itsFrame);
		int seqNo = fm == null ? -1 : fm.getSelectedSeqNo();
		if (seqNo < 0)
			return;
		String bases = FeatureManager.loadBases(seqNo);
		JTextField position = new JTextField(8);
		JTextField length = new JTextField("1", 8);
		JTextField alleles = new JTextField(12);
		JPanel panel = new JPanel(new GridLayout(0, 2));
		panel.add(new JLabel("Position (1-" + bases.length() + "):"));
		panel.add(position);
		panel.add(new JLabel("Reference length:"));
		panel.add(length);
		panel.add(new JLabel("Mutant allele(s), e.g. G or G/T or -:"));
		panel.add(alleles);
		if (JOptionPane.showConfirmDialog(itsFrame, panel, "Add Mutation", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		try
		{
			int pos = Integer.parseInt(position.getText().trim());
			int len = Integer.parseInt(length.getText().trim());
			// The reference must fit the sequence: with 500 bases, position 499 and length 2 end
			// at 500 and pass, while length 3 would end at 501 and is refused.
			if (pos < 1 || len < 1 || pos + len - 1 > bases.length() || alleles.getText().trim().length() == 0)
			{
				JOptionPane.showMessageDialog(itsFrame, "The mutation must lie within 1.." + bases.length()
						+ " and have at least one allele.", "Add Mutation", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Positions are 1-based, so position 10 with length 2 takes string characters 9 and
			// 10, which are bases 10 and 11.
			String ref = bases.substring(pos - 1, pos - 1 + len);
			List all = new ArrayList();
			all.add(ref);
			// Alleles are upper-cased and split on slashes with any spaces around them, so "g / t"
			// gives G and T, stored after the reference as [ref, G, T].
			all.addAll(Arrays.asList(alleles.getText().trim().toUpperCase().split("\\s*/\\s*")));
			addMutation(seqNo, new SnpLocation("", pos, ref, all));
		}
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(itsFrame, "Position and length must be numbers.", "Add Mutation",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Delete mutation: removes the mutation selected in the mutation table. */
	public void startCheck()
	{
		int index = itsModel.getSelectedIndex();
		if (itsSeqNo < 0 || index < 0)
			return;
		if (JOptionPane.showConfirmDialog(itsFrame, "Delete the selected mutation?", "Delete Mutation",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			deleteMutation(itsSeqNo, index);
	}

	/** Stores a mutation after the others of the sequence; the first one becomes the used one. */
	public void addMutation(int pSeqNo, SnpLocation pMutation)
	{
		try
		{
			List list = getMutations(pSeqNo);
			if (itsReadError != null)
				throw itsReadError;
			list.add(pMutation);
			int used = getUsedMutation(pSeqNo);
			// The first mutation added to a sequence with none used becomes used mutation 1; an
			// existing used number is kept, since new mutations go at the end.
			storeMutations(pSeqNo, list, used > 0 ? used : 1);
			showMutations(pSeqNo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Add Mutation", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Removes the mutation at an index (0-based) of the sequence's list. */
	public void deleteMutation(int pSeqNo, int pIndex)
	{
		try
		{
			List list = getMutations(pSeqNo);
			if (itsReadError != null)
				throw itsReadError;
			if (pIndex >= list.size())
				return;
			list.remove(pIndex);
			int used = getUsedMutation(pSeqNo);
			// Renumbers the used mutation after removal. With four mutations and used 3, deleting
			// index 0 gives 2, deleting index 2 falls back to 1 (or 0 when none remain), and
			// deleting index 3 keeps 3. A used number of 0 stays 0.
			used = used == pIndex + 1 ? (list.isEmpty() ? 0 : 1) : used > pIndex + 1 ? used - 1 : used;
			storeMutations(pSeqNo, list, used);
			showMutations(pSeqNo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Delete Mutation", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** The mutations of a sequence (SnpLocations), by mutation number. */
	public List getMutations(int pSeqNo)
	{
		List list = new ArrayList();
		itsReadError = null;
		// A negative number yields an empty list without touching the database and counts as a
		// good read.
		if (pSeqNo < 0)
			return list;
		try
		{
			PreparedStatement ps = DatabaseManager.getDatabase().prepare("SELECT * FROM RSMUTATION WHERE SEQNO = ?");
			ps.setInt(1, pSeqNo);
			ResultSet rs = ps.executeQuery();
			List rows = new ArrayList();
			while (rs.next())
				rows.add(new Object[] {Integer.valueOf(rs.getInt(2)), rs.getString(4), Integer.valueOf(rs.getInt(5)),
						rs.getString(7), rs.getString(9)});
			rs.close();
			// The query has no ORDER BY, so rows are sorted by mutation number (column 2) to give
			// the list its order.
			rows.sort((a, b) -> ((Integer) ((Object[]) a)[0]).compareTo((Integer) ((Object[]) b)[0]));
			for (int i = 0; i < rows.size(); i++)
			{
				Object[] r = (Object[]) rows.get(i);
				// Column 4 is the id, 5 the position, 9 the reference bases and 7 the slash-joined
				// alleles. Split with limit -1 keeps empty alleles, so "A/" gives A and an empty
				// string.
				list.add(new SnpLocation((String) r[1], ((Integer) r[2]).intValue(), (String) r[4],
						new ArrayList(Arrays.asList(((String) r[3]).split("/", -1)))));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			itsReadError = e;
		}
		return list;
	}

	/** The mutation the design of a sequence uses (the first if none is marked), or null if it has none. */
	public SnpLocation getUsedMutationLocation(int pSeqNo)
	{
		List mutations = getMutations(pSeqNo);
		if (mutations.isEmpty())
			return null;
		int used = getUsedMutation(pSeqNo);
		// A used number of 0 or past the end falls back to the first mutation: with three
		// mutations and used 5, index 0 is returned.
		return (SnpLocation) mutations.get(used > 0 && used <= mutations.size() ? used - 1 : 0);
	}

	/** Number (1-based) of the mutation the design uses, or 0. */
	public int getUsedMutation(int pSeqNo)
	{
		try
		{
			PreparedStatement ps = DatabaseManager.getDatabase().prepare("SELECT * FROM RSMUTATIONUSEDINFO WHERE SEQNO = ?");
			ps.setInt(1, pSeqNo);
			ResultSet rs = ps.executeQuery();
			// Only the first row counts; no row, like any error, gives 0.
			int used = rs.next() ? rs.getInt(2) : 0;
			rs.close();
			return used;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/** Rewrites the mutations of a sequence numbered 1.. with the used one, and its status. */
	private void storeMutations(int pSeqNo, List pList, int pUsed) throws Exception
	{
		String[] tables = {"RSMUTATION", "RSMUTATIONUSEDINFO"};
		// Both tables lose all rows of the sequence first, so the inserts below rebuild it
		// numbered from 1 with no gaps.
		for (int i = 0; i < tables.length; i++)
		{
			PreparedStatement del = DatabaseManager.getDatabase().prepare("DELETE FROM " + tables[i] + " WHERE SEQNO = ?");
			del.setInt(1, pSeqNo);
			del.executeUpdate();
		}
		for (int i = 0; i < pList.size(); i++)
		{
			SnpLocation m = (SnpLocation) pList.get(i);
			PreparedStatement ps = DatabaseManager.getDatabase().prepare("INSERT INTO RSMUTATION VALUES (?,?,?,?,?,?,?,?,?,?,?)");
			ps.setInt(1, pSeqNo);
			ps.setInt(2, i + 1);
			ps.setString(3, m.getVariationType());
			ps.setString(4, m.getId());
			ps.setInt(5, m.getPosition());
			// The end position covers the reference bases, with at least one base: position 100
			// with bases AG ends at 101, and empty bases end at 100.
			ps.setInt(6, m.getPosition() + Math.max(m.getBases().length(), 1) - 1);
			ps.setString(7, String.join("/", m.getAlleles()));
			ps.setBoolean(8, i + 1 == pUsed);
			ps.setString(9, m.getBases());
			ps.setBoolean(10, false);
			ps.setObject(11, new ArrayList(m.getAlleles()), Types.JAVA_OBJECT);
			ps.executeUpdate();
		}
		// No used row is written when the list is empty or none is used, so getUsedMutation then
		// reads 0.
		if (pUsed > 0)
		{
			PreparedStatement ps = DatabaseManager.getDatabase().prepare("INSERT INTO RSMUTATIONUSEDINFO VALUES (?,?)");
			ps.setInt(1, pSeqNo);
			ps.setInt(2, pUsed);
			ps.executeUpdate();
		}
		String status = pUsed > 0 ? "Selected" : "";
		PreparedStatement ps = DatabaseManager.getDatabase().prepare("UPDATE NSEQUENCE SET RSMUTATIONSTATUS = ? WHERE SEQNO = ?");
		ps.setString(1, status);
		ps.setInt(2, pSeqNo);
		ps.executeUpdate();
		FeatureManager fm = FeatureManager.of(itsFrame);
		// The search table is updated only when it exists, its model is a SearchStatusModel and
		// that model holds a row for this sequence.
		TableModel model = fm == null || fm.getSearchTable() == null ? null : fm.getSearchTable().getModel();
		if (model instanceof SearchStatusModel)
		{
			SearchStatusModel ssm = (SearchStatusModel) model;
			int row = ssm.findRow(pSeqNo);
			if (row >= 0)
			{
				// Without a used mutation the SNP column gets the first status name rather than an
				// empty string.
				ssm.setCell(row, ColumnIndices.SNP_COLUMN, pUsed > 0 ? status : SearchStatus.STATUS_NAMES[0]);
				ssm.setCell(row, ColumnIndices.SNP_STATUS_COL, status);
			}
		}
	}
}

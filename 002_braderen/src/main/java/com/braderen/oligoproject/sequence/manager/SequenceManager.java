package com.braderen.oligoproject.sequence.manager;

import com.braderen.bd.cache.SequenceDataAccess;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The project's sequences of one search status table: adds (typed or pasted text), loads (local
 * files), edits, deletes and shows them, stores them through the sequence module and the project
 * database, and keeps the search status model in step.
 */
public class SequenceManager
{
	/**
	 * Listens to the selection of the tables that show this manager's model and lists the selected
	 * sequences (name, length) as a table.
	 */
	public class SeqListener extends AbstractTableModel implements ListSelectionListener
	{
		private ListSelectionModel itsSelection;
		// the sequence view list's selection, chosen there by the user
		private ListSelectionModel itsListSelection;

		public void valueChanged(ListSelectionEvent e)
		{
			if (e.getValueIsAdjusting())
				return;
			ListSelectionModel source = (ListSelectionModel) e.getSource();
			JTable table = findTable(itsFrame);
			if (table != null && source != table.getSelectionModel())
			{
				// a selection in the sequence view list is the window's selection: the status table takes it
				itsListSelection = source;
				table.clearSelection();
				for (int i = source.getMinSelectionIndex(); i >= 0 && i <= source.getMaxSelectionIndex() && i < table.getRowCount(); i++)
					if (source.isSelectedIndex(i))
						table.addRowSelectionInterval(i, i);
				return;
			}
			itsSelection = source;
			int[] rows = getSelectedRows();
			if (rows.length > 0)
				setCurrentSeq(seqNoAt(rows[0]));
			fireTableDataChanged();
		}

		public int getRowCount()
		{
			return getSelectedRows().length;
		}

		public int getColumnCount()
		{
			return 2;
		}

		public Object getValueAt(int pRow, int pCol)
		{
			int row = getSelectedRows()[pRow];
			return itsModel.getCell(row, pCol == 0 ? ColumnIndices.SEQ_NAME : ColumnIndices.SEQ_LENGTH);
		}
	}

	private JFrame itsFrame;
	private SearchStatusModel itsModel;
	private int itsMaxSequences;
	private SeqListener itsListener = new SeqListener();
	private ViewOligoPanel itsViewPanel;
	private List itsSeqViewItems = new ArrayList();
	private int itsCurrentSeqNo = -1;
	private String itsCurrentBases = "";

	/** pMaxSequences: the most sequences the project's table takes. */
	public SequenceManager(JFrame pFrame, SearchStatusModel pModel, int pMaxSequences)
	{
		itsFrame = pFrame;
		itsModel = pModel;
		itsMaxSequences = pMaxSequences;
		// a SeqInfo refreshes to the stored bases and length of its sequence
		SeqInfo.setLoader(new SeqInfo.Loader()
		{
			public void reload(SeqInfo pInfo)
			{
				String bases = FeatureManager.loadBases(pInfo.getSeqNo());
				pInfo.setSequence(bases);
				pInfo.setLength(bases.length());
			}
		});
	}

	private static SequenceDataAccess store()
	{
		return AppConstants.itsSeqModule;
	}

	public SearchStatusModel getTableModel()
	{
		return itsModel;
	}

	public SearchStatusModel getModel()
	{
		return itsModel;
	}

	public SearchStatusModel getSeqTableModel()
	{
		return itsModel;
	}

	public SearchStatusModel getResultTableModel()
	{
		return itsModel;
	}

	public SeqListener getListener()
	{
		return itsListener;
	}

	/** The sequence view, given the marks of the current sequence. */
	public void setViewOligoPanel(ViewOligoPanel pViewPanel)
	{
		itsViewPanel = pViewPanel;
	}

	/** The marks (SeqViewMark/SeqViewItem/SeqMarker) the sequence view paints on the current sequence. */
	public void setSeqViewItems(List pItems)
	{
		itsSeqViewItems = pItems == null ? new ArrayList() : pItems;
		int[] rows = getSelectedRows();
		if (rows.length > 0 && seqNoAt(rows[0]) != itsCurrentSeqNo)
			setCurrentSeq(seqNoAt(rows[0]));
		if (itsViewPanel != null)
			itsViewPanel.setSeqViewItems(itsSeqViewItems);
	}

	private void setCurrentSeq(int pSeqNo)
	{
		itsCurrentSeqNo = pSeqNo;
		itsCurrentBases = pSeqNo < 0 ? "" : FeatureManager.loadBases(pSeqNo);
	}

	public void clearCurrentSeq()
	{
		itsCurrentSeqNo = -1;
		itsCurrentBases = "";
		itsSeqViewItems = new ArrayList();
		if (itsViewPanel != null)
			itsViewPanel.setSeqViewItems(itsSeqViewItems);
	}

	/** Empties the table (project closed or switched). */
	public void clear()
	{
		itsModel.clearRows();
		clearCurrentSeq();
	}

	private int seqNoAt(int pRow)
	{
		Object id = itsModel.getCell(pRow, ColumnIndices.SEQ_ID);
		return id == null ? -1 : Integer.parseInt(id.toString());
	}

	/** Selected rows of the table showing this model (the search status table or the sequence view list). */
	public int[] getSelectedRows()
	{
		ListSelectionModel lsm = itsListener.itsSelection;
		if (lsm == null)
		{
			JTable table = findTable(itsFrame);
			lsm = table == null ? null : table.getSelectionModel();
		}
		List rows = new ArrayList();
		if (lsm != null && lsm.getMinSelectionIndex() >= 0)
			for (int i = lsm.getMinSelectionIndex(); i <= lsm.getMaxSelectionIndex() && i < itsModel.getRowCount(); i++)
				if (lsm.isSelectedIndex(i))
					rows.add(Integer.valueOf(i));
		int[] result = new int[rows.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((Integer) rows.get(i)).intValue();
		return result;
	}

	private JTable findTable(Container pParent)
	{
		if (pParent == null)
			return null;
		Component[] children = pParent.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof JTable && ((JTable) children[i]).getModel() == itsModel)
				return (JTable) children[i];
			if (children[i] instanceof Container)
			{
				JTable t = findTable((Container) children[i]);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** The selected sequences as SeqInfos. */
	public List getSelectedSeqInfo()
	{
		int[] rows = getSelectedRows();
		List list = new ArrayList();
		for (int i = 0; i < rows.length; i++)
		{
			int r = rows[i];
			Object len = itsModel.getCell(r, ColumnIndices.SEQ_LENGTH);
			Object snp = itsModel.getCell(r, ColumnIndices.SNP_STATUS_COL);
			list.add(new SeqInfo(Integer.valueOf(seqNoAt(r)), (String) itsModel.getCell(r, ColumnIndices.SEQ_NAME), 0,
					len == null ? 0 : ((Integer) len).intValue(), r, (String) itsModel.getCell(r, ColumnIndices.SEQ_DESCRIPTION),
					itsModel.getCell(r, ColumnIndices.SEQ_CDS_INFO), 0, 0, "", snp == null ? "" : snp.toString()));
		}
		return list;
	}

	/** Asks for a name and the sequence text (plain, FASTA or GenBank) and adds it. */
	public void addSequence()
	{
		String[] text = askSequence("Add Sequence", "", "");
		if (text != null)
			addText(text[0], text[1]);
	}

	/** The name and text the user entered, or null on Cancel. */
	private String[] askSequence(String pTitle, String pName, String pBases)
	{
		JTextField name = new JTextField(pName, 30);
		JTextArea bases = new JTextArea(pBases, 12, 60);
		bases.setLineWrap(true);
		bases.setFont(new Font("Monospaced", Font.PLAIN, 12));
		JPanel top = new JPanel(new BorderLayout());
		top.add(new JLabel("Name: "), BorderLayout.WEST);
		top.add(name, BorderLayout.CENTER);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(top, BorderLayout.NORTH);
		panel.add(new JScrollPane(bases), BorderLayout.CENTER);
		while (JOptionPane.showConfirmDialog(itsFrame, panel, pTitle, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
		{
			if (bases.getText().trim().length() > 0)
				return new String[] {name.getText().trim(), bases.getText()};
			JOptionPane.showMessageDialog(itsFrame, "Enter the sequence.", pTitle, JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}

	/** Adds the sequences of a text; a plain sequence gets the given name. Returns how many were added. */
	public int addText(String pName, String pText)
	{
		Vector seqs = BatchQuery.readSequences(pText, pName.length() > 0 ? pName : "Sequence");
		if (seqs.size() == 1 && pName.length() > 0
				&& ((Sequence) seqs.get(0)).getSequenceType() == Sequence.TEXT_TYPE)
		{
			Sequence plain = (Sequence) seqs.get(0);
			Sequence named = new Sequence(pName, "", plain.getBases(), Sequence.FASTA_TYPE);
			named.setMode(plain.getMode());
			seqs.set(0, named);
		}
		return addSequences(seqs);
	}

	/** Lets the user pick sequence files and loads them. */
	public void loadLocalSequences()
	{
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter(
				"Sequence files (GenBank, FASTA, text)", "gb", "gbk", "genbank", "htm", "html", "fa", "fasta", "fas", "seq", "txt"));
		if (chooser.showOpenDialog(itsFrame) == JFileChooser.APPROVE_OPTION)
			loadFiles(chooser.getSelectedFiles());
	}

	/** Loads the sequences of files into the project; returns how many were added. */
	public int loadFiles(File[] pFiles)
	{
		BatchQuery batch = new BatchQuery();
		for (int i = 0; i < pFiles.length; i++)
			batch.addQuery(pFiles[i]);
		LoadManager loader = new LoadManager(batch, getSelectedSeqInfo(), itsModel);
		loader.run();
		if (loader.getErrors().size() > 0)
			JOptionPane.showMessageDialog(itsFrame, "Could not read:\n" + String.join("\n", loader.getErrors()),
					"Load Sequences", JOptionPane.ERROR_MESSAGE);
		return addSequences(batch.getSequences());
	}

	/** Stores sequences with their features and adds their rows; returns how many were added. */
	public int addSequences(List pSequences)
	{
		int added = 0;
		for (int i = 0; i < pSequences.size(); i++)
		{
			Sequence seq = (Sequence) pSequences.get(i);
			if (itsModel.getRowCount() >= itsMaxSequences)
			{
				JOptionPane.showMessageDialog(itsFrame, "A project holds at most " + itsMaxSequences + " sequences.",
						"Add Sequences", JOptionPane.ERROR_MESSAGE);
				break;
			}
			if (seq.getLength() == 0)
				continue;
			try
			{
				store().insertSequence(seq);
				int seqNo = seq.getSequenceNumber();
				if (seqNo < 0)
					continue; // name taken: the sequence module reported it
				PreparedStatement ps = DatabaseManager.getDatabase().prepare(
						"UPDATE NSEQUENCE SET DEFINITION = ?, BASES = ?, SEQLENGTH = ? WHERE SEQNO = ?");
				ps.setString(1, seq.getDefinition());
				ps.setString(2, seq.getBases());
				ps.setInt(3, seq.getLength());
				ps.setInt(4, seqNo);
				ps.executeUpdate();
				deleteRows("FEATUREINFO", seqNo);
				boolean hasSnp = false;
				for (int f = 0; f < seq.getFeatures().size(); f++)
				{
					Sequence.Feature feature = (Sequence.Feature) seq.getFeatures().get(f);
					FeatureManager.storeFeature(seqNo, feature, false);
					hasSnp |= feature.getType().equals(Sequence.Feature.SNP);
				}
				// HRM mode shows in that column whether the sequence has mutations, as refresh does
				if (((TopFrame) itsFrame).getApp().getAppMode() == 11)
					hasSnp = !new RSMutationManager(null).getMutations(seqNo).isEmpty();
				String[] statuses = new String[5];
				java.util.Arrays.fill(statuses, SearchStatus.STATUS_NAMES[0]);
				if (hasSnp)
					statuses[3] = "Selected";
				itsModel.addSequenceRow(SearchStatusModel.buildRow(seqNo, store().getAccessionNumber(seqNo).length() > 0
						? store().getAccessionNumber(seqNo) : seq.getAccessionNumber(), seq.getDefinition(), seq.getLength(),
						seq.getCDSInfo(), statuses, hasSnp ? "Selected" : "", String.valueOf(seq.getSequenceType())));
				added++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(itsFrame, seq.getAccessionNumber() + ": " + e, "Add Sequences",
						JOptionPane.ERROR_MESSAGE);
			}
		}
		return added;
	}

	/** Asks, then deletes the selected sequences with their results. */
	public void deleteSelectedSequences()
	{
		List infos = getSelectedSeqInfo();
		if (infos.isEmpty())
			return;
		if (JOptionPane.showConfirmDialog(itsFrame, "Delete the " + infos.size()
				+ " selected sequence(s) and their results?", "Delete Sequences", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		List seqNos = new ArrayList();
		for (int i = 0; i < infos.size(); i++)
			seqNos.add(Integer.valueOf(((SeqInfo) infos.get(i)).getSeqNo()));
		deleteSequences(seqNos);
	}

	/** Deletes sequences (Integer numbers) with their results, features and mutations, and their rows. */
	public void deleteSequences(List pSeqNos)
	{
		for (int i = 0; i < pSeqNos.size(); i++)
		{
			int seqNo = ((Integer) pSeqNos.get(i)).intValue();
			try
			{
				store().deleteSequence(seqNo);
				String[] tables = {"RSMUTATION", "RSMUTATIONUSEDINFO", "FEATURESUSED", "FEATURESSELECTED", "FEATUREINFO", "NSEQUENCE"};
				for (int t = 0; t < tables.length; t++)
					deleteRows(tables[t], seqNo);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(itsFrame, e.toString(), "Delete Sequences", JOptionPane.ERROR_MESSAGE);
				continue;
			}
			int row = itsModel.findRow(seqNo);
			if (row >= 0)
				itsModel.removeRow(row);
			if (seqNo == itsCurrentSeqNo)
				clearCurrentSeq();
		}
	}

	private static void deleteRows(String pTable, int pSeqNo) throws Exception
	{
		PreparedStatement ps = DatabaseManager.getDatabase().prepare("DELETE FROM " + pTable + " WHERE SEQNO = ?");
		ps.setInt(1, pSeqNo);
		ps.executeUpdate();
	}

	/**
	 * Edits a selected sequence (index into the selection): the edited text replaces it in its row; its
	 * results, features and mutations are deleted. Cancel, or a text that is not stored, changes nothing.
	 */
	public void editSeq(int pIndex)
	{
		List infos = getSelectedSeqInfo();
		if (pIndex >= infos.size())
			return;
		SeqInfo info = (SeqInfo) infos.get(pIndex);
		String[] text = askSequence("Edit Sequence", info.getName(), FeatureManager.loadBases(info.getSeqNo()));
		if (text == null)
			return;
		int row = info.getRow();
		List one = new ArrayList();
		one.add(Integer.valueOf(info.getSeqNo()));
		// the original stays until the edited text is stored; meanwhile its name is free for the edit
		String name = store().getAccessionNumber(info.getSeqNo());
		store().updateSeqField(info.getSeqNo(), "ACCNNO", "");
		if (addText(text[0].length() > 0 ? text[0] : info.getName(), text[1]) == 0)
		{
			store().updateSeqField(info.getSeqNo(), "ACCNNO", name);
			return;
		}
		deleteSequences(one);
		if (row < itsModel.getRowCount() - 1)
		{
			Vector moved = (Vector) itsModel.getDataVector().remove(itsModel.getRowCount() - 1);
			itsModel.getDataVector().add(row, moved);
			itsModel.fireTableDataChanged();
		}
	}

	/** Shows the selected sequence as FASTA text and lets the user save it to a file. */
	public void showSequence()
	{
		List infos = getSelectedSeqInfo();
		if (infos.isEmpty())
			return;
		SeqInfo info = (SeqInfo) infos.get(0);
		String bases = FeatureManager.loadBases(info.getSeqNo());
		StringBuilder fasta = new StringBuilder(">").append(info.getName()).append(' ')
				.append(info.getSequence() == null ? "" : info.getSequence()).append('\n');
		for (int i = 0; i < bases.length(); i += 60)
			fasta.append(bases, i, Math.min(bases.length(), i + 60)).append('\n');
		JTextArea area = new JTextArea(fasta.toString(), 16, 64);
		area.setEditable(false);
		area.setFont(new Font("Monospaced", Font.PLAIN, 12));
		Object[] options = {"Save...", "Close"};
		if (JOptionPane.showOptionDialog(itsFrame, new JScrollPane(area), info.getName(), JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[1]) != 0)
			return;
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setSelectedFile(new File(info.getName() + ".fasta"));
		if (chooser.showSaveDialog(itsFrame) != JFileChooser.APPROVE_OPTION)
			return;
		try (FileWriter out = new FileWriter(chooser.getSelectedFile()))
		{
			out.write(fasta.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Save Sequence", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Lists the project's sequences with buttons to add, load and delete them. */
	public void showSeqManager()
	{
		JTable table = new JTable(new AbstractTableModel()
		{
			public int getRowCount() { return itsModel.getRowCount(); }
			public int getColumnCount() { return 3; }
			public String getColumnName(int c) { return c == 0 ? "Name" : c == 1 ? "Length" : "Definition"; }
			public Object getValueAt(int r, int c)
			{
				return itsModel.getCell(r, c == 0 ? ColumnIndices.SEQ_NAME : c == 1 ? ColumnIndices.SEQ_LENGTH : ColumnIndices.SEQ_DESCRIPTION);
			}
		});
		table.getSelectionModel().addListSelectionListener(itsListener);
		TableModelListener relay = e -> ((AbstractTableModel) table.getModel()).fireTableDataChanged();
		itsModel.addTableModelListener(relay);
		JScrollPane pane = new JScrollPane(table);
		pane.setPreferredSize(new Dimension(560, 300));
		Object[] options = {"Add...", "Load...", "Delete", "Close"};
		int choice;
		while ((choice = JOptionPane.showOptionDialog(itsFrame, pane, "Sequences", JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[3])) >= 0 && choice < 3)
		{
			if (choice == 0)
				addSequence();
			else if (choice == 1)
				loadLocalSequences();
			else
				deleteSelectedSequences();
		}
		itsModel.removeTableModelListener(relay);
		itsListener.itsSelection = null;
	}

	/** Reloads the rows from the project, keeping the selected sequences selected. */
	public void refresh()
	{
		List selected = new ArrayList();
		int[] rows = getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			selected.add(Integer.valueOf(seqNoAt(rows[i])));
		itsModel.clearRows();
		try
		{
			ResultSet rs = store().getAllSequences();
			if (rs == null)
				return;
			Set labels = new HashSet();
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++)
				labels.add(md.getColumnLabel(i).toUpperCase());
			boolean cpg = labels.contains("CPGISLANDSTATUS");
			while (rs.next())
			{
				int seqNo = rs.getInt("SEQNO");
				// the SNP state follows the SNPs stored (Add SNP, dbSNP import); "Unselected" when they are overlooked
				String snpState = FeatureManager.loadFeatures(seqNo, Sequence.Feature.SNP).isEmpty() ? ""
						: "Unselected".equals(text(rs, labels, "SNPSTATUS")) ? "Unselected" : "Selected";
				// HRM mode shows in that column whether the sequence has mutations (Add Mutation)
				String snp = !labels.contains("MUTATIONSTATUS") ? snpState
						: new RSMutationManager(null).getMutations(seqNo).isEmpty() ? "" : "Selected";
				String[] statuses = cpg
						? new String[] {text(rs, labels, "CPGISLANDSTATUS"), text(rs, labels, "PROBESTATUS"),
								text(rs, labels, "METHYLBLASTSEARCHSTATUS"), text(rs, labels, "METHYLSECSTRUCTSTATUS"), ""}
						: new String[] {text(rs, labels, "PRIMERSTATUS"), text(rs, labels, "PROBESTATUS"),
								text(rs, labels, "BLASTSEARCHSTATUS"), snp.length() > 0 ? snp : SearchStatus.STATUS_NAMES[0],
								text(rs, labels, "SECSTRUCTSTATUS")};
				String length = text(rs, labels, labels.contains("SEQLENGTH") ? "SEQLENGTH" : "LENGTH");
				itsModel.addSequenceRow(SearchStatusModel.buildRow(seqNo, text(rs, labels, "ACCNNO"),
						text(rs, labels, "DEFINITION"), length.length() > 0 ? Integer.parseInt(length) : 0,
						(CDSInfo) null, statuses, snp, text(rs, labels, "ORIGFORMAT")));
			}
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Refresh Sequences", JOptionPane.ERROR_MESSAGE);
		}
		JTable table = findTable(itsFrame);
		if (table != null)
			for (int i = 0; i < selected.size(); i++)
			{
				int row = itsModel.findRow(((Integer) selected.get(i)).intValue());
				if (row >= 0)
				{
					table.addRowSelectionInterval(row, row);
					// the sequence view list, rebuilt with the rows, gets its selection back too
					if (itsListener.itsListSelection != null)
						itsListener.itsListSelection.addSelectionInterval(row, row);
				}
			}
	}

	public void refreshStatus()
	{
		refresh();
	}

	private static String text(ResultSet pRs, Set pLabels, String pColumn) throws Exception
	{
		if (!pLabels.contains(pColumn))
			return "";
		String s = pRs.getString(pColumn);
		return s == null ? "" : s;
	}
}

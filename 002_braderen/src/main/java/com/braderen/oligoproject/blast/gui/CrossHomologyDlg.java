package com.braderen.oligoproject.blast.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Cross homology: the BLAST hits of a sequence (rows as BlastQuery gives them), each with a check box
 * marking it as a real cross homology. showDlg gives 0 on OK; getCheckedValues the boxes then.
 */
public class CrossHomologyDlg
{
	private static final String[] COLUMNS = { "Homology", "Subject", "Identity %", "Length", "E-value", "Score" };

	protected Frame itsOwner;
	protected List itsHits;
	private int itsStrandType = -1;
	private Action itsDetailAction;
	private DefaultTableModel itsModel;

	public CrossHomologyDlg(Frame pOwner, List pHits, String pHelp)
	{
		itsOwner = pOwner;
		itsHits = pHits;
		Vector rows = new Vector();
		for (int i = 0; i < pHits.size(); i++)
			rows.add(new Vector(((Vector) pHits.get(i)).subList(0, COLUMNS.length)));
		itsModel = new DefaultTableModel(rows, new Vector(java.util.Arrays.asList(COLUMNS)))
		{
			public Class getColumnClass(int pCol) { return pCol == 0 ? Boolean.class : Object.class; }
			public boolean isCellEditable(int pRow, int pCol) { return pCol == 0; }
		};
	}

	/** For one strand (2, 3, 22, 33, 222, 333) of a converted sequence. */
	public CrossHomologyDlg(Frame pOwner, List pHits, String pHelp, int pStrandType)
	{
		this(pOwner, pHits, pHelp);
		itsStrandType = pStrandType;
	}

	/** The action of the Details button (the BLAST report). */
	public void setBlastDetailAction(Action pAction)
	{
		itsDetailAction = pAction;
	}

	/** The table the dialog shows. */
	public JTable getTable()
	{
		JTable table = new JTable(itsModel);
		table.setPreferredScrollableViewportSize(new Dimension(560, 200));
		return table;
	}

	public int showDlg()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(getTable()), BorderLayout.CENTER);
		if (itsDetailAction != null)
			panel.add(new JButton(itsDetailAction), BorderLayout.SOUTH);
		String title = "Cross Homology" + (itsStrandType == -1 ? "" : " (strand " + itsStrandType + ")");
		return JOptionPane.showConfirmDialog(itsOwner, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
	}

	public boolean[] getCheckedValues()
	{
		boolean[] checked = new boolean[itsModel.getRowCount()];
		for (int i = 0; i < checked.length; i++)
			checked[i] = Boolean.TRUE.equals(itsModel.getValueAt(i, 0));
		return checked;
	}
}

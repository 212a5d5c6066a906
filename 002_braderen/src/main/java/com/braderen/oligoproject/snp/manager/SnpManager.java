package com.braderen.oligoproject.snp.manager;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;

import java.awt.GridLayout;
import java.sql.PreparedStatement;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Adds and deletes the SNPs of the selected sequence: each SNP is a one-base "Snp" feature in
 * FEATUREINFO (position and mutant base), listed in the SNP table of the feature manager.
 */
public class SnpManager
{
	private static final String[] BASES = {"A", "C", "G", "T"};

	private JFrame itsFrame;

	public SnpManager(JFrame pFrame)
	{
		itsFrame = pFrame;
	}

	private FeatureManager features()
	{
		return FeatureManager.of(itsFrame);
	}

	/** Asks for a position and a mutant base and adds the SNP to the selected sequence. */
	public void addSnp()
	{
		int seqNo = features().getSelectedSeqNo();
		if (seqNo < 0)
			return;
		String bases = FeatureManager.loadBases(seqNo);
		JTextField position = new JTextField(8);
		JComboBox base = new JComboBox(BASES);
		JPanel panel = new JPanel(new GridLayout(0, 2));
		panel.add(new JLabel("Position (1-" + bases.length() + "):"));
		panel.add(position);
		panel.add(new JLabel("Mutant base:"));
		panel.add(base);
		if (JOptionPane.showConfirmDialog(itsFrame, panel, "Add SNP", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		try
		{
			int pos = Integer.parseInt(position.getText().trim());
			if (pos < 1 || pos > bases.length())
			{
				JOptionPane.showMessageDialog(itsFrame, "The position must lie within 1.." + bases.length() + ".",
						"Add SNP", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (bases.substring(pos - 1, pos).equalsIgnoreCase((String) base.getSelectedItem()))
			{
				JOptionPane.showMessageDialog(itsFrame, "The mutant base equals the base at " + pos + ".",
						"Add SNP", JOptionPane.ERROR_MESSAGE);
				return;
			}
			addSnp(seqNo, pos, (String) base.getSelectedItem());
		}
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(itsFrame, "The position must be a number.", "Add SNP", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Stores a SNP at a position (1-based) and shows it; returns its feature number, or -1. */
	public int addSnp(int pSeqNo, int pPosition, String pBase)
	{
		try
		{
			int featureNo = FeatureManager.storeFeature(pSeqNo, new Sequence.Feature(Sequence.Feature.SNP, "",
					String.valueOf(pPosition), pPosition, pPosition, false, pBase.toUpperCase(), ""), true);
			setSnpStatus(pSeqNo, "Selected");
			features().refreshResults();
			return featureNo;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Add SNP", JOptionPane.ERROR_MESSAGE);
		}
		return -1;
	}

	/** Deletes the SNP selected in the SNP table. */
	public void deleteSnp()
	{
		FeatureManager.SnpTableModel model = features().getTableModel();
		int featureNo = model.getSelectedFeatureNo();
		if (featureNo < 0)
			return;
		if (JOptionPane.showConfirmDialog(itsFrame, "Delete the selected SNP?", "Delete SNP",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			deleteSnp(model.getSeqNo(), featureNo);
	}

	public void deleteSnp(int pSeqNo, int pFeatureNo)
	{
		try
		{
			FeatureManager.deleteFeature(pSeqNo, pFeatureNo);
			if (FeatureManager.loadFeatures(pSeqNo, Sequence.Feature.SNP).isEmpty())
				setSnpStatus(pSeqNo, "");
			features().refreshResults();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Delete SNP", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Overlooks the SNPs of the selected sequences (state "Unselected": the searches ignore them), or uses
	 * them again ("Selected") when some were already overlooked; rows without SNPs stay as they are.
	 */
	public void overlookSnp()
	{
		JTable table = features().getSearchTable();
		TableModel model = table.getModel();
		int[] rows = table.getSelectedRows();
		boolean allUsed = true;
		for (int i = 0; i < rows.length; i++)
			if (hasSnps(model, rows[i]) && !"Selected".equals(model.getValueAt(rows[i], ColumnIndices.SNP_STATUS_COL)))
				allUsed = false;
		String status = allUsed ? "Unselected" : "Selected";
		try
		{
			for (int i = 0; i < rows.length; i++)
				if (hasSnps(model, rows[i]))
					setSnpStatus(Integer.parseInt(String.valueOf(model.getValueAt(rows[i], ColumnIndices.SEQ_ID))), status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.toString(), "Overlook SNP", JOptionPane.ERROR_MESSAGE);
		}
		// the toggle steps its own state after this action; show the state the rows now have
		final int state = allUsed ? 1 : 0;
		SwingUtilities.invokeLater(() -> features().getOverlookSnpButton().setState(state));
	}

	private static boolean hasSnps(TableModel pModel, int pRow)
	{
		Object status = pModel.getValueAt(pRow, ColumnIndices.SNP_STATUS_COL);
		return status != null && status.toString().trim().length() > 0;
	}

	/** Sets the SNP state of a sequence in the project and in its search status row. */
	private void setSnpStatus(int pSeqNo, String pStatus) throws Exception
	{
		PreparedStatement ps = DatabaseManager.getDatabase().prepare("UPDATE NSEQUENCE SET SNPSTATUS = ? WHERE SEQNO = ?");
		ps.setString(1, pStatus);
		ps.setInt(2, pSeqNo);
		ps.executeUpdate();
		if (features().getSearchTable() == null)
			return;
		javax.swing.table.TableModel model = features().getSearchTable().getModel();
		for (int row = 0; row < model.getRowCount(); row++)
			if (String.valueOf(pSeqNo).equals(String.valueOf(model.getValueAt(row, ColumnIndices.SEQ_ID))))
			{
				model.setValueAt(pStatus, row, ColumnIndices.SNP_STATUS_COL);
				// the shown SNP column (a stored cell: the SYBR Green and HRM models shift view columns)
				if (model instanceof SearchStatusModel)
					((SearchStatusModel) model).setCell(row, ColumnIndices.SNP_COLUMN,
							pStatus.length() > 0 ? pStatus : SearchStatus.STATUS_NAMES[0]);
			}
	}
}

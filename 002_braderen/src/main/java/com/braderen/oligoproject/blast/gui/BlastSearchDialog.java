/*
 * Collects BLAST search settings in a modal option pane and hands them out as a BlastParameter
 * plus a strand array. The constructors set defaults by pBlastFor: 100 is a whole-sequence search
 * with thresholds, and any other value is a short-oligo search. showDlg fills the fields from the
 * current parameter and shows them; on OK it builds a fresh BlastParameter and strand array. The
 * getters read what the last accepted showDlg left, so they reflect the user's choice only after
 * it.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * BLAST search parameters: where to search (web BLAST, local genome, local database), database (web
 * name or FASTA file), expect, word size, filter, result launch; for a whole-sequence search the strands
 * (mode 8) and the cross-homology thresholds. showDlg gives 0 on OK; Cancel changes nothing.
 */
public class BlastSearchDialog
{
	private static final String[] SEARCH_NAMES = { "Web BLAST", "Local genome", "Local database" };
	private static final int[] SEARCH_TYPES = { BlastParameter.WEB_SEARCH, BlastParameter.LOCAL_GENOME_SEARCH,
			BlastParameter.LOCAL_DATABASE_SEARCH };
	private static final String[] STRAND_NAMES = { "Sense", "Antisense", "Both" };
	/**
	 * Row i holds the strand codes for STRAND_NAMES[i]; the Both row lists both codes.
	 */
	private static final int[][] STRANDS = { { 2 }, { 3 }, { 2, 3 } };
	/** Strands of an MPT database: methylated, unmethylated and untreated versions of each side. */
	private static final int[][] MPT_STRANDS = { { 2, 22, 222 }, { 3, 33, 333 }, { 2, 3, 22, 33, 222, 333 } };

	protected Frame itsOwner;
	protected String itsTitle = "BLAST Search";
	private int itsBlastFor;
	private boolean isStrandShown;
	/** Per selected sequence: Boolean.TRUE when its converted strands form an MPT database. */
	private List itsMptDatabase;
	private BlastParameter itsParameter = new BlastParameter();
	/**
	 * Both strands until an OK in showDlg sets it.
	 */
	private int[] itsStrands = STRANDS[2];
	private JComboBox itsSearchBox = new JComboBox(SEARCH_NAMES);
	private JTextField itsDatabaseField = new JTextField("nt", 20);
	private JTextField itsExpectField = new JTextField(6);
	private JTextField itsWordField = new JTextField(4);
	private JCheckBox itsFilterBox = new JCheckBox("Filter low complexity");
	private JCheckBox itsLaunchBox = new JCheckBox("Show results", true);
	private JComboBox itsStrandBox = new JComboBox(STRAND_NAMES);
	private JCheckBox itsEValBox = new JCheckBox("E-value at most");
	private JTextField itsEValField = new JTextField(6);
	private JCheckBox itsIdenBox = new JCheckBox("Identity % at least");
	private JTextField itsIdenField = new JTextField(6);
	private JCheckBox itsLengthBox = new JCheckBox("Alignment length at least");
	private JTextField itsLengthField = new JTextField(6);

	public BlastSearchDialog(Frame pOwner, String pHelp, String pAdvHelp, String pLocalHelp, String pGenomeHelp, int pBlastFor)
	{
		// Only a whole-sequence search (100) offers the strand choice in this form.
		this(pOwner, pHelp, pAdvHelp, pLocalHelp, pGenomeHelp, pBlastFor, pBlastFor == 100);
	}

	/** pStrands: offer the strand choice (converted strands of mode 8). */
	public BlastSearchDialog(Frame pOwner, String pHelp, String pAdvHelp, String pLocalHelp, String pGenomeHelp, int pBlastFor,
			boolean pStrands)
	{
		itsOwner = pOwner;
		itsBlastFor = pBlastFor;
		isStrandShown = pStrands;
		if (!pStrands)
			itsStrandBox.setSelectedIndex(2);
		if (pBlastFor != 100)
		{
			// short oligos: NCBI's settings for primers
			itsParameter.setWordSize(7);
			itsParameter.setExpect(1000);
			itsParameter.setFilter(false);
		}
	}

	/** Whole-sequence search; pSearchIndex (if not -1) is the search type the dialog opens at. */
	public BlastSearchDialog(Frame pOwner, String pHelp, String pAdvHelp, String pLocalHelp, String pGenomeHelp, int pBlastFor,
			boolean pStrands, boolean pThresholds, List pMptDatabase, int pSearchIndex, List pSeqInfos)
	{
		this(pOwner, pHelp, pAdvHelp, pLocalHelp, pGenomeHelp, pBlastFor, pStrands);
		itsMptDatabase = pMptDatabase;
		// An index outside the three search types keeps the first one, web BLAST.
		if (pSearchIndex >= 0 && pSearchIndex < SEARCH_NAMES.length)
			itsSearchBox.setSelectedIndex(pSearchIndex);
	}

	public BlastSearchDialog(Frame pOwner, String pHelp, String pAdvHelp, String pLocalHelp, String pGenomeHelp, int pBlastFor,
			List pBestPpair, List pAllPpair, List pMptDatabase, List pSeqInfos)
	{
		// This form always offers the strand choice.
		this(pOwner, pHelp, pAdvHelp, pLocalHelp, pGenomeHelp, pBlastFor, true);
	}

	public int showDlg()
	{
		BlastParameter p = itsParameter;
		// Fields are refilled from the last accepted parameter on each call, so an edit left by a
		// cancelled dialog is discarded the next time it is shown.
		itsExpectField.setText(String.valueOf(p.getExpect()));
		itsWordField.setText(String.valueOf(p.getWordSize()));
		itsFilterBox.setSelected(p.isFilter());
		itsEValField.setText(String.valueOf(p.getThrshldEVal()));
		itsIdenField.setText(String.valueOf(p.getThrshldIdenVal()));
		itsLengthField.setText(String.valueOf(p.getThrshldCondVal()));
		// Two columns of label and field; the panel is rebuilt on each call, but it reuses the
		// same field components.
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
		panel.add(new JLabel("Search"));
		panel.add(itsSearchBox);
		JButton browse = new JButton("Database (name or FASTA file)...");
		browse.addActionListener(e -> {
			JFileChooser fc = new JFileChooser();
			if (fc.showOpenDialog(itsOwner) == JFileChooser.APPROVE_OPTION)
				itsDatabaseField.setText(fc.getSelectedFile().getPath());
		});
		panel.add(browse);
		panel.add(itsDatabaseField);
		panel.add(new JLabel("Expect"));
		panel.add(itsExpectField);
		panel.add(new JLabel("Word size"));
		panel.add(itsWordField);
		panel.add(itsFilterBox);
		panel.add(itsLaunchBox);
		if (isStrandShown)
		{
			panel.add(new JLabel("Strands"));
			panel.add(itsStrandBox);
		}
		// Threshold fields are shown only for a whole-sequence search. They are still parsed on
		// every OK, holding the values filled in from the parameter.
		if (itsBlastFor == 100)
		{
			panel.add(itsEValBox);
			panel.add(itsEValField);
			panel.add(itsIdenBox);
			panel.add(itsIdenField);
			panel.add(itsLengthBox);
			panel.add(itsLengthField);
		}
		// A bad number reshows the same panel with the user's text kept, until OK with valid
		// numbers or Cancel.
		while (true)
		{
			int answer = JOptionPane.showConfirmDialog(itsOwner, panel, itsTitle, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			// Cancel gives CANCEL_OPTION and closing the window gives CLOSED_OPTION, both nonzero;
			// itsParameter and itsStrands stay untouched.
			if (answer != JOptionPane.OK_OPTION)
				return answer;
			try
			{
				// The settings go into a new object that is stored only after every parse
				// succeeds, so a failing field leaves the old settings whole. Fields not set here
				// hold whatever a new BlastParameter starts with.
				BlastParameter n = new BlastParameter();
				n.setSearchType(SEARCH_TYPES[itsSearchBox.getSelectedIndex()]);
				n.setDatabase(itsDatabaseField.getText().trim());
				// For a local genome, the genome type is the file name of the database path:
				// /genomes/x.fa gives x.fa. Other search types get an empty string.
				n.setGenomeType(n.getSearchType() == BlastParameter.LOCAL_GENOME_SEARCH ? new File(n.getDatabase()).getName() : "");
				n.setExpect(Double.parseDouble(itsExpectField.getText().trim()));
				n.setWordSize(Integer.parseInt(itsWordField.getText().trim()));
				n.setFilter(itsFilterBox.isSelected());
				n.setResultLaunch(itsLaunchBox.isSelected());
				n.setThrshldEVal(Double.parseDouble(itsEValField.getText().trim()));
				n.setThrshldIdenVal(Float.parseFloat(itsIdenField.getText().trim()));
				n.setThrshldCondVal(Integer.parseInt(itsLengthField.getText().trim()));
				n.setIsEValCondSelected(itsEValBox.isSelected());
				n.setIsIValCondSelected(itsIdenBox.isSelected());
				n.setIsHomologyCondSelected(itsLengthBox.isSelected());
				itsStrands = strandsOf(itsStrandBox.getSelectedIndex());
				n.setStrandType(getBlastStrandType());
				itsParameter = n;
				// OK_OPTION is 0, the value the class comment promises.
				return answer;
			}
			catch (NumberFormatException e)
			{
				JOptionPane.showMessageDialog(itsOwner, "Not a number: " + e.getMessage(), itsTitle, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * These getters return the object stored by the last OK; a reference taken before a later OK
	 * keeps the old settings.
	 */
	public BlastParameter getBlastParameter() { return itsParameter; }
	/** The kind searched; a probe search (103) is stored under the probe kind of the app mode. */
	public int getBlastFor()
	{
		if (itsBlastFor != 103)
			return itsBlastFor;
		// Requires the owner to be a TopFrame whenever pBlastFor was 103; an app mode without a
		// mapping keeps 103.
		switch (((TopFrame) itsOwner).getApp().getAppMode())
		{
			case 0: return 104; // beacon
			case 1: return 105; // TaqMan
			case 4: return 106; // FRET
			case 8: return 107; // MethyLight
			case 10: return 109; // Scorpion
			default: return itsBlastFor;
		}
	}
	/** The strands of side pSide searched, sequence after sequence in selection order. */
	private int[] strandsOf(int pSide)
	{
		// With no MPT flags, the plain strands of the side are used.
		if (itsMptDatabase == null)
			return STRANDS[pSide];
		// Concatenates the strands per sequence: flags [TRUE, FALSE] with side 0 give {2, 22, 222,
		// 2}. Anything other than Boolean.TRUE, null included, counts as a plain sequence.
		return ((List<?>) itsMptDatabase).stream()
				.flatMapToInt(m -> IntStream.of((Boolean.TRUE.equals(m) ? MPT_STRANDS : STRANDS)[pSide])).toArray();
	}
	/** 2 sense, 3 antisense, 4 both. */
	public int getBlastStrandType() { return itsStrandBox.getSelectedIndex() == 2 ? 4 : STRANDS[itsStrandBox.getSelectedIndex()][0]; }
	/**
	 * Counts the array stored by the last OK, not the current combo-box choice.
	 */
	public int getBlastStrandArrayLength() { return itsStrands.length; }
	public int[] getBlastStrandArray() { return itsStrands; }
	/** The chosen values: word size and the rest. */
	public BlastParameter getBlastDataModel() { return itsParameter; }
	/** The chosen selection, whose advanced part holds the homology thresholds. */
	public BlastSearchDialog getBlastSelectionModel() { return this; }
	public BlastParameter getAdvParam() { return itsParameter; }
}

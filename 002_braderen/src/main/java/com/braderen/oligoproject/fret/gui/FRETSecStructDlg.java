/*
 * Builds a modal dialog whose read-only, monospaced text shows the secondary structures of a probe
 * set. Each non-empty oligo of the sense and antisense inputs gets its hairpin and self-dimer dG
 * with their drawings, and then every pair of oligos gets its cross-dimer. The constructor gathers
 * names and oligos into parallel lists and runs every calculation through one ReactionCalculator.
 * It fills the text before packing, and showDlg then blocks until Close disposes the dialog.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;

/**
 * Secondary structures of a FRET probe group: hairpin and self-dimer of each probe and the dimers between
 * the probes, with their dG and drawings. The sense input holds probe 1 (or the sensors), the antisense
 * input probe 2 (or the anchor); pProbeNames labels the two.
 */
public class FRETSecStructDlg extends JDialog {

	/**
	 * The 24-row by 70-column size sets the preferred size that pack() uses for the dialog.
	 */
	private final JTextArea itsText = new JTextArea(24, 70);

	public FRETSecStructDlg(Frame pOwner, SecStructureInput pSense, SecStructureInput pAntisense,
			int[] pSelectedProbes, int pMode, String[] pProbeNames, String pHelp, String pTitle) {
		super(pOwner, pTitle, true);
		// names and oligos are parallel lists: entry i of names labels entry i of oligos.
		List names = new ArrayList();
		List oligos = new ArrayList();
		collect(pSense, pProbeNames[0], names, oligos);
		// The antisense oligos take the last probe name, so with a single name both inputs share
		// that label.
		collect(pAntisense, pProbeNames[pProbeNames.length - 1], names, oligos);
		// Only the sense input's conditions are read; new ReactionConditions(true) stands in when
		// they are null.
		ReactionConditions rc = pSense.getReactionConditions() == null ? new ReactionConditions(true)
				: pSense.getReactionConditions();
		ReactionCalculator calc = new ReactionCalculator(rc);
		StringBuilder text = new StringBuilder(pSense.getSeqName() + "\n\n");
		for (int i = 0; i < oligos.size(); i++) {
			String oligo = (String) oligos.get(i);
			text.append(names.get(i)).append(": 5'-").append(oligo).append("-3'\n");
			// Each structure getter is read straight after its calculation, so it shows the
			// drawing of the latest call; reordering these calls would attach the wrong drawing.
			float dg = calc.calcHairpinDg(oligo);
			text.append("  Hairpin dG ").append(format(dg)).append(" kcal/mol\n").append(calc.getHairpinStructure())
					.append("\n");
			dg = calc.calcSelfDimerDg(oligo);
			text.append("  Self dimer dG ").append(format(dg)).append(" kcal/mol\n").append(calc.getDimerStructure())
					.append("\n\n");
		}
		// Each unordered pair is computed once: with three oligos the pairs are (0,1), (0,2) and
		// (1,2).
		for (int i = 0; i < oligos.size(); i++) {
			for (int k = i + 1; k < oligos.size(); k++) {
				float dg = calc.calcDimerDG((String) oligos.get(i), (String) oligos.get(k));
				text.append("Cross dimer ").append(names.get(i)).append(" / ").append(names.get(k)).append(" dG ")
						.append(format(dg)).append(" kcal/mol\n").append(calc.getDimerStructure()).append("\n\n");
			}
		}
		itsText.setText(text.toString());
		itsText.setEditable(false);
		itsText.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		// Moving the caret to 0 makes the scroll pane open at the top of the text.
		itsText.setCaretPosition(0);
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(close);
		getContentPane().add(new JScrollPane(itsText), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(pOwner);
	}

	/**
	 * Skips empty oligos and numbers the names only when the input has more than one: two oligos
	 * under "Probe" become "Probe 1" and "Probe 2", while a single one stays "Probe".
	 */
	private static void collect(SecStructureInput pInput, String pName, List pNames, List pOligos) {
		List found = new ArrayList();
		for (int i = 0; i < pInput.getOligoCount(); i++)
			if (pInput.getOligo(i).length() > 0)
				found.add(pInput.getOligo(i));
		for (int i = 0; i < found.size(); i++) {
			pNames.add(found.size() > 1 ? pName + " " + (i + 1) : pName);
			pOligos.add(found.get(i));
		}
	}

	private static String format(float pValue) {
		// Two decimals in the default locale, so -1.234 becomes "-1.23".
		return String.format("%.2f", pValue);
	}

	public void showDlg() {
		// The dialog is modal, so this call returns only after the dialog is closed.
		setVisible(true);
	}
}

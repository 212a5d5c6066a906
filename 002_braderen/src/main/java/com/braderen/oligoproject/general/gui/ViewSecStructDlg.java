/*
 * Builds the text of the secondary structures of an input's oligos and shows it, read-only and
 * monospaced, in a modal scrollable dialog with a Close button. The constructor renders the whole
 * text once through buildText. buildText uses one ReactionCalculator set to the input's reaction
 * conditions. It reports each shown oligo's hairpin and self dimer first, then the cross dimer of
 * each pair of shown oligos.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.oligoproject.MenuBundle;

/**
 * Secondary structures of the selected oligos of a sequence: hairpin and self dimer of each oligo and the
 * cross dimer of each pair, with dG and the structure drawing, computed under the input's conditions.
 */
public class ViewSecStructDlg extends JDialog {

    /**
     * The 24 rows and 72 columns set the preferred viewport size that pack() uses for the scroll
     * pane; they don't limit the text.
     */
    private final JTextArea itsText = new JTextArea(24, 72);

    /**
     * @param pOligoTypes per oligo of the input, its kind; -1 marks an empty slot that is skipped
     * @param pMode the assay (app mode) the oligos belong to
     */
    public ViewSecStructDlg(Frame pOwner, SecStructureInput pInput, int[] pOligoTypes, int pMode, String pHelpFile,
            String pTitle) {
        // Modal: setVisible(true) in showDlg blocks the caller until Close disposes the dialog.
        super(pOwner, pTitle, true);
        itsText.setEditable(false);
        itsText.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        itsText.setText(buildText(pInput, pOligoTypes));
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

    /** Mutant (three-primer) input. */
    public ViewSecStructDlg(Frame pOwner, SecStructureInput pInput, int[] pOligoTypes, int pMode, String pHelpFile,
            String pTitle, boolean pMutant) {
        this(pOwner, pInput, pOligoTypes, pMode, pHelpFile, pTitle);
    }

    static String buildText(SecStructureInput pInput, int[] pOligoTypes) {
        ReactionCalculator calc = new ReactionCalculator(pInput.getReactionConditions());
        StringBuilder text = new StringBuilder(pInput.getSeqName() == null ? "" : pInput.getSeqName()).append("\n");
        int count = pInput.getOligoCount();
        for (int i = 0; i < count; i++) {
            // Hidden oligos keep their numbers: with the second oligo empty, the text lists Oligo
            // 1 and Oligo 3.
            if (!isShown(pInput, pOligoTypes, i))
                continue;
            String oligo = oligo(pInput, i);
            text.append("\nOligo ").append(i + 1).append(": 5' ").append(oligo).append(" 3'\n");
            float dg = calc.calcHairpinDg(oligo);
            // Each structure is read right after its matching dG call, so a getter must follow its
            // calc call with no other calculation in between.
            section(text, MenuBundle.getValue("HAIRPINDG"), dg, calc.getHairpinStructure());
            dg = calc.calcSelfDimerDg(oligo);
            section(text, MenuBundle.getValue("DIMERDG"), dg, calc.getDimerStructure());
        }
        // j starts at i + 1, so each unordered pair appears once: three shown oligos give 1/2, 1/3
        // and 2/3.
        for (int i = 0; i < count; i++)
            for (int j = i + 1; j < count; j++) {
                if (!isShown(pInput, pOligoTypes, i) || !isShown(pInput, pOligoTypes, j))
                    continue;
                text.append("\nOligo ").append(i + 1).append(" / Oligo ").append(j + 1).append("\n");
                float dg = calc.calcDimerDG(oligo(pInput, i), oligo(pInput, j));
                section(text, MenuBundle.getValue("CROSSDIMERDG"), dg, calc.getDimerStructure());
            }
        return text.toString();
    }

    /** The oligo; the antisense (second) NASBA primer carries its purine tag at the 5' end. */
    private static String oligo(SecStructureInput pInput, int pIndex) {
        // Index 1 gets the tag prepended, so its hairpin, self dimer and cross dimers are all
        // computed on the tagged string.
        return pIndex == 1 ? pInput.getTag() + pInput.getOligo(pIndex) : pInput.getOligo(pIndex);
    }

    private static boolean isShown(SecStructureInput pInput, int[] pOligoTypes, int pIndex) {
        // An oligo is shown when its untagged text is non-empty and its type isn't -1; a null or
        // too short pOligoTypes marks none as skipped.
        return pInput.getOligo(pIndex).length() > 0
                && !(pOligoTypes != null && pIndex < pOligoTypes.length && pOligoTypes[pIndex] == -1);
    }

    private static void section(StringBuilder pText, String pLabel, float pDg, String pStructure) {
        pText.append("  ").append(pLabel).append(": ");
        // An empty or null drawing prints none, with no dG value.
        if (pStructure == null || pStructure.length() == 0) {
            pText.append("none\n");
            return;
        }
        // Rounds to two decimals: -3.456 becomes Math.round(-345.6) = -346, printed as -3.46.
        pText.append(Math.round(pDg * 100) / 100f).append(" kcal/mol\n");
        // (?m)^ matches at the start of each line, so every line of the drawing is indented by
        // four spaces.
        pText.append(pStructure.replaceAll("(?m)^", "    ")).append("\n");
    }

    public void showDlg() {
        setVisible(true);
    }
}

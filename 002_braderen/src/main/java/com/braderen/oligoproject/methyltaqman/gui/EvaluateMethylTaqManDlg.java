/*
 * A dialog that collects one MethyLight TaqMan assay for rating: three oligos typed 5' to 3', a
 * strand choice and a methylation choice. accept() validates each oligo through bases() and builds
 * a new EvaluateMethylTaqManSearchParameters. That object is stored only after every field passes.
 * getParameters() returns null until an accept succeeds, and after a failed attempt it returns the
 * previous result.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Takes a MethyLight TaqMan assay to rate: sense and antisense primer, probe (5' to 3'), the strand and
 * the conversion (methylated or unmethylated) they are written for.
 */
public class EvaluateMethylTaqManDlg extends PrimerDialog {

    private final JTextField itsSense = new JTextField(32);
    private final JTextField itsAntisense = new JTextField(32);
    private final JTextField itsProbe = new JTextField(32);
    /**
     * Sense and Methylated start selected, so each button group always has exactly one choice.
     */
    private final JRadioButton itsSenseStrand = new JRadioButton("Sense strand", true);
    private final JRadioButton itsMethylated = new JRadioButton("Methylated", true);
    /**
     * Replaced as a whole by accept(), never changed field by field.
     */
    private EvaluateMethylTaqManSearchParameters itsParams;

    public EvaluateMethylTaqManDlg(TopFrame pOwner, List pSeqs, String pSequence, String pHelp, String pAdvHelp,
            String pAdvHelp2, String pMainHelp, String pPositionHelp, String pCpGHelp, boolean pStrandStored) {
        super(pOwner, "Evaluate MethyLight TaqMan");
        JRadioButton antisenseStrand = new JRadioButton("Antisense strand");
        JRadioButton unmethylated = new JRadioButton("Unmethylated");
        // The ButtonGroups make the two buttons of each pair exclusive, so one boolean per pair
        // fully records the choice.
        ButtonGroup strands = new ButtonGroup();
        strands.add(itsSenseStrand);
        strands.add(antisenseStrand);
        ButtonGroup states = new ButtonGroup();
        states.add(itsMethylated);
        states.add(unmethylated);
        // Two columns: the first three rows pair a label with a field, and the last two rows put
        // each radio pair side by side.
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
        fields.add(new JLabel("Sense primer (5'-3')"));
        fields.add(itsSense);
        fields.add(new JLabel("Antisense primer (5'-3')"));
        fields.add(itsAntisense);
        fields.add(new JLabel("Probe (5'-3')"));
        fields.add(itsProbe);
        fields.add(itsSenseStrand);
        fields.add(antisenseStrand);
        fields.add(itsMethylated);
        fields.add(unmethylated);
        init(fields);
    }

    /**
     * The oligos are checked in the order sense, antisense, probe. The first invalid one throws an
     * IllegalArgumentException naming it, and the rest are not checked.
     */
    protected boolean accept() {
        EvaluateMethylTaqManSearchParameters params = new EvaluateMethylTaqManSearchParameters();
        params.setSensePrimer(bases(itsSense, "sense primer"));
        params.setAntisensePrimer(bases(itsAntisense, "antisense primer"));
        params.setProbe(bases(itsProbe, "probe"));
        // False here means the antisense strand, and on the next line it means unmethylated,
        // because each group has only two buttons.
        params.setSenseStrandSelected(itsSenseStrand.isSelected());
        params.setMethylated(itsMethylated.isSelected());
        itsParams = params;
        return true;
    }

    /**
     * The field text first passes through ClipboardUtil.toPlainSequence. The result must then be
     * non-empty and made only of capital A, C, G and T; for example "ACGN" or "acgt" is rejected
     * with the message for pWhat.
     */
    private static String bases(JTextField pField, String pWhat) {
        String seq = ClipboardUtil.toPlainSequence(pField.getText());
        if (seq.length() == 0 || !seq.matches("[ACGT]+")) {
            throw new IllegalArgumentException("Enter the " + pWhat + " in A, C, G and T");
        }
        return seq;
    }

    /** The assay entered; null until the user confirmed. */
    public EvaluateMethylTaqManSearchParameters getParameters() {
        return itsParams;
    }
}

/*
 * Prefills four fields from the caller's parameter object and shows the first sequence's name and
 * length when one is given. accept checks all four values before writing any back. getParameters
 * returns the same object the caller passed in, not a copy.
 */
package com.braderen.oligoproject.cpgisland.gui;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * The CpG island search parameters: window size, minimum island length, minimum GC% and minimum
 * observed/expected CpG ratio. OK writes them into the parameters the caller passed.
 */
public class CpGIslandSearchDlg extends PrimerDialog {

    private final CpGIslandSearchParameters itsParams;
    private final JTextField itsWindow = new JTextField(6);
    private final JTextField itsMinLength = new JTextField(6);
    private final JTextField itsMinGC = new JTextField(6);
    private final JTextField itsMinObsExp = new JTextField(6);

    public CpGIslandSearchDlg(TopFrame pOwner, List pSeqs, CpGIslandSearchParameters pParams, String pHelpIndex) {
        super(pOwner, "CpG Island Search");
        itsParams = pParams;
        itsWindow.setText("" + pParams.getDefaultWindowSize());
        itsMinLength.setText("" + pParams.getMinLength());
        itsMinGC.setText("" + pParams.getMinGC());
        itsMinObsExp.setText("" + pParams.getMinObsExp());
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
        // Only the first sequence in the list is described; an empty list just leaves out this
        // row.
        if (!pSeqs.isEmpty()) {
            SeqInfo seq = (SeqInfo) pSeqs.get(0);
            fields.add(new JLabel("Sequence"));
            fields.add(new JLabel(seq.getSeqName() + " (" + seq.getLength() + " bp)"));
        }
        fields.add(new JLabel("Window size (bp)"));
        fields.add(itsWindow);
        fields.add(new JLabel("Minimum island length (bp)"));
        fields.add(itsMinLength);
        fields.add(new JLabel("Minimum GC%"));
        fields.add(itsMinGC);
        fields.add(new JLabel("Minimum observed/expected CpG"));
        fields.add(itsMinObsExp);
        init(fields);
    }

    protected boolean accept() {
        int window = toInt(itsWindow), length = toInt(itsMinLength);
        float gc = toFloat(itsMinGC), obsExp = toFloat(itsMinObsExp);
        // Window must be at least 2, length at least 1, GC% from 0 to 100 inclusive, and the ratio
        // not negative; e.g. window 200, length 500, GC 50 and ratio 0.6 pass, while GC 101
        // throws.
        if (window < 2 || length < 1 || gc < 0 || gc > 100 || obsExp < 0) {
            throw new IllegalArgumentException("Window of at least 2 bp, length of at least 1 bp, GC% 0-100 and a ratio of 0 or more please");
        }
        // The setters run only after every check has passed, so a rejected entry never
        // half-changes the caller's parameters.
        itsParams.setDefaultWindowSize(window);
        itsParams.setMinLength(length);
        itsParams.setMinGC(gc);
        itsParams.setMinObsExp(obsExp);
        return true;
    }

    public CpGIslandSearchParameters getParameters() {
        return itsParams;
    }
}

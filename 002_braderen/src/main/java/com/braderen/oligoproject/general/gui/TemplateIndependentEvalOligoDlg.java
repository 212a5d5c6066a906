/*
 * Builds a read-only table of a primer pair's values: row() makes one row each for the sense and
 * antisense primer, then a pair row follows, and the table goes in a scroll pane to PrimerDialog's
 * init; accept returns true unconditionally.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows the values of a primer pair rated without a template: one row per primer and the pair's rating.
 */
public class TemplateIndependentEvalOligoDlg extends PrimerDialog {

    public TemplateIndependentEvalOligoDlg(Frame pOwner, String pTitle, PrimerPair pPair, String pHelpFile,
            String pHelpIndex) {
        super(pOwner, pTitle);
        String[] columns = {"Primer", "Sequence", "Tm", "GC %", "Hairpin dG", "Self dimer dG", "3' dG", "Rating"};
        // Pair row: the cross-dimer dG goes in the Self dimer column and the pair rating in
        // Rating; other cells are empty.
        Object[][] rows = {row("Sense", pPair.getSensePrimer()), row("Antisense", pPair.getAntisensePrimer()),
                {"Pair", "", "", "", "", "Cross dimer " + pPair.getCrossDimerDGInternal(), "", "" + pPair.getRating()}};
        JTable table = new JTable(rows, columns);
        // Disabled so cells can be neither edited nor selected.
        table.setEnabled(false);
        init(new JScrollPane(table));
    }

    private static Object[] row(String pName, Primer pPrimer) {
        return new Object[] {pName, pPrimer.getSequence(), "" + pPrimer.getTm(), "" + pPrimer.getGCPercent(),
                "" + pPrimer.getHairpinDGInternal(), "" + pPrimer.getDimerDGInternal(), "" + pPrimer.get3EndDG(),
                "" + pPrimer.getRating()};
    }

    protected boolean accept() {
        return true;
    }
}

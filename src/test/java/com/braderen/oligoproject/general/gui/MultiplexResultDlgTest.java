/*
 * Adds four primer/probe rows to a multiplex result dialog, checks that only the two rows with a
 * negative ΔG are kept, then sorts them by ΔG.
 */
package com.braderen.oligoproject.general.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class MultiplexResultDlgTest {

    @Test
    void listsOnlyPairsWithNegativeDg() {
        // Skipped on headless machines, because building the dialog needs a display.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
        MultiplexResultDlg dlg = new MultiplexResultDlg(null, 1, "help.htm", "Multiplex");
        dlg.addRow("s1", "s2", "Primer", "Primer", "ACGTACGT", "ACGTACGT", true, false, -4.2f, "5' ACGT 3'");
        dlg.addRow("s1", "s3", "Primer", "Primer", "AAAAAAAA", "CCCCCCCC", true, true, 0f, "");
        dlg.addRow("s2", "s3", "Primer", "Primer", "GGGGCCCC", "TTTTAAAA", false, true, 1.3f, "");
        dlg.addRow("s2", "s4", "Probe", "Primer", "GCGCGCGC", "GCGCGCGC", true, true, -7.9f, "5' GCGC 3'");
        // The rows with 0 and 1.3 are left out, so a ΔG of exactly zero is not kept.
        assertEquals(2, dlg.itsModel.getRowCount());
        // Sorting column 6 ascending puts -7.9 before -4.2. Column 3 of that first row holds its
        // second name, s4.
        dlg.itsModel.sortByColumn(6, true);
        assertEquals("s4", dlg.itsModel.getValueAt(0, 3));
        assertEquals(Float.valueOf(-4.2f), dlg.itsModel.getValueAt(1, 6));
        dlg.dispose();
    }
}

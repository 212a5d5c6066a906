/*
 * Drives the main window in mode 11 through HRM primer design, manual evaluation, structure
 * display and copying, and checks what ends up in the stored pairs, the primer and status tables,
 * and the clipboard. hrmWindow types one sequence, adds a mutation at position 300 through the
 * mutation dialog and selects the row; most tests then run the primer search with its default
 * settings. Stored pairs are read through PrimerSearchBatch under the HRM key and the selected
 * sequence's id, and the tests take the first stored pair as the best one. Each dialog answer is
 * queued before the action that opens it, because the action runs through invokeAndWait.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/** HRM jobs (mode 11) of the main window: design around a mutation, evaluate, copy the amplicons. */
class HrmJobsTest {

    /**
     * Same length and seed as the FRET template, so the bases are identical. The 1-based position
     * 300 is index 299.
     */
    static final String SEQ = MainWindow.sequence(600, 11);

    @TempDir
    Path dir;

    /** The window in HRM mode with one typed sequence carrying a mutation at 300, selected. */
    static BDTopFrame hrmWindow(Path pDir) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        MainWindow.onEdt(() -> frame.switchToMode(11));
        MainWindow.addSequence(frame, "HRM1", SEQ);
        MainWindow.answer("OK", d -> {
            // Field 0 holds the 1-based mutation position and field 2 the mutant base; field 1
            // keeps the value the dialog gives it.
            MainWindow.texts(d).get(0).setText("300");
            MainWindow.texts(d).get(2).setText(mutantBase());
        });
        MainWindow.onEdt(() -> frame.itsAddMutationAction.actionPerformed(null));
        // Row 0 is selected so that the actions below work on this sequence.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        return frame;
    }

    static String mutantBase() {
        // Index 299 is position 300. The mutant base is G when the wild base is A and A otherwise,
        // so it always differs from the wild base.
        return SEQ.charAt(299) == 'A' ? "G" : "A";
    }

    static List stored(BDTopFrame pFrame) {
        // The pairs stored for the selected sequence under the HRM key, with the id taken from
        // SybrGreenJobsTest's helper.
        return PrimerSearchBatch.getStoredPairs("HRM", SybrGreenJobsTest.seqNo(pFrame));
    }

    @Test
    void primersAreDesignedAroundTheMutation() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        List pairs = stored(frame);
        // The search must find more than one pair.
        assertTrue(pairs.size() > 1);
        for (Object o : pairs) {
            PrimerPair p = (PrimerPair) o;
            // The sense primer's 3' end is position + length - 1; for example, position 250 with
            // length 20 ends at 269, before the mutation.
            assertTrue(p.getSense().getPosition() + p.getSense().getLength() - 1 < 300, "sense before the mutation");
            // The antisense position is its 5' end on the template, so its other end is position -
            // length + 1; for example, 380 with length 20 gives 361, after the mutation.
            assertTrue(p.getAntisense().getPosition() - p.getAntisense().getLength() + 1 > 300, "antisense after it");
        }
        // The search column holds a number as text; a value above 0 means the search succeeded.
        assertTrue(Float.parseFloat(String.valueOf(frame.getSearchStatusTable().getModel()
                .getValueAt(0, ColumnIndices.PRIMER_SEARCH_COL))) > 0);
    }

    @Test
    void designedHrmPrimersShowEachValueUnderItsHeader() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        MainWindow.assertPrimerRow(frame.itsHRMPrimerManager.getTableModel(), 0,
                ((PrimerPair) stored(frame).get(0)).getSense());
    }

    @Test
    void structuresOfTheSelectedPairAreShown() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        PrimerPair best = (PrimerPair) stored(frame).get(0);
        List<String> shown = new java.util.ArrayList<>();
        // Keeps the text of the dialog's first text component and then presses Close.
        MainWindow.answer("Close", d -> shown.add(((javax.swing.text.JTextComponent) MainWindow.first(d,
                javax.swing.text.JTextComponent.class)).getText()));
        MainWindow.onEdt(() -> frame.itsPrimerSecStructAction.actionPerformed(null));
        assertTrue(shown.get(0).contains(best.getSense().getSequence()), shown.get(0));
        assertTrue(shown.get(0).contains(best.getAntisense().getSequence()), shown.get(0));
    }

    @Test
    void manualPrimersAroundTheMutationAreRated() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        // Sense primer from indices 220..239; the antisense primer is indices 340..359
        // reverse-complemented.
        String sense = SEQ.substring(220, 240);
        String anti = ClipboardUtil.reverse(ClipboardUtil.complement(SEQ.substring(340, 360)));
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(sense);
            MainWindow.texts(d).get(1).setText(anti);
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        List pairs = stored(frame);
        assertEquals(1, pairs.size());
        PrimerPair pair = (PrimerPair) pairs.get(0);
        assertEquals(sense, pair.getSense().getSequence());
        assertEquals(anti, pair.getAntisense().getSequence());
        // The product runs from position 221 to position 360, which is 140 bases.
        assertEquals(140, pair.getProductLength());
        assertTrue(pair.getRating() > 0);
    }

    @Test
    void typedPairDownstreamOfTheMutationIsStoredAndItsStatusShown() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        // both primers lie after the mutation at 300, so the amplicon does not hold it
        String sense = SEQ.substring(400, 420);
        // The antisense primer covers indices 520..539, still downstream of the mutation.
        String anti = ClipboardUtil.reverse(ClipboardUtil.complement(SEQ.substring(520, 540)));
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(sense);
            MainWindow.texts(d).get(1).setText(anti);
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        // The primer table shows the typed sense primer even though its amplicon does not hold the
        // mutation.
        assertEquals(sense, MainWindow.cell(frame.itsHRMPrimerManager.getTableModel(), 0, "Bases"));
        PrimerPair pair = (PrimerPair) stored(frame).get(0);
        // The HRM Primer status must match the text ClipboardUtil gives for the stored pair's
        // rating.
        assertEquals(ClipboardUtil.getStatusForRating(pair.getRating()),
                MainWindow.cell(frame.getSearchStatusTable(), 0, "HRM Primer"), "HRM Primer status of the evaluated sequence");
    }

    @Test
    void aSensePrimerTypedAloneGetsItsBestPartner() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        PrimerPair best = (PrimerPair) stored(frame).get(0);
        // only the best designed pair's sense primer typed: the partner search finds that pair's antisense again
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText(best.getSense().getSequence()));
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        PrimerPair rated = (PrimerPair) stored(frame).get(0);
        // The pair stored after the evaluation keeps the typed sense primer and gets the best
        // pair's antisense as its partner.
        assertEquals(best.getSense().getSequence(), rated.getSense().getSequence());
        assertEquals(best.getAntisense().getSequence(), rated.getAntisense().getSequence());
        assertTrue(rated.getRating() > 0);
    }

    @Test
    void evaluationRatesByTheLastSearchsParameters() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        // ideal Tm 66 instead of the default
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(2).setText("66"));
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        // The status after the search, compared again after the evaluation.
        Object searched = frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.PRIMER_SEARCH_COL);
        PrimerPair best = (PrimerPair) stored(frame).get(0);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(best.getSense().getSequence());
            MainWindow.texts(d).get(1).setText(best.getAntisense().getSequence());
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        // Evaluating the same pair must leave this value unchanged, which holds only if the
        // evaluation reuses the last search's parameters, including Tm 66.
        assertEquals(searched, frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.PRIMER_SEARCH_COL));
    }

    @Test
    void wildAndMutantAmpliconsAreCopied() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        PrimerPair best = (PrimerPair) stored(frame).get(0);
        // The wild amplicon starts at index position - 1 of the sense primer and ends at the
        // antisense position, because the substring end is exclusive.
        String wild = SEQ.substring(best.getSense().getPosition() - 1, best.getAntisense().getPosition());
        // The same span with index 299 replaced by the mutant base. For example, sense 251 and
        // antisense 380 give indices 250..298, then the mutant base, then 300..379.
        String mutant = SEQ.substring(best.getSense().getPosition() - 1, 299) + mutantBase()
                + SEQ.substring(300, best.getAntisense().getPosition());
        MainWindow.onEdt(() -> frame.itsCopyHRMAmpliconAction_EditMenu.actionPerformed(null));
        // The expected clipboard text: the labelled wild bases, three line breaks, then the
        // labelled mutant bases.
        assertEquals("Wild Amplicon Bases:\n" + wild + "\n\n\nMutant Amplicon Bases:\n" + mutant,
                PrimerJobsTest.clipboard());
    }

    @Test
    void copyAntisensePrimerCopiesTheSelectedPairsAntisense() throws Exception {
        BDTopFrame frame = hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        assertEquals(((PrimerPair) stored(frame).get(0)).getAntisense().getSequence(), PrimerJobsTest.clipboard());
    }

    @Test
    void primerSearchOfALoadedFileWithSnpsAndNoMutationIsRefused() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.switchToMode(11));
        // The file chooser answer is queued before the load action opens the chooser; the file
        // comes from SnpExonJobsTest's variation data.
        MainWindow.answerFile(SnpExonJobsTest.variationFile(dir));
        MainWindow.onEdt(() -> frame.itsLoadLocalSeqAction.actionPerformed(null));
        // The loaded sequence carries no mutation, so its Mutation column reads Not Searched.
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 0, "Mutation"));
        // captureText collects the next dialog's text and then closes it with Close.
        StringBuilder text = TaqManJobsTest.captureText("Close");
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        // The search is refused with this message instead of designing primers.
        assertTrue(text.indexOf("Select sequences with mutation information.") >= 0, text.toString());
    }
}

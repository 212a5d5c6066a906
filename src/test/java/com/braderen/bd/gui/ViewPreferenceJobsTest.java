/*
 * Exercises the View menu toggles, the view's radio buttons and check boxes, and the Tools
 * preference dialogs, on a window that holds one typed 300-base sequence. withSequence fills the
 * add-sequence dialog and selects the new row. click presses a menu item found by its bundle label
 * and reports whether its icon is the check mark. The toggle tests note a flag before the click
 * and expect it inverted after. The preferences test writes to shared application preferences and
 * puts the project path back in a finally block.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.app.AppPreferences;

import java.io.File;
import java.nio.file.Path;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** View toggles (View menu) and preferences (Tools menu) of the main window. */
class ViewPreferenceJobsTest {

    /**
     * Each test gets a fresh temporary directory for the window and its files.
     */
    @TempDir
    Path dir;

    /** The window with one typed sequence, selected. */
    private BDTopFrame withSequence() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.answer("OK", d -> {
            // Field 0 takes the name S1 and field 1 the 300 bases from MainWindow.sequence.
            MainWindow.texts(d).get(0).setText("S1");
            MainWindow.texts(d).get(1).setText(MainWindow.sequence(300, 1));
        });
        MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        // Row 0, the new sequence, is selected so that the view shows it.
        MainWindow.onEdt(() -> frame.setSelectedRows(new int[] {0}));
        return frame;
    }

    /** Clicks the View menu item labelled by bundle key pKey; returns whether its icon is the check mark. */
    private static boolean click(BDTopFrame pFrame, String pKey) throws Exception {
        // The label comes from BDMenuBundle, so the lookup follows the bundle text.
        JMenuItem item = MainWindow.menuItem(pFrame, BDMenuBundle.getValue(pKey));
        MainWindow.onEdt(item::doClick);
        // The icon is cast to ImageIcon. A null description becomes "null" and counts as
        // unchecked.
        return String.valueOf(((ImageIcon) item.getIcon()).getDescription()).endsWith("Checked.gif");
    }

    @Test
    void sequencePaneIsHiddenAndShownAgain() throws Exception {
        BDTopFrame frame = withSequence();
        // The first click hides the pane, so the item turns unchecked.
        assertFalse(click(frame, "VIEW_SEQ_PANE"));
        assertFalse(frame.isSeqPaneVisible);
        // The divider location is noted while the pane is hidden. Showing the pane again must move
        // the divider to a smaller location.
        int hidden = frame.aTopSplitPane.getDividerLocation();
        assertTrue(click(frame, "VIEW_SEQ_PANE"));
        assertTrue(frame.isSeqPaneVisible);
        assertTrue(frame.aTopSplitPane.getDividerLocation() < hidden);
    }

    @Test
    void homologyMarksAreToggled() throws Exception {
        BDTopFrame frame = withSequence();
        // The starting value is read rather than assumed, so the test holds whatever the default
        // is.
        boolean before = frame.isCHomologyVisible;
        assertEquals(!before, click(frame, "VIEW_SEQ_HOMOLOGY"));
        assertEquals(!before, frame.isCHomologyVisible);
    }

    @Test
    void templateMarksAreToggled() throws Exception {
        BDTopFrame frame = withSequence();
        boolean before = frame.isTemplateVisible;
        assertEquals(!before, click(frame, "VIEW_SEQ_TEMPLATE"));
        assertEquals(!before, frame.isTemplateVisible);
    }

    @Test
    void exonJunctionsAreToggled() throws Exception {
        BDTopFrame frame = withSequence();
        boolean before = frame.isExonJuncVisible;
        assertEquals(!before, click(frame, "VIEW_EXON_JUNCTION"));
        assertEquals(!before, frame.isExonJuncVisible);
    }

    @Test
    void exonRegionsAreToggled() throws Exception {
        BDTopFrame frame = withSequence();
        boolean before = frame.isExonRegionVisible;
        assertEquals(!before, click(frame, "VIEW_EXON_REGION"));
        assertEquals(!before, frame.isExonRegionVisible);
    }

    @Test
    void basesPerBlockSwitchesBetween10And3() throws Exception {
        BDTopFrame frame = withSequence();
        boolean before = frame.itsViewOligoPanel.is3Group();
        // The opposite button is clicked: 10 when grouping is in 3s, 3 otherwise.
        MainWindow.onEdt(() -> (before ? frame.its10GrpRBtn : frame.its3GrpRBtn).doClick());
        assertNotEquals(before, frame.itsViewOligoPanel.is3Group());
        // The 3 button is selected exactly when the grouping was not in 3s before.
        assertEquals(!before, frame.its3GrpRBtn.isSelected());
    }

    @Test
    void strandSwitchesBetweenSingleAndDouble() throws Exception {
        BDTopFrame frame = withSequence();
        // The view starts single-stranded. Switching to double must also select the strand toggle
        // button.
        assertTrue(frame.itsViewOligoPanel.isSingleStrand());
        MainWindow.onEdt(frame.itsDblStrndRBtn::doClick);
        assertFalse(frame.itsViewOligoPanel.isSingleStrand());
        assertTrue(frame.itsStrandTglBtn.isSelected());
    }

    @Test
    void toolbarAndStatusBarAreToggled() throws Exception {
        BDTopFrame frame = withSequence();
        // One click each hides both bars. Only the toolbar is clicked again and shown; the status
        // bar stays hidden.
        MainWindow.onEdt(frame.itsToolBarChkBox::doClick);
        MainWindow.onEdt(frame.itsStatusBarChkBox::doClick);
        assertFalse(frame.itsToolBar.isVisible());
        assertFalse(frame.itsStatusBar.isVisible());
        MainWindow.onEdt(frame.itsToolBarChkBox::doClick);
        assertTrue(frame.itsToolBar.isVisible());
    }

    @Test
    void applicationPreferencesAreSaved() throws Exception {
        BDTopFrame frame = withSequence();
        // The preferences are shared beyond this test, so the project path is noted here and
        // restored and saved in finally.
        String before = AppConstants.getAppPreferences().getProjectPath();
        String folder = dir.resolve("MyProjects").toString();
        try {
            // Field 0 of the preferences dialog takes the project folder.
            MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText(folder));
            MainWindow.onEdt(MainWindow.menuItem(frame, BDMenuBundle.getValue("APPLICATION_PREFERENCE_MENUITEM"))::doClick);
            // a project opened afterwards goes to the recent list of the same settings file
            MainWindow.answerFile(dir.resolve("Other.bdp").toFile());
            MainWindow.onEdt(() -> frame.itsNewProjectAction.actionPerformed(null));
            // The private itsFile field is read by reflection. A separate AppPreferences is then
            // built from that file, so the checks run against it and not against the live object.
            java.lang.reflect.Field field = AppPreferences.class.getDeclaredField("itsFile");
            field.setAccessible(true);
            AppPreferences saved = new AppPreferences((File) field.get(AppConstants.getAppPreferences()));
            assertEquals(folder, saved.getProjectPath());
            // The newest project comes first in the history.
            assertEquals(dir.resolve("Other.bdp").toString(), saved.getHistory().get(0));
            // An item labelled "2 Test.bdp" is expected, second after the new project.
            assertEquals("2 Test.bdp", MainWindow.menuItem(frame, "2 Test.bdp").getText());
        } finally {
            AppConstants.getAppPreferences().setProjectPath(before);
            AppConstants.getAppPreferences().save();
        }
    }

    @Test
    void reactionConditionsAreStored() throws Exception {
        BDTopFrame frame = withSequence();
        // Field 1 of the reaction-conditions dialog is set to 2.5.
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(1).setText("2.5"));
        MainWindow.onEdt(() -> frame.itsReactionConditionAction.actionPerformed(null));
        // Field 1 is read back as the Mg concentration. 2.5 is exact as a float, so comparing
        // equal values is reliable.
        assertEquals(2.5f, frame.itsApp.getReactionConditions().getMgConc());
    }
}

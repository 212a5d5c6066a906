/*
 * Exercises the Help and Online menus, the about box, the update check, registration and the
 * program's start-up, mostly on a window opened over the temporary folder. For menu items that
 * open an address, a shell script is set in the toolkit.BROWSER property that appends its argument
 * to opened.txt; opened clicks the item and then polls that file. Jobs that need a server run
 * Python scripts that MainWindow.stub starts on a loopback port and records in itsStubs, and stop
 * destroys them. Tests set system properties before the job that needs them, and several reset
 * them afterwards in stop or in finally blocks.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.bd.app.BeaconDesignerApp;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.toolkit300.activation.Application;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Help and Online menu jobs, registration behind the licence check, and the start-up. */
class HelpActivationJobsTest {

    /**
     * This per-test folder is the working directory of the started program and also holds the
     * browser script and its output file.
     */
    @TempDir
    Path dir;

    /**
     * Holds the Python server processes started by this test; stop destroys each one after the
     * test.
     */
    private final List<Process> itsStubs = new ArrayList<>();
    /**
     * The file the browser script appends to; it does not exist until the first address has been
     * opened.
     */
    private Path itsOpened;

    /** The browser/mail stand-in: a command that writes the address it is given to a file. */
    @BeforeEach
    void browserStandIn() throws Exception {
        itsOpened = dir.resolve("opened.txt");
        Path browser = dir.resolve("browser.sh");
        // Each run appends a line, so tests that open a second address first delete the file, so
        // that only the new address is read.
        Files.writeString(browser, "#!/bin/sh\necho \"$1\" >> '" + itsOpened + "'\n");
        // Without the execute bit, the script could not be run as a command.
        browser.toFile().setExecutable(true);
        System.setProperty("toolkit.BROWSER", browser.toString());
    }

    @AfterEach
    void stop() {
        itsStubs.forEach(Process::destroy);
        // Resets the property to the shell command true, which only exits, so later tests do not
        // write addresses anywhere.
        System.setProperty("toolkit.BROWSER", "true");
    }

    /** Clicks the menu item labelled pLabel and returns the address the browser stand-in got. */
    private String opened(BDTopFrame pFrame, String... pLabel) throws Exception {
        JMenuItem item = MainWindow.menuItem(pFrame, pLabel);
        // On failure, the message shows the menu path joined by '>'.
        assertNotNull(item, String.join(">", pLabel));
        // doClick returns once the click has run on the event thread, but the address is written
        // by a separate process, so it can appear later.
        MainWindow.onEdt(item::doClick);
        // Polls up to 50 times at 100 ms each, about 5 seconds, until the script has created the
        // file.
        for (int i = 0; i < 50 && !Files.exists(itsOpened); i++) {
            Thread.sleep(100);
        }
        // One more pause gives the script time to finish writing, because the file can exist
        // before its line is complete.
        Thread.sleep(100);
        // trim removes the newline that echo adds.
        return Files.readString(itsOpened).trim();
    }

    @Test
    void helpContentsOpensTheHelpSetInTheViewer() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // The item's label comes from the resource bundle, so this lookup follows the bundle's
        // text in any language.
        MainWindow.onEdt(MainWindow.menuItem(frame, Application.RES_LABEL.getString("Contents"))::doClick);
        // Passes if any frame on screen has the title Help.
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof Frame && "Help".equals(((Frame) w).getTitle())));
    }

    @Test
    void onlineTutorialOpensInTheBrowser() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // Only the end of the address is checked; the host depends on the program's settings.
        assertTrue(opened(frame, "Online Tutorial...").endsWith("/tourbd_win.html"));
    }

    @Test
    void homePageOpensInTheBrowser() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        String label = Application.RES_LABEL.getString("PBI_Homepage");
        assertEquals("http://" + Application.PROD_INFO_HASHMAP.get("homepage"), opened(frame, label));
    }

    @Test
    void requestFeatureOpensTheSuggestionPage() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        String label = Application.RES_LABEL.getString("Request_Feature");
        assertTrue(opened(frame, label).endsWith("/suggestion.html"));
    }

    @Test
    void orderNowOpensTheOrderForm() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // A two-part path: the Online item inside the Order Now menu.
        assertTrue(opened(frame, "Order Now", "Online").endsWith("/OrderingForm.jsp"));
        // Deleted so that the next read returns only the offline address.
        Files.delete(itsOpened);
        assertTrue(opened(frame, "Order Now", "Offline").endsWith("/OrderingForm.jsp?POOF=true"));
    }

    @Test
    void secondLicenceAndMaintenancePagesOpenInTheBrowser() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // the unactivated copy has no registered e-mail: the address carries an empty one
        String address = opened(frame, "Order Second License");
        // The Email parameter is empty here and is followed by more parameters, hence the
        // "Email=&".
        assertTrue(address.contains("/SecLicForm.jsp") && address.contains("Email=&"), address);
        Files.delete(itsOpened);
        address = opened(frame, "Renew Maintenance", "Online");
        // For online renewal, the empty Email value ends the address.
        assertTrue(address.endsWith("ValidateAMLoginInfoServlet?Email="), address);
        Files.delete(itsOpened);
        assertTrue(opened(frame, "Renew Maintenance", "Offline").endsWith("/Fax_form_AM.pdf"));
    }

    @Test
    void getInTouchWritesToTheSalesAddress() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        assertEquals("mailto:" + Application.PROD_INFO_HASHMAP.get("salesemail"), opened(frame, "Get In Touch"));
    }

    @Test
    void aboutBoxShowsTheProduct() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // The About item's label is the About label followed by the application name, and the
        // dialog must show the same text as its title.
        String title = Application.RES_LABEL.getString("About") + " " + Application.PROD_INFO_HASHMAP.get("appName");
        // The array slots let the answer lambda report back: slot 0 gets the title, and slot 1
        // gets every label's text, each followed by '|'.
        String[] shown = {null, ""};
        MainWindow.answer("OK", d -> {
            shown[0] = d.getTitle();
            MainWindow.find(d, JLabel.class).forEach(l -> shown[1] += l.getText() + "|");
        });
        MainWindow.onEdt(MainWindow.menuItem(frame, title)::doClick);
        assertEquals(title, shown[0]);
        // the build is read from the program data the start puts into the fresh working folder
        assertTrue(shown[1].contains("|Build BD0001|"), shown[1]);
    }

    @Test
    void updateCheckOffersTheNewerVersion() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // stub picks a free loopback port, starts the script on it and returns once the script
        // accepts connections.
        int port = MainWindow.stub("update_server.py", itsStubs);
        // Sends the update check to the local script instead of a remote host.
        System.setProperty("toolkit.UPDATE_URL", "http://127.0.0.1:" + port + "/version");
        String[] info = {""};
        // The text of every text component is collected, and then the dialog is closed with its
        // Later button.
        MainWindow.answer(Application.RES_LABEL.getString("Later"),
                d -> MainWindow.texts(d).forEach(t -> info[0] += t.getText()));
        MainWindow.onEdt(MainWindow.menuItem(frame, Application.RES_LABEL.getString("CHECK_UPDATE_MENUITEM"))::doClick);
        // The version offered by the script must appear in the dialog text.
        assertTrue(info[0].contains("8.4"), info[0]);
    }

    @Test
    void registrationIsRefusedAndTheCopyStaysUnactivated() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        int port = MainWindow.stub("licence_server.py", itsStubs);
        System.setProperty("toolkit.LICENCE_SERVER", "http://127.0.0.1:" + port + "/register");
        String[] message = {null};
        // Two answers are queued, and they run in order: the first fills the registration form,
        // and the second reads the message that reports the outcome.
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("A User");
            MainWindow.texts(d).get(1).setText("user@example.org");
            MainWindow.texts(d).get(2).setText("12345");
        });
        MainWindow.answer("OK", d -> message[0] = MainWindow.message(d));
        MainWindow.onEdt(MainWindow.menuItem(frame, Application.RES_LABEL.getString("REGISTER_MENUITEM"))::doClick);
        // Either the refusal text or the HTTP status 403 is accepted.
        assertTrue(message[0].contains("REFUSED") || message[0].contains("403"), message[0]);
        // After a refused registration, the copy stays unactivated.
        assertFalse(frame.itsApp.isActivated());
    }

    @Test
    void startsUnactivatedToTheMainWindow() throws Exception {
        File out = dir.resolve("OutFiles").toFile();
        out.mkdirs();
        // An old file placed in OutFiles before start-up; the start must remove it.
        Files.writeString(new File(out, "old.xml").toPath(), "<old/>");
        BDTopFrame frame = MainWindow.open(dir);
        assertTrue(frame.isShowing());
        assertFalse(frame.itsApp.isActivated());
        // After start-up, the static mode is 1.
        assertEquals(1, Application.MODE);
        assertTrue(dir.resolve("Output").toFile().isDirectory());
        assertFalse(new File(out, "old.xml").exists());
    }

    /** Starts the program as the README's start command does, with pArgs, in the test folder. */
    private void start(String... pArgs) throws Exception {
        // Sets user.dir to the test folder, as open also does, before the main entry point runs.
        System.setProperty("user.dir", dir.toString());
        // main runs on the event thread, so any dialog it opens must already have an answer thread
        // queued.
        MainWindow.onEdt(() -> BeaconDesignerApp.main(pArgs));
    }

    @Test
    void startWithAProjectPathOpensItBehindTheLicenceCheck() throws Exception {
        MainWindow.open(dir);
        String[] message = {null};
        MainWindow.answer("OK", d -> message[0] = MainWindow.message(d));
        try {
            start(dir.resolve("Test.bdp").toString());
        } finally {
            // The static project path is cleared whether or not start throws, so later tests do
            // not start with it set.
            AppConstants.PROJECT_PATH = null;
        }
        // The unactivated copy answers with a message that mentions demo.
        assertTrue(message[0].contains("demo"), message[0]);
    }

    @Test
    void startWithZeroStoresTheUpdateAnswer() throws Exception {
        int port = MainWindow.stub("update_server.py", itsStubs);
        System.setProperty("toolkit.UPDATE_URL", "http://127.0.0.1:" + port + "/version");
        // "do not remind" + Later
        MainWindow.answer(Application.RES_LABEL.getString("Later"), d -> MainWindow.find(d, JCheckBox.class).get(0).setSelected(true));
        start("0");
        Path version = dir.resolve("data/version.dat");
        // The answer reaches version.dat after this thread has moved on, so the check polls up to
        // 100 times at 100 ms each.
        for (int i = 0; i < 100 && !Files.readString(version).contains("8.4"); i++) {
            Thread.sleep(100);
        }
        // Ticking the checkbox and choosing Later records the offered version as rejected.
        assertTrue(Files.readString(version).contains("REJECTED_VERSION = 8.4"), Files.readString(version));
    }

    @Test
    void outdatedApplicationDefinitionsAreCheckedAtStart() throws Exception {
        // A second folder allows a second start with the same outdated definitions file.
        Path again = Files.createDirectories(dir.resolve("again"));
        for (Path folder : new Path[] {dir, again}) {
            // Both folders get an application definitions file with an old version number.
            Files.writeString(folder.resolve(DatabaseManager.APP_DEFS_FILE), "<defs version=\"0.1\"/>");
        }
        try {
            int port = MainWindow.stub("update_server.py", itsStubs);
            // Points the connection check at the local script, so the definitions can be updated
            // while it runs.
            System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
            // With the server reachable, the definitions are updated and project files count as
            // verified.
            assertTrue(MainWindow.open(dir).itsApp.isProjectFileVerified());
            // the updated definitions are saved, so the next start finds them current
            assertTrue(Files.readString(dir.resolve(DatabaseManager.APP_DEFS_FILE))
                    .contains("version=\"" + Application.PROD_INFO_HASHMAP.get("appVer") + "\""));
            // offline: the definitions cannot be updated, so project files are not verified
            itsStubs.remove(0).destroyForcibly().waitFor();
            // When offline, the start shows a dialog, which OK dismisses.
            MainWindow.answer("OK", null);
            assertFalse(MainWindow.open(again).itsApp.isProjectFileVerified());
        } finally {
            // The cleanup runs even after a failure: it removes the property, deletes the second
            // folder's file and makes the shared DatabaseManager reload its definitions for later
            // tests.
            System.clearProperty("toolkit.CONNECTION_CHECK_URL");
            Files.delete(again.resolve(DatabaseManager.APP_DEFS_FILE));
            DatabaseManager.getInstance().reloadAppDefs();
        }
    }
}

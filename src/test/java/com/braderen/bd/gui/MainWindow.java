package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.app.BeaconDesignerApp;
import com.braderen.common.general.data.ProjectInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the program's main window as the start does, behind the licence check (an
 * unactivated copy), with a new project in a temporary folder, and answers the dialogs its jobs open.
 */
public final class MainWindow {

    private MainWindow() {
    }

    /** The main window of a program started in pDir, with the empty project pDir/Test opened. */
    public static BDTopFrame open(Path pDir) throws Exception {
        System.setProperty("user.dir", pDir.toString());
        BeaconDesignerApp app = new BeaconDesignerApp(new String[] {pDir.resolve("none").toString()},
                BDFileBundle.getValue("ACTIVATION_INFO_FILE"), 76, 54, 32, 65, true);
        BDTopFrame frame = (BDTopFrame) app.itsTopFrame;
        ProjectInfo project = new ProjectInfo(new File(pDir.toFile(), "Test"), BDFileBundle.getValue("PROJ_EXT"));
        frame.itsProjectManager.createProject(project);
        onEdt(() -> frame.projectOpened(project.getProjectFile()));
        return frame;
    }

    /** Runs pJob on the event thread and waits for it, dialogs it opens included. */
    public static void onEdt(Runnable pJob) throws Exception {
        SwingUtilities.invokeAndWait(pJob);
    }

    /**
     * From another thread: waits for the next dialog to show, lets pFill set its fields, then presses
     * the button labelled pButton. Call it before the job that opens the dialog.
     */
    public static void answer(String pButton, Consumer<Dialog> pFill) {
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing()) {
                        AbstractButton b = find((Container) w, pButton);
                        if (b != null) {
                            try {
                                SwingUtilities.invokeAndWait(() -> {
                                    if (pFill != null) {
                                        pFill.accept((Dialog) w);
                                    }
                                    b.doClick();
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** The text fields and areas inside pParent, in layout order. */
    public static List<JTextComponent> texts(Container pParent) {
        List<JTextComponent> found = new ArrayList<>();
        for (Component c : pParent.getComponents()) {
            if (c instanceof JTextComponent) {
                found.add((JTextComponent) c);
            } else if (c instanceof Container) {
                found.addAll(texts((Container) c));
            }
        }
        return found;
    }

    /** The first button labelled pText inside pParent, or null. */
    public static AbstractButton find(Container pParent, String pText) {
        for (Component c : pParent.getComponents()) {
            if (c instanceof AbstractButton && pText.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = find((Container) c, pText);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}

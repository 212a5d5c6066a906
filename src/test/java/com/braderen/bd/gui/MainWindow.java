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
        BeaconDesignerApp[] app = new BeaconDesignerApp[1];
        // built on the event thread, where the windows of earlier tests are still being laid out
        onEdt(() -> app[0] = new BeaconDesignerApp(new String[] {pDir.resolve("none").toString()},
                BDFileBundle.getValue("ACTIVATION_INFO_FILE"), 76, 54, 32, 65, true));
        BDTopFrame frame = (BDTopFrame) app[0].itsTopFrame;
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
        Thread previous = itsLastAnswer;
        Thread t = new Thread(() -> {
            // answers go in the order they were asked for: each waits for the one before
            if (!awaitPrevious(previous)) {
                return;
            }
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
        itsLastAnswer = t;
        t.start();
    }

    /** The last answer thread started; the next one waits for it. */
    private static volatile Thread itsLastAnswer;

    private static boolean awaitPrevious(Thread pPrevious) {
        try {
            if (pPrevious != null) {
                pPrevious.join();
            }
            return true;
        } catch (InterruptedException e) {
            return false;
        }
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

    /** Adds the typed sequence pName with bases pBases through the window's Add Sequence dialog and selects the first row. */
    public static void addSequence(BDTopFrame pFrame, String pName, String pBases) throws Exception {
        answer("OK", d -> {
            texts(d).get(0).setText(pName);
            texts(d).get(1).setText(pBases);
        });
        onEdt(() -> pFrame.itsAddTxSeqAction.actionPerformed(null));
        onEdt(() -> pFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
    }

    /** The tooltips of every base of the sequence view, after the first sequence is selected again. */
    public static String sequenceViewTips(BDTopFrame pFrame) throws Exception {
        onEdt(() -> {
            pFrame.getSearchStatusTable().clearSelection();
            pFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
        });
        StringBuilder tips = new StringBuilder();
        onEdt(() -> {
            for (javax.swing.JComponent c : find(pFrame.itsViewOligoPanel, javax.swing.JComponent.class)) {
                for (int y = 0; c.getClass().getSimpleName().equals("SeqCanvas") && y < c.getHeight(); y += 2) {
                    for (int x = 0; x < c.getWidth(); x += 2) {
                        tips.append(c.getToolTipText(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
                    }
                }
            }
        });
        return tips.toString();
    }

    /** A made-up DNA sequence of pLength bases of mixed composition, the same for the same pSeed. */
    public static String sequence(int pLength, long pSeed) {
        java.util.Random r = new java.util.Random(pSeed);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < pLength; i++) {
            b.append("ACGT".charAt(r.nextInt(4)));
        }
        return b.toString();
    }

    /** The components of class pType inside pParent, in layout order. */
    public static <T extends Component> List<T> find(Container pParent, Class<T> pType) {
        List<T> found = new ArrayList<>();
        for (Component c : pParent.getComponents()) {
            if (pType.isInstance(c)) {
                found.add(pType.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, pType));
            }
        }
        return found;
    }

    /** The message of the JOptionPane inside pDialog, as text ("" when it holds none). */
    public static String message(Dialog pDialog) {
        javax.swing.JOptionPane pane = (javax.swing.JOptionPane) first(pDialog, javax.swing.JOptionPane.class);
        return pane == null ? "" : String.valueOf(pane.getMessage());
    }

    /** The first component of pClass inside pParent (pParent included), or null. */
    public static Component first(Component pParent, Class<?> pClass) {
        if (pClass.isInstance(pParent)) {
            return pParent;
        }
        if (pParent instanceof Container) {
            for (Component c : ((Container) pParent).getComponents()) {
                Component f = first(c, pClass);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** From another thread: picks pFiles in the next file chooser and approves them. */
    public static void answerFile(File... pFiles) {
        Thread previous = itsLastAnswer;
        Thread t = new Thread(() -> {
            if (!awaitPrevious(previous)) {
                return;
            }
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    Component fc = w instanceof Dialog && w.isShowing() ? first(w, javax.swing.JFileChooser.class) : null;
                    if (fc != null) {
                        try {
                            SwingUtilities.invokeAndWait(() -> {
                                if (pFiles.length > 1) {
                                    ((javax.swing.JFileChooser) fc).setSelectedFiles(pFiles);
                                } else {
                                    ((javax.swing.JFileChooser) fc).setSelectedFile(pFiles[0]);
                                }
                                ((javax.swing.JFileChooser) fc).approveSelection();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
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
        itsLastAnswer = t;
        t.start();
    }

    /** Starts stubs/pScript on a free 127.0.0.1 port and waits until it listens; returns its port. */
    public static int stub(String pScript, List<Process> pStarted) throws Exception {
        int port;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        pStarted.add(new ProcessBuilder("python3", STUBS.resolve(pScript).toString(), String.valueOf(port))
                .inheritIO().start());
        for (int i = 0; i < 100; i++) {
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
                return port;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stub " + pScript + " did not start");
    }

    /** The text shown in row pRow of pTable under the column whose header shows pHeader, or null. */
    public static String cell(javax.swing.JTable pTable, int pRow, String pHeader) {
        int i = column(pTable, pHeader);
        return i < 0 ? null : String.valueOf(pTable.getValueAt(pRow, i));
    }

    /** The view column of pTable whose header shows pHeader, or -1. */
    public static int column(javax.swing.JTable pTable, String pHeader) {
        for (int i = 0; i < pTable.getColumnCount(); i++) {
            javax.swing.table.TableColumn column = pTable.getColumnModel().getColumn(i);
            javax.swing.table.TableCellRenderer r = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
                    : pTable.getTableHeader().getDefaultRenderer();
            Component h = r.getTableCellRendererComponent(pTable, column.getHeaderValue(), false, false, -1, i);
            String text = h instanceof AbstractButton ? ((AbstractButton) h).getText() : ((javax.swing.JLabel) h).getText();
            if (pHeader.equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The stand-in folder of the project. */
    public static final Path STUBS = Path.of("stubs").toAbsolutePath();

    /**
     * The menu item labelled by the last of pPath in pFrame's menu bar, inside the menus labelled by
     * the others (at any depth, in order), or null.
     */
    public static javax.swing.JMenuItem menuItem(javax.swing.JFrame pFrame, String... pPath) {
        javax.swing.JMenuBar bar = pFrame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            javax.swing.JMenuItem found = menuItem(bar.getMenu(i), pPath, 0);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static javax.swing.JMenuItem menuItem(javax.swing.JMenu pMenu, String[] pPath, int pAt) {
        if (pMenu == null) {
            return null;
        }
        if (pAt < pPath.length - 1 && pPath[pAt].equals(pMenu.getText())) {
            pAt++;
        }
        for (Component c : pMenu.getMenuComponents()) {
            if (c instanceof javax.swing.JMenu) {
                javax.swing.JMenuItem found = menuItem((javax.swing.JMenu) c, pPath, pAt);
                if (found != null) {
                    return found;
                }
            } else if (pAt == pPath.length - 1 && c instanceof javax.swing.JMenuItem
                    && pPath[pAt].equals(((javax.swing.JMenuItem) c).getText())) {
                return (javax.swing.JMenuItem) c;
            }
        }
        return null;
    }

    /**
     * The cell of row pRow under the header pHeader (its unit, as "(bp)", may follow), as text: the
     * first (sense) line of a stacked cell.
     */
    public static String cell(javax.swing.table.TableModel pModel, int pRow, String pHeader) {
        for (int c = 0; c < pModel.getColumnCount(); c++) {
            if (pModel.getColumnName(c).matches(java.util.regex.Pattern.quote(pHeader) + "( \\(.*\\))?")) {
                return String.valueOf(pModel.getValueAt(pRow, c)).split("\n")[0];
            }
        }
        throw new AssertionError("no column " + pHeader);
    }

    /** Row pRow of pModel shows pPrimer: its bases, position, length, Tm and GC% each under its header. */
    public static void assertPrimerRow(javax.swing.table.TableModel pModel, int pRow,
            com.braderen.common.primer.data.Primer pPrimer) {
        String bases = cell(pModel, pRow, "Bases");
        int gc = bases.replaceAll("[AT]", "").length();
        org.junit.jupiter.api.Assertions.assertEquals(pPrimer.getSequence(), bases);
        org.junit.jupiter.api.Assertions.assertEquals("" + pPrimer.getPosition(), cell(pModel, pRow, "Position"));
        org.junit.jupiter.api.Assertions.assertEquals("" + bases.length(), cell(pModel, pRow, "Length"));
        org.junit.jupiter.api.Assertions.assertEquals(String.format(java.util.Locale.US, "%.1f", pPrimer.getTm()),
                cell(pModel, pRow, "Tm"));
        org.junit.jupiter.api.Assertions.assertEquals(String.format(java.util.Locale.US, "%.1f", 100f * gc / bases.length()),
                cell(pModel, pRow, "GC%"));
    }
}

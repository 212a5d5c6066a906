/*
 * Base main window shared by the assay modes. The constructor builds the toolbar, status bar, tab
 * panes and toolbar hover listener, then calls init (subclass panels and managers plus the exon
 * actions), instantiateActionObjects and initProjectMng in that order, and subclasses build menus
 * and toolbar through createMenuToolBar and its abstract hooks. The selected rows of
 * itsSearchStatusTbl become SeqInfo lists; a selection change runs setAction and
 * showResultsPerSeq, and projectOpened, projectClosed and the sequence loaders reset selection and
 * action state. Downloads run a BatchQuery of DownloadQuery items on a LoadManager thread behind a
 * progress dialog, and recent projects live in the application preferences, mirrored at the end of
 * the File menu.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.bd.cache.ProjectManager;
import com.braderen.bd.manager.BlastSearchManager;
import com.braderen.common.a.c;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.common.snp.data.SnpLocation;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.primer.manager.AbstractPrimerManager;
import com.braderen.oligoproject.sequence.gui.FeaturePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.help.GetInTouchAction;
import com.braderen.toolkit300.help.MyHomeAction;
import com.braderen.toolkit300.help.OrderSecLicenseAction;
import com.braderen.toolkit300.help.RenewMaintenanceOfflineAction;
import com.braderen.toolkit300.help.RenewMaintenanceOnlineAction;
import com.braderen.toolkit300.help.UpdateCheckAction;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Base of the main window: frame, status bar, toolbar, the search-status table and its selection, the
 * project history, and the project, sequence, view and primer actions common to every assay mode.
 */
public abstract class TopFrame extends JFrame {

    /** Recent projects kept in the File menu. */
    private static final int HISTORY_SIZE = 4;

    // Application and resources
    public AppConstants itsApp;
    /**
     * Class loader of the concrete frame class; the frame icon, every image and the help set are
     * read through it as resources.
     */
    public ClassLoader itsImageLoader;
    /**
     * Resource path of the help set that showHelp looks up.
     */
    protected String itsHelpFile;

    // Window parts
    public JMenuBar itsMenuBar;
    public PMenu itsFileMenu;
    public JToolBar itsToolBar;
    public StatusBar itsStatusBar;
    /**
     * Made in the constructor before init runs; setToolbarBtnProp attaches it so hovering a button
     * borders it and shows its tooltip in the status bar.
     */
    public MouseListener itsStatusBarListener;
    public PMenuItem itsToolBarChkBox;
    public PMenuItem itsStatusBarChkBox;
    public JLabel itsAccnNumLabel;
    public JTabbedPane itsSeqInfoTabPane;
    public JTabbedPane itsTabbedPane;
    public JPanel itsTempSearchPanel;
    public JPanel itsTempSeqViewPanel;
    public JSplitPane itsSplitPane;
    public int itsSplitPanePosition;

    // Sequence (search-status) tables, one per kind of status model
    public JTable itsSearchStatusTbl;
    /**
     * Each assay kind has its own panel, view and manager; the unprefixed itsSearchStatusPanel,
     * itsSeqViewPanel and itsSeqManager are the ones this class's methods act on.
     */
    public SearchStatusPanel itsSearchStatusPanel;
    public SearchStatusPanel itsAllSearchStatusPanel;
    public SearchStatusPanel itsSYBRSearchStatusPanel;
    public SearchStatusPanel itsHRMSearchStatusPanel;
    public SearchStatusPanel itsMethyLightSearchStatusPanel;
    public SequenceViewPanel itsSeqViewPanel;
    public SequenceViewPanel itsAllSeqViewPanel;
    public SequenceViewPanel itsSYBRSeqViewPanel;
    public SequenceViewPanel itsHRMSeqViewPanel;
    public SequenceViewPanel itsMethyLightSeqViewPanel;
    /** 100: the selection is read from the search-status table; otherwise from a subclass list. */
    public int itsSelectedSeqInfoFor = 100;
    /**
     * In this class only updateSelectedSeqInfo assigns it, so it does not follow selection changes
     * by itself.
     */
    public List itsSelectedSeqInfoList = new ArrayList();

    // Managers
    public SequenceManager itsSeqManager;
    public SequenceManager itsAllSeqManager;
    public SequenceManager itsSYBRSeqManager;
    public SequenceManager itsHRMSeqManager;
    public SequenceManager itsMethyLightSeqManager;
    /**
     * Primer manager of the current mode; the copy, alternate-pair and structure methods do
     * nothing while it is null.
     */
    public AbstractPrimerManager itsPrimerManager;
    public BlastSearchManager itsBlastManager;
    public FeatureManager itsFeatureManager;
    public FeaturePanel itsFeaturePanel;
    public SnpManager itsSnpManager;
    public SnpPanel itsSnpPanel;
    /**
     * Set in initProjectMng; the project actions, history items and exitApplication call it
     * without a null check.
     */
    public ProjectManager itsProjectManager;
    public InternetSettingMng itsISettingManager;

    // Actions common to every mode (built in instantiateActionObjects)
    public Action itsNewProjectAction;
    public Action itsOpenProjectAction;
    public Action itsCloseProjectAction;
    public Action itsAddTxSeqAction;
    public Action itsLoadLocalSeqAction;
    public Action itsLoadGBSeqAction;
    public Action itsDBSnpAction;
    public Action itsFindAction;
    public Action itsSelectAllAction;
    public Action itsViewSeqAction;
    public Action itsToolBarAction;
    public Action itsStatusBarAction;
    public Action itsHelpAction;
    public Action itsReactionConditionAction;
    public Action itsAddSNPAction;
    public Action itsDeleteSNPAction;
    public Action itsCopySense;
    public Action itsCopyAntisense;
    public Action itsAltPrimerAction;
    public Action itsPrimerSecStructAction;
    /**
     * Built in init, before the other actions, so panels and managers made there can be handed
     * them.
     */
    public AddExonAction itsAddExonAction;
    public RemoveExonAction itsRemoveExonAction;
    // Made by the subclass; declared here, where its tables, listeners and managers reach them
    public Action itsDeleteSequenceAction;
    public Action itsAdvanceBlastAction;
    public Action itsBlastResultAction;
    public Action itsMultiplexingAction;
    public Action itsPrimerSearchAction;
    public Action itsStrandAction;

    // Project
    protected PMenu itsOnlineMenu;
    public HelpMenu itsHelpMenu;
    /**
     * Exactly the components this class appended to the File menu for the history, so
     * updateHistoryMenuItems can remove those and nothing else.
     */
    private final List itsHistoryItems = new ArrayList();

    /**
     * Builds the window parts and the common actions, then lets the subclass add its own (init).
     * @param pIconName image in the images folder used as the frame icon
     * @param pHelpFile help set file name
     */
    public TopFrame(AppConstants pApp, String pIconName, String pHelpFile) {
        super(AppConstants.APP_TITLE);
        itsApp = pApp;
        itsHelpFile = pHelpFile;
        itsImageLoader = getClass().getClassLoader();
        // A missing icon resource leaves the default frame icon instead of failing.
        URL iconUrl = itsImageLoader.getResource("images/" + pIconName);
        if (iconUrl != null) {
            setIconImage(new ImageIcon(iconUrl).getImage());
        }
        // Closing goes through the listener below so exitApplication closes the project before the
        // program ends.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent pEvent) {
                exitApplication();
            }
        });
        // Built before init so the subclass finds toolbar, status bar and tab panes ready.
        itsToolBar = new JToolBar();
        itsToolBar.setFloatable(false);
        itsStatusBar = new StatusBar();
        itsAccnNumLabel = new JLabel("");
        itsSeqInfoTabPane = new JTabbedPane();
        itsTabbedPane = new JTabbedPane();
        itsStatusBarListener = new MouseAdapter() {
            public void mouseEntered(MouseEvent pEvent) {
                mouseEnteredOnToolbarButton(pEvent);
            }

            public void mouseExited(MouseEvent pEvent) {
                mouseExitedFromToolbarButton(pEvent);
            }
        };
        // Actions do not exist while init runs, except the exon actions init makes itself; the
        // project manager is set last.
        init();
        instantiateActionObjects();
        initProjectMng();
        setSize(1000, 750);
    }

    //
    // Construction steps the subclass extends
    //

    /** Builds the panels and managers; the base makes the exon actions they are handed. */
    protected void init() {
        // Overrides must keep this call through super.init() for the exon actions to exist.
        init_Add_RemoveExonAction();
    }

    /** Sets itsProjectManager, which creates, opens and closes projects. */
    protected abstract void initProjectMng();

    /** Creates the actions common to every mode. */
    protected void instantiateActionObjects() {
        // New and Open share one label and differ by icon and by what they call.
        itsNewProjectAction = new FrameAction("Project...", "New.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                itsProjectManager.newProject();
            }
        };
        itsOpenProjectAction = new FrameAction("Project...", "Open.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                // Open first checks activation, evaluation mode and project-file verification; a
                // failed check shows its message and nothing opens.
                if (mayOpenProject()) {
                    itsProjectManager.openProject();
                }
            }
        };
        itsCloseProjectAction = new FrameAction("Close Project", null) {
            public void actionPerformed(ActionEvent pEvent) {
                itsProjectManager.closeCurrentProject();
            }
        };
        itsAddTxSeqAction = new FrameAction("Sequence...", "AddSequence.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                addTextSequence();
            }
        };
        itsLoadLocalSeqAction = new FrameAction("Local Disk...", "LoadSequence.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                loadLocalSequences();
            }
        };
        itsLoadGBSeqAction = new FrameAction("GenBank...", "GenBank.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                loadGenBankSequences();
            }
        };
        itsDBSnpAction = new FrameAction("dbSNP...", "DBSNP.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                importDbSnp();
            }
        };
        itsFindAction = new FrameAction("Find...", "Find.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                findSequences();
            }
        };
        itsSelectAllAction = new FrameAction("Select All", null) {
            public void actionPerformed(ActionEvent pEvent) {
                // selectAll changes the selection model, so the selection listeners run as for a
                // mouse selection.
                itsSearchStatusTbl.selectAll();
            }
        };
        itsViewSeqAction = new FrameAction("Sequence", null) {
            public void actionPerformed(ActionEvent pEvent) {
                // The first sequence-info tab is shown before the label and results refresh.
                itsSeqInfoTabPane.setSelectedIndex(0);
                updateViewSeqDetails();
                showResultsPerSeq();
            }
        };
        itsToolBarAction = new FrameAction("Toolbar", null) {
            public void actionPerformed(ActionEvent pEvent) {
                // Flips visibility and swaps the menu icon between Checked.gif and Close.gif to
                // show the new state.
                itsToolBar.setVisible(!itsToolBar.isVisible());
                putValue(Action.SMALL_ICON, checkIcon(itsToolBar.isVisible()));
            }
        };
        // Both bars start visible, so both toggles start with the checked icon.
        itsToolBarAction.putValue(Action.SMALL_ICON, checkIcon(true));
        itsStatusBarAction = new FrameAction("Status Bar", null) {
            public void actionPerformed(ActionEvent pEvent) {
                itsStatusBar.setVisible(!itsStatusBar.isVisible());
                putValue(Action.SMALL_ICON, checkIcon(itsStatusBar.isVisible()));
            }
        };
        itsStatusBarAction.putValue(Action.SMALL_ICON, checkIcon(true));
        itsHelpAction = new FrameAction("Contents", "Help.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                showHelp();
            }
        };
        itsReactionConditionAction = new FrameAction("Reaction Conditions...", null) {
            public void actionPerformed(ActionEvent pEvent) {
                editReactionConditions();
            }
        };
        itsAddSNPAction = new FrameAction("Add SNP...", "AddSNP.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                // After the SNP edit the view details refresh so the label matches the current
                // selection.
                itsSnpManager.addSnp();
                updateViewSeqDetails();
            }
        };
        itsDeleteSNPAction = new FrameAction("Delete SNP", "DeleteSNP.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                itsSnpManager.deleteSnp();
                updateViewSeqDetails();
            }
        };
        itsCopySense = new FrameAction(MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"), null) {
            public void actionPerformed(ActionEvent pEvent) {
                copyPrimer(true);
            }
        };
        itsCopyAntisense = new FrameAction(MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"), null) {
            public void actionPerformed(ActionEvent pEvent) {
                copyPrimer(false);
            }
        };
        itsAltPrimerAction = new FrameAction(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"), null) {
            public void actionPerformed(ActionEvent pEvent) {
                showAlternatePrimers();
            }
        };
        // Assigned here though listed with the subclass-made actions; it calls whatever primer
        // manager is current when fired.
        itsPrimerSearchAction = new FrameAction(MenuBundle.getValue("PRIMER_SEARCH"), "Primer.gif") {
            public void actionPerformed(ActionEvent pEvent) {
                itsPrimerManager.searchPrimers();
            }
        };
        itsPrimerSecStructAction = new FrameAction(MenuBundle.getValue("ALLSTRUCT_PRIMER"), null) {
            public void actionPerformed(ActionEvent pEvent) {
                showPrimerSecStructures();
            }
        };
    }

    /** Creates the exon actions handed to the feature manager. */
    public void init_Add_RemoveExonAction() {
        // Add takes its label from MenuBundle, remove from an MSGBundle tooltip text; both icons
        // come from the images folder.
        itsAddExonAction = new AddExonAction(MenuBundle.getValue("ADD_EXON_MENUITEM"), getImageIcon("AddExon.gif"));
        itsRemoveExonAction = new RemoveExonAction(MSGBundle.getValue("TOOLTIP_DELETE_EXON"), getImageIcon("DeleteExon.gif"));
    }

    /** Builds the menu bar and the toolbar. */
    protected void createMenuToolBar() {
        // A fresh menu bar on each call, so calling again replaces the whole bar.
        itsMenuBar = new JMenuBar();
        setJMenuBar(itsMenuBar);
        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        itsFileMenu.setMnemonic(KeyEvent.VK_F);
        PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        editMenu.setMnemonic(KeyEvent.VK_E);
        PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        viewMenu.setMnemonic(KeyEvent.VK_V);
        PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        analyzeMenu.setMnemonic(KeyEvent.VK_A);
        PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        toolsMenu.setMnemonic(KeyEvent.VK_T);
        PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        onlineMenu.setMnemonic(KeyEvent.VK_O);
        // Built first because createOnlineMenu and createHelp fill the Online menu from it; null
        // when building failed.
        HelpMenu helpMenu = createHelpMenu();
        // Works on itsFileMenu, set just above.
        createFileMenu();
        createEditMenu(editMenu);
        createViewMenu(viewMenu);
        createAnalyzeMenu(analyzeMenu);
        createToolsMenu(toolsMenu);
        createOnlineMenu(onlineMenu);
        // Runs after createOnlineMenu, so the Online menu is emptied and refilled once the new
        // help menu is in itsHelpMenu.
        createHelp(helpMenu);
        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(editMenu);
        itsMenuBar.add(viewMenu);
        itsMenuBar.add(analyzeMenu);
        itsMenuBar.add(toolsMenu);
        itsMenuBar.add(onlineMenu);
        // A failed help menu leaves the bar without a Help menu instead of adding null.
        if (helpMenu != null) {
            itsMenuBar.add(helpMenu);
        }
        // Emptied first so a rebuild does not append a second set of buttons.
        itsToolBar.removeAll();
        createToolBar();
    }

    /** The File menu (itsFileMenu). */
    public abstract void createFileMenu();

    protected abstract void createEditMenu(PMenu pEditMenu);

    protected abstract void createViewMenu(PMenu pViewMenu);

    protected abstract void createAnalyzeMenu(PMenu pMenu);

    /** The Tools menu: reaction conditions and the exon items. */
    protected void createToolsMenu(PMenu pToolsMenu) {
        PMenuItem item = new PMenuItem(itsReactionConditionAction);
        setMenuItemProps(item, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, 10));
        pToolsMenu.add(item);
    }

    /** The help menu of the window, null when it cannot be built. */
    public HelpMenu createHelpMenu() {
        try {
            // Any exception while building is printed and becomes null, which callers check.
            return new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps the Online menu; createHelp fills it with the help menu's online actions. */
    protected void createOnlineMenu(PMenu pOnlineMenu) {
        itsOnlineMenu = pOnlineMenu;
        // removeAll keeps a repeated build from doubling the items; items go in only when a help
        // menu already exists.
        itsOnlineMenu.removeAll();
        if (itsHelpMenu != null) {
            fillOnlineMenu();
        }
    }

    /** Hooks the help menu to the window and fills the Online menu with its actions. */
    protected void createHelp(HelpMenu pHelpMenu) {
        itsHelpMenu = pHelpMenu;
        // Fills only when both menus exist, so whichever of createOnlineMenu and createHelp runs
        // second does the filling.
        if (itsOnlineMenu != null && itsHelpMenu != null) {
            itsOnlineMenu.removeAll();
            fillOnlineMenu();
        }
    }

    /** Update check, get in touch, my home page, second licence and maintenance renewal. */
    private void fillOnlineMenu() {
        itsOnlineMenu.add(new PMenuItem(new UpdateCheckAction(itsHelpMenu)));
        itsOnlineMenu.add(new PMenuItem(new GetInTouchAction(itsHelpMenu)));
        // A failure here drops only the home page item; the separator, licence and renewal items
        // still follow.
        try {
            itsOnlineMenu.add(new PMenuItem(new MyHomeAction(itsHelpMenu)));
        } catch (RuntimeException e) {
            // Without the key file of the activation data there is no home page item.
            e.printStackTrace();
        }
        itsOnlineMenu.addSeparator();
        itsOnlineMenu.add(new PMenuItem(new OrderSecLicenseAction(itsHelpMenu)));
        PMenu renew = new PMenu("Renew Maintenance");
        renew.add(new PMenuItem(new RenewMaintenanceOnlineAction(itsHelpMenu)));
        renew.add(new PMenuItem(new RenewMaintenanceOfflineAction(itsHelpMenu)));
        itsOnlineMenu.add(renew);
    }

    /** The toolbar buttons. */
    protected abstract void createToolBar();

    /** The exon submenu (add / remove exon). */
    public PMenu getExonMenu() {
        // Each call makes a new submenu, but all share the two exon actions, so enabling an action
        // changes every menu holding it.
        PMenu menu = new PMenu("Exon");
        menu.setMnemonic(KeyEvent.VK_X);
        menu.add(new PMenuItem(itsAddExonAction));
        menu.add(new PMenuItem(itsRemoveExonAction));
        return menu;
    }

    /** Selection model of the search-status table and the tables that share its rows. */
    protected void setTableProperties() {
        // One listener serves all status tables; adjusting events are skipped so a drag selection
        // triggers one update when it ends.
        ListSelectionListener listener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent pEvent) {
                if (!pEvent.getValueIsAdjusting()) {
                    sequenceSelectionChanged();
                }
            }
        };
        SearchStatusPanel[] panels = {itsAllSearchStatusPanel, itsSYBRSearchStatusPanel, itsHRMSearchStatusPanel,
            itsMethyLightSearchStatusPanel};
        for (int i = 0; i < panels.length; i++) {
            // Modes without a panel leave its field null and are skipped.
            if (panels[i] != null) {
                JTable table = panels[i].getTable();
                table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                table.getSelectionModel().addListSelectionListener(listener);
            }
        }
        // Fills itsSearchStatusTbl from the current panel only when no table was set yet.
        if (itsSearchStatusTbl == null && itsSearchStatusPanel != null) {
            itsSearchStatusTbl = itsSearchStatusPanel.getTable();
        }
    }

    /** A new selection model, e.g. for a result table. */
    public abstract ListSelectionModel getSelectionModel();

    /** The selected sequences changed: actions, sequence view and result tabs follow. */
    protected void sequenceSelectionChanged() {
        // Resets the selection source to the status table before actions and results read the
        // selection.
        itsSelectedSeqInfoFor = 100;
        setAction();
        showResultsPerSeq();
    }

    //
    // Menu and toolbar helpers
    //

    public void setMenuItemProps(PMenuItem pItem, int pMnemonic, KeyStroke pAccelerator) {
        pItem.setMnemonic(pMnemonic);
        if (pAccelerator != null) {
            pItem.setAccelerator(pAccelerator);
        }
    }

    /** Toolbar button look: icon only, tooltip, border on hover, status text from the listener. */
    public void setToolbarBtnProp(JButton pButton, MouseListener pListener, String pToolTip) {
        // Text is cleared so only the icon shows; the border appears only while hovered, through
        // the listener passed here.
        pButton.setText(null);
        pButton.setToolTipText(pToolTip);
        pButton.setBorderPainted(false);
        // Not focusable, so clicking a button leaves keyboard focus where it was.
        pButton.setFocusable(false);
        pButton.addMouseListener(pListener);
    }

    protected void mouseEnteredOnToolbarButton(MouseEvent pEvent) {
        Object source = pEvent.getSource();
        // Disabled buttons get no hover border and no status text.
        if (source instanceof JButton && ((JButton) source).isEnabled()) {
            ((JButton) source).setBorderPainted(true);
            String tip = ((JButton) source).getToolTipText();
            if (tip != null) {
                itsStatusBar.setStatusBarLbl(tip);
            }
        }
    }

    protected void mouseExitedFromToolbarButton(MouseEvent pEvent) {
        Object source = pEvent.getSource();
        if (source instanceof JButton) {
            ((JButton) source).setBorderPainted(false);
        }
        // Leaving always removes the border and resets the status text to the READY message,
        // enabled or not.
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /** An image of the images folder. */
    protected ImageIcon getImageIcon(String pName) {
        return new ImageIcon(itsImageLoader.getResource("images/" + pName));
    }

    private Icon checkIcon(boolean pChecked) {
        return getImageIcon(pChecked ? "Checked.gif" : "Close.gif");
    }

    /** Opens the help set in the help viewer. */
    public void showHelp() {
        try {
            // Looked up as a resource of the image loader; a missing resource shows an error
            // dialog, other failures are only printed.
            URL url = itsImageLoader.getResource(itsHelpFile);
            if (url == null) {
                JOptionPane.showMessageDialog(this, "Help file not found: " + itsHelpFile, AppConstants.APP_TITLE,
                        JOptionPane.ERROR_MESSAGE);
            } else {
                new HelpSet(itsImageLoader, url).createHelpBroker().setDisplayed(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //
    // Action state
    //

    /** Enables the actions that need an open project. */
    public void setActionStatus(boolean pState) {
        // These actions need an open project only, not a selection.
        itsAddTxSeqAction.setEnabled(pState);
        itsLoadLocalSeqAction.setEnabled(pState);
        itsLoadGBSeqAction.setEnabled(pState);
        itsDBSnpAction.setEnabled(pState);
        itsCloseProjectAction.setEnabled(pState);
        itsReactionConditionAction.setEnabled(pState);
    }

    /** Enables the actions by project state and selection. */
    public void setAction() {
        boolean isOpen = c.n;
        setActionStatus(isOpen);
        // Both counts are 0 without a table, which turns every selection-based action below off.
        int rows = itsSearchStatusTbl == null ? 0 : itsSearchStatusTbl.getRowCount();
        int selected = itsSearchStatusTbl == null ? 0 : itsSearchStatusTbl.getSelectedRowCount();
        itsSelectAllAction.setEnabled(isOpen && rows > 0);
        itsFindAction.setEnabled(isOpen && rows > 0);
        itsViewSeqAction.setEnabled(isOpen && selected > 0);
        // SNP edits need exactly one selected row; with two or more both stay off.
        itsAddSNPAction.setEnabled(isOpen && selected == 1);
        itsDeleteSNPAction.setEnabled(isOpen && selected == 1);
        // Example: open project, 3 rows selected: select all, find, view and the primer actions
        // are on, add and delete SNP off.
        setPrimerCopyAction(isOpen && selected > 0);
    }

    /** The actions on the selected primer pair: copies, alternate pairs, structures. */
    protected void setPrimerCopyAction(boolean pFlag) {
        itsCopySense.setEnabled(pFlag);
        itsCopyAntisense.setEnabled(pFlag);
        itsAltPrimerAction.setEnabled(pFlag);
        itsPrimerSecStructAction.setEnabled(pFlag);
    }

    /** No SNP work on the current selection; Delete SNP follows the row chosen in the SNP table. */
    public void disableSnp() {
        itsAddSNPAction.setEnabled(false);
        // Delete SNP stays on only when a feature manager exists and its table reports a selected
        // feature number of 0 or more.
        itsDeleteSNPAction.setEnabled(itsFeatureManager != null && itsFeatureManager.getTableModel().getSelectedFeatureNo() >= 0);
    }

    //
    // Selection and views
    //

    public AppConstants getApp() {
        return itsApp;
    }

    public JTable getSearchStatusTable() {
        return itsSearchStatusTbl;
    }

    /** Table 0 is the search-status table. */
    public JTable getTable(int pIndex) {
        // Any index other than 0 returns the sequence view panel's table.
        return pIndex == 0 ? itsSearchStatusTbl : itsSeqViewPanel.getTable();
    }

    public JTabbedPane getSeqInfoTabPane() {
        return itsSeqInfoTabPane;
    }

    public JTabbedPane getTabbedPane() {
        return itsTabbedPane;
    }

    public void setSelectedResultTab(int pIndex) {
        // Indexes outside the tab range are ignored instead of throwing.
        if (pIndex >= 0 && pIndex < itsTabbedPane.getTabCount()) {
            itsTabbedPane.setSelectedIndex(pIndex);
        }
    }

    public void setSelectedSeqTab(int pIndex) {
        if (pIndex >= 0 && pIndex < itsSeqInfoTabPane.getTabCount()) {
            itsSeqInfoTabPane.setSelectedIndex(pIndex);
        }
    }

    public StatusBar getStatusBar() {
        return itsStatusBar;
    }

    public SequenceManager getSeqManager() {
        return itsSeqManager;
    }

    public FeatureManager getFeatureManager() {
        return itsFeatureManager;
    }

    public FeaturePanel getFeaturePanel() {
        return itsFeaturePanel;
    }

    public SequenceViewPanel getSequencePanel() {
        return itsSeqViewPanel;
    }

    public ProjectManager getProjectManager() {
        return itsProjectManager;
    }

    /** Name of the open project (its file name without extension), "" when none is open. */
    public String getProjectName() {
        ProjectInfo project = itsProjectManager.getCurrentProject();
        return project == null ? "" : project.getProjectName();
    }

    public Action getBlastResultAction() {
        return itsBlastResultAction;
    }

    /** Selects the given rows of the search-status table (the first selects as an interval). */
    public void setSelectedRows(int[] pRows) {
        // Cleared first, so the result is exactly the valid rows given; negative or too-large
        // indexes are skipped.
        itsSearchStatusTbl.clearSelection();
        for (int i = 0; i < pRows.length; i++) {
            if (pRows[i] >= 0 && pRows[i] < itsSearchStatusTbl.getRowCount()) {
                // Each row is added as a one-row interval; example: {5, 2, 99} on a 10-row table
                // selects rows 2 and 5, skips 99, and scrolls to row 2.
                itsSearchStatusTbl.addRowSelectionInterval(pRows[i], pRows[i]);
            }
        }
        scrollRectVisible();
    }

    /** Scrolls the search-status table to its first selected row. */
    public void scrollRectVisible() {
        // getSelectedRow gives the lowest selected index, or -1 with no selection, in which case
        // nothing scrolls.
        int row = itsSearchStatusTbl.getSelectedRow();
        if (row >= 0) {
            Rectangle rect = itsSearchStatusTbl.getCellRect(row, 0, true);
            itsSearchStatusTbl.scrollRectToVisible(rect);
        }
    }

    /** The selected sequences of the search-status table, in row order. */
    public List getSelectedSeqInfo() {
        List list = new ArrayList();
        // No table yet gives an empty list, never null.
        if (itsSearchStatusTbl == null) {
            return list;
        }
        TableModel model = itsSearchStatusTbl.getModel();
        // Selected rows come in ascending order, so the list follows row order.
        int[] rows = itsSearchStatusTbl.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            // A row whose cells do not fit the casts, such as a missing strand or length, is
            // printed and left out; other rows still go into the list.
            try {
                // Without CDS info the start and end are passed as 0.
                CDSInfo cds = (CDSInfo) model.getValueAt(rows[i], ColumnIndices.SEQ_CDS_INFO);
                // The table row is stored in the SeqInfo; updatedRowSelection later reselects by
                // it.
                list.add(new SeqInfo((Integer) model.getValueAt(rows[i], ColumnIndices.SEQ_ID),
                        (String) model.getValueAt(rows[i], ColumnIndices.SEQ_NAME),
                        ((Integer) model.getValueAt(rows[i], ColumnIndices.SEQ_STRAND)).intValue(),
                        ((Integer) model.getValueAt(rows[i], ColumnIndices.SEQ_LENGTH)).intValue(), rows[i],
                        null, cds, // the bases load on refresh(); column 6 holds the description
                        cds == null ? 0 : cds.getStart(), cds == null ? 0 : cds.getEnd(),
                        String.valueOf(model.getValueAt(rows[i], ColumnIndices.COL_SAMPLE_ID)),
                        (String) model.getValueAt(rows[i], ColumnIndices.SNP_STATUS_COL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Takes the selection from the search-status table again. */
    public void updateSelectedSeqInfo() {
        // A snapshot that stays as it is until this runs again.
        itsSelectedSeqInfoList = getSelectedSeqInfo();
    }

    /** The multiplex sets selected. */
    public abstract List getMuxSelectedGroupInfo();

    /** Enables the junction searches when the selected sequence has exons. */
    public abstract void setJunctionPrimerSearchAction();

    /** Selects the rows of the given sequences. */
    public void updatedRowSelection(List pSeqInfoList) {
        // Each SeqInfo's stored row becomes a row to select; rows beyond the table are dropped by
        // setSelectedRows.
        int[] rows = new int[pSeqInfoList.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((SeqInfo) pSeqInfoList.get(i)).getRowIndex();
        }
        setSelectedRows(rows);
    }

    /** Shows the first selected sequence in the sequence view. */
    public void updateViewSeqDetails() {
        // Cleared first, so with no selection the label stays empty; with several rows only the
        // first one's accession number shows.
        itsAccnNumLabel.setText("");
        List list = getSelectedSeqInfo();
        if (!list.isEmpty()) {
            itsAccnNumLabel.setText(((SeqInfo) list.get(0)).getAccessionNumber());
        }
    }

    public void updateViewSeqDetails(int pSelSeq) {
        setSelectedRows(new int[] {pSelSeq});
        updateViewSeqDetails();
    }

    /** Refreshes the result views for the selected sequences. */
    public void showResultsPerSeq() {
        // Feature results refresh only when a feature manager exists; the label update always
        // runs.
        if (itsFeatureManager != null) {
            itsFeatureManager.refreshResults();
        }
        updateViewSeqDetails();
    }

    /** The chooser of new (1001) and opened (1002) projects and of sequence files (1003). */
    public PFileChooser createFileChooser(int pType, String pPath) {
        PFileChooser chooser = new PFileChooser(new File(pPath));
        // Only the sequence-file chooser (1003) allows several files; the project choosers pick
        // one.
        chooser.setMultiSelectionEnabled(pType == 1003);
        return chooser;
    }

    //
    // Messages
    //

    public void displayDemoMessage() {
        JOptionPane.showMessageDialog(this, "This feature is not available in the demo version.",
                AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public void displayEvalModeMessage() {
        JOptionPane.showMessageDialog(this, "Saved projects cannot be opened in evaluation mode.",
                AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public void displayProjectFileIncompatibleMessage() {
        JOptionPane.showMessageDialog(this, "The project files of this installation could not be verified; "
                + "projects cannot be opened.", AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
    }

    private void showError(String pMessage) {
        JOptionPane.showMessageDialog(this, pMessage, AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
    }

    //
    // Projects
    //

    /**
     * Saved projects open only in an activated copy that is not in evaluation mode (Application.MODE
     * 2) and whose project files were verified; otherwise the matching message is shown.
     */
    public boolean mayOpenProject() {
        // Checked in this order, so a copy that is neither activated nor verified shows only the
        // demo message.
        if (!itsApp.isActivated()) {
            displayDemoMessage();
        } else if (Application.MODE == 2) {
            displayEvalModeMessage();
        } else if (!itsApp.isProjectFileVerified()) {
            displayProjectFileIncompatibleMessage();
        } else {
            return true;
        }
        return false;
    }

    /** Shows the project just opened (ProjectManager): title, history, sequences and action state. */
    public void projectOpened(File pFile) {
        setTitle(AppConstants.APP_TITLE + " - " + pFile.getName());
        // History is saved before the menu is rebuilt from it, so the opened file is listed first.
        addToHistory(pFile);
        updateHistoryMenuItems();
        switchToCheckedMode();
        itsSeqManager.refresh();
        if (itsSearchStatusTbl.getRowCount() > 0) {
            // new int[1] is {0}: the first row is selected when the project has any sequences.
            setSelectedRows(new int[1]);
        }
        if (itsSplitPane != null) {
            itsSplitPane.setVisible(true);
        }
        // Called directly so actions and results update even when no row was selected.
        sequenceSelectionChanged();
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /** Runs the checked item of the Assays menu: the window takes the layout of the mode that menu shows. */
    private void switchToCheckedMode() {
        for (int i = 0; getJMenuBar() != null && i < getJMenuBar().getMenuCount(); i++) {
            JMenu menu = getJMenuBar().getMenu(i);
            // Only the menu whose text equals the ASSAYS_MENU label is searched; a bar without it
            // does nothing.
            for (int j = 0; menu != null && MenuBundle.getValue("ASSAYS_MENU").equals(menu.getText()) && j < menu.getItemCount(); j++) {
                if (menu.getItem(j) instanceof JRadioButtonMenuItem && menu.getItem(j).isSelected()) {
                    // The action runs with a null event, so mode actions reached here must not
                    // read the event.
                    menu.getItem(j).getAction().actionPerformed(null);
                }
            }
        }
    }

    /** Empties the window after ProjectManager closed the project. */
    public void projectClosed() {
        setTitle(AppConstants.APP_TITLE);
        // Cleared before setAction, so the counts it reads are zero and the selection-based
        // actions go off.
        itsSeqManager.clear();
        if (itsFeatureManager != null) {
            itsFeatureManager.clearResults();
        }
        itsAccnNumLabel.setText("");
        if (itsSplitPane != null) {
            // Hidden until the next project opens.
            itsSplitPane.setVisible(false);
        }
        setAction();
    }

    /** Closes the project and ends the program. */
    protected void exitApplication() {
        // The project closes before the window goes; System.exit(0) then ends the program whatever
        // other windows remain.
        itsProjectManager.closeCurrentProject();
        dispose();
        System.exit(0);
    }

    /** Recent project paths, most recent first (kept in the application settings file). */
    protected List readHistory() {
        List list = AppConstants.getAppPreferences().getHistory();
        // Longer stored lists are cut to the first HISTORY_SIZE (4) paths in a new list; shorter
        // ones are returned as stored.
        return list.size() > HISTORY_SIZE ? new ArrayList(list.subList(0, HISTORY_SIZE)) : list;
    }

    private void addToHistory(File pFile) {
        List list = readHistory();
        // Removing the path first keeps each project once; example: [A, B, C, D] and opening C
        // gives [C, A, B, D], opening E gives [E, A, B, C].
        list.remove(pFile.getAbsolutePath());
        list.add(0, pFile.getAbsolutePath());
        // Only the first four are written back.
        AppConstants.getAppPreferences().setHistory(list.size() > HISTORY_SIZE ? list.subList(0, HISTORY_SIZE) : list);
    }

    /** Lists the recent projects at the end of the File menu; choosing one opens it. */
    public void updateHistoryMenuItems() {
        // Only items this method added are removed, so the subclass's own File menu items stay.
        for (int i = 0; i < itsHistoryItems.size(); i++) {
            itsFileMenu.remove((Component) itsHistoryItems.get(i));
        }
        itsHistoryItems.clear();
        List list = readHistory();
        // With no history no separator is added either.
        if (list.isEmpty()) {
            return;
        }
        JPopupSeparator separator = new JPopupSeparator();
        itsFileMenu.add(separator);
        itsHistoryItems.add(separator);
        for (int i = 0; i < list.size(); i++) {
            // final so the item's action opens this file when chosen.
            final File file = new File((String) list.get(i));
            PMenuItem item = new PMenuItem(new AbstractAction((i + 1) + " " + file.getName()) {
                public void actionPerformed(ActionEvent pEvent) {
                    // The same checks as the Open action run before a recent project opens.
                    if (mayOpenProject()) {
                        itsProjectManager.openProject(file);
                    }
                }
            });
            // Mnemonics are the digits 1 to 4, matching the number before each name.
            item.setMnemonic(KeyEvent.VK_1 + i);
            item.setToolTipText(file.getPath());
            itsFileMenu.add(item);
            itsHistoryItems.add(item);
        }
    }

    /** Menu separator that can be removed again like an item. */
    private static class JPopupSeparator extends javax.swing.JPopupMenu.Separator {
    }

    //
    // Sequences
    //

    /** Asks for a name and typed or pasted bases and adds the sequence to the project. */
    public void addTextSequence() {
        // Row count taken before the add so sequencesAdded can select the first new row.
        int rows = itsSearchStatusTbl.getRowCount();
        itsSeqManager.addSequence();
        sequencesAdded(rows);
    }

    /** Loads GenBank, FASTA or plain-text files chosen on the local disk. */
    public void loadLocalSequences() {
        // Starts in the working directory and allows several files (type 1003).
        PFileChooser chooser = createFileChooser(1003, System.getProperty("user.dir"));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File[] files = chooser.getSelectedFiles();
        // When the multi-selection list is empty the single selected file is used.
        if (files == null || files.length == 0) {
            files = new File[] {chooser.getSelectedFile()};
        }
        // Wait cursor while loading; the finally block restores it even when loadFiles throws,
        // though sequencesAdded is then skipped.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        int rows = itsSearchStatusTbl.getRowCount();
        try {
            itsSeqManager.loadFiles(files);
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        sequencesAdded(rows);
    }

    /** Downloads the GenBank records of the accession numbers the user types. */
    public void loadGenBankSequences() {
        String input = JOptionPane.showInputDialog(this, "Accession numbers (separated by commas or blanks):",
                MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"), JOptionPane.QUESTION_MESSAGE);
        if (input == null || input.trim().length() == 0) {
            return;
        }
        BatchQuery batch = new BatchQuery();
        // Trimmed input is split on runs of commas, semicolons or blanks; example: "A1, B2;C3"
        // gives three queries A1, B2 and C3.
        String[] accessions = input.trim().split("[,;\\s]+");
        for (int i = 0; i < accessions.length; i++) {
            batch.addQuery(new DownloadQuery(batch, "genbank", accessions[i]));
        }
        // Nothing is added when the batch was cancelled, offline or empty; the row count taken
        // here lets the first downloaded sequence be selected.
        if (runBatch(batch, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"))) {
            int rows = itsSearchStatusTbl.getRowCount();
            itsSeqManager.addSequences(batch.getSequences());
            sequencesAdded(rows);
        }
    }

    /**
     * Imports the dbSNP variations of the selected sequence: its record is downloaded with its
     * variation features, and each single-base variation becomes an SNP of the sequence.
     */
    public void importDbSnp() {
        List selected = getSelectedSeqInfo();
        // Zero or several selected sequences stop with a message.
        if (selected.size() != 1) {
            showError("Select one sequence to import its dbSNP data.");
            return;
        }
        SeqInfo info = (SeqInfo) selected.get(0);
        BatchQuery batch = new BatchQuery();
        // The record is fetched by the selected sequence's accession number under the dbsnp path
        // of the download server.
        batch.addQuery(new DownloadQuery(batch, "dbsnp", info.getAccessionNumber()));
        if (!runBatch(batch, MenuBundle.getValue("DBSNP_TOOLTIP"))) {
            return;
        }
        int added = 0;
        for (int i = 0; i < batch.getSequences().size(); i++) {
            Vector snps = ((Sequence) batch.getSequences().get(i)).getSnpLocations();
            for (int j = 0; j < snps.size(); j++) {
                SnpLocation snp = (SnpLocation) snps.get(j);
                // Added only if the type is "Snp", the mutant base is one character, the position
                // lies in 1 to the sequence length, and the SNP manager returns 0 or more;
                // position 0 or a two-base mutant is skipped.
                if ("Snp".equals(snp.getVariationType()) && snp.getMutantBase().length() == 1
                        && snp.getPosition() >= 1 && snp.getPosition() <= info.getLength()
                        && itsSnpManager.addSnp(info.getSeqNo(), snp.getPosition(), snp.getMutantBase()) >= 0) {
                    added++;
                }
            }
        }
        updateViewSeqDetails();
        // The count covers only SNPs that passed every check above.
        itsStatusBar.setStatusBarLbl(added + " SNP(s) imported for " + info.getAccessionNumber());
    }

    /** Runs a batch on its own thread; false when cancelled, offline or nothing was read. */
    private boolean runBatch(BatchQuery pBatch, String pTitle) {
        // The loader gets the current selection and the status table's model along with the batch.
        LoadManager loader = new LoadManager(pBatch, getSelectedSeqInfo(), itsSearchStatusTbl.getModel());
        DownLoadPrgDlg dialog = new DownLoadPrgDlg(this, loader, pTitle);
        // The dialog is made before the loader thread starts; its result decides whether the run
        // counts as cancelled.
        new Thread(loader).start();
        if (dialog.showDownLoadPrgDlg() == DownLoadPrgDlg.CANCELLED) {
            return false;
        }
        // Offline is reported and ends the run even when some records were read.
        if (loader.isOffLine()) {
            showError("The server could not be reached: " + loader.getIOMessage());
            return false;
        }
        // Other errors are shown, but records that did load are still used.
        if (!loader.getErrors().isEmpty()) {
            showError(String.valueOf(loader.getErrors()));
        }
        // Records come from the batch itself, which each DownloadQuery fills.
        return !pBatch.getSequences().isEmpty();
    }

    /** Selects the first of the rows added after pRowsBefore rows and updates the actions. */
    private void sequencesAdded(int pRowsBefore) {
        // Example: 3 rows before and 5 after selects row 3, the first new row; with no new rows
        // the selection is kept but actions and results still refresh.
        if (itsSearchStatusTbl.getRowCount() > pRowsBefore) {
            setSelectedRows(new int[] {pRowsBefore});
        }
        sequenceSelectionChanged();
    }

    /** Download server base address (setting DOWNLOAD_SERVER). */
    protected static String getDownloadServer() {
        return HostInfo.getSetting("DOWNLOAD_SERVER");
    }

    /** One record from the download server, read as a sequence file. */
    private static class DownloadQuery implements BatchQuery.Query {

        /**
         * Shared batch whose sequence list load appends to.
         */
        private final BatchQuery itsBatch;
        private final String itsKind;
        private final String itsAccession;

        DownloadQuery(BatchQuery pBatch, String pKind, String pAccession) {
            itsBatch = pBatch;
            itsKind = pKind;
            itsAccession = pAccession;
        }

        public void load() throws java.io.IOException {
            // URL is server/kind/accession with the accession URL-encoded, e.g. kind genbank and
            // accession "AB 1" give .../genbank/AB+1.
            URL url = new URL(getDownloadServer() + "/" + itsKind + "/"
                    + java.net.URLEncoder.encode(itsAccession, "UTF-8"));
            String text;
            try (InputStream in = url.openStream()) {
                // ISO-8859-1 maps every byte to one character, so reading the body cannot fail on
                // decoding.
                text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            }
            // The accession plus ".gb" is the name the reader gets; parsed sequences are appended
            // to the shared batch list.
            itsBatch.getSequences().addAll(BatchQuery.readSequences(text, itsAccession + ".gb"));
        }

        public String toString() {
            // The query's string form is its accession.
            return itsAccession;
        }
    }

    /** Selects the sequences whose name or definition contains the text the user types. */
    public void findSequences() {
        String text = JOptionPane.showInputDialog(this, "Find sequences whose name or definition contains:",
                MSGBundle.getValue("TOOLTIP_FIND"), JOptionPane.QUESTION_MESSAGE);
        if (text == null || text.trim().length() == 0) {
            return;
        }
        // Case-insensitive substring match on the trimmed text; example: "kin" finds a sequence
        // named Kinase1.
        String key = text.trim().toLowerCase();
        TableModel model = itsSearchStatusTbl.getModel();
        List rows = new ArrayList();
        for (int row = 0; row < model.getRowCount(); row++) {
            // String.valueOf turns a null cell into "null", so a missing name or definition does
            // not throw.
            String name = String.valueOf(model.getValueAt(row, ColumnIndices.SEQ_NAME)).toLowerCase();
            String def = String.valueOf(model.getValueAt(row, ColumnIndices.SEQ_DESCRIPTION)).toLowerCase();
            if (name.indexOf(key) >= 0 || def.indexOf(key) >= 0) {
                // Rows are scanned in model order and converted to view indexes, which
                // setSelectedRows expects.
                rows.add(Integer.valueOf(itsSearchStatusTbl.convertRowIndexToView(row)));
            }
        }
        if (rows.isEmpty()) {
            // No match shows a message and keeps the current selection.
            JOptionPane.showMessageDialog(this, "No sequence matches \"" + text.trim() + "\".", AppConstants.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int[] sel = new int[rows.size()];
        for (int i = 0; i < sel.length; i++) {
            sel[i] = ((Integer) rows.get(i)).intValue();
        }
        setSelectedRows(sel);
    }

    //
    // Reaction conditions and primers
    //

    /** Edits the reaction conditions of the current mode; Cancel keeps them. */
    public void editReactionConditions() {
        ReactionConditions rc = itsApp.getReactionConditions();
        // Without conditions the current app mode's conditions are switched in first; if still
        // none, nothing is edited.
        if (rc == null) {
            itsApp.switchRCond(itsApp.getAppMode());
            rc = itsApp.getReactionConditions();
        }
        if (rc == null) {
            return;
        }
        String[] labels = {"Monovalent ions (mM)", "Free Mg++ (mM)", "Total dNTPs (mM)", "Primer (nM)",
            "Nucleic acid (nM)", "Temperature (C)"};
        // Values follow the order of labels; the setters below rely on the same order.
        float[] values = {rc.getMonovalentConc(), rc.getMgConc(), rc.getDntpConc(), rc.getPrimerConc(),
            rc.getNucleicAcidConc(), rc.getTemperature()};
        JTextField[] fields = new JTextField[labels.length];
        JPanel panel = new JPanel(new GridLayout(labels.length, 2, 5, 5));
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new JTextField(String.valueOf(values[i]), 8);
            panel.add(new JLabel(labels[i]));
            panel.add(fields[i]);
        }
        // After a bad entry the dialog reopens with the fields as typed; Cancel or closing leaves
        // the loop with the conditions unchanged.
        while (JOptionPane.showConfirmDialog(this, panel, "Reaction Conditions", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            try {
                float[] entered = new float[fields.length];
                // All six are parsed and checked before any setter runs, so a bad field leaves
                // every condition as it was.
                for (int i = 0; i < fields.length; i++) {
                    entered[i] = Float.parseFloat(fields[i].getText().trim());
                    // Negative values are rejected through the same exception as unparsable text;
                    // 0 is allowed.
                    if (entered[i] < 0) {
                        throw new NumberFormatException(labels[i]);
                    }
                }
                rc.setMonovalentConc(entered[0]);
                rc.setMgConc(entered[1]);
                rc.setDntpConc(entered[2]);
                rc.setPrimerConc(entered[3]);
                rc.setNucleicAcidConc(entered[4]);
                rc.setTemperature(entered[5]);
                return;
            } catch (NumberFormatException e) {
                showError("Enter a number of zero or more for each condition.");
            }
        }
    }

    /** Copies the sense or antisense primer of the selected primer pair to the clipboard. */
    public void copyPrimer(boolean pSense) {
        if (itsPrimerManager != null) {
            itsPrimerManager.copyPrimerSequence(pSense);
        }
    }

    /** The first component of the given class in pComponent's tree, or null. */
    private static Component findComponent(Component pComponent, Class pClass) {
        // Depth-first in child order: the component itself is tested before its children, and the
        // first match ends the search.
        if (pClass.isInstance(pComponent)) {
            return pComponent;
        }
        if (pComponent instanceof Container) {
            Component[] children = ((Container) pComponent).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = findComponent(children[i], pClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The SYBR Green primer panel of the result tabs, null when the tabs hold none. */
    public SYBRGreenPrimerPanel getSYBRGreenPrimerPanel() {
        // findComponent returns only instances of the requested class or null, so the cast cannot
        // fail.
        return (SYBRGreenPrimerPanel) findComponent(itsTabbedPane, SYBRGreenPrimerPanel.class);
    }

    /** Alternate primer pairs of the first selected sequence, through the current primer manager. */
    public void showAlternatePrimers() {
        if (itsPrimerManager != null) {
            itsPrimerManager.showAlternatePrimers();
        }
    }

    /** Secondary structures of the selected primer pair, through the current primer manager. */
    public void showPrimerSecStructures() {
        if (itsPrimerManager != null) {
            itsPrimerManager.viewSecStructure();
        }
    }

    //
    // Nested types
    //

    /** An action of this window with a label and an optional icon from the images folder. */
    private abstract class FrameAction extends AbstractAction {
        FrameAction(String pLabel, String pImage) {
            super(pLabel);
            // Actions without an image get no icon.
            if (pImage != null) {
                putValue(Action.SMALL_ICON, getImageIcon(pImage));
            }
        }
    }

    /** Adds an exon to the selected sequence (feature manager). */
    public class AddExonAction extends AbstractAction {
        public AddExonAction(String pLabel, ImageIcon pIcon) {
            super(pLabel, pIcon);
        }

        public void actionPerformed(ActionEvent pEvent) {
            itsFeatureManager.addExon();
            // the selected result tab too: the feature tab's exon count
            showResultsPerSeq();
            // The exon count changed, so the junction searches are enabled or disabled again.
            setJunctionPrimerSearchAction();
        }
    }

    /** Removes the exon selected in the feature list (feature manager). */
    public class RemoveExonAction extends AbstractAction {
        public RemoveExonAction(String pLabel, ImageIcon pIcon) {
            super(pLabel, pIcon);
        }

        public void actionPerformed(ActionEvent pEvent) {
            itsFeatureManager.removeExon();
            showResultsPerSeq();
            // As after adding, the result tabs and junction searches follow the new exon count.
            setJunctionPrimerSearchAction();
        }
    }

    /** Status line at the bottom of the window: message, search status and the mode image. */
    public static class StatusBar extends JPanel {

        /**
         * Starts as a single space so the bar has text height before any message.
         */
        private final JLabel itsStatusLbl = new JLabel(" ");
        private final JLabel itsSearchStatusLbl = new JLabel("");
        private final JLabel itsModeLbl = new JLabel("");

        public StatusBar() {
            super(new BorderLayout());
            itsStatusLbl.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
            itsSearchStatusLbl.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
            itsModeLbl.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
            add(itsStatusLbl, BorderLayout.CENTER);
            // Search status and mode image sit together on the right; the message takes the rest
            // of the width.
            JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            right.add(itsSearchStatusLbl);
            right.add(itsModeLbl);
            add(right, BorderLayout.EAST);
            setBorder(BorderFactory.createEtchedBorder());
        }

        public void setStatusBarLbl(String pText) {
            // Null or empty text becomes a space, keeping the label's height so the bar does not
            // collapse.
            itsStatusLbl.setText(pText == null || pText.length() == 0 ? " " : pText);
        }

        public String getStatusBarLbl() {
            return itsStatusLbl.getText();
        }

        public void setSearchStatusBarLbl(String pText) {
            itsSearchStatusLbl.setText(pText);
        }

        public void setModeImage(ImageIcon pImage, String pText) {
            itsModeLbl.setIcon(pImage);
            itsModeLbl.setText(pText);
        }
    }
}

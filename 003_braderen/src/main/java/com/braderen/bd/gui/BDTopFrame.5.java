package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Holder for the fields and components of the main frame; creates the
 * components and menus and lays them out on the screen.
 */
public class BDTopFrame extends TopFrame {

    protected Action itsOverLookSnpAction;
    protected Action itsCrossHomologyAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction;

    protected Action itsAltBeaconAction;
    protected Action itsErrorTaqManMuxSetAction;
    protected Action itsAltTaqManAction;
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsAltScorpionAction;
    protected Action itsViewScorpionAction;
    protected Action itsAltFRETAction;


    protected Action itsTempSecStructSearchAction;


    private Action itsSaveAsPrjAction;
    private Action itsSaveSeqAction;


    protected Action itsAddMutationAction;

    protected Action itsDeleteMutationAction;

    protected CpGIslandManager itsCpGIslandManager;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    private HRMPrimerPanel itsHRMPrimerPanel;
    protected BlastPanel itsBlastPanel;
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;
    public MuxOligoPanel itsMuxOligoPanel;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    protected Action itsAltAssaysAction;


    /**
     * Every button here gets setAction before its text, icon, mnemonic or size is set. On a
     * JButton, setAction copies the Action's properties onto the button, so any setting made
     * before it would be replaced.
     */
    private void setActionToPanels() {

        itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
        // This runs after setAction, so it removes the icon the Action supplied and leaves this
        // button with text only.
        itsBlastPanel.getBlastDetailBtn().setIcon(null);
        itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);
        itsFeatureManager.initialize();
        itsCpGIslandManager.initialize();

        // The preferred size of this throwaway button is measured once and passed to every
        // setButtonProperties call below, so all the alternate buttons get the same size
        // reference. The extra space in the label widens that size slightly.
        JButton jbDummy = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") +
                                      " ");
        Dimension dimBtn = jbDummy.getPreferredSize();

        // The same itsAltPrimerAction is attached to the Beacon, TaqMan, FRET, SYBR and HRM primer
        // buttons, so enabling or disabling it affects all of them at once.
        JButton btnBeaconAltPrimer = this.itsBeaconAssayPnl.getAltPrimerBtn();
        btnBeaconAltPrimer.setAction(this.itsAltPrimerAction);
        setButtonProperties(btnBeaconAltPrimer,
                            MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P,
                            dimBtn);

        btnBeaconAltPrimer.setRequestFocusEnabled(false);

        JButton btnBeaconAltProbe = this.itsBeaconAssayPnl.getAltProbeBtn();
        btnBeaconAltProbe.setAction(this.itsAltBeaconAction);
        btnBeaconAltProbe.setRequestFocusEnabled(false);
        setButtonProperties(btnBeaconAltProbe,
                            MenuBundle.getValue("ALL_BEACON_BTN"), KeyEvent.VK_B,
                            dimBtn);


        // The removal is by index and takes out whichever component the panel added first. If the
        // panel's button order changes, a different button disappears. A second call here would
        // also remove the next button, because the indices shift.
        this.itsBeaconAssayPnl.getBtnPanel().remove(0);


        JButton btnTaqManAltPrimer = this.itsTaqManAssayPnl.getAltPrimerBtn();
        btnTaqManAltPrimer.setAction(this.itsAltPrimerAction);

        setButtonProperties(btnTaqManAltPrimer,
                            MenuBundle.getValue("ALLPRIMERS_BTN"),
                            KeyEvent.VK_P, dimBtn);
        btnTaqManAltPrimer.setRequestFocusEnabled(false);

        JButton btnTaqManAltProbe = this.itsTaqManAssayPnl.getAltProbeBtn();
        btnTaqManAltProbe.setAction(this.itsAltTaqManAction);

        setButtonProperties(btnTaqManAltProbe,
                            MenuBundle.getValue("ALL_TAQMAN_BTN"),
                            KeyEvent.VK_M, dimBtn);

        btnTaqManAltProbe.setRequestFocusEnabled(false);



        JButton btnApplicableAssays = this.itsTaqManAssayPnl.getAltAssayBtn();
        btnApplicableAssays.setAction(this.itsAltAssaysAction);

        setButtonProperties(btnApplicableAssays,
                            MenuBundle.getValue("ALT_ASSAY_BTN"), KeyEvent.VK_S,
                            dimBtn);
        btnApplicableAssays.setRequestFocusEnabled(false);

        // Both MethyLight tabs, 0 and 1, need the same wiring and the same first-button removal.
        // Any added tab would need its own pair of calls.
        AssayPanel mlPnl = this.itsMethyLightAssayTabbedPanel.
                           getMethyLightAssayPanel(0);
        getMethylPanelAlternateButtons(mlPnl);
        mlPnl.getBtnPanel().remove(0);
        mlPnl = this.itsMethyLightAssayTabbedPanel.
                getMethyLightAssayPanel(1);
        getMethylPanelAlternateButtons(mlPnl);
        mlPnl.getBtnPanel().remove(0);

        JButton btnScorpionAltProbe = this.itsScorpionAssayPnl.getAltProbeBtn();
        btnScorpionAltProbe.setAction(this.itsAltScorpionAction);
        setButtonProperties(btnScorpionAltProbe,
                            MenuBundle.getValue("ALL_SCORPION_BTN"),
                            KeyEvent.VK_S, dimBtn);
        btnScorpionAltProbe.setRequestFocusEnabled(false);
        JButton btnViewScorpion = this.itsScorpionAssayPnl.getViewScorpionBtn();
        btnViewScorpion.setAction(this.itsViewScorpionAction);
        setButtonProperties(btnViewScorpion,
                            MenuBundle.getValue("VIEW_SCORPION_BTN"),
                            KeyEvent.VK_V, dimBtn);
        btnViewScorpion.setRequestFocusEnabled(false);
        // This panel drops index 1 rather than 0, so it keeps its first component.
        this.itsScorpionAssayPnl.getBtnPanel().remove(1);

        JButton btnAltMuxSet = this.itsMuxOligoPanel.getAllSetBtn();
        btnAltMuxSet.setAction(this.itsAltTaqManMuxSetAction);

        setButtonProperties(btnAltMuxSet,
                            MenuBundle.getValue("ALT_MULTIPLEX_BTN"),
                            KeyEvent.VK_M, dimBtn);
        btnAltMuxSet.setRequestFocusEnabled(false);

        // The size is read only after setButtonProperties has run on btnAltMuxSet, so the error
        // button matches that button's final size.
        Dimension pd = btnAltMuxSet.getPreferredSize();
        JButton btnErrorMuxSet = this.itsMuxOligoPanel.getErrorSetBtn();
        btnErrorMuxSet.setAction(this.itsErrorTaqManMuxSetAction);
        btnErrorMuxSet.setText(MenuBundle.getValue("ERROR_MULTIPLEX_BTN"));
        btnErrorMuxSet.setPreferredSize(pd);
        // no mnemonic on OS id 2
        if (AppConstants.itsOS != 2) {
            btnErrorMuxSet.setMnemonic(KeyEvent.VK_E);
        }
        // This runs after setAction so the Action's icon does not appear on this button.
        btnErrorMuxSet.setIcon(null);
        btnErrorMuxSet.setRequestFocusEnabled(false);

        JButton btnAltFRETPrimer = this.itsFRETAssayPnl.getAltPrimerBtn();
        btnAltFRETPrimer.setAction(this.itsAltPrimerAction);
        setButtonProperties(btnAltFRETPrimer,
                            MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P,
                            dimBtn);
        btnAltFRETPrimer.setRequestFocusEnabled(false);
        JButton btnAltFRETProbe = this.itsFRETAssayPnl.getAltProbeBtn();
        btnAltFRETProbe.setAction(this.itsAltFRETAction);
        setButtonProperties(btnAltFRETProbe,
                            BDMenuBundle.getValue("ALL_FRET_BTN"),
                            KeyEvent.VK_R, dimBtn);
        btnAltFRETProbe.setRequestFocusEnabled(false);
        this.itsFRETAssayPnl.getBtnPanel().remove(0);

        JButton btnSYBRSet = this.itsSYBRPanel.getAlternateBtn();
        btnSYBRSet.setAction(this.itsAltPrimerAction);

        setButtonProperties(btnSYBRSet, MenuBundle.getValue("ALLPRIMERS_BTN"),
                            KeyEvent.VK_P, dimBtn);

        JButton btnSYBRSecStruct = this.itsSYBRPanel.getSecStructBtn();
        btnSYBRSecStruct.setAction(this.itsPrimerSecStructAction);
        setButtonProperties(btnSYBRSecStruct,
                            MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
                            KeyEvent.VK_S, dimBtn);
        btnSYBRSecStruct.setRequestFocusEnabled(false);


        JButton btnHRMSet = this.itsHRMPrimerPanel.getAlternateBtn();
        btnHRMSet.setAction(this.itsAltPrimerAction);
        setButtonProperties(btnHRMSet, MenuBundle.getValue("ALLPRIMERS_BTN"),
                            KeyEvent.VK_P, dimBtn);

        JButton btnHRMSecStruct = this.itsHRMPrimerPanel.getSecStructBtn();
        btnHRMSecStruct.setAction(this.itsPrimerSecStructAction);
        setButtonProperties(btnHRMSecStruct,
                            MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
                            KeyEvent.VK_S, dimBtn);
        btnHRMSecStruct.setRequestFocusEnabled(false);

        // The order of these three entries is what setImageArr receives. The first two share the
        // same image.
        Icon icn[] = new Icon[] {
                     new ImageIcon(this.itsImageLoader.getResource(
                "images/SelectedSNP.gif")),
                     new ImageIcon(this.itsImageLoader.getResource(
                "images/SelectedSNP.gif")),
                     new ImageIcon(this.itsImageLoader.getResource(
                "images/IntermediateSNP.gif"))
        };
        this.itsFeatureManager.getSnpButton().setAction(this.itsOverLookSnpAction);
        this.itsFeatureManager.getSnpButton().setImageArr(icn);

    }


    /**
     * Builds the common part of the sequence popup. There is a single popup instance, and it is
     * shared by the sequence view for the current mode and by the search status panel.
     */
    private void createSeqPopupMenu() {
        ImageIcon icoClose = new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif"));
        PMenuItem miDelete, miFind, miSelectAll;

        // The popup must be taken from the current panel before the mode switch below replaces
        // itsSeqViewPanel. Otherwise the menu would come from the mode-specific panel instead.
        JPopupMenu popupMenu = this.itsSeqViewPanel.getPopupenu();

        // Modes 5, 8 and 11 use their own sequence view. Every other mode keeps the panel already
        // assigned.
        if(this.itsApp.getAppMode()==5)
           this.itsSeqViewPanel=this.itsSYBRSeqViewPanel;
        else
            if (this.itsApp.getAppMode() == 8)
                   this.itsSeqViewPanel = this.itsMethyLightSeqViewPanel;
         else if (this.itsApp.getAppMode() == 11)
          this.itsSeqViewPanel = this.itsHRMSeqViewPanel;

        this.itsSeqViewPanel.setPopupenu(popupMenu);
        this.itsSearchStatusPanel.setPopupenu(popupMenu);

        miSelectAll = new PMenuItem(this.itsSelectAllAction);
        // Modifier 2 is InputEvent.CTRL_MASK, so this shortcut is Ctrl+A.
        miSelectAll.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_A, 2));

        popupMenu.add(miSelectAll);

        miDelete = new PMenuItem(this.itsDeleteSequenceAction);
        // Modifier 0 means the key works alone, without Ctrl or another modifier.
        miDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        popupMenu.add(miDelete);
        popupMenu.addSeparator();

        miFind = new PMenuItem(this.itsFindAction);
        miFind.setMnemonic(KeyEvent.VK_F);
        miFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, 2));
        popupMenu.add(miFind);

    }


    /**
     * Appends the BLAST, search, SNP or mutation, and exon entries to the popup that
     * itsSeqViewPanel currently holds, after any items already in it.
     */
    private void createOtherPopupMenuItems() {
        PMenuItem miBlastSearch, miSNPMenu, miMutationMenu;
        PMenu miExonMenu, miSNPSubMenu, miMutationSubMenu;

        PMenuItem miPPairBlast, miAmpliconBlast, miBeaconProbeBlast,
                miTaqManProbeBlast, miScrpionProbeBlast,
                miFRETProbeBlast,
                miMethyLightProbeBlast;
        ImageIcon icoClose = new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif"));

        JPopupMenu popupMenu = this.itsSeqViewPanel.getPopupenu();
        popupMenu.addSeparator();

        PMenu miBlastSubMenu;
        PMenuItem tmpPI;
        miBlastSubMenu = new PMenu(MenuBundle.getValue(
                "BLAST_SEARCH_SUBMENU_LBL"));
        miBlastSubMenu.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        miBlastSubMenu.setMnemonic(KeyEvent.VK_B);
        // Mode 8 offers the converted-strand BLAST in place of the advanced BLAST. Both use the
        // same mnemonic and shortcut, because only one of them is ever added.
        if (this.itsApp.getAppMode() == 8) {
            tmpPI = new PMenuItem(this.itsConvertedStrandBlastAction);
            tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                    "images/Blast.gif")));
            setMenuItemProps(tmpPI, KeyEvent.VK_S,
                             KeyStroke.getKeyStroke(KeyEvent.VK_S, 10));
            miBlastSubMenu.add(tmpPI);

        }
        else {
            tmpPI = new PMenuItem(this.itsAdvanceBlastAction);
            tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                    "images/Blast.gif")));
            setMenuItemProps(tmpPI, KeyEvent.VK_S,
                             KeyStroke.getKeyStroke(KeyEvent.VK_S, 10));
            miBlastSubMenu.add(tmpPI);
        }
        miPPairBlast = new PMenuItem(this.itsPPairBlastAction);
        setMenuItemProps(miPPairBlast, KeyEvent.VK_P,
                         KeyStroke.getKeyStroke(KeyEvent.VK_M, 10));
        miBlastSubMenu.add(miPPairBlast);
        miAmpliconBlast = new PMenuItem(this.itsAmpliconBlastAction);
        setMenuItemProps(miAmpliconBlast, KeyEvent.VK_A,
                         KeyStroke.getKeyStroke(KeyEvent.VK_A, 10));
        if (this.itsApp.getAppMode() != 11)
            miBlastSubMenu.add(miAmpliconBlast); // no amplicon BLAST in HRM mode


        // All five probe BLAST items share mnemonic O and Ctrl+Alt+O. This causes no conflict
        // because the switch below adds at most one of them. Items that are not added are built
        // but never shown.
        miBeaconProbeBlast = new PMenuItem(this.itsBeaconProbeBlastAction);
        setMenuItemProps(miBeaconProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));
        miTaqManProbeBlast = new PMenuItem(this.itsTaqManProbeBlastAction);
        setMenuItemProps(miTaqManProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        miFRETProbeBlast = new PMenuItem(this.itsFRETProbeBlastAction);
        setMenuItemProps(miFRETProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        miMethyLightProbeBlast = new PMenuItem(this.itsMethyLightProbeBlastAction);
        setMenuItemProps(miMethyLightProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        miScrpionProbeBlast = new PMenuItem(this.itsScorpionBlastAction);
        setMenuItemProps(miScrpionProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        // Only modes 0, 1, 4, 8 and 10 get a probe BLAST item. Any other mode ends up with no
        // probe entry in the submenu.
        switch (this.itsApp.getAppMode()) {
        case 0:
            miBlastSubMenu.add(miBeaconProbeBlast);
            break;
        case 1:
            miBlastSubMenu.add(miTaqManProbeBlast);
            break;
        case 8:
            miBlastSubMenu.add(miMethyLightProbeBlast);
            break;
        case 4:
            miBlastSubMenu.add(miFRETProbeBlast);
            break;
        case 10:
            miBlastSubMenu.add(miScrpionProbeBlast);
            break;
        }

        popupMenu.add(miBlastSubMenu);


        miBlastSearch = new PMenuItem(this.itsTempSecStructSearchAction);
        miBlastSearch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, 2));
        popupMenu.add(miBlastSearch);
        // Mode 8 adds none of the SNP, mutation or exon menus below, so a separator here would be
        // left dangling at the bottom of the popup.
        if (this.itsApp.getAppMode() != 8)
            popupMenu.addSeparator();

        if (this.itsApp.getAppMode() == 11) {
          /* mutation menu in place of the SNP menu */
           miMutationSubMenu = new PMenu(MenuBundle.getValue(
                    "MUTATION_MENU"));
           miMutationSubMenu.setIcon(icoClose);
           miMutationMenu = new PMenuItem(this.itsAddMutationAction);
           // Modifier 3 is SHIFT_MASK (1) plus CTRL_MASK (2), giving Ctrl+Shift+N. The SNP menu
           // uses the same keys, which works because only one of the two menus exists in any mode.
           miMutationMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 3));
           miMutationSubMenu.add(miMutationMenu);
           miMutationMenu = new PMenuItem(this.itsDeleteMutationAction);
           miMutationMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 3));
           miMutationSubMenu.add(miMutationMenu);
            if (this.itsApp.getAppMode() != 8)
                popupMenu.add(miMutationSubMenu);

        }else {
          miSNPSubMenu = new PMenu(MenuBundle.getValue(
                    "SNP_MENU"));
           miSNPSubMenu.setIcon(icoClose);
           miSNPMenu = new PMenuItem(this.itsAddSNPAction);
           miSNPMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 3));
           miSNPSubMenu.add(miSNPMenu);
           miSNPMenu = new PMenuItem(this.itsDeleteSNPAction);
           miSNPMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 3));
           miSNPSubMenu.add(miSNPMenu);
            // In mode 8 the SNP submenu is built but never added to the popup.
            if (this.itsApp.getAppMode() != 8)
                popupMenu.add(miSNPSubMenu);
        }
        // Mode 8 gets no exon menu. This matches the missing separator above.
        if (this.itsApp.getAppMode() != 8) {
            miExonMenu = getExonMenu();
            miExonMenu.setIcon(icoClose);
            popupMenu.add(miExonMenu);
        }



    }


    /**
     * Creates(adds) actions to the fileMenu.
     */
    public void createFileMenu() {
        PMenu miFileNew;
        PMenuItem miFileNewProject,
                miAddTxSequence;

        PMenu miFileOpen;
        PMenuItem miOpenProject;
        PMenuItem miLoadLocalSequence, miLoadTx, miLoadDBSNP;
        PMenuItem miCloseProject, tmpPI;
        PMenu tmpMI;
        ImageIcon icoClose = new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif"));
        miFileNew = new PMenu(MenuBundle.getValue("NEW_MENU"));
        miFileNew.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        miFileNew.setMnemonic(KeyEvent.VK_N);

        miFileNewProject = new PMenuItem(this.itsNewProjectAction);
        setMenuItemProps(miFileNewProject, KeyEvent.VK_P,
                         KeyStroke.getKeyStroke(KeyEvent.VK_N, 2));
        miFileNew.add(miFileNewProject);


        miAddTxSequence = new PMenuItem(this.itsAddTxSeqAction);
        setMenuItemProps(miAddTxSequence, KeyEvent.VK_S,
                         KeyStroke.getKeyStroke(KeyEvent.VK_E, 2));
        miFileNew.add(miAddTxSequence);

        this.itsFileMenu.add(miFileNew);
        miFileOpen = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        miFileOpen.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        miFileOpen.setMnemonic(KeyEvent.VK_O);

        tmpMI = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
        tmpMI.setMnemonic(KeyEvent.VK_S);
        tmpMI.setIcon(icoClose);
        miLoadLocalSequence = new PMenuItem(this.itsLoadLocalSeqAction);
        setMenuItemProps(miLoadLocalSequence, KeyEvent.VK_L,
                         KeyStroke.getKeyStroke(KeyEvent.VK_L, 2));
        tmpMI.add(miLoadLocalSequence);

        miLoadTx = new PMenuItem(this.itsLoadGBSeqAction);
        setMenuItemProps(miLoadTx, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, 2));
        tmpMI.add(miLoadTx);

        miLoadDBSNP = new PMenuItem(this.itsDBSnpAction);
        setMenuItemProps(miLoadDBSNP, KeyEvent.VK_D,
                         KeyStroke.getKeyStroke(KeyEvent.VK_D, 2));
        tmpMI.add(miLoadDBSNP);


        miOpenProject = new PMenuItem(this.itsOpenProjectAction);
        setMenuItemProps(miOpenProject, KeyEvent.VK_P,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 2));
        miFileOpen.add(miOpenProject);

        miFileOpen.add(tmpMI);
        this.itsFileMenu.add(miFileOpen);
        tmpPI = new PMenuItem(this.itsSaveAsPrjAction);
        // The label is set after the item is built from the Action, so the text comes from this
        // bundle key rather than from the Action's name.
        tmpPI.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
        tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        tmpPI.setMnemonic(KeyEvent.VK_P);
        this.itsFileMenu.add(tmpPI);
        tmpPI = new PMenuItem(this.itsSaveSeqAction);
        tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        // This label comes from BDMenuBundle, unlike the other File labels, which come from
        // MenuBundle.
        tmpPI.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
        tmpPI.setMnemonic(KeyEvent.VK_Q);
        this.itsFileMenu.add(tmpPI);

        miCloseProject = new PMenuItem(this.itsCloseProjectAction);
        miCloseProject.setMnemonic(KeyEvent.VK_C);
        miCloseProject.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/CloseProject.gif")));
        this.itsFileMenu.add(miCloseProject);
        addExportMenuitemsToMenu(this.itsFileMenu);
        addPrintMenuitemsToMenu(this.itsFileMenu); //doing it after export

        updateHistoryMenuItems();

    }

}

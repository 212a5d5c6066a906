package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.actions.HRMPrimerActions;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconResultsController;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.MethylTaqManPanelController;
import com.braderen.bd.manager.ScorpionResultsHandler;
import com.braderen.bd.manager.SybrGreenPrimerController;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.POptionDlg;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

/**
 * Main frame whose behaviour branches on the integer from itsApp.getAppMode(). It holds one
 * manager and a set of actions per assay mode, and only the members for the current mode are used
 * in each switch below.
 */
public class BDTopFrame extends TopFrame {

	protected Action itsOverLookSnpAction;

	protected Action itsPPairBlastAction;

	protected Action itsAmpliconBlastAction;

	protected Action itsBeaconProbeBlastAction;

	protected Action itsTaqManProbeBlastAction;

	protected Action itsFRETProbeBlastAction;

	protected Action itsMethyLightProbeBlastAction;

	protected Action itsConvertedStrandBlastAction;

	protected Action itsScorpionBlastAction;

	protected Action itsNASBAPrimerSearchAction;

	protected Action itsPrimerSearchActionFromMenuBar;
	
	protected Action itsManualNASBAAction;

	protected Action itsManualPrimerActionFromMenuBar;
	
	
	protected Action itsLNATaqManSearchAction;

	protected Action itsTaqManSearchActionFromMenuBar;
	
	protected Action itsMethyLightSearchAction;
	
	protected Action itsAddMutationAction;
	
	protected Action itsDeleteMutationAction;
	
	/** for getting managers which are having views */
	protected TaqManManager itsTaqManManager;

	protected BeaconResultsController itsBeaconManager;

	protected FRETManager itsFRETManager;

	protected com.braderen.bd.manager.SybrGreenPrimerController itsSYBRGreenManager;

	protected com.braderen.bd.hrm.actions.HRMPrimerActions itsHRMPrimerManager;

	protected AlphaProbeManager itsAlphaProbeManager;

	protected MethylTaqManPanelController itsMethyLightManager;

	protected ScorpionResultsHandler itsScorpionManager;

	protected CpGIslandManager itsCpGIslandManager;
	
	protected ViewOligoPanel itsViewOligoPanel;

	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

	MethyLightResultsPanel itsMethyLightResultsPanel;
	
	/**
	 * Creates the file wizard for the parent object
	 */
	@Override
	public PFileChooser createFileChooser(int aType, String aPath) {
		// The default chooser serves types 1002, 1003 and 1006 and any unlisted type. Type 1001
		// replaces it with a subclass that asks before overwriting.
		File path = new File(aPath);
		PFileChooser fc = new PFileChooser(path);
		switch (aType) {
		case 1001:
			fc = new PFileChooser(path) {
				@Override
				public void approveSelection() {
					File selFile = getSelectedFile();
					if (selFile.exists()) {
						String message = MessageFormat.format(
								MenuBundle.getValue("FILE_ALREADY_EXISTS"), new Object[] { selFile
										.getName() });
						POptionDlg dialog = new POptionDlg(itsApp.getFrame(),
								MenuBundle.getValue("SAVE_LABEL"), message, new String[] {
										"Overwrite", "Cancel" });
						dialog.setVisible(true);
						switch (dialog.getReturnValue()) {
						case 1:
							super.approveSelection();
							break;
						case 2:
							cancelSelection();
							break;
						case -1:
							cancelSelection();
							break;
						}
					} else {
						super.approveSelection();
					}
				}
			};
			// Removes whichever filter is current, so the project filter is the only one offered.
			fc.removeChoosableFileFilter(fc.getFileFilter());
			fc.setFileFilter(new ProjectFileFilter(AppConstants.APP_NAME, AppConstants.APP_EXTN));
			fc.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			fc.setApproveButtonMnemonic(KeyEvent.VK_R);
			fc.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;
			
		case 1002:
			fc.removeChoosableFileFilter(fc.getFileFilter());
			fc.setFileFilter(new ProjectFileFilter(AppConstants.APP_NAME, AppConstants.APP_EXTN));
			fc.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;
			
		case 1003:
			fc.setMultiSelectionEnabled(true);
			fc.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			String[] extArrHtml = { "htm", "html" };
			ExtensionFileFilter hFilterHtml = new ExtensionFileFilter(extArrHtml, MenuBundle.getValue("HTML_FILES"));
			ExtensionFileFilter hFilterGB = new ExtensionFileFilter("gb", MenuBundle.getValue("GB_FILES"));
			ExtensionFileFilter hFilterText = new ExtensionFileFilter("txt", MenuBundle.getValue("TXT_FILES"));
			// The all-files filter is removed and added back last, so it is listed after the
			// GenBank, HTML and text filters.
			FileFilter allFilter = fc.getFileFilter();
			fc.removeChoosableFileFilter(allFilter);
			fc.addChoosableFileFilter(hFilterGB);
			fc.addChoosableFileFilter(hFilterHtml);
			fc.addChoosableFileFilter(hFilterText);
			fc.addChoosableFileFilter(allFilter);
			break;
			
		case 1006:
			String[] extArrTxt = { "txt", "fa" };
			ExtensionFileFilter txtFilter = new ExtensionFileFilter(extArrTxt, MenuBundle.getValue("TXT_FILES"));
			fc.setDialogType(JFileChooser.OPEN_DIALOG);
			fc.setDialogTitle("Select Database Location ");
			// Only the txt/fa filter is offered here. The all-files filter is removed.
			fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
			fc.addChoosableFileFilter(txtFilter);
			break;
		}
		// Sets Beacon folder Image
		fc.setHomeButtonIcon("images/Beaconfolder.gif");
		fc.setHomeButtonToolTip(AppConstants.APP_NAME);

		return fc;
	}
	
	/**
	 * Refreshes the sequence view and the action states
	 */
	@Override
	public void updateViewSeqDetails() {
		viewSeqDetails();
		updateActionState();
	}

	@Override
	public void updateViewSeqDetails(int aSelSeq) {
		// Refreshes the views first, then loads the avoided regions for the given sequence number
		// into the MethyLight panel.
		updateViewSeqDetails();
		itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(aSelSeq);
	}

	/**
	 * Loads the sequence-view markers from the manager of the current mode. Modes not listed keep
	 * an empty marker list. Mode 8 also sets the MethyLight tab state. Any exception is printed
	 * and not rethrown, so a failure part-way leaves the views partly updated.
	 */
	private void viewSeqDetails() {
		List itemList = new ArrayList();
		List imgList = new ArrayList();
		List cpgImgList = new ArrayList();
		try {
			switch (itsApp.getAppMode()) {
			case 0:
				itemList = itsBeaconManager.getSeqViewMarkers();
				break;
			case 1:
				itemList = itsTaqManManager.getSeqViewMarkers();
				break;
			case 3:
				itemList = itsAlphaProbeManager.getSequenceMarkers();
				break;
			case 4:
				itemList = itsFRETManager.getSequenceMarkers();
				break;
			case 5:
				itemList = itsSYBRGreenManager.getSequenceMarkers();
				break;
			case 8:
				// The CpG island list is fetched only when a sequence is selected. Otherwise it
				// stays empty.
				if (getSelectedSeqInfo().size() > 0) {
					cpgImgList = itsCpGIslandManager.getCpGIslandList();
				}
				imgList = itsMethyLightManager.getImageList();
				itemList = itsMethyLightManager.getSequenceMarkers();
				break;
			case 10:
				itemList = itsScorpionManager.getSeqFeatures();
				break;
			case 11:
				itemList = itsHRMPrimerManager.getSequenceViewItems();
				break;
			}
			if (itsApp.getAppMode() != 8) {
				// Needs at least one selected sequence. On an empty selection get(0) throws, and
				// the outer catch prints it before any view is touched.
				int selSeqNo = ((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
				itsSeqManager.setSeqViewItems(itemList);
				// instanceof is false for null, so this also skips the panel when it has not been
				// created.
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setSelectedSeqNo(selSeqNo);
					itsViewOligoPanel.loadAvoidedRegionListForSeq();
				}
			}
			else {
				String time = "";
				String status = "";

				try {
					AssayDataManager.getInstance().getTemplateInfo(
							((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 2);
					AssayDataManager.getInstance().getTemplateInfo(
							((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 3);
				} catch (Exception urmE) {
					urmE.printStackTrace();
				}
				itsViewOligoMethylightPanel.setSelSeqNo(((SeqInfo) getSelectedSeqInfo()
						.get(0)).getSeqNo());
				itsViewOligoMethylightPanel.setCpGList(cpgImgList);
				itsSeqManager.setSeqViewItems(itemList);

				// Reads the search status text of the selected table row, so a row must be
				// selected and the cell must hold a String.
				String currentStaus = (String) itsSearchStatusPanel.getTable()
						.getModel().getValueAt(
								itsSearchStatusPanel.getTable().getSelectedRow(),
								ColumnIndices.SEARCH_STATUS_COL);
				// The first branch runs when the sequence has no results or its status is label 0
				// or 3. The else branch runs only when results exist and the status is some other
				// label.
				if (AssayDataManager.getInstance().getResultCount(
						((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()) <= 0
						|| currentStaus.equals(SearchStatus.STATUS_LABELS[0])
						|| currentStaus.equals(SearchStatus.STATUS_LABELS[3])) {
				
					// Status 0 or 3 resets to the original tab panel and disables tabs 0 and 1.
					// Otherwise, with no results, the CpG island view is shown.
					if (currentStaus.equals(SearchStatus.STATUS_LABELS[0])
							|| currentStaus.equals(SearchStatus.STATUS_LABELS[3])) {
						itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);
						itsViewOligoMethylightPanel.setOriginalTabPanel();
						// These two calls end on tab 2. Going through tab 0 first makes the last
						// call always a change of tab.
						itsViewOligoMethylightPanel.getSeqTabPane()
								.setSelectedIndex(0);
						itsViewOligoMethylightPanel.getSeqTabPane()
						.setSelectedIndex(2);
            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
            itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
						itsMethyLightManager.refreshResultsView();

					} else {
				    // -1 means no island. It changes only when the CpG list fetched above is
				    // non-empty, which needs a selected sequence.
				    int islandStartPos= -1;
							int orignalTabIndex = -1;
				    
				    if (cpgImgList.size()>0) {
				    	islandStartPos = AssayDataManager.getInstance().getCpGIsland(
								((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo())
								.getStartPos();
				    }
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
								orignalTabIndex = itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
							if (islandStartPos != -1) {
								itsViewOligoMethylightPanel.setSelIslandStartPos(islandStartPos);
								itsViewOligoMethylightPanel.updateCpGView(islandStartPos);
							}
							itsMethyLightManager.refreshResultsView();
								itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
				      itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
				      // A results table of exactly 2 rows shows the original sequence with tab 1
				      // disabled. Any other count shows the untreated panel with tab 1 enabled.
				      if(itsMethyLightResultsPanel.getTable().getRowCount()==2)
				      {
				        itsViewOligoMethylightPanel.setToShowOrigSequence(true);
				        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
				        itsViewOligoMethylightPanel.setOriginalTabPanel();
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2); 
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
				      }
				      else
				      {
				      	 itsViewOligoMethylightPanel.setToShowOrigSequence(false);
				       itsViewOligoMethylightPanel.setUntreatedTabPanel();
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
				      }
					
							itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
					} 

				} else {
					itsSeqManager.setSeqViewItems(itemList);
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
					itsViewOligoMethylightPanel.setToShowOrigSequence(true);
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2, true);
					itsMethyLightManager.refreshResultsView();
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
					if (itsMethyLightResultsPanel.getTable().getRowCount() == 2) {
						itsViewOligoMethylightPanel.setOriginalTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
					} else {
						itsViewOligoMethylightPanel.setUntreatedTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
						itsViewOligoMethylightPanel.setToShowOrigSequence(false);
					}
					// Default Sense strand
					if (AssayDataManager
							.getDefault().getStrand(
									((SeqInfo) getSelectedSeqInfo().get(0))
											.getSeqNo()) == 0) {
						itsViewOligoMethylightPanel.setImageList(imgList, MenuBundle.getValue("SENSE"));
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					} else {
						itsViewOligoMethylightPanel.setImageList(imgList, MenuBundle.getValue("ANTISENSE"));
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2); 
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					}

				}
			}
		} catch (Exception urmE) {
			urmE.printStackTrace();
		}

	}

	/**
	 * SNP action state will change according to the selection in the search
	 * status panel
	 */
	private void updateOverLookSnpActionState() {
		// Sets the overlook-SNP toggle from the SNP status of the selected rows. Blank statuses
		// are left out of count, and any non-blank status other than "Selected" counts as
		// unselected. For example, "Selected", "" and "Unselected" give blank 1, selected 1,
		// unselected 1, count 2, so state 2 (mixed). Each status cell must hold a non-null String,
		// because trim() is called on it.
		List selectedSeqsList = getSelectedSeqInfo();
		int selectedCount = 0;
		int unselectedCount = 0;
		int blankCount = 0;
		int count = 0;
		SeqInfo tSeqInfo;
		/*
		 * gets the number of sequence with "Selected" and "Unselected" status
		 * displayed in the search status panel
		 */
		for (Iterator itr = selectedSeqsList.iterator(); itr.hasNext();) {
			tSeqInfo = (SeqInfo) itr.next();
			String status = ((String) itsSearchStatusTbl.getModel().getValueAt(tSeqInfo.getRowIndex(),
					ColumnIndices.SNP_STATUS_COL)).trim();
			if (status.equals("")) {
				blankCount++;
				continue;
			}
			if (status.equals("Selected")) {
				selectedCount++;
				count++;
			} else {
				unselectedCount++;
				count++;
			}
		}
		PToggleBtn tToggleBtn = itsFeatureManager.getOverlookSnpButton();
		// This also holds for an empty selection (0 == 0), so nothing selected disables the
		// action.
		if (blankCount == selectedSeqsList.size()) {
			disableOverlookSnpAction();
			return;
		}
		// State 0 means all non-blank rows are "Selected". State 1 means none are. State 2 means a
		// mix.
		if (selectedCount == count) {
			itsOverLookSnpAction.setEnabled(true);
			tToggleBtn.setState(0);
			return;
		}
		if (unselectedCount == count) {
			itsOverLookSnpAction.setEnabled(true);
			tToggleBtn.setState(1);
			return;
		}
		itsOverLookSnpAction.setEnabled(true);
		tToggleBtn.setState(2);
	}

	/**
	 * Shows the intermediate icon without a border, then disables the action.
	 */
	private void disableOverlookSnpAction() {
		PToggleBtn tBtn = itsFeatureManager.getOverlookSnpButton();
		tBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
		tBtn.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}	

	/**
	 * SNP action state will change according to the selection in the search
	 * status panel
	 */
	@Override
	public void disableSnp() {
		// The superclass runs first. Here the add-SNP and add-exon actions are enabled only for
		// exactly one selected row. With one row and info tab 2 selected, they are left as the
		// superclass set them.
		super.disableSnp();
		if (itsSearchStatusTbl.getSelectedRowCount() != 1) {
			itsAddSNPAction.setEnabled(false);
			itsAddExonAction.setEnabled(false);
		} else {
			if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
				itsAddSNPAction.setEnabled(true);
				itsAddExonAction.setEnabled(true);
			}	
		}
		// In mode 11 the mutation actions follow the same single-row rule.
		if (itsApp.getAppMode() == 11) {
			if (itsSearchStatusTbl.getSelectedRowCount() != 1) {
				itsAddMutationAction.setEnabled(false);
				itsDeleteMutationAction.setEnabled(false);
			} else {
				itsAddMutationAction.setEnabled(true);
				Object status = itsSearchStatusTbl.getModel().getValueAt(
						itsSearchStatusTbl.getSelectedRow(),
						ColumnIndices.SNP_STATUS_COL);
				if (status != null) {
					try {
						// A status longer than 2 characters enables delete. A null status leaves
						// the delete action unchanged. A non-String value throws
						// ClassCastException, which is printed and also leaves it unchanged.
						if (((String)status).length() > 2) {
							itsDeleteMutationAction.setEnabled(true);
						} else {
							itsDeleteMutationAction.setEnabled(false);
						}	
					} catch (Exception y) {
						y.printStackTrace();
					}
				}			
			}
		}	
	}	
	protected JLabel makeSeparator() {
		JLabel separator = new JLabel(new ImageIcon(itsImageLoader
				.getResource("images/Separator.gif")));

		// Preferred, maximum and minimum are all 5x20, so layouts cannot stretch or shrink the
		// separator.
		separator.setPreferredSize(new Dimension(5, 20));
		separator.setMaximumSize(new Dimension(5, 20));
		separator.setMinimumSize(new Dimension(5, 20));

		return separator;
	}

	/**
	 * Modes 3 and 10, and any unlisted mode, export nothing. Exceptions are printed, not rethrown.
	 */
	final void export() {
		try {
			switch (itsApp.getAppMode()) {
			case 0:
				itsBeaconManager.exportResults();
				break;
			case 1:
				itsTaqManManager.exportTaqMan();
				break;
			case 4:
				itsFRETManager.exportResults();
				break;
			case 5:
				itsSYBRGreenManager.exportResults();
				break;
			case 11:
				itsHRMPrimerManager.exportPrimers();
				break;

			case 8:
				itsMethyLightManager.exportResults();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * adds Blast Search sub menu to the Analyze menu
	 * 
	 * @return A PMenu which contains the menuItems for Blast Search sub menu
	 */
	private PMenu addBlastSearchSubMenu() {
		PMenu itsBlastSearchMenu = new PMenu(MenuBundle
				.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		itsBlastSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsBlastSearchMenu.setMnemonic(KeyEvent.VK_B);
		PMenuItem itsBlastSearchMenuItem = null;
		// Mode 8 offers the converted-strand BLAST in place of the advanced BLAST on the same
		// Ctrl+Alt+S accelerator.
		if (itsApp.getAppMode() == 8) {
			PMenuItem itsConvertedBlastSearchMenuItem = new PMenuItem(
					itsConvertedStrandBlastAction);
			itsConvertedBlastSearchMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(itsConvertedBlastSearchMenuItem, KeyEvent.VK_S,
					KeyStroke.getKeyStroke(KeyEvent.VK_S,
							InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			itsBlastSearchMenu.add(itsConvertedBlastSearchMenuItem);
		} else {
			itsBlastSearchMenuItem = new PMenuItem(itsAdvanceBlastAction);
			itsBlastSearchMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(itsBlastSearchMenuItem, KeyEvent.VK_S, KeyStroke
					.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			itsBlastSearchMenu.add(itsBlastSearchMenuItem);
		}
		PMenuItem itsPrimerPairBlastuItem = new PMenuItem(
				itsPPairBlastAction);
		// Mnemonic P with accelerator Ctrl+Alt+M.
		setMenuItemProps(itsPrimerPairBlastuItem, KeyEvent.VK_P, KeyStroke
				.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		itsBlastSearchMenu.add(itsPrimerPairBlastuItem);

		PMenuItem ampBlastPrimItem = new PMenuItem(itsAmpliconBlastAction);
		setMenuItemProps(ampBlastPrimItem, KeyEvent.VK_A, KeyStroke
				.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		// The amplicon item is always built but is added only outside mode 11.
		if (itsApp.getAppMode() != 11) {
			itsBlastSearchMenu.add(ampBlastPrimItem);
		}

		// All probe BLAST items share mnemonic O and Ctrl+Alt+O. The switch below adds at most one
		// of them, so they never clash in one menu. Modes 3, 5 and 11 get no probe item.
		PMenuItem itsBeaconProbeBlastItem = new PMenuItem(
				itsBeaconProbeBlastAction);
		setMenuItemProps(itsBeaconProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsTaqManProbeBlastItem = new PMenuItem(
				itsTaqManProbeBlastAction);
		setMenuItemProps(itsTaqManProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsMethyLightProbeBlastItem = new PMenuItem(
				itsMethyLightProbeBlastAction);
		setMenuItemProps(itsMethyLightProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsScorpionProbeBlastItem = new PMenuItem(
				itsScorpionBlastAction);
		setMenuItemProps(itsScorpionProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsFRETProbeBlastItem = new PMenuItem(itsFRETProbeBlastAction);
		setMenuItemProps(itsFRETProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

		switch (itsApp.getAppMode()) {
		case 0:
			itsBlastSearchMenu.add(itsBeaconProbeBlastItem);
			break;
		case 1:
			itsBlastSearchMenu.add(itsTaqManProbeBlastItem);
			break;
		case 4:
			itsBlastSearchMenu.add(itsFRETProbeBlastItem);
			break;
		case 8:
			itsBlastSearchMenu.add(itsMethyLightProbeBlastItem);
			break;
		case 10:
			itsBlastSearchMenu.add(itsScorpionProbeBlastItem);
			break;
		}
		return itsBlastSearchMenu;
	}

	/**
	 * It will create the primer search sub menu under the analyze menu in the
	 * menu bar. It will contain 2 menu items viz., Primer Search and NASBA
	 * Search. 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addPrimerSearchSubMenu() {
		// sub menu
		PMenu itsPrimerMenu = new PMenu(MenuBundle
				.getValue("BEACON_PRIMER_SEARCH"));
		itsPrimerMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsPrimerMenu.setMnemonic(KeyEvent.VK_S);
		// menu items

		PMenuItem itsPrimerMenuItem = new PMenuItem(
				itsPrimerSearchActionFromMenuBar);
		// Primer search uses Ctrl+M and NASBA search uses Ctrl+I.
		setMenuItemProps(itsPrimerMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
		itsPrimerMenu.add(itsPrimerMenuItem);

		PMenuItem itsNASBAMenuItem = new PMenuItem(itsNASBAPrimerSearchAction);
		setMenuItemProps(itsNASBAMenuItem, KeyEvent.VK_N, KeyStroke
				.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));
		itsPrimerMenu.add(itsNASBAMenuItem);

		return itsPrimerMenu;
	}
	
	/**
	 * It will create the manual primer search sub menu under the analyze menu in the
	 * menu bar. It will contain 2 menu items viz., Primer Search and NASBA
	 * Search.
	 * 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addManualPrimerSearchSubMenu() {
		// sub menu
		PMenu itsPrimerMenu = new PMenu(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
		itsPrimerMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		itsPrimerMenu.setMnemonic(KeyEvent.VK_P);
		// menu items

		PMenuItem itsPrimerMenuItem = new PMenuItem(
				itsManualPrimerActionFromMenuBar);
		// The manual primer item uses Ctrl+Alt+P and the manual NASBA item Ctrl+Alt+B.
		setMenuItemProps(itsPrimerMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		itsPrimerMenu.add(itsPrimerMenuItem);

		PMenuItem itsNASBAMenuItem = new PMenuItem(itsManualNASBAAction);
		setMenuItemProps(itsNASBAMenuItem, KeyEvent.VK_N, KeyStroke
				.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		itsPrimerMenu.add(itsNASBAMenuItem);

		return itsPrimerMenu;
	}	
	
	
	/**
	 * It will create the TaqMan search sub menu under the analyze menu in the
	 * menu bar. It will contain 2 menu items viz., TaqMan Search and LNATaqMan
	 * Search.
	 * 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addTaqManSearchSubMenu() {
		// sub menu
		PMenu itsTaqManMenu = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
		itsTaqManMenu.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Close.gif")));
		itsTaqManMenu.setMnemonic(KeyEvent.VK_S);
		// menu items

		PMenuItem itsTaqManSearchMenuItem = new PMenuItem(
				itsTaqManSearchActionFromMenuBar);
		setMenuItemProps(itsTaqManSearchMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		itsTaqManMenu.add(itsTaqManSearchMenuItem);

		PMenuItem itsLNATaqManSearchMenuItem = new PMenuItem(itsLNATaqManSearchAction);
		// The LNA TaqMan item uses Ctrl+U.
		setMenuItemProps(itsLNATaqManSearchMenuItem, KeyEvent.VK_L, KeyStroke
				.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
		itsTaqManMenu.add(itsLNATaqManSearchMenuItem);

		return itsTaqManMenu;
	}
	
	/**
	 * It will create the MethyLight TaqMan search sub menu under the analyze menu in the
	 * menu bar. It contains the MethyLight search menu item.
	 * 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addMethyLightSearchSubMenu() {
		// sub menu
		PMenu itsTaqManMenu = new PMenu(BDMenuBundle
				.getValue("METHYLIGHT_TAQMAN_SEARCH"));
		itsTaqManMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		itsTaqManMenu.setMnemonic(KeyEvent.VK_S);
		// menu items

		PMenuItem itsTaqManSearchMenuItem = new PMenuItem(
				itsMethyLightSearchAction);
		// Uses the same accelerator, Ctrl+R, as the TaqMan search item.
		setMenuItemProps(itsTaqManSearchMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		itsTaqManMenu.add(itsTaqManSearchMenuItem);


		return itsTaqManMenu;
	}
	
}

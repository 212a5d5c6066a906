package com.braderen.oligoproject.app;

import com.braderen.bd.cache.SequenceDataAccess;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.cpgisland.database.CpGIslandStore;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.updater.JWSLauncher;
import com.braderen.toolkit300.updater.UpdateMsgDialog;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The application object the main window and the managers share: names and paths, the shared DB
 * modules, the application mode with its reaction conditions, and the start sequence. Its
 * constructor runs the licence check first (Application); the product subclass then launches.
 */
public abstract class AppConstants extends PApplication {

	public static String APP_NAME = (String) PROD_INFO_HASHMAP.get("appName");
	public static String VERSION = (String) PROD_INFO_HASHMAP.get("appVer");
	/** Project file extension, without the dot. */
	public static String APP_EXTN;
	/** Project folder, relative to user.dir. */
	public static String DEFAULT_PATH;
	/** Project named on the command line, or null. */
	public static String PROJECT_PATH;
	public static int APP_INDEX;
	/** Oldest and newest project version the upgrade accepts. */
	public static float PREV_VERSION_FROM;
	public static float PREV_VERSION_TO;
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	/** 2 on Mac OS, 1 otherwise (the code the project database stores). */
	public static int itsOS = OS_NAME == 1 ? 2 : 1;

	public static SequenceDataAccess itsSeqModule;
	public static CpGIslandStore itsCpGIslandModule;
	/** Settings file (in the data files folder) that holds history and preferences. */
	public static String itsHistoryFileName;

	/** Reaction condition sets by key; switchRCond picks the one of an application mode. */
	private static final String[] RCOND_KEYS = {"BEACON_RCOND", "NASBA_RCOND", "TAQMAN_RCOND",
		"LNA_RCOND", "FRET_RCOND", "SYBRGREEN_RCOND", "METHYLIGHT_RCOND", "SCORPION_RCOND", "HRM_RCOND"};

	private static AppPreferences itsPreferences;

	public DatabaseManager itsDatabase;
	public TopFrame itsTopFrame;

	protected final String[] itsCmdLineArgs;
	private final boolean isCheckVersionElseWhere;
	private int itsAppMode;
	private boolean isProjectFileVerified = true;
	private final HashMap itsRCondMap = new HashMap();
	private ReactionConditions itsReactionConditions;
	private JWindow itsSplash;

	/**
	 * Runs the licence check on the activation file with the given seeds, then, when pIsLaunch,
	 * launches the product. pCheckVersionElseWhere true leaves the update check to the Help menu;
	 * false checks for an update once the main window is open.
	 */
	protected AppConstants(String[] pCmdLineArgs, String pActivationInfoFileName, int pFirstSeed,
			int pSecondSeed, int pFirstOffset, int pSecondOffset, boolean pIsLaunch,
			boolean pCheckVersionElseWhere) {
		super(pActivationInfoFileName, pFirstSeed, pSecondSeed, pFirstOffset, pSecondOffset);
		itsCmdLineArgs = pCmdLineArgs;
		isCheckVersionElseWhere = pCheckVersionElseWhere;
		if (pIsLaunch)
			launchProduct();
	}

	/** Splash, initApplication, database, createApplication, main window, openApplication. */
	public abstract void launchProduct();

	/** Unpacks the product's data archives. */
	public abstract void extractFiles();

	public abstract void showPrefsBox();

	public static synchronized AppPreferences getAppPreferences() {
		if (itsPreferences == null)
			itsPreferences = new AppPreferences(new File(System.getProperty("user.dir") + FILE_SEPARATOR
				+ FileBundle.getValue("DATA_FILES_FOLDER") + FILE_SEPARATOR + itsHistoryFileName));
		return itsPreferences;
	}

	/** Shows the splash image named by the product info until openApplication. */
	protected void launchSplash() {
		URL url = getClass().getClassLoader().getResource((String) PROD_INFO_HASHMAP.get("SplScrFileName"));
		if (GraphicsEnvironment.isHeadless() || url == null)
			return;
		itsSplash = new JWindow();
		itsSplash.getContentPane().add(new JLabel(new ImageIcon(url)));
		itsSplash.pack();
		itsSplash.setLocationRelativeTo(null);
		itsSplash.setVisible(true);
	}

	/** Unpacks the data archives and makes the project and settings folders. */
	protected void initApplication() {
		extractFiles();
		String userDir = System.getProperty("user.dir") + FILE_SEPARATOR;
		new File(userDir + DEFAULT_PATH).mkdirs();
		new File(userDir + FileBundle.getValue("DATA_FILES_FOLDER")).mkdirs();
	}

	/**
	 * Builds the reaction condition sets with their defaults and, where the system has an
	 * application menu, hooks the preferences item to showPrefsBox.
	 */
	protected void createApplication() {
		for (int i = 0; i < RCOND_KEYS.length; i++)
			itsRCondMap.put(RCOND_KEYS[i], new ReactionConditions(true));
		switchRCond(itsAppMode);
		setAppMode(itsAppMode);
		if (IS_SHOW_PREFERENCES_OPTION && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.APP_PREFERENCES)) {
			Desktop.getDesktop().setPreferencesHandler(new PreferencesHandler() {
				public void handlePreferences(PreferencesEvent pEvent) {
					showPrefsBox();
				}
			});
		}
	}

	/**
	 * Closes the splash, opens the project named on the command line as File>Open does and, unless
	 * it is done elsewhere, checks for an update, storing the answer as Online>Check for Updates does.
	 */
	protected void openApplication() {
		if (itsSplash != null) {
			itsSplash.dispose();
			itsSplash = null;
		}
		if (PROJECT_PATH != null && itsTopFrame.mayOpenProject())
			itsTopFrame.itsProjectManager.openProject(new File(PROJECT_PATH));
		if (!isCheckVersionElseWhere) {
			new Thread() {
				public void run() {
					JWSLauncher launcher = new JWSLauncher();
					if (launcher.checkUpdate(true)) {
						UpdateMsgDialog dlg = new UpdateMsgDialog(getFrame(), launcher.getVerInfo(), true, launcher.itsToShowBtnPanel);
						int answer = dlg.showDlg();
						if (answer == UpdateMsgDialog.YES_OPTION)
							itsTopFrame.itsHelpMenu.updateVerInfo(true);
						else if (answer == UpdateMsgDialog.LATER_OPTION && dlg.isRemindNever())
							itsTopFrame.itsHelpMenu.writeRejectedVer(launcher.getServerVersion());
					}
				}
			}.start();
		}
	}

	/** Version of the application definitions: the root's version attribute or the first version element. */
	protected String getProductVersionFromXML(Document pDocument) {
		Element root = pDocument.getDocumentElement();
		if (root.hasAttribute("version"))
			return root.getAttribute("version");
		NodeList list = pDocument.getElementsByTagName("version");
		return list.getLength() > 0 ? list.item(0).getTextContent() : "";
	}

	/** Marks the held application definitions with the running version and saves them, so that they verify. */
	protected void verifyAndUpdateAppDefs() {
		Document document = DatabaseManager.getInstance().getAppDefsDocument();
		Element root = document.getDocumentElement();
		NodeList list = document.getElementsByTagName("version");
		if (!root.hasAttribute("version") && list.getLength() > 0)
			list.item(0).setTextContent(VERSION);
		else
			root.setAttribute("version", VERSION);
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
				new StreamResult(new File(System.getProperty("user.dir"), DatabaseManager.APP_DEFS_FILE)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JFrame getFrame() {
		return itsTopFrame;
	}

	public int getAppMode() {
		return itsAppMode;
	}

	public void setAppMode(int pMode) {
		itsAppMode = pMode;
		com.braderen.oligoproject.general.database.AssayDataManager.setAppMode(pMode);
	}

	/** Makes the reaction conditions of application mode pMode the current ones. */
	public void switchRCond(int pMode) {
		String key = null;
		switch (pMode) {
			case 0: key = "BEACON_RCOND"; break;
			case 1: key = "TAQMAN_RCOND"; break;
			case 4: key = "FRET_RCOND"; break;
			case 5: key = "SYBRGREEN_RCOND"; break;
			case 8: key = "METHYLIGHT_RCOND"; break;
			case 10: key = "SCORPION_RCOND"; break;
			case 11: key = "HRM_RCOND"; break;
		}
		if (key != null && itsRCondMap.containsKey(key))
			itsReactionConditions = (ReactionConditions) itsRCondMap.get(key);
	}

	public HashMap getRCondMap() {
		return itsRCondMap;
	}

	public ReactionConditions getReactionConditions() {
		return itsReactionConditions;
	}

	public void setReactionConditions(ReactionConditions pConditions) {
		itsReactionConditions = pConditions;
	}

	public boolean isProjectFileVerified() {
		return isProjectFileVerified;
	}

	public void setProjectFileVerified(boolean pVerified) {
		isProjectFileVerified = pVerified;
	}
}

/*
 * Builds the Help menu and hosts the operations its actions call back into. Each constructor
 * stores the frame and options, then init resolves image keys into URLs and adds the items in a
 * fixed order: contents, optional tour, register, homepage, request feature, order submenu and
 * about. Statics set in init are read by the action classes, so init must run before those actions
 * are created. register and checkUpdate are reached from RegisterAction and UpdateCheckAction.
 * writeRejectedVer and updateVerInfo rewrite keyed lines of the version file under the working
 * directory.
 */
package com.braderen.toolkit300.help;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.utility.PActRegMngr;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class HelpMenu extends PMenu{


	/**
	 * Set only by the seven-argument constructor. With the three-argument one it stays null and
	 * the tour item is not added, because isToShowOnlineTour stays false.
	 */
	URL itsOnlineTourURL;
	private String 					itsOnlineTourLabel = "Online Tour";
	/**
	 * Used by the actions as the dialog parent. The Contents item casts it to TopFrame, so any
	 * other JFrame type makes that item throw ClassCastException.
	 */
	JFrame 					itsTopFrame = null;
	private PMenuItem itsHelpMenuItem;
	private boolean isImageShown;

	/**
	 * These field initializers run before the constructor body, which is why the seven-argument
	 * constructor can override itsOnlineTourImage before init reads it.
	 */
	private String itsHelpImage = Application.RES_FILES.getString("HELP_IMAGE");
	private String itsOnlineTourImage = Application.RES_FILES.getString("EMPTY_IMAGE");
	private String itsHomePageImage = Application.RES_FILES.getString("HOMEPAGE_IMAGE");
	private String itsReqFeatureImage = Application.RES_FILES.getString("EMPTY_IMAGE");
	private String itsAboutBoxImage = Application.RES_FILES.getString("EMPTY_IMAGE");
	private String itsRegisterImage = Application.RES_FILES.getString("EMPTY_IMAGE");
	private String itsCheckUpdateImage = Application.RES_FILES.getString("EMPTY_IMAGE");
	private String itsEmptyImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private URL itsHelpURL;
	/**
	 * Static, so each HelpMenu's init overwrites them and the last menu built wins. Actions read
	 * them through their helpMenu reference.
	 */
	static URL itsHomePageURL;
	static URL itsReqFeatureURL;
	static URL itsAboutBoxURL;
	static URL itsCheckUpdateURL;
	static URL itsRegisterURL;
	static URL itsEmptyImageURL;

	private RegisterAction itsRegisterAction;


	/**
	 * Defaults to false, so the three-argument constructor never shows the tour item.
	 */
	private boolean isToShowOnlineTour = false;

	//constructor

	public HelpMenu(JFrame parent, String title, boolean isImageShown)
	{
		super(title);
		itsTopFrame = parent;
		this.isImageShown = isImageShown;
		init();
	}

	public HelpMenu(JFrame parent, String title, boolean isImageShown, URL onlineTourURL, String onlineTourImage,
					boolean isToShowOnlineTour, String onlineTourLabel)
	{
		super(title);
		itsTopFrame = parent;
		this.isImageShown = isImageShown;
		itsOnlineTourURL = onlineTourURL;
		itsOnlineTourImage = onlineTourImage;
		
		this.isToShowOnlineTour = isToShowOnlineTour;
		
		itsOnlineTourLabel = onlineTourLabel;
		
		init();
	}//end of constructor



	//init
	protected void init(){
		
		boolean isNetTopBatchNo = false;
		// A batch number containing "NT" anywhere counts; for example "AB-NT7" gives true. A
		// missing "batchNo" entry makes indexOf throw, and the exception escapes the constructor.
		if(((String)Application.PROD_INFO_HASHMAP.get("batchNo")).indexOf("NT") !=-1)
			isNetTopBatchNo = true;
		
		ClassLoader classLoader = this.getClass().getClassLoader();
		//Help image
		itsHelpURL = classLoader.getResource(itsHelpImage);
		//Homepage image
		itsHomePageURL = classLoader.getResource(itsHomePageImage);
		//request feature image
		itsReqFeatureURL = classLoader.getResource(itsReqFeatureImage);
		// These assignments must come before the action constructors below, which build ImageIcons
		// from these URLs.
		itsAboutBoxURL = classLoader.getResource(itsAboutBoxImage);
		itsRegisterURL = classLoader.getResource(itsRegisterImage);
		itsCheckUpdateURL = classLoader.getResource(itsCheckUpdateImage);
		itsEmptyImageURL = classLoader.getResource(itsEmptyImage);


		this.setMnemonic('H');

		//Contents
		AbstractAction helpContentAction = null;

		// Both branches open help in the same way and differ only in whether the label has the
		// help icon.
		if(isImageShown)
		{
			helpContentAction = new AbstractAction(Application.RES_LABEL.getString("Contents"),new ImageIcon(itsHelpURL)){
				public void actionPerformed(ActionEvent ae){
					((TopFrame) itsTopFrame).showHelp();
				}
			};
		}else{
			helpContentAction = new AbstractAction(Application.RES_LABEL.getString("Contents")){
				public void actionPerformed(ActionEvent ae){
					((TopFrame) itsTopFrame).showHelp();
				}
			};
		}//end of if...else
		PMenuItem helpContentMI =new PMenuItem(helpContentAction);
		this.add(helpContentMI);

		helpContentMI.setMnemonic('C');
		// The F1 accelerator is skipped when OS_NAME is 1. The about item below uses the same
		// test.
		if( Application.OS_NAME != 1 ){
			helpContentMI.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0) );
		}


		PMenuItem onLineTourMI;


		// The tour item is always built but is added only when isToShowOnlineTour is true. A null
		// tour URL makes toString throw, and that exception is caught and printed.
		URL url = classLoader.getResource(itsOnlineTourImage);
		AbstractAction onlineTourAction = new AbstractAction(itsOnlineTourLabel,new ImageIcon(url)){
			public void actionPerformed(ActionEvent ae){
				try {
					SiteLauncher.displaySite(itsOnlineTourURL.toString());
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}//end of actionPerformed
		};//end of abstractaction
		onLineTourMI = new PMenuItem(onlineTourAction);
		onLineTourMI.setMnemonic('O');
		if(isToShowOnlineTour)
        	this.add(onLineTourMI);


		this.addSeparator();

		if(isImageShown)
			itsRegisterAction = new RegisterAction(this,true);
		else itsRegisterAction = new RegisterAction(this);


		PMenuItem registerMI = new PMenuItem(itsRegisterAction);
		// The register item is disabled when MODE is 3. register() also disables it when the
		// registration check returns 3.
		if(Application.MODE == 3)
		itsRegisterAction.setEnabled(false);
		this.add(registerMI);
		registerMI.setMnemonic('E');


       	
		this.addSeparator();
		AbstractAction homePageAction = null;
		if(isImageShown)
			homePageAction = new HomePageAction(this, true);
		else homePageAction = new HomePageAction(this);
		PMenuItem homeMI = new PMenuItem(homePageAction);
		this.add(homeMI);
		homeMI.setMnemonic('P');


		PMenuItem reqFeatureMI = null;

		int activationMode = Application.MODE;

		AbstractAction reqAction = null;
		if(isImageShown)
			reqAction = new RequestFeatureAction(this, true);
		else reqAction = new RequestFeatureAction(this);
		reqFeatureMI = new PMenuItem(reqAction);

		// For NT batch numbers the request-feature action is built but its item is never added.
		if( isNetTopBatchNo == false){
			this.add(reqFeatureMI);
			reqFeatureMI.setMnemonic('R');
		}

		boolean isMaintenance = false;

		// Any failure getting or querying the registration manager counts as no extended
		// registration.
		try{
			PActRegMngr pActRegMngr = PActRegMngr.getInstance();
			isMaintenance = pActRegMngr.isExtendedRegistration();
		}catch(Exception ex){
			isMaintenance = false;
		}

		// This extra separator appears only for an NT batch in MODE 3 without extended
		// registration.
		if(isNetTopBatchNo && Application.MODE == 3 && !isMaintenance)
			this.addSeparator();

		//Order now
		if(
              isNetTopBatchNo == false && (Application.MODE == 1 ||
			Application.MODE == 2 ||
		 	isMaintenance) ){
			// Reached only for non-NT batches in MODE 1 or 2, or in any mode with extended
			// registration. For example, MODE 3 with maintenance still gets the submenu.
			PMenu subMenu= new PMenu("Order Now");
			subMenu.setMnemonic('N');
			subMenu.setIcon(new ImageIcon(itsEmptyImageURL));
			OrderNowOnlineAction orderOnlineAction = new OrderNowOnlineAction(this);
			PMenuItem onlineMenuItem = new PMenuItem(orderOnlineAction);
			onlineMenuItem.setMnemonic('O');
			subMenu.add(onlineMenuItem);

			OrderNowOfflineAction orderOfflineAction = new OrderNowOfflineAction(this);
			PMenuItem offlineMenuItem = new PMenuItem(orderOfflineAction);
			offlineMenuItem.setMnemonic('F');
			subMenu.add(offlineMenuItem);
			this.add(subMenu);

		}

		int mode = Application.MODE;

		if(Application.MODE == 3){
		}

		if(Application.OS_NAME != 1)
		{
			this.addSeparator();

			AbstractAction aboutBoxAction = null;
			if(isImageShown)
				aboutBoxAction = new AboutBoxAction(this, true);
			else aboutBoxAction = new AboutBoxAction(this);

			PMenuItem aboutBoxMI = new PMenuItem(aboutBoxAction);
			this.add(aboutBoxMI);
			aboutBoxMI.setMnemonic('A');
		}

	}//end of init



	/**
	 * Flags the application as running and passes the frame to the registration manager before
	 * checking. A status of 3 greys out the register item, a status of 2 opens the registration
	 * panel, and any other status does nothing.
	 */
	final void register()
	{
		PActRegMngr pActRegMngr= PActRegMngr.getInstance();
		pActRegMngr.setIsApplicationRunning(true);
		pActRegMngr.setSuperContainer(itsTopFrame);
		int regStat = pActRegMngr.checkRegFromHelp();

		if(regStat == 3)
		{
			itsRegisterAction.setEnabled(false);
		}else if(regStat == 2)
		{
			pActRegMngr.registrationRequiredWithRegPanel();
		}
	}

	/**
	 * Creates one progress model that the thread and the dialog share. The thread is started
	 * before showDlg is called. The interrupted check returns early, but it is also the method's
	 * last statement.
	 */
	final void checkUpdate()
	{
		IProgressBarModel model = new DefaultProgressBarModel();
		ProgressDlg progressDlg = new ProgressDlg(
			itsTopFrame,
			model,
			"Checking for Upgrade....",
			false
		);

		UpdateCheckThread updateCheckThread = new UpdateCheckThread(this,model);
		updateCheckThread.start();
		progressDlg.showDlg();
		if(model.isIntrupted())
		{
			return;
		}
	}//end of checkUpdate

	/**
	 * The path is user.dir, then DATA_FOLDER, then VERSION_FILE. Every line containing the
	 * REJECTED_VERKEY text becomes "key = ver", so 2.5f gives "key = 2.5". Other lines are copied
	 * unchanged, and nothing is added when no line has the key. Errors are printed and the method
	 * returns normally.
	 */
	public final void writeRejectedVer(float ver)
	{


		String
			userDir
			= System.getProperty("user.dir")
			;

		String
			fileSep
			= System.getProperty("file.separator")
			;

		String verFilePath = userDir;

		verFilePath += fileSep
		+ Application.RES_FILES.getString("DATA_FOLDER")
		;


		verFilePath += fileSep+ Application.RES_FILES.getString("VERSION_FILE")
		;

		try {
			ArrayList verFileList = new ArrayList();

			// The whole file is read and closed before the FileWriter opens, because opening it
			// truncates the file.
			BufferedReader verFileReader = new BufferedReader(new FileReader(verFilePath));

			String line = null;

			while( (line = verFileReader.readLine())!= null) {

				verFileList.add(line);
			}

			verFileReader.close();

			BufferedWriter verFileWriter = new BufferedWriter(new FileWriter(verFilePath));

			String entry = "";

			for(int i = 0 ; i < verFileList.size() ; ++i) {

				line = (String)verFileList.get(i);

				// This is a substring match, so a line containing the key anywhere is replaced,
				// and so is each duplicate.
				if( line.indexOf(Application.RES_MSG.getString("REJECTED_VERKEY"))!= -1) {

					line
						= Application.RES_MSG.getString("REJECTED_VERKEY")
						+ " = " + ver
						;
				}

				verFileWriter.write(line);
				verFileWriter.newLine();
			}

			verFileWriter.close();

		}catch(Exception ex) {

			ex.printStackTrace();
		}
	}


	/**
	 * Uses the same path and rewrite as writeRejectedVer. Lines containing VER_KEY become "key =
	 * true" or "key = false", and lines containing REJECTED_VERKEY are reset to "key = 0".
	 */
	public final void updateVerInfo(boolean bool)
	{


		String
			userDir
			= System.getProperty("user.dir")
			;

		String
			fileSep
			= System.getProperty("file.separator")
			;

		String verFilePath = userDir;

		verFilePath += fileSep
		+ Application.RES_FILES.getString("DATA_FOLDER")
		;


		verFilePath += fileSep+ Application.RES_FILES.getString("VERSION_FILE")
		;

		try {
			ArrayList verFileList = new ArrayList();

			BufferedReader verFileReader = new BufferedReader(new FileReader(verFilePath));

			String line = null;

			while( (line = verFileReader.readLine())!= null) {

				verFileList.add(line);
			}

			verFileReader.close();

			BufferedWriter verFileWriter = new BufferedWriter(new FileWriter(verFilePath));

			String entry = "";

			for(int i = 0 ; i < verFileList.size() ; ++i) {

				line = (String)verFileList.get(i);

				if( line.indexOf(Application.RES_MSG.getString("VER_KEY"))!= -1) {

					line
						= Application.RES_MSG.getString("VER_KEY")
						+ " = " + bool
						;
				}

				// Tested on the line after the VER_KEY step, so a line matching both keys ends up
				// as the rejected-version entry set to 0.
				if( line.indexOf(Application.RES_MSG.getString("REJECTED_VERKEY"))!= -1) {

					line
						= Application.RES_MSG.getString("REJECTED_VERKEY")
						+ " = 0"
						;
				}

				verFileWriter.write(line);
				verFileWriter.newLine();
			}

			verFileWriter.close();


		}catch(Exception ex) {

			ex.printStackTrace();
		}

	}


} //end of HelpMenu

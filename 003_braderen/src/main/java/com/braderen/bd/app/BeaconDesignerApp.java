/*
 * Starts the desktop application and builds its database tables. main reads an optional first
 * argument and constructs the app, passing the arguments and four seed numbers to the AppConstants
 * superclass. launchProduct fills the shared static name, version, extension and path fields,
 * shows the splash and initialises the application. It then creates the ProjectManager, builds
 * each table from one XML resource, reads the blast URL, and creates, opens and shows the top
 * frame. Other methods unpack bundled jars by operating system code, locate an uninstaller folder,
 * ensure the output folder exists and show the preferences dialog.
 */
package com.braderen.bd.app;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.cache.ProjectManager;
import com.braderen.bd.cache.SequenceDataAccess;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.PreferencesDlg;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.glycomics.utility.GetMem;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.cpgisland.database.CpGIslandStore;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.database.XMLTableParser;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Extends AppConstants, so the static fields written here (APP_NAME, VERSION, itsSeqModule and the
 * rest) are the same ones other classes read, such as FeatureTextMap reading
 * AppConstants.itsSeqModule.
 */
public class BeaconDesignerApp extends AppConstants
{

   /**
    * main passes these four values unchanged to the constructor as its seed and offset numbers.
    */
   private static final int FIRST_SEED_NUM = 76;
   private static final int SECOND_SEED_NUM = 54;
   private static final int FIRST_OFFSET_NUM = 32;
   private static final int SECOND_OFFSET_NUM = 65;
   private final float PREV_VERSION_FROM = 8.14f;
   private final float PREV_VERSION_TO = 8.2f;

   /** Creates a new instance of BeaconDesignerApp */
   public BeaconDesignerApp(String[] cmdLineArgs, String activationInfoFileName, int firstSeedNumber, int secondSeedNumber,
           int firstOffsetNumber, int secondOffsetNumber, boolean checkVersionElseWhere)
   {
      // Forwards every argument unchanged and adds a literal true just before
      // checkVersionElseWhere.
      super(cmdLineArgs,activationInfoFileName,firstSeedNumber,secondSeedNumber,firstOffsetNumber,secondOffsetNumber,
              true, checkVersionElseWhere);
   }

   /**
    * Builds every table from one parsed XML resource. Each step hands a named table element to
    * XMLTableParser.parseTable and passes the resulting definition to one module's createTable.
    * The application definitions are checked first, so they are current before any table is made.
    * The eight primer modules also get initialize() right after their createTable, so each table
    * exists before it is initialised.
    */
   protected void initDBModules() {

       verifyAndUpdateAppDefs_init();

       // Create the document
       Document document = null;
       // A parse failure is only printed, and document stays null for every parseTable call below.
       try {
           ClassLoader classLoader = getClass().getClassLoader();
           // Loaded through the class loader, so the file must be packaged on the classpath under
           // XMLFiles/.
           InputStream input = classLoader.getResourceAsStream("XMLFiles/BDTables.xml");
           document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
       } catch (Exception e) {
           e.printStackTrace();
       }
       // sequence database module
       itsSeqModule = new SequenceDataAccess();
       DatabaseManager.getInstance();
       // itsSeqModule is a shared static that FeatureTextMap reads for whole sequences and
       // subsequences, so it has to be created here before any feature is described.
       itsSeqModule.createTable(XMLTableParser.parseTable(document, "NSEQUENCE"));

       // cpg island database module
       itsCpGIslandModule = new CpGIslandStore();
       DatabaseManager.getInstance();
       itsCpGIslandModule.createTable(XMLTableParser.parseTable(document, "METHYLIGHT"));

       // blast Module
       DatabaseManager.getInstance();
       AssayDataManager.getBlastModule().createTable(XMLTableParser.parseTable(document, "BLAST"));

       // create all supporting docs
       // primer search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getPrimerSearchParams().createTable(XMLTableParser.parseTable(document, "PRIMERSEARCHPARAMETERS"));
       // beacon search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getBeaconSearchParams().createTable(XMLTableParser.parseTable(document, "BEACONSEARCHPARAMETERS"));
       // taqman search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getTaqmanSearchParams().createTable(XMLTableParser.parseTable(document, "TAQMANSEARCHPARAMETERS"));
       // FRET search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getFretSearchParams().createTable(XMLTableParser.parseTable(document, "FRETSEARCHPARAMETERS"));
       // methylTaqman search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getMethylTaqmanSearchParams().createTable(XMLTableParser.parseTable(document, "METHYLTAQMANSEARCHPARAMS"));
       // scorpion search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getScorpionSearchParams().createTable(XMLTableParser.parseTable(document, "SCORPIONSEARCHPARAMETERS"));

       // feature info
       DatabaseManager.getInstance();
       AssayDataManager.getFeatureInfoModule().createTable(XMLTableParser.parseTable(document, "FEATUREINFO"));
       // blast search parameters
       DatabaseManager.getInstance();
       AssayDataManager.getBlastSearchParams().createTable(XMLTableParser.parseTable(document, "BLASTSEARCHPARAMETERS"));

       // snp module
       DatabaseManager.getInstance();
       AssayDataManager.getSnpModule().createTable(XMLTableParser.parseTable(document, "SNP"));
       // rcondition module
       DatabaseManager.getInstance();
       AssayDataManager.getReactionConditionModule().createTable(XMLTableParser.parseTable(document, "RCONDITION"));
       // beacon module
       DatabaseManager.getInstance();
       AssayDataManager.getBeaconModule().createTable(XMLTableParser.parseTable(document, "BEACON"));
       // beacon primer
       DatabaseManager.getInstance();
       AssayDataManager.getBeaconPrimerModule().createTable(XMLTableParser.parseTable(document, "BEACONPRIMER"));
       // initialize() comes directly after createTable for this module, as it does for the taqman,
       // alpha, FRET, sybr green, methyl taqman, scorpion and HRM primer modules below.
       AssayDataManager.getBeaconPrimerModule().initialize();
       // taqman module
       DatabaseManager.getInstance();
       AssayDataManager.getTaqmanModule().createTable(XMLTableParser.parseTable(document, "TAQMAN"));
       // taqman primer
       DatabaseManager.getInstance();
       AssayDataManager.getTaqmanPrimerModule().createTable(XMLTableParser.parseTable(document, "TAQMANPRIMER"));
       AssayDataManager.getTaqmanPrimerModule().initialize();
       // multiplex taqman
       DatabaseManager.getInstance();
       AssayDataManager.getMultiplexTaqmanModule().createTable(XMLTableParser.parseTable(document, "MULTIPLEXTAQMAN"));
       // alpha module
       DatabaseManager.getInstance();
       AssayDataManager.getAlphaModule().createTable(XMLTableParser.parseTable(document, "ALPHA"));
       // alpha primer
       DatabaseManager.getInstance();
       AssayDataManager.getAlphaPrimerModule().createTable(XMLTableParser.parseTable(document, "ALPHAPRIMER"));
       AssayDataManager.getAlphaPrimerModule().initialize();
       // project info
       DatabaseManager.getInstance();
       AssayDataManager.getProjectInfoModule().createTable(XMLTableParser.parseTable(document, "PROJECTINFO"));
       // template structure
       DatabaseManager.getInstance();
       AssayDataManager.getTemplateStructModule().createTable(XMLTableParser.parseTable(document, "TEMPLATESTRUCT"));
       // FRET primer
       DatabaseManager.getInstance();
       AssayDataManager.getFretPrimerModule().createTable(XMLTableParser.parseTable(document, "FRETPRIMER"));
       AssayDataManager.getFretPrimerModule().initialize();
       // FRET module
       DatabaseManager.getInstance();
       AssayDataManager.getFretModule().createTable(XMLTableParser.parseTable(document, "FRET"));
       // sybr primer
       DatabaseManager.getInstance();
       AssayDataManager.getSybrGreenPrimerModule().createTable(XMLTableParser.parseTable(document, "SYBRGREENPRIMER"));
       AssayDataManager.getSybrGreenPrimerModule().initialize();
       // methylTaqman module
       DatabaseManager.getInstance();
       // The methyl taqman module reads the METHYLIGHTTAQMAN element, while the CpG island store
       // above reads METHYLIGHT, so the element names do not follow the module names.
       AssayDataManager.getMethylTaqmanModule().createTable(XMLTableParser.parseTable(document, "METHYLIGHTTAQMAN"));
       // methylTaqman primer
       DatabaseManager.getInstance();
       AssayDataManager.getMethylTaqmanPrimerModule().createTable(XMLTableParser.parseTable(document, "METHYLTAQMANPRIMER"));
       AssayDataManager.getMethylTaqmanPrimerModule().initialize();
       // scorpion module
       DatabaseManager.getInstance();
       AssayDataManager.getScorpionModule().createTable(XMLTableParser.parseTable(document, "SCORPION"));
       // scorpion primer
       DatabaseManager.getInstance();
       AssayDataManager.getScorpionPrimerModule().createTable(XMLTableParser.parseTable(document, "SCORPIONPRIMER"));
       AssayDataManager.getScorpionPrimerModule().initialize();
       // HRM primer
       DatabaseManager.getInstance();
       AssayDataManager.getHrmPrimerModule().createTable(XMLTableParser.parseTable(document, "HRMPRIMER"));
       AssayDataManager.getHrmPrimerModule().initialize();
       // rs mutation module
       DatabaseManager.getInstance();
       AssayDataManager.getRsMutationModule().createTable(XMLTableParser.parseTable(document, "RSMUTATION"));
   }

   /**
    * Acts only when an app definitions document exists and its version, trimmed, differs from the
    * trimmed running appVer. With a working connection the definitions are updated and reloaded.
    * Without one the project file is marked unverified. When the versions match, or the document
    * is null, nothing is changed.
    */
   private void verifyAndUpdateAppDefs_init() {

       boolean hasDefsBeenUpdated = false;

       Document transDoc = DatabaseManager.getInstance().getAppDefsDocument();
       // appVer is read with toString(), so it must be present in PROD_INFO_HASHMAP whenever a
       // definitions document exists.
       if ( (transDoc != null) && (!getProductVersionFromXML(transDoc).trim().equals(Application.PROD_INFO_HASHMAP.get("appVer").toString().trim())) ) {
           if (InternetSettingMng.getISettingMgr().verifyConnection()) {
               verifyAndUpdateAppDefs();
               DatabaseManager.getInstance().reloadAppDefs();
               hasDefsBeenUpdated = true;
           }
           // The flag becomes true only after the update and reload, so this branch runs only when
           // the connection check failed.
           if (!hasDefsBeenUpdated) {
               setProjectFileVerified(false);
           }
       }
   }

    /**
     * The order is fixed: the static fields are set before the splash and initApplication.
     * ProjectManager is created before the tables are built, and the blast URL is read before the
     * top frame exists. The frame is shown only after openApplication. Any exception skips every
     * remaining step and is only printed.
     */
    public void launchProduct() {
        APP_INDEX = 1;
        try {
            // Get the text info
            APP_NAME = (String) Application.PROD_INFO_HASHMAP.get("appName");
            VERSION = (String) PROD_INFO_HASHMAP.get("appVer");
            APP_TITLE = (String) PROD_INFO_HASHMAP.get("appTitle");
            APP_EXTN = BDFileBundle.getValue("PROJ_EXT");
            DEFAULT_PATH = BDFileBundle.getValue("DEFAULT_PROJ_DIR");

            // These are static AppConstants fields, not the instance fields of the same name
            // declared above, which hold the same two values.
            AppConstants.PREV_VERSION_FROM = 8.14f;
            AppConstants.PREV_VERSION_TO = 8.2f;
            itsHistoryFileName = BDFileBundle.getValue("HISTORY_FILE");

            launchSplash();
            initApplication();
            itsDatabase = new ProjectManager();

            initDBModules();
            readAndSetBlastURL();
            createApplication();
            // create the top frame
            itsTopFrame = new BDTopFrame(this);
            // set application mode
            setAppMode(2);
            openApplication();
            itsTopFrame.setVisible(true);
            checkAndCreateOutPutFolder();
            // Runs after the frame is visible. Every non-directory entry in OUT_FILES_FOLDER whose
            // name contains ".xml" anywhere is deleted. For example, "run.xml.bak" matches as
            // well, because indexOf is used.
            File outFilesFolder = new File(System.getProperty("user.dir") + System.getProperty("file.separator") +
                                        FileBundle.getValue("OUT_FILES_FOLDER"));
            if(outFilesFolder.exists() && outFilesFolder.isDirectory()) {
                File[] outFiles = outFilesFolder.listFiles();
                for(int incre = 0;incre < outFiles.length;incre++){
                    File file1 = outFiles[incre];
                    if ((!file1.isDirectory()) && file1.getName().indexOf(".xml")!=-1)
                        file1.delete();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A first argument of exactly "0" clears checkVersionElseWhere, and any other first argument
     * becomes PROJECT_PATH while the flag stays true. For example, {"C:/proj"} sets the path and
     * keeps true, and no arguments keeps true with no path. The full args array still goes to the
     * constructor.
     */
    public static void main(String[] args) {

        Application.IS_SHOW_PREFERENCES_OPTION = true;
        boolean checkVersionElseWhere = true;
        if (args.length > 0) {
            String chkVer = args[0];
            if (chkVer.equals("0")) {
                checkVersionElseWhere = false;
            } else {
                PROJECT_PATH = chkVer;
            }
        }
        System.out.println(("UPDATER : " + checkVersionElseWhere));
        String activationInfoFileName = BDFileBundle.getValue("ACTIVATION_INFO_FILE");
        // main makes no further call on the new object after constructing it.
        BeaconDesignerApp app = new BeaconDesignerApp(args, activationInfoFileName,
                FIRST_SEED_NUM, SECOND_SEED_NUM, FIRST_OFFSET_NUM, SECOND_OFFSET_NUM, checkVersionElseWhere);
    }

    /**
     * Unpacks bundled jars into folders under the working directory. For any itsOS, the product
     * data goes into "data" and the license jar into the base path. For itsOS 1 and 2, the default
     * project jar is extracted only when DefaultProject.bdp is not already in the project folder,
     * so an existing project file is kept. Both of those also extract a blast bundle into
     * DesktopBlast. Only itsOS 1 extracts the JWS resources.
     */
    public void extractFiles() {
        final FileExtractor extractor = new FileExtractor();
        String separator = System.getProperty("file.separator");
        String basePath = System.getProperty("user.dir")+separator;
        String sourcePath = basePath+"data";
        extractor.extractFile("proddata.jar",sourcePath,"Prod");
        extractor.extractFile("JDSLicense.jar",basePath,"JDSLicense");

        String projectPath = basePath + BDFileBundle.getValue("DEFAULT_PROJ_DIR");
        if (itsOS == 1) {
            if (!new File(projectPath+System.getProperty("file.separator")+"DefaultProject.bdp").exists()) {
                extractor.extractFile("WinDefaultProject.jar",projectPath,"DefaultProject");
            }
            // The target folder is built from two bundle keys, JWS_FOLDER and then
            // JWS_RESOURCES_FOLDER, under the working directory.
            extractor.extractFile("JWSResources.jar",System.getProperty("user.dir")+System.getProperty("file.separator")+ BDFileBundle.getValue("JWS_FOLDER")
                                + System.getProperty("file.separator") + BDFileBundle.getValue("JWS_RESOURCES_FOLDER"),"JWSResources");

            String blastPath = System.getProperty("user.dir")+System.getProperty("file.separator");
            extractor.extractFile("WinBlast.jar",blastPath+"DesktopBlast","DesktopBlast");
        } else if (itsOS == 2) {
            if (!new File(projectPath+System.getProperty("file.separator")+"DefaultProject.bdp").exists()) {
                extractor.extractFile("MacDefaultProject.jar",projectPath,"DefaultProject");
            }

            String blastPath = System.getProperty("user.dir")+System.getProperty("file.separator");

            extractor.extractFile("MacBlast.jar",blastPath+"DesktopBlast","DesktopBlast");
            // exec(String[]) passes each element to chmod as one argument, so each path may
            // contain spaces. 555 makes formatdb and blastall readable and
            // executable for everyone, and writable by no one.
            String[] blastPathCmd = {"chmod", "555", blastPath+"DesktopBlast"+System.getProperty("file.separator")+"formatdb", blastPath+"DesktopBlast"+System.getProperty("file.separator")+"blastall"};
            try {
                // waitFor blocks until chmod ends, so the permissions are set before extractFiles
                // returns. The exit code is not examined, and only a thrown exception is printed.
                Runtime.getRuntime().exec(blastPathCmd).waitFor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the UninstallerData folder in the working directory for itsOS 1. For itsOS 2 it
     * returns a path two levels down the user's Java Web Start cache, but only when os.name
     * matches (ignoring case) and os.version contains the checked string. In every other case it
     * returns an empty string.
     */
    private String findUninstallerPath() {
        String msg = "";
        ClassLoader cl = getClass().getClassLoader();

        String fileSeperator = System.getProperty("file.separator");
        String path = "";
        if (itsOS == 2) {
            if ((System.getProperty("os.name").equalsIgnoreCase("Mac OS X")) && (System.getProperty("os.version").indexOf("10.5") != -1)) {
                path = System.getProperty("user.home");
                path += fileSeperator + "Library" + fileSeperator + "Caches" + fileSeperator + "Java" + fileSeperator + "Cache" + fileSeperator + "Javaws" + fileSeperator;
                // getFile returns an empty name when nothing matches. In that case path1 equals
                // path and the second lookup searches the same folder again.
                String path1 = path + getFile(path);
                String path2 = path1 + fileSeperator + getFile(path1);
                path = path2 + fileSeperator + "Contents" + fileSeperator + "Resources" + fileSeperator + "Java";
            }
        } else if (itsOS == 1) {
            path = System.getProperty("user.dir") + fileSeperator + "UninstallerData";
        }
        return path;
    }


    /**
     * Returns the first entry, file or folder, whose name starts with the uninstaller prefix.
     * listFiles has no guaranteed order, so when several entries match, which one is returned is
     * not fixed.
     */
    private String getFile(String path) {
        File listFile = new File(path);
        File [] filesAndDirs = listFile.listFiles();
        for (int i=0;i<filesAndDirs.length;i++) {
            String folderName = filesAndDirs[i].getName();
            if (folderName.startsWith("Uninstall Beacon Designer")) {
                return folderName;
            }
        }

        return "";
    }

    public void initializePortNumAndMsg() {
    }
   
    // updates the memory after checking
    private void updateMemory() {
 
        GetMem memory = new GetMem();
        memory.checkMemory();
 
    }

    /**
     * A new JFrame that is never shown owns the JDialog handed to PreferencesDlg, and itsTopFrame
     * is passed separately as the parent frame.
     */
    public void showPrefsBox() {

        JFrame frame = new JFrame("Application Preferences");
        JDialog dlg = new JDialog(frame);
        PreferencesDlg preferBox = new PreferencesDlg(dlg);
        preferBox.setParentFrame(itsTopFrame);
        preferBox.setDefaultCloseOperation(2);
        preferBox.showDlg();
    }

    /**
     * success is set only by mkdirs. When the folder already exists it stays false, so the message
     * prints both on an existing folder and on a failed creation.
     */
    public void checkAndCreateOutPutFolder() {
        boolean success = false;

        File outputFolder = new File(System.getProperty("user.dir") + System.getProperty("file.separator")
                  + "Output");
        if (!outputFolder.exists()) {
            success = outputFolder.mkdirs();
        }

        if (!success) {
            System.out.println(">> Output folder NOT Exists...");
        }
    }

    /**
     * Only the first line of the file is used. It replaces the static ClipboardUtil.blastUrl,
     * while a missing or empty file leaves that value as it was. An IOException is only printed.
     */
    public void readAndSetBlastURL()  {

       // read the blast URL from the first line of the URL file
       File urlFile;
       urlFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") +
               FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
               FileBundle.getValue("BLAST_URL_FILE"));

        if (urlFile.exists()) {
            try  {
                BufferedReader reader = null;
                reader = new BufferedReader( new FileReader(urlFile));
                String nextLine = "" ;
                if ((nextLine = reader.readLine()) != null)
                    ClipboardUtil.blastUrl = nextLine;
                reader.close();
            }
            catch (IOException ioError) {
               ioError.printStackTrace();
            }
        }


   }
}

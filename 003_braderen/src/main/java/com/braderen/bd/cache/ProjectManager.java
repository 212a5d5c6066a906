package com.braderen.bd.cache;

import com.braderen.common.a.c;
import com.braderen.common.database.LegacyProjectDatabase;
import com.braderen.common.database.ProjectDatabase;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.queries.CommonQueries;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.database.QueryXmlLoader;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.Cursor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Manages project-level setup on the shared DatabaseManager: registers queries, reads the OS type
 * and version, resets tables and writes project backups.
 */
public class ProjectManager extends DatabaseManager
{
	private int currentMode=0;
	
	// Project modes

	public static final int TAQMAN_TYPE = 1;
	public static final int SEARCH_TYPE_2 = 2;
	public static final int ALPHA_TYPE = 3;
	public static final int FRET_TYPE = 4;
	public static final int SYBR_TYPE = 5;
	public static final int SEARCH_TYPE_6 = 6;
	public static final int SEARCH_TYPE_7 = 7;
	public static final int METHYLTAQMAN_TYPE = 8;
	public static final int SEARCH_TYPE_9 = 9;
	public static final int SCORPION_TYPE = 10;
	public static final int HRM_TYPE = 11;
	public static final int SEARCH_TYPE_12 = 12;
	
 	/**
 	 * A failure loading the beacon query XML is only printed; the common queries are still
 	 * registered afterwards.
 	 */
 	public ProjectManager()
 	{
		try
		{
			ClassLoader cl=this.getClass().getClassLoader();
			QueryXmlLoader beaconxmlloader=new QueryXmlLoader(cl.getResourceAsStream("XMLFiles/beaconQueries.xml"));
			DatabaseManager.addQueryLoader(beaconxmlloader);
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
 		
		DatabaseManager.addQueries(new CommonQueries());
 		
 	}
	
	/**
	 * Falls back to database strings when the version info throws: "MAC" as OS info gives 2,
	 * otherwise 1. With no OS info, a version of exactly 2.01 gives 2. The fallback sits outside
	 * the try, so a version string that is not a number throws out of this method.
	 */
	public int getOsType()
	{
		int ostype=-1;
		try
		{
			ostype=AssayDataManager.getVersionInfo().getOsType();
		}
		catch(Exception e)
		{
			// OS codes: 2 for MAC, 1 otherwise
			String verstring = DatabaseManager.getDatabase().getApplicationVersion();
			if(verstring == null)
			{
				ostype = AppConstants.itsOS;
			}
			else
			{
				String osptr = DatabaseManager.getDatabase().getOsInfo();
				if(osptr == null)
				{
					if(Float.parseFloat(verstring) == 2.01f)
						ostype = 2;
					else
						ostype = 1;
				}
				else
				{
					ostype = 1;
					if(osptr.equals("MAC"))
						ostype = 2;
				}
			}
		}
		return ostype;
	}

	/**
	 * Reports 1.0 when the database stores no application version string.
	 */
	public float getVersion()
	{
		float curver=0.0f;
		
		try
		{
			curver=AssayDataManager.getVersionInfo().getVersion();
		}catch(Exception e)
		{
			String verstring = DatabaseManager.getDatabase().getApplicationVersion();
			if(verstring == null)
			{
				curver = 1.0f;
			}
			else
			{
				curver = Float.parseFloat(verstring);
			}
		}
		return curver;
	}
	
	/**
	 * Runs each TABLE_DEFINITIONS statement in list order; the first failing statement stops the
	 * remaining ones.
	 */
	public void clearTableDefinitions()
	{
		String query="";
		try
		{
			List currentdefs =DatabaseManager.getQueryLoader().getQueryList("TABLE_DEFINITIONS");
			for(int i=0;i<currentdefs.size();i++)
			{
				String definition = (String)currentdefs.get(i);
				DatabaseManager.getDatabase().execute(definition);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void createProjectBackup(String filepath, String filename, float ver)
	{
		try
		{
			File cfg=new File(filepath);
			
			// The version becomes a whole-number suffix, e.g. ver 2.01 gives 201, so "proj" turns
			// into "proj" + suffix + "201".
			String newprojectname = new StringBuilder(String.valueOf(filename)).append(MSGBundle.getValue("BKUP_PRJ_SUFFIX")).append(Math.round(ver*100)).toString();

			File bkupcfg=new File(new StringBuilder(String.valueOf(new File(filepath).getParent())).append(File.separator).append(newprojectname).toString());
			bkupcfg.mkdirs();
			// The .bdp file goes beside the backup directory, not inside it; the .jds file goes
			// inside it.
			File projcfg = new File(new StringBuilder(String.valueOf(bkupcfg.getParent())).append(File.separator).append(newprojectname).append(".bdp").toString());
			projcfg.createNewFile();
			File dbfile = new File(bkupcfg+File.separator+newprojectname+".jds");
			dbfile.createNewFile();
			
			HashMap results = new HashMap();
			results.put("dbpath",projcfg.getParent());
			results.put("Title",newprojectname);
			results.put("AdpPath",projcfg.getPath());
			results.put("DatabasePath",dbfile.getPath());
			ProjectInfo newpi = new ProjectInfo(projcfg,"bdp");
		
			try (FileOutputStream fos=new FileOutputStream(newpi.getProjectFile()); ObjectOutputStream oos=new ObjectOutputStream(fos))
			{
				oos.writeObject(newpi);
			}
			String srcpath= new StringBuilder(String.valueOf(filepath)).append(System.getProperty("file.separator")).append(filename).append(".jds").toString();
			
			// copy the project database byte by byte
			try (BufferedInputStream dbinput = new BufferedInputStream(new FileInputStream(srcpath));
					BufferedOutputStream dboutput = new BufferedOutputStream(new FileOutputStream(dbfile)))
			{
			int in=-1;
			// read() returns -1 only at end of file, so every byte is copied, including zero
			// bytes.
			while((in=dbinput.read())!=-1)
			{
				dboutput.write(in);
			}
			}
			
			new ProjectDbCopier().copyProject(projcfg.getParent()+File.separator+newprojectname,newprojectname);
			// the copier leaves its target current and both databases open
			DatabaseManager.closeProject();
			ProjectDatabase source = new LegacyProjectDatabase();
			source.setLocation(projcfg.getParent()+File.separator+newprojectname, newprojectname);
			source.open();
			source.execute("SHUTDOWN");

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
    
    /**
     * Returns false only when storing the version throws.
     */
    public boolean upgradeVersion()
    {
		boolean status = true;
		try
		{
			float curver=getVersion();
			setVersion();
		}catch(Exception e)
		{
			status=false;
			e.printStackTrace();
		}
		return status;
    }
    
    private void setVersion()
    {
    	// AppConstants.VERSION must parse as a float, or the upgrade reports failure.
    	AssayDataManager.getVersionInfo().setVersion(Float.parseFloat(com.braderen.oligoproject.app.AppConstants.VERSION));
    }

	//
	// The open project of the main window
	//

	private TopFrame itsTopFrame;
	/** Where the project choosers start. */
	private String itsProjectDir;
	private ProjectInfo itsProject;

	/**
	 * The main window's project manager. The window passes false as the last argument; its use is
	 * not known and it is not kept.
	 */
	public ProjectManager(TopFrame pFrame, String pProjectDir, boolean pFlag)
	{
		this();
		itsTopFrame = pFrame;
		itsProjectDir = pProjectDir;
	}

	/** The project settings: the manager keeps the assay mode itself. */
	public ProjectManager getSettings()
	{
		return this;
	}

	public void setMode(int pMode)
	{
		currentMode = pMode;
	}

	/** The open project, or null. */
	public ProjectInfo getCurrentProject()
	{
		return itsProject;
	}

	public ProjectInfo getProject()
	{
		return itsProject;
	}

	/** Asks for a new project file (the chooser asks before overwriting), creates the project and shows it. */
	public void newProject()
	{
		PFileChooser chooser = itsTopFrame.createFileChooser(1001, itsProjectDir);
		if (chooser.showSaveDialog(itsTopFrame) != JFileChooser.APPROVE_OPTION)
			return;
		ProjectInfo project = new ProjectInfo(chooser.getSelectedFile(), AppConstants.APP_EXTN);
		closeCurrentProject();
		try
		{
			createProject(project);
			itsTopFrame.projectOpened(project.getProjectFile());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			unloadProject();
			showError("The project could not be created: " + project.getProjectFile().getName());
		}
	}

	/**
	 * Creates pProject and makes it the open project: its file, and beside it a folder of the same
	 * name with the database, new and empty with every table, marked with this version.
	 */
	public void createProject(ProjectInfo pProject) throws Exception
	{
		File file = pProject.getProjectFile();
		String name = pProject.getProjectName();
		DatabaseManager.openProject(new File(file.getParentFile(), name).getPath(), name, true);
		upgradeVersion();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		out.writeObject(pProject);
		out.close();
		itsProject = pProject;
		c.n = true;
	}

	/** Asks for a project file and opens it; the open actions check the licence first. */
	public void openProject()
	{
		PFileChooser chooser = itsTopFrame.createFileChooser(1002, itsProjectDir);
		if (chooser.showOpenDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION)
			openProject(chooser.getSelectedFile());
	}

	/** Opens the project file pFile in place of the open project and shows it. */
	public void openProject(File pFile)
	{
		closeCurrentProject();
		itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			loadProject(pFile);
			itsTopFrame.projectOpened(pFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			unloadProject();
			showError("The project could not be opened: " + pFile.getName());
		}
		finally
		{
			itsTopFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Makes the project file pFile the open project. A project written by an older version is
	 * backed up (createProjectBackup) and then marked with this version.
	 */
	public void loadProject(File pFile) throws Exception
	{
		try (FileInputStream fin = new FileInputStream(pFile); ObjectInputStream in = new ObjectInputStream(fin))
		{
			in.readObject();
		}
		ProjectInfo project = new ProjectInfo(pFile, AppConstants.APP_EXTN);
		String name = project.getProjectName();
		String dir = new File(pFile.getParentFile(), name).getPath();
		DatabaseManager.openProject(dir, name, false);
		float version = getVersion();
		if (version < Float.parseFloat(AppConstants.VERSION))
		{
			// the backup copies the database file, which is complete only when closed
			DatabaseManager.closeProject();
			createProjectBackup(dir, name, version);
			DatabaseManager.openProject(dir, name, false);
			if (!upgradeVersion())
				throw new IllegalStateException("upgrade from version " + version);
		}
		itsProject = project;
		c.n = true;
	}

	/** Closes the open project, if any, and empties the window. */
	public void closeCurrentProject()
	{
		if (!c.n)
			return;
		unloadProject();
		itsTopFrame.projectClosed();
	}

	/** Closes the project database; no project is open afterwards. */
	public void unloadProject()
	{
		DatabaseManager.closeProject();
		itsProject = null;
		c.n = false;
	}

	/** Export project: asks for a new project file and copies the open project to it; the open project stays open. */
	public void showProject()
	{
		PFileChooser chooser = itsTopFrame.createFileChooser(1001, itsProjectDir);
		if (chooser.showSaveDialog(itsTopFrame) != JFileChooser.APPROVE_OPTION)
			return;
		ProjectInfo copy = new ProjectInfo(chooser.getSelectedFile(), AppConstants.APP_EXTN);
		itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			copyProject(copy);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			showError("The project could not be exported: " + copy.getProjectFile().getName());
		}
		finally
		{
			itsTopFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Copies the open project to pCopy, its database table by table through ProjectDbCopier. The
	 * copier reads {@code <dir>/<name>_copy/<name>_copy.jds} and writes {@code <dir>/<name>/<name>.jds},
	 * so the database file is first copied to that staging folder, which is removed afterwards.
	 */
	public void copyProject(ProjectInfo pCopy) throws Exception
	{
		File dir = pCopy.getProjectFile().getParentFile();
		String stageName = pCopy.getProjectName() + "_copy";
		File stage = new File(dir, stageName);
		stage.mkdirs();
		ProjectDatabase db = DatabaseManager.getDatabase();
		db.close();
		try
		{
			Files.copy(db.getFile().toPath(), new File(stage, stageName + ProjectDatabase.EXTENSION).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		finally
		{
			db.open();
		}
		new ProjectDbCopier().copyProject(stage.getPath(), stageName);
		// the copier leaves its target current and both databases open
		if (DatabaseManager.getDatabase() != db)
			DatabaseManager.getDatabase().close();
		DatabaseManager.setCurrentDatabase(db);
		ProjectDatabase staged = new LegacyProjectDatabase();
		staged.setLocation(stage.getPath(), stageName);
		staged.open();
		staged.execute("SHUTDOWN");
		new File(stage, stageName + ProjectDatabase.EXTENSION).delete();
		stage.delete();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(pCopy.getProjectFile()));
		out.writeObject(pCopy);
		out.close();
	}

	private void showError(String pMessage)
	{
		JOptionPane.showMessageDialog(itsTopFrame, pMessage, AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	}
}

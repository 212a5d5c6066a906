package com.braderen.bd.cache;

import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.queries.CommonQueries;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.database.QueryXmlLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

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
		
			ObjectOutputStream oos=new ObjectOutputStream(new FileOutputStream(newpi.getProjectFile()));
			oos.writeObject(newpi);
			oos.close();
			String srcpath= new StringBuilder(String.valueOf(filepath)).append(System.getProperty("file.separator")).append(filename).append(".jds").toString();
			
			// copy the project database byte by byte
			BufferedInputStream dbinput = new BufferedInputStream(new FileInputStream(srcpath));
			BufferedOutputStream dboutput = new BufferedOutputStream(new FileOutputStream(dbfile));
	
			int in=-1;
			// read() returns -1 only at end of file, so every byte is copied, including zero
			// bytes.
			while((in=dbinput.read())!=-1)
			{
				dboutput.write(in);
			}
			dbinput.close();dboutput.close();
			
			new ProjectDbCopier().copyProject(projcfg.getParent()+File.separator+newprojectname,newprojectname);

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
}

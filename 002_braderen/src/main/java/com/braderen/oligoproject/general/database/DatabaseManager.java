package com.braderen.oligoproject.general.database;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import com.braderen.common.database.JdsProjectDatabase;
import com.braderen.common.database.ProjectDatabase;
import com.braderen.common.queries.CommonQueries;

/**
 * Static access to the open project database and to the SQL of XMLFiles: the table layout
 * (BDTables.xml) and every query file added with addQueryLoader/addQueries.
 */
public class DatabaseManager
{
	public static final String TABLES_FILE = "XMLFiles/BDTables.xml";
	public static final String APP_DEFS_FILE = "AppDefs.xml";

	private static DatabaseManager itsInstance;
	private static ProjectDatabase itsDatabase;
	private static QueryXmlLoader itsQueries = new QueryXmlLoader();
	private static Document itsTables;

	private Document itsAppDefs;
	private boolean isAppDefsRead = false;

	static
	{
		try
		{
			itsTables = parse(DatabaseManager.class.getClassLoader().getResourceAsStream(TABLES_FILE));
			itsQueries.addAll(new QueryXmlLoader(DatabaseManager.class.getClassLoader().getResourceAsStream(TABLES_FILE)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public DatabaseManager()
	{
		itsInstance = this;
	}

	public static DatabaseManager getInstance()
	{
		if (itsInstance == null)
			new DatabaseManager();
		return itsInstance;
	}

	static Document parse(InputStream pInput) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pInput);
		pInput.close();
		return doc;
	}

	public static ProjectDatabase getDatabase()
	{
		return itsDatabase;
	}

	public static ProjectDatabase getConnection()
	{
		return itsDatabase;
	}

	public static ProjectDatabase connection()
	{
		return itsDatabase;
	}

	public static ProjectDatabase getSqlExecutor()
	{
		return itsDatabase;
	}

	/** Makes pDatabase current; the searches then store their results in it (AssayDataManager). */
	public static void setCurrentDatabase(ProjectDatabase pDatabase)
	{
		itsDatabase = pDatabase;
		AssayDataManager.initialize();
	}

	public static QueryXmlLoader getQueryLoader()
	{
		return itsQueries;
	}

	public static QueryXmlLoader getQueryManager()
	{
		return itsQueries;
	}

	public static QueryXmlLoader getQueryStore()
	{
		return itsQueries;
	}

	public static QueryXmlLoader getQueries()
	{
		return itsQueries;
	}

	public static QueryXmlLoader queries()
	{
		return itsQueries;
	}

	public static QueryXmlLoader getConfiguration()
	{
		return itsQueries;
	}

	public static void addQueryLoader(QueryXmlLoader pLoader)
	{
		itsQueries.addAll(pLoader);
	}

	public static void addQueries(CommonQueries pQueries)
	{
		itsQueries.addAll(pQueries);
	}

	/** The table layout (BDTables.xml). */
	public static Document getTablesDocument()
	{
		return itsTables;
	}

	/**
	 * Opens the project database {@code <pDir>/<pName>.jds} (with isNew a fresh, empty one in place
	 * of any old file), makes it current and creates every table of BDTables.xml that it lacks.
	 */
	public static ProjectDatabase openProject(String pDir, String pName, boolean isNew) throws SQLException
	{
		closeProject();
		ProjectDatabase db = new JdsProjectDatabase();
		if (isNew)
		{
			db.setLocation(pDir, pName);
			db.getFile().delete();
			db.create(pDir, pName);
		}
		else
		{
			db.setLocation(pDir, pName);
			db.open();
		}
		setCurrentDatabase(db);
		List creates = XMLTableParser.getCreateStatements(itsTables);
		for (int i = 0; i < creates.size(); i++)
			db.execute((String) creates.get(i));
		return db;
	}

	/** Closes the current project database, if any. */
	public static void closeProject()
	{
		if (itsDatabase != null)
			itsDatabase.close();
		setCurrentDatabase(null);
	}

	/**
	 * The application definitions ({@value #APP_DEFS_FILE} in the working folder, as fetched by
	 * the update check), or null when there is none.
	 */
	public Document getAppDefsDocument()
	{
		if (!isAppDefsRead)
			reloadAppDefs();
		return itsAppDefs;
	}

	public void reloadAppDefs()
	{
		isAppDefsRead = true;
		itsAppDefs = null;
		File file = new File(System.getProperty("user.dir"), APP_DEFS_FILE);
		try
		{
			if (file.exists())
				itsAppDefs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

package com.braderen.oligoproject.general.database;

import com.braderen.common.database.ProjectDatabase;

/**
 * Access for the migration of old projects (bd.database.Update): the current database, and
 * TABLE_DEFINITIONS in the table layout before version 8.
 */
public class PAppDataBase
{
	private static QueryXmlLoader itsQueryManager;

	public static ProjectDatabase getDatabase()
	{
		return DatabaseManager.getDatabase();
	}

	public static QueryXmlLoader getQueryManager()
	{
		if (itsQueryManager == null)
		{
			try
			{
				itsQueryManager = new QueryXmlLoader(PAppDataBase.class.getClassLoader().getResourceAsStream(DatabaseManager.TABLES_FILE), true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return itsQueryManager;
	}
}

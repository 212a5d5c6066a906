package com.braderen.oligoproject.general.database;

import java.util.ArrayList;
import java.util.List;

import com.braderen.common.database.ProjectDatabase;

/**
 * Base of the database modules: the SQL executor and query store, and the module's own tables
 * (XMLTableParser.parseTable), created in the current project database.
 */
public class DbAccess
{
	protected List itsTableDefs = new ArrayList();

	public static ProjectDatabase getExecutor()
	{
		return DatabaseManager.getDatabase();
	}

	public static QueryXmlLoader getQueryStore()
	{
		return DatabaseManager.getQueryLoader();
	}

	/**
	 * Keeps the module's table definitions and creates the tables now if a project is open (a
	 * project opened later gets them from DatabaseManager.openProject).
	 */
	public void createTable(List pDefinitions)
	{
		itsTableDefs = pDefinitions;
		ProjectDatabase db = getExecutor();
		if (db != null && db.getConnection() != null)
		{
			for (int i = 0; i < pDefinitions.size(); i++)
				db.execute((String) pDefinitions.get(i));
		}
	}
}

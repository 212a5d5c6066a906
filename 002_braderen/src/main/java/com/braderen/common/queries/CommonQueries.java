package com.braderen.common.queries;

import com.braderen.oligoproject.general.database.QueryXmlLoader;

/**
 * The queries shared by all assays, from XMLFiles/commonQueries.xml.
 */
public class CommonQueries extends QueryXmlLoader
{
	public CommonQueries()
	{
		try
		{
			load(getClass().getClassLoader().getResourceAsStream("XMLFiles/commonQueries.xml"), false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

package com.braderen.oligoproject.primer.database;

/**
 * The kind of the primer search being run (e.g. "JUNCTION_PRIMER_SEARCH"), set by the main window.
 */
public class ResultDatabaseConst
{
	public static String searchType = "";
}

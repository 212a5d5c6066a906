package com.braderen.oligoproject.primer.db;

/**
 * The primer results of an assay as the result managers read them.
 */
public class PrimerResultDb extends PrimerDb
{
	public PrimerResultDb(String pResultTable, String pErrorTable, String pStatusColumn, int pModeType)
	{
		super(pResultTable, pErrorTable, pStatusColumn, pModeType);
	}
}

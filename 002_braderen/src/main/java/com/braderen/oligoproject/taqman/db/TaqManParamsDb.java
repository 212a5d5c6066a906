package com.braderen.oligoproject.taqman.db;

import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.database.SearchParamDb;

/**
 * The TaqMan search parameters of each sequence (TAQMANSEARCHPARAMETERS.PARAMS), written with its results.
 */
public class TaqManParamsDb extends SearchParamDb
{
	public TaqManParamsDb()
	{
		super("TAQMANSEARCHPARAMETERS", null);
	}

	/** The TaqMan search parameters of pSeqNo, or null. */
	public TaqManSearchParameters getSearchParameters(int pSeqNo)
	{
		return (TaqManSearchParameters) getParams(pSeqNo, 0);
	}

	/** True when the last TaqMan search of pSeqNo designed its primers with the probes. */
	public boolean isSelected(int pSeqNo)
	{
		TaqManSearchParameters params = getSearchParameters(pSeqNo);
		return params != null && params.getTaqManPrimerParameters() != null;
	}

	public TaqManSearchParameters.TaqManParameters getTaqManParameters(int pSeqNo)
	{
		TaqManSearchParameters params = getSearchParameters(pSeqNo);
		return params == null ? null : params.getTaqManParameters();
	}
}

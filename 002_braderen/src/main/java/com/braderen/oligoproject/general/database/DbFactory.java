/*
 * Each static method forwards to one AssayDataManager getter, so the SYBR Green code shares the
 * instances every other manager uses.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.primer.db.SybrGreenPrimerDb;

/**
 * The modules under the names the SYBR Green manager asks for (the AssayDataManager instances).
 */
public class DbFactory
{
	public static SybrGreenPrimerDb getSybrGreenPrimerDb()
	{
		return AssayDataManager.getSybrGreenPrimerModule();
	}

	/**
	 * Selections and BLAST lookups both get the one BlastResultModule, as getBlastDb below does.
	 */
	public static BlastResultModule getSelectionDb()
	{
		return AssayDataManager.getBlastResultManager();
	}

	public static BlastResultModule getBlastDb()
	{
		return AssayDataManager.getBlastResultManager();
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getSequenceDb()
	{
		return AssayDataManager.getSequenceDb();
	}

	public static ReactionConditionDb getReactionConditionsDb()
	{
		return AssayDataManager.getReactionConditionsDb();
	}

	public static SearchParamDb getPrimerParamDb()
	{
		return AssayDataManager.getPrimerParamDb();
	}
}

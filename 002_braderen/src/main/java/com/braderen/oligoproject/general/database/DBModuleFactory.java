/*
 * Each static method forwards to one AssayDataManager getter and returns that shared module, so
 * callers get the same instance AssayDataManager holds. Nothing here creates, caches or checks a
 * module. Whatever AssayDataManager returns, including after a project switch through
 * DatabaseManager.setCurrentDatabase, passes through unchanged.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.cpgisland.database.CpGIslandStore;
import com.braderen.oligoproject.fret.db.FretDbAccess;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManDbAccess;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.scorpion.db.ScorpionDb;
import com.braderen.oligoproject.taqman.db.TaqManDbAccess;

/**
 * The assay modules under the names the migration and BLAST code ask for (the AssayDataManager instances).
 */
public class DBModuleFactory
{
	public static BeaconModule getBeaconModuleInstance()
	{
		return AssayDataManager.getBeaconModule();
	}

	/**
	 * The primer module of the beacon assay is a PrimerDb kept apart from the beacon module
	 * returned above.
	 */
	public static PrimerDb getBeaconPrimerModule()
	{
		return AssayDataManager.getBeaconPrimerModule();
	}

	public static CpGIslandStore getCpGIslandModuleInstance()
	{
		return AssayDataManager.getCpGIslandStore();
	}

	public static FretDbAccess getFRETProbeModuleInstance()
	{
		return AssayDataManager.getFretModule();
	}

	public static MethylTaqManDbAccess getMethylTaqManModuleInstance()
	{
		return AssayDataManager.getMethylTaqmanModule();
	}

	public static ScorpionDb getScorpBeaconModuleInstance()
	{
		return AssayDataManager.getScorpionModule();
	}

	public static TaqManDbAccess getTaqManModuleInstance()
	{
		return AssayDataManager.getTaqmanModule();
	}

	public static BlastResultModule getBlastModuleInstance()
	{
		return AssayDataManager.getBlastResultManager();
	}

	/**
	 * This returns the same BlastResultModule as getBlastModuleInstance, so BLAST parameters and
	 * results go through one module.
	 */
	public static BlastResultModule getBlastParameterModule()
	{
		return AssayDataManager.getBlastResultManager();
	}

	public static MultiplexModule getTaqManMultiplexModuleInstance()
	{
		return AssayDataManager.getMultiplexTaqmanModule();
	}
}

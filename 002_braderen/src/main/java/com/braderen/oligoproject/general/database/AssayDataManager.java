/*
 * Keeps one instance of each database module of the assays in static fields, built during class
 * initialisation, and hands them out through static getters. Many getters under different names
 * return the same object, so all of them share that module's state. The static block runs
 * initialize(), which registers these modules as result stores with the search classes, or
 * registers null when no database is open. A single AssayDataManager object adds instance methods,
 * mostly over the beacon primer results, the CpG island store, the MethyLight store and direct SQL
 * checks.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.beacon.search.BeaconAnalyzer;
import com.braderen.oligoproject.beacon.search.BeaconSearchTask;
import com.braderen.oligoproject.cpgisland.database.CpGIslandStore;
import com.braderen.oligoproject.fret.db.FretDbAccess;
import com.braderen.oligoproject.general.search.TemplateStructSearchTask;
import com.braderen.oligoproject.methyltaqman.analysis.MethylTaqManAnalyzer;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManDbAccess;
import com.braderen.oligoproject.primer.database.PrimerResultStore;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.scorpion.db.ScorpionDb;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerDb;
import com.braderen.oligoproject.taqman.db.TaqManDbAccess;
import com.braderen.oligoproject.taqman.search.TaqManSearchJob;

/**
 * The database modules of the assays, one instance each, working on the current project database;
 * initialize() lets the searches store their results through them.
 */
public class AssayDataManager
{
	/**
	 * Each PrimerDb receives its result, error and status table names and a number; each number
	 * matches the case in getPrimerDb that returns that module.
	 */
	private static final PrimerDb itsBeaconPrimers = new PrimerDb("BEACONPRIMERRESULT", "BEACONPRIMERERROR", "PRIMERSEARCHSTATUS", 0);
	private static final PrimerDb itsTaqManPrimers = new PrimerDb("TAQMANPRIMERRESULT", "TAQMANPRIMERERROR", "TAQMANPRIMERSEARCHSTATUS", 1);
	private static final PrimerDb itsAlphaPrimers = new PrimerDb("ALPHAPRIMERRESULT", "ALPHAPRIMERERROR", "ALPHAPRIMERSTATUS", 3);
	private static final PrimerDb itsFretPrimers = new PrimerDb("FRETPRIMERRESULT", "FRETPRIMERERROR", "FRETPRIMERSTATUS", 4);
	/**
	 * The SYBR Green primer module is the fallback in both getPrimerModule and getPrimerDb.
	 */
	private static final SybrGreenPrimerDb itsSybrPrimers = new SybrGreenPrimerDb();
	private static final PrimerDb itsScorpionPrimers = new PrimerDb("SCORPIONPRIMERRESULT", "SCORPIONPRIMERERROR", "SCORPIONPRIMERSEARCHSTATUS", 10);
	private static final PrimerDb itsHrmPrimers = new PrimerDb("HRMPRIMERRESULT", "HRMPRIMERERROR", "HRMPRIMERSTATUS", 11);
	private static final PrimerResultStore itsMethylPrimers = new PrimerResultStore();
	private static final BeaconModule itsBeacons = new BeaconModule();
	/**
	 * The TaqMan access wraps the TaqMan primer module, so it must be declared after
	 * itsTaqManPrimers; static fields are initialised in text order, and declared earlier it would
	 * receive null.
	 */
	private static final TaqManDbAccess itsTaqMans = new TaqManDbAccess(itsTaqManPrimers);
	private static final FretDbAccess itsFret = new FretDbAccess();
	private static final ScorpionDb itsScorpions = new ScorpionDb();
	/**
	 * For the same reason, this must follow itsMethylPrimers.
	 */
	private static final MethylTaqManDbAccess itsMethylTaqMans = new MethylTaqManDbAccess(itsMethylPrimers);
	private static final CpGIslandStore itsCpGIslands = new CpGIslandStore();
	private static final TemplateStructModule itsTemplateStructs = new TemplateStructModule();
	private static final ProjectInfoModule itsProjectInfo = new ProjectInfoModule();
	/**
	 * Several DbModules list the same tables (BLASTRESULT here and in itsBlastResults, for
	 * example); they are separate objects over overlapping tables.
	 */
	private static final DbModule itsBlastModule = new DbModule(new String[] {"BLASTRESULT", "SEQBLASTINFO", "PRIMERBLASTINFO", "CROSSHOMOLOGYSEQS", "CHOMOLOGYSTATUSTBL"});
	private static final DbModule itsPrimerSearchParams = new DbModule(new String[] {"PRIMERSEARCHPARAMETERS", "PRIMERPARAMETERS", "PRIMERPAIRINFO"});
	private static final DbModule itsBeaconSearchParams = new DbModule(new String[] {"BEACONSEARCHPARAMETERS"});
	private static final DbModule itsTaqmanSearchParams = new DbModule(new String[] {"TAQMANSEARCHPARAMETERS"});
	private static final DbModule itsFretSearchParams = new DbModule(new String[] {"FRETSEARCHPARAMETERS"});
	private static final DbModule itsMethylTaqmanSearchParams = new DbModule(new String[] {"METHYLTAQMANSEARCHPARAMS"});
	private static final DbModule itsScorpionSearchParams = new DbModule(new String[] {"SCORPIONSEARCHPARAMETERS"});
	private static final DbModule itsBlastSearchParams = new DbModule(new String[] {"BLASTSEARCHPARAMETERS", "BLASTUSEDPARAMETERS"});
	private static final DbModule itsSnpModule = new DbModule(new String[] {"FEATURESSELECTED"});
	private static final DbModule itsReactionConditionModule = new DbModule(new String[] {"RCONDITIONS", "SEARCHPARAMS"});
	private static final MultiplexModule itsMultiplexTaqmanModule = new MultiplexModule();
	private static final DbModule itsAlphaModule = new DbModule(new String[] {"ALPHAPROBES", "ALPHAPROBESERROR", "ALPHAPROBESTAIL", "ALPHAPROBESGROUP"});
	private static final DbModule itsRsMutationModule = new DbModule(new String[] {"RSMUTATION", "RSMUTATIONUSEDINFO"});
	private static final DbModule itsBlastResults = new DbModule(new String[] {"BLASTRESULT", "SEQBLASTINFO", "PRIMERBLASTINFO"});
	private static final DbModule itsSpecificityResults = new DbModule(new String[] {"CROSSHOMOLOGYSEQS", "CHOMOLOGYSTATUSTBL"});
	private static final DbModule itsAlignmentResults = new DbModule(new String[] {"BLASTSEARCHPARAMETERS", "BLASTUSEDPARAMETERS"});
	private static final DbModule itsMultiplexResults = new DbModule(new String[] {"MULTIPLEXPRIMERRESULT", "MULTIPLEXPROBERESULT", "MULTIPLEXSEQUENCEINFO"});
	private static final DbModule itsSybrResults = new DbModule(new String[] {"SYBRGREENPRIMERRESULT", "MUTANTSYBRPRIMERRESULT", "SYBRGREENPRIMERERROR"});
	private static final DbModule itsHrmResults = new DbModule(new String[] {"HRMPRIMERRESULT", "HRMPRIMERERROR", "HRMMUTANTRESULT"});
	private static final DbModule itsAlphaResults = new DbModule(new String[] {"ALPHAPROBES", "ALPHAPROBESERROR", "ALPHAPROBESTAIL", "ALPHAPROBESGROUP"});
	private static final DbModule itsPrimerResults = new DbModule(new String[] {"BEACONPRIMERRESULT", "BEACONPRIMERERROR", "TAQMANPRIMERRESULT", "TAQMANPRIMERERROR", "ALPHAPRIMERRESULT", "ALPHAPRIMERERROR", "FRETPRIMERRESULT", "FRETPRIMERERROR", "SCORPIONPRIMERRESULT", "SCORPIONPRIMERERROR"});
	private static final DbModule itsProbeResults = new DbModule(new String[] {"SCORPIONPROBETARGETHYBRIDRESULT"});
	private static final DbModule itsSelectionTable = new DbModule(new String[] {"FEATURESSELECTED"});
	private static final DbModule itsOligoInfo = new DbModule(new String[] {"PRIMERPAIRINFO"});
	private static final DbModule itsDimerResults = new DbModule(new String[] {"SCORPIONPROBETARGETHYBRIDRESULT"});
	private static final DbModule itsHairpinResults = new DbModule(new String[] {"TEMPLATESTRUCTURE"});
	private static final DbModule itsMismatchResults = new DbModule(new String[] {"RSMUTATION", "RSMUTATIONUSEDINFO"});
	private static final DbModule itsCrossHybResults = new DbModule(new String[] {"CROSSHOMOLOGYSEQS"});
	private static final DbModule itsRepeatResults = new DbModule(new String[] {"SEARCHPARAMS"});
	private static final DbModule itsTechnologyTable = new DbModule(new String[] {"BEACONSEARCHPARAMETERS", "TAQMANSEARCHPARAMETERS", "FRETSEARCHPARAMETERS", "PRIMERSEARCHPARAMETERS", "SCORPIONSEARCHPARAMETERS", "METHYLTAQMANSEARCHPARAMS", "RCONDITIONS"});
	private static final DbModule itsMethylationTable = new DbModule(new String[] {"METHYLCONVERTEDSEQUENCEINFO", "METHYLSEARCHINFO", "METHYLPRIMERRESULT", "METHYLPRIMERPAIRSETRESULT", "METHYLTAQMANRESULT", "METHYLPROBESETRESULT"});
	private static final DbModule itsPrimerPairTable = new DbModule(new String[] {"PRIMERPAIRINFO"});
	/**
	 * The probe and feature tables use SequenceItemModule rather than DbModule;
	 * getFeatureInfoModule returns itsFeatureTable as a DbModule.
	 */
	private static final SequenceItemModule itsProbeTable = new SequenceItemModule(new String[] {"RCONDITIONS"});
	private static final SequenceItemModule itsFeatureTable = new SequenceItemModule(new String[] {"FEATUREINFO", "FEATURESUSED"});

	/**
	 * This block runs after the fields above it are assigned but before any field declared further
	 * down, so initialize() may only read fields declared above this point.
	 */
	static
	{
		initialize();
	}

	/**
	 * Lets the searches store their results in the current project through these modules; with no
	 * project open they keep them in memory.
	 */
	public static void initialize()
	{
		// Whether a database is open is checked only at the moment of the call, so a project
		// opened or closed later takes effect only when initialize() is called again.
		boolean open = DatabaseManager.getDatabase() != null;
		// A new PrimerStores is made on each call; it holds no state and sends each call to the
		// module of its assay.
		PrimerSearchBatch.setResultStore(open ? new PrimerStores() : null);
		BeaconAnalyzer.setResultStore(open ? itsBeacons : null);
		TaqManSearchJob.setTaqManStore(open ? itsTaqMans : null);
		com.braderen.oligoproject.fret.manager.FRETProbeAnalysisManager.setFretStore(open ? itsFret : null);
		com.braderen.oligoproject.scorpion.search.ScorpionSearchTask.setScorpionStore(open ? itsScorpions : null);
		TemplateStructSearchTask.setResultStore(open ? itsTemplateStructs : null);
		MethylTaqManAnalyzer.setResultStore(open ? itsMethylTaqMans : null);
	}

	/** The primer results of the assay key a primer search stores under. */
	static PrimerDb getPrimerModule(String pAssay)
	{
		// Keys are compared with equals on the constant, so a null key matches nothing; any
		// unmatched key, null included, gets the SYBR Green module.
		if (PrimerSearchBatch.BEACON.equals(pAssay))
			return itsBeaconPrimers;
		if ("HRM".equals(pAssay))
			return itsHrmPrimers;
		if ("FRET".equals(pAssay))
			return itsFretPrimers;
		if ("TAQMAN".equals(pAssay))
			return itsTaqManPrimers;
		if (BeaconSearchTask.SCORPION.equals(pAssay))
			return itsScorpionPrimers;
		return itsSybrPrimers;
	}

	/** Stores the pairs of each primer search in the primer results of its assay. */
	private static class PrimerStores implements PrimerSearchBatch.ResultStore
	{
		/**
		 * Only the assay, sequence number, pairs and parameters are passed on; pMode and
		 * pSearchType are not.
		 */
		public void savePrimerPairs(String pAssay, int pSeqNo, java.util.List pPairs,
				com.braderen.common.primer.data.PrimerParameters pParams, int pMode, String pSearchType)
		{
			getPrimerModule(pAssay).savePrimerPairs(pSeqNo, pPairs, pParams);
		}

		public void saveError(String pAssay, int pSeqNo, String pError,
				com.braderen.common.primer.data.PrimerParameters pParams, int pMode, String pSearchType)
		{
			getPrimerModule(pAssay).saveError(pSeqNo, pError, pParams);
		}

		/**
		 * Reads go through the same assay lookup as the writes, so pairs saved under an assay key
		 * are read back from the same module.
		 */
		public java.util.List getPrimerPairs(String pAssay, int pSeqNo)
		{
			return getPrimerModule(pAssay).getPrimerPairs(pSeqNo);
		}
	}

	public static PrimerDb getBeaconPrimerModule()
	{
		return itsBeaconPrimers;
	}

	/** Application mode whose primer results getPrimerDb gives; AppConstants.setAppMode keeps it (-1: none). */
	private static int itsAppMode = -1;

	/**
	 * The field is assigned after the static block has run, so it starts at -1 and getPrimerDb
	 * gives the SYBR Green module until this is called.
	 */
	public static void setAppMode(int pMode)
	{
		itsAppMode = pMode;
	}

	/**
	 * The primer results of the current application mode (the beacon, FRET, Scorpion and SYBR Green
	 * managers read their primer pairs under this name).
	 */
	public static PrimerDb getPrimerDb()
	{
		// Mode 4, for example, gives the FRET primers; -1, 2 and any number not listed give the
		// SYBR Green primers.
		switch (itsAppMode)
		{
			case 0: return itsBeaconPrimers;
			case 1: return itsTaqManPrimers;
			case 3: return itsAlphaPrimers;
			case 4: return itsFretPrimers;
			case 10: return itsScorpionPrimers;
			case 11: return itsHrmPrimers;
			default: return itsSybrPrimers;
		}
	}

	public static PrimerDb getTaqmanPrimerModule()
	{
		return itsTaqManPrimers;
	}

	public static PrimerDb getAlphaPrimerModule()
	{
		return itsAlphaPrimers;
	}

	public static PrimerDb getFretPrimerModule()
	{
		return itsFretPrimers;
	}

	public static SybrGreenPrimerDb getSybrGreenPrimerModule()
	{
		return itsSybrPrimers;
	}

	public static PrimerDb getScorpionPrimerModule()
	{
		return itsScorpionPrimers;
	}

	public static PrimerDb getHrmPrimerModule()
	{
		return itsHrmPrimers;
	}

	public static PrimerResultStore getMethylTaqmanPrimerModule()
	{
		return itsMethylPrimers;
	}

	public static PrimerResultStore getPrimerResultStore()
	{
		return itsMethylPrimers;
	}

	public static BeaconModule getBeaconModule()
	{
		return itsBeacons;
	}

	/**
	 * getBeaconModule, getBeaconDb, getBeaconResults, getBeaconProbeData, getBeaconInstance and
	 * getPrimerManager all return this one BeaconModule.
	 */
	public static BeaconModule getBeaconDb()
	{
		return itsBeacons;
	}

	/**
	 * Returned as a DbModule, which BeaconModule must extend for this to compile.
	 */
	public static DbModule getBeaconResults()
	{
		return itsBeacons;
	}

	public static TaqManDbAccess getTaqmanModule()
	{
		return itsTaqMans;
	}

	/**
	 * taqMan and the other TaqManDbAccess getters all share itsTaqMans.
	 */
	public static TaqManDbAccess taqMan()
	{
		return itsTaqMans;
	}

	public static DbModule getTaqmanResults()
	{
		return itsTaqMans;
	}

	public static FretDbAccess getFretModule()
	{
		return itsFret;
	}

	public static FretDbAccess getFretDb()
	{
		return itsFret;
	}

	public static DbModule getFretResults()
	{
		return itsFret;
	}

	public static ScorpionDb getScorpionModule()
	{
		return itsScorpions;
	}

	public static ScorpionDb getScorpionDb()
	{
		return itsScorpions;
	}

	public static DbModule getScorpionResults()
	{
		return itsScorpions;
	}

	public static MethylTaqManDbAccess getMethylTaqmanModule()
	{
		return itsMethylTaqMans;
	}

	public static MethylTaqManDbAccess getMethylTaqManAccess()
	{
		return itsMethylTaqMans;
	}

	public static MethylTaqManDbAccess getMethylTaqManStore()
	{
		return itsMethylTaqMans;
	}

	/**
	 * This returns MethylTaqManDbAccess as a DbModule, as the other *Results getters above do for
	 * their modules.
	 */
	public static DbModule getMethylTaqmanResults()
	{
		return itsMethylTaqMans;
	}

	public static CpGIslandStore getCpGIslandStore()
	{
		return itsCpGIslands;
	}

	public static DbModule getCpgIslandResults()
	{
		return itsCpGIslands;
	}

	public static TemplateStructModule getTemplateStructModule()
	{
		return itsTemplateStructs;
	}

	public static TemplateStructModule getTemplateStructDb()
	{
		return itsTemplateStructs;
	}

	public static ProjectInfoModule getProjectInfoModule()
	{
		return itsProjectInfo;
	}

	public static ProjectInfoModule getVersionInfo()
	{
		return itsProjectInfo;
	}

	public static DbModule getFeatureInfoModule()
	{
		return itsFeatureTable;
	}

	public static DbModule getBlastModule()
	{
		return itsBlastModule;
	}

	public static DbModule getPrimerSearchParams()
	{
		return itsPrimerSearchParams;
	}

	public static DbModule getBeaconSearchParams()
	{
		return itsBeaconSearchParams;
	}

	public static DbModule getTaqmanSearchParams()
	{
		return itsTaqmanSearchParams;
	}

	public static DbModule getFretSearchParams()
	{
		return itsFretSearchParams;
	}

	public static DbModule getMethylTaqmanSearchParams()
	{
		return itsMethylTaqmanSearchParams;
	}

	public static DbModule getScorpionSearchParams()
	{
		return itsScorpionSearchParams;
	}

	public static DbModule getBlastSearchParams()
	{
		return itsBlastSearchParams;
	}

	public static DbModule getSnpModule()
	{
		return itsSnpModule;
	}

	public static DbModule getReactionConditionModule()
	{
		return itsReactionConditionModule;
	}

	public static MultiplexModule getMultiplexTaqmanModule()
	{
		return itsMultiplexTaqmanModule;
	}

	public static DbModule getAlphaModule()
	{
		return itsAlphaModule;
	}

	public static DbModule getRsMutationModule()
	{
		return itsRsMutationModule;
	}

	public static DbModule getBlastResults()
	{
		return itsBlastResults;
	}

	public static DbModule getSpecificityResults()
	{
		return itsSpecificityResults;
	}

	public static DbModule getAlignmentResults()
	{
		return itsAlignmentResults;
	}

	public static DbModule getMultiplexResults()
	{
		return itsMultiplexResults;
	}

	public static DbModule getSybrResults()
	{
		return itsSybrResults;
	}

	public static DbModule getHrmResults()
	{
		return itsHrmResults;
	}

	public static DbModule getAlphaResults()
	{
		return itsAlphaResults;
	}

	public static DbModule getPrimerResults()
	{
		return itsPrimerResults;
	}

	public static DbModule getProbeResults()
	{
		return itsProbeResults;
	}

	public static DbModule getSelectionTable()
	{
		return itsSelectionTable;
	}

	public static DbModule getOligoInfo()
	{
		return itsOligoInfo;
	}

	public static DbModule getDimerResults()
	{
		return itsDimerResults;
	}

	public static DbModule getHairpinResults()
	{
		return itsHairpinResults;
	}

	public static DbModule getMismatchResults()
	{
		return itsMismatchResults;
	}

	public static DbModule getCrossHybResults()
	{
		return itsCrossHybResults;
	}

	public static DbModule getRepeatResults()
	{
		return itsRepeatResults;
	}

	public static DbModule getTechnologyTable()
	{
		return itsTechnologyTable;
	}

	public static DbModule getMethylationTable()
	{
		return itsMethylationTable;
	}

	public static DbModule getPrimerPairTable()
	{
		return itsPrimerPairTable;
	}

	public static SequenceItemModule getProbeTable()
	{
		return itsProbeTable;
	}

	public static SequenceItemModule getFeatureTable()
	{
		return itsFeatureTable;
	}

    // --- probe assay modules (TaqMan, multiplex, beacon, FRET, scorpion) ---

	private static final com.braderen.oligoproject.taqman.db.TaqManParamsDb itsTaqManParams = new com.braderen.oligoproject.taqman.db.TaqManParamsDb();
	/**
	 * The primer parameter table is given a second column name; the beacon, scorpion and
	 * MethyLight parameter modules are given null.
	 */
	private static final SearchParamDb itsPrimerParams = new SearchParamDb("PRIMERPARAMETERS", "MODETYPE");
	private static final SearchParamDb itsBeaconParams = new SearchParamDb("BEACONSEARCHPARAMETERS", null);
	private static final ReactionConditionDb itsConditions = new ReactionConditionDb();
	private static final FeatureDb itsFeatures = new FeatureDb();
	private static final BlastStatusDb itsBlastStatus = new BlastStatusDb();

	/**
	 * primers() returns the TaqMan primer results, not the mode-dependent choice made by
	 * getPrimerDb.
	 */
	public static PrimerDb primers()
	{
		return itsTaqManPrimers;
	}

	public static com.braderen.oligoproject.taqman.db.TaqManParamsDb taqManParams()
	{
		return itsTaqManParams;
	}

	public static SearchParamDb primerParams()
	{
		return itsPrimerParams;
	}

	public static SearchParamDb getPrimerParamDb()
	{
		return itsPrimerParams;
	}

	public static SearchParamDb getSearchParamDb()
	{
		return itsPrimerParams;
	}

	public static SearchParamDb getProbeParamDb()
	{
		return itsBeaconParams;
	}

	/**
	 * reactionConditions and every ReactionConditionDb getter below return this one object.
	 */
	public static ReactionConditionDb reactionConditions()
	{
		return itsConditions;
	}

	public static ReactionConditionDb getReactionConditionDb()
	{
		return itsConditions;
	}

	public static ReactionConditionDb getReactionConditionsDb()
	{
		return itsConditions;
	}

	public static ReactionConditionDb getReactionConditionData()
	{
		return itsConditions;
	}

	public static ReactionConditionDb getSettingsDb()
	{
		return itsConditions;
	}

	/**
	 * All FeatureDb getters, whatever their names, return the same itsFeatures.
	 */
	public static FeatureDb seqAnnotations()
	{
		return itsFeatures;
	}

	public static FeatureDb getSeqDataDb()
	{
		return itsFeatures;
	}

	public static FeatureDb getSnpDb()
	{
		return itsFeatures;
	}

	public static FeatureDb getSequenceData()
	{
		return itsFeatures;
	}

	public static FeatureDb getSybrDb()
	{
		return itsFeatures;
	}

	public static FeatureDb getOligoNameDb()
	{
		return itsFeatures;
	}

	public static BlastStatusDb blast()
	{
		return itsBlastStatus;
	}

	public static BlastStatusDb getBlastDb()
	{
		return itsBlastStatus;
	}

	public static TaqManDbAccess searchSets()
	{
		return itsTaqMans;
	}

	public static TaqManDbAccess getAssayData()
	{
		return itsTaqMans;
	}

	public static PrimerDb getBeaconPrimerData()
	{
		return itsBeaconPrimers;
	}

	/**
	 * This is a second PrimerDatabase over the same TaqMan primer tables as itsTaqManPrimers. Its
	 * field is declared further down but is read only when this is called, after class
	 * initialisation.
	 */
	public static com.braderen.oligoproject.primer.database.PrimerDatabase getPrimerData()
	{
		return itsTaqManPrimerRows;
	}

	public static BeaconModule getBeaconProbeData()
	{
		return itsBeacons;
	}

	public static FretDbAccess getProbeDb()
	{
		return itsFret;
	}

	public static FretDbAccess getGroupDb()
	{
		return itsFret;
	}

	/**
	 * Returns the scorpion primer results, as does getPrimerStatsDb.
	 */
	public static PrimerDb getBeaconPrimerDb()
	{
		return itsScorpionPrimers;
	}

	public static PrimerDb getPrimerStatsDb()
	{
		return itsScorpionPrimers;
	}

	/**
	 * Returns the scorpion search parameters; the field is declared just below, which works
	 * because it is read only at call time.
	 */
	public static SearchParamDb getBeaconStatsDb()
	{
		return itsScorpionParams;
	}

	private static final SearchParamDb itsScorpionParams = new SearchParamDb("SCORPIONSEARCHPARAMETERS", null);

	public static ScorpionDb getResultDb()
	{
		return itsScorpions;
	}

	public static ScorpionDb getSeqViewDb()
	{
		return itsScorpions;
	}

	// the probe modules the main window asks for the BLAST ids of probes and for the TaqMan probe types

	public static BeaconModule getBeaconInstance()
	{
		return itsBeacons;
	}

	public static TaqManDbAccess getTaqManInstance()
	{
		return itsTaqMans;
	}

	public static FretDbAccess getFRETInstance()
	{
		return itsFret;
	}

	public static ScorpionDb getScorpionInstance()
	{
		return itsScorpions;
	}

	/** The beacon primer results: the search status table reads a sequence's primer type (14 NASBA) from them. */
	public static PrimerDb getSequenceManager()
	{
		return itsBeaconPrimers;
	}

	public static TaqManDbAccess getProbeManager()
	{
		return itsTaqMans;
	}

    // --- primer, MethyLight, CpG, sequence and BLAST modules ---

	private static final AssayDataManager itsInstance = new AssayDataManager();
	/**
	 * This single BLAST result module is returned by every getter from getBlastResultManager to
	 * getReportStore and is read by loadHit.
	 */
	private static final BlastResultModule itsBlastResultModule = new BlastResultModule();
	private static final com.braderen.oligoproject.sequence.database.SequenceFeatureStore itsSequenceFeatures =
			new com.braderen.oligoproject.sequence.database.SequenceFeatureStore();
	private static final com.braderen.oligoproject.primer.database.PrimerDatabase itsTaqManPrimerRows =
			new com.braderen.oligoproject.primer.database.PrimerDatabase("TAQMANPRIMERRESULT", "TAQMANPRIMERERROR", "TAQMANPRIMERSEARCHSTATUS", 1);
	/**
	 * getProbeParamsAccess returns this, whereas getProbeParamDb returns the beacon parameters.
	 */
	private static final SearchParamDb itsMethylProbeParams = new SearchParamDb("METHYLTAQMANSEARCHPARAMS", null);

	/** The data manager as an object: the primer results of the main assay and the sequence checks of the main window. */
	public static AssayDataManager getInstance()
	{
		// The instance is created during class initialisation; its methods read only the static
		// modules, so every call through it works on shared state.
		return itsInstance;
	}

	public static AssayDataManager getDefault()
	{
		return itsInstance;
	}

	public static BlastResultModule getBlastResultManager()
	{
		return itsBlastResultModule;
	}

	public static BlastResultModule getStatusManager()
	{
		return itsBlastResultModule;
	}

	public static BlastResultModule getPrimerStatusDb()
	{
		return itsBlastResultModule;
	}

	public static BlastResultModule getSearchStatusDb()
	{
		return itsBlastResultModule;
	}

	public static BlastResultModule getBlastAccess()
	{
		return itsBlastResultModule;
	}

	public static BlastResultModule getParameterManager()
	{
		return itsBlastResultModule;
	}

	public static BlastResultModule getReportStore()
	{
		return itsBlastResultModule;
	}

	public static PrimerDb getHRMPrimerDb()
	{
		return itsHrmPrimers;
	}

	public static PrimerDb getFretPrimerData()
	{
		return itsFretPrimers;
	}

	public static PrimerDb getSelectionData()
	{
		return itsFretPrimers;
	}

	public static SybrGreenPrimerDb getSybrManager()
	{
		return itsSybrPrimers;
	}

	public static PrimerDb getBeaconManager()
	{
		return itsBeaconPrimers;
	}

	/** The beacons: a beacon-mode probe BLAST takes its hit ids (beacon numbers) from them. */
	public static BeaconModule getPrimerManager()
	{
		return itsBeacons;
	}

	/** The scorpions: a Scorpion-mode probe BLAST takes its hit ids (scorpion numbers) from them. */
	public static ScorpionDb getOligoManager()
	{
		return itsScorpions;
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getSequenceDb()
	{
		return itsSequenceFeatures;
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getSnpLocationDb()
	{
		return itsSequenceFeatures;
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getMarkerDb()
	{
		return itsSequenceFeatures;
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getSnpAccess()
	{
		return itsSequenceFeatures;
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getSequenceTabModule()
	{
		return itsSequenceFeatures;
	}

	public static com.braderen.oligoproject.sequence.database.SequenceFeatureStore getSearchStore()
	{
		return itsSequenceFeatures;
	}

	public static SearchParamDb getPrimerParamsDb()
	{
		return itsPrimerParams;
	}

	public static SearchParamDb getPrimerParamsAccess()
	{
		return itsPrimerParams;
	}

	public static SearchParamDb getProbeParamsAccess()
	{
		return itsMethylProbeParams;
	}

	public static ReactionConditionDb getReactionDb()
	{
		return itsConditions;
	}

	public static ReactionConditionDb getReactionConditionsAccess()
	{
		return itsConditions;
	}

	public static CpGIslandStore getMethyLightAccess()
	{
		return itsCpGIslands;
	}

	public static CpGIslandStore getStrandSelectionAccess()
	{
		return itsCpGIslands;
	}

	public static CpGIslandStore getSequenceParamStore()
	{
		return itsCpGIslands;
	}

	public static CpGIslandStore getHelpIndexStore()
	{
		return itsCpGIslands;
	}

	public static PrimerResultStore getPrimerAccess()
	{
		return itsMethylPrimers;
	}

	public static PrimerResultStore getPrimerStore()
	{
		return itsMethylPrimers;
	}

	public static MethylTaqManDbAccess getBiSearchStore()
	{
		return itsMethylTaqMans;
	}

	public static MethylTaqManDbAccess getMethyLightManager()
	{
		return itsMethylTaqMans;
	}

	public static MethylTaqManDbAccess getMethylTaqManManager()
	{
		return itsMethylTaqMans;
	}

	public static MultiplexModule getMuxStore()
	{
		return itsMultiplexTaqmanModule;
	}

	public static MultiplexModule getMuxManager()
	{
		return itsMultiplexTaqmanModule;
	}

	public static TaqManDbAccess getTaqManManager()
	{
		return itsTaqMans;
	}

	public static FretDbAccess getFretManager()
	{
		return itsFret;
	}

	public static ScorpionDb getScorpionManager()
	{
		return itsScorpions;
	}

	public static TemplateStructModule getTemplateStructStore()
	{
		return itsTemplateStructs;
	}

	public static TemplateStructModule getSecStructStore()
	{
		return itsTemplateStructs;
	}

	// the object's own reads: the primer rows of the scorpion primer manager (MultiplexPrimerPanel), the
	// primer results of the main assay (beacon) and checks of a sequence

	public java.util.Vector getResultRows(int pSeqNo)
	{
		// getScorpionDb returns itsScorpions, so the rows come from the scorpion module's primer
		// rows.
		return getScorpionDb().getPrimerRows(pSeqNo);
	}

	public void clearResults(int pSeqNo)
	{
		// The module depends on the current application mode, so this clears the results of the
		// module of the last mode set (SYBR Green until setAppMode is called).
		getPrimerDb().clearResults(pSeqNo);
	}

	public com.braderen.common.primer.data.PrimerPair getPrimerPair(int pSeqNo, int pPairNo)
	{
		return itsBeaconPrimers.getPrimerPair(pSeqNo, pPairNo);
	}

	public com.braderen.common.primer.data.PrimerPair getSelectedPrimerPair(int pSeqNo)
	{
		return itsBeaconPrimers.getSelectedPrimerPair(pSeqNo);
	}

	/** Makes sure pSeqNo has a selected pair (the best) before its pairs are listed. */
	public void preparePrimers(int pSeqNo)
	{
		// The existing pair count doubles as the pair number: 5 pairs with none checked selects
		// pair 5. With no pairs, or with a row already checked, nothing is changed.
		if (itsBeaconPrimers.getPrimerPairNum(pSeqNo) > 0 && !DbModule.exists("SELECT SEQNO FROM BEACONPRIMERRESULT WHERE SEQNO = ? AND CHECKED = 1",
				new Object[] {Integer.valueOf(pSeqNo)}))
			itsBeaconPrimers.selectPrimerPair(pSeqNo, itsBeaconPrimers.getPrimerPairNum(pSeqNo));
	}

	public java.sql.ResultSet getPrimers(int pSeqNo)
	{
		return itsBeaconPrimers.getPrimerResults(pSeqNo);
	}

	public java.util.List selectPrimerRows(java.util.List pColumns, java.util.List pSeqNos)
	{
		// The result set is turned into a list of rows by DbModule.toRows; the other select*Rows
		// methods read the error and not-searched rows in the same way.
		return DbModule.toRows(itsBeaconPrimers.getReportResults(pColumns, pSeqNos, false, 0));
	}

	public java.util.List selectErrorRows(java.util.List pColumns, java.util.List pSeqNos)
	{
		return DbModule.toRows(itsBeaconPrimers.getErrorRows(pColumns, pSeqNos));
	}

	public java.util.List selectNotSearchedRows(java.util.List pColumns, java.util.List pSeqNos)
	{
		return DbModule.toRows(itsBeaconPrimers.getUnsearchedRows(pColumns, pSeqNos));
	}

	/** The report of BLAST search pBlastId (a multiplex probe hit about to be shown). */
	public String loadHit(int pBlastId)
	{
		return itsBlastResultModule.getBlastReport(pBlastId);
	}

	/** The converted strands of pSeqNo in the order 2, 3, 22, 33, 222, 333 ("" for one not stored). */
	public java.util.List getConvertedSequences(int pSeqNo)
	{
		// The list always holds six entries, in this order, so index 0 belongs to code 2 and index
		// 5 to code 333.
		int[] codes = {2, 3, 22, 33, 222, 333};
		java.util.List strands = new java.util.ArrayList();
		for (int i = 0; i < codes.length; i++)
			strands.add(itsCpGIslands.getTreatedSequence(pSeqNo, codes[i]));
		return strands;
	}

	public boolean hasCpGIsland(int pSeqNo)
	{
		return itsCpGIslands.hasCpGIsland(pSeqNo);
	}

	/** The selected CpG island of pSeqNo, or null. */
	public com.braderen.common.cpgisland.data.CpGIslandRange getCpGIsland(int pSeqNo)
	{
		return itsCpGIslands.getSelectedRange(pSeqNo);
	}

	/** True when pSeqNo has a SNP stored (Add SNP, dbSNP import). */
	public boolean hasSnpAssay(int pSeqNo)
	{
		// Loads the SNP features of the sequence and reports whether any exist.
		return !com.braderen.oligoproject.sequence.manager.FeatureManager.loadFeatures(pSeqNo,
				com.braderen.common.sequence.data.Sequence.Feature.SNP).isEmpty();
	}

	/** True when pSeqNo has scorpion results (the PTH sequence of the scorpion). */
	public boolean hasPthSeq(int pSeqNo)
	{
		// Checks only that some SCORPIONRESULT row has this sequence number.
		return DbModule.exists("SELECT SEQNO FROM SCORPIONRESULT WHERE SEQNO = ?", new Object[] {Integer.valueOf(pSeqNo)});
	}

	/** The template structures stored for strand pTemplateNo of pSeqNo. */
	public java.util.List getTemplateInfo(int pSeqNo, int pTemplateNo) throws java.sql.SQLException
	{
		// Template numbers of 2 and above are fetched with 8, the others with 0, and the result is
		// then narrowed to exact matches: pTemplateNo 3 fetches with 8 and keeps only the
		// structures whose getTemplateNo() is 3.
		java.util.List all = itsTemplateStructs.getTemplateStructs(pSeqNo, pTemplateNo >= 2 ? 8 : 0);
		java.util.List structs = new java.util.ArrayList();
		for (int i = 0; i < all.size(); i++)
			if (((com.braderen.common.tempstruct.data.TemplateStruct) all.get(i)).getTemplateNo() == pTemplateNo)
				structs.add(all.get(i));
		return structs;
	}

	/** The number of MethyLight assays stored for pSeqNo. */
	public int getResultCount(int pSeqNo)
	{
		// A null from the query gives 0; reading the value through Number accepts whatever numeric
		// type the driver returns for COUNT(*).
		Object count = DbModule.queryValue("SELECT COUNT(*) FROM METHYLTAQMANRESULT WHERE SEQNO = ?", new Object[] {Integer.valueOf(pSeqNo)});
		return count == null ? 0 : ((Number) count).intValue();
	}

	/** The side (0 sense, 1 antisense) of the selected MethyLight probe of pSeqNo; sense when there is none. */
	public int getStrand(int pSeqNo)
	{
		com.braderen.common.methyltaqman.data.MethylTaqManProbe probe = itsMethylTaqMans.getSelectedProbe(pSeqNo);
		// A null probe, or a strand type whose last digit is 2 (12, for example), gives 0; any
		// other type (13, for example) gives 1.
		return probe == null || probe.getStrandType() % 10 == 2 ? 0 : 1;
	}
}

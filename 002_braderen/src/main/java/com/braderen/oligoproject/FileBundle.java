package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Folder and file names of the program's settings and output files, and help targets, looked up
 * by key.
 */
public class FileBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");

	/**
	 * Folders are relative to the working directory ("user.dir"); file names are joined to them by
	 * the callers. Help values are bare target names; callers add ".htm" where they need it.
	 */
	final static Object[][] itsGenralContents = {

		// Folders
		{"DATA_FILES_FOLDER", "DataFiles"},
		{"OUT_FILES_FOLDER", "OutFiles"},

		// Settings and output files
		{"BLAST_URL_FILE", "BlastURL.txt"},
		{"INTERNET_SETT_FILE", "InternetSettings.dat"},
		{"OUTPUT_FILE", "BlastOutput.htm"},
		{"SEQUENCEVIEW_AVOIDREGIONS_PARAM", "SeqViewAvoidRegions.dat"},
		{"PRIMER_PARAM", "PrimerParam.dat"},
		{"SYBR_PRIMER_PARAM", "SYBRPrimerParam.dat"},
		{"CPGISLAND_SEARCH_PARAM", "CpGIslandSearchParam.dat"},
		{"MISCSCORPION", "MiscScorpion.dat"},
		{"BEACON_PRINT_PARAM", "BeaconPrintParam.dat"},
		{"TAQMAN_PRINT_PARAM", "TaqManPrintParam.dat"},
		{"FRET_PRINT_PARAM", "FRETPrintParam.dat"},
		{"METHYL_TAQMAN_PRINT_PARAM", "MethylTaqManPrintParam.dat"},
		{"SCORPION_PRINT_PARAM", "ScorpionPrintParam.dat"},
		{"SYBER_PRIMER_PRINT_PARAM", "SYBRPrimerPrintParam.dat"},

		// Help targets
		{"APP_PREF_HELP_INDEX", "Application_Preferences"},
		{"PRIMER_RESULT", "Primer_Search_Results"},
		{"ALL_PRIMERS_HELP_INDEX", "Alternateprimer"},
		{"BEACON_PRIMER_MULTIPLEX_HELP_INDEX", "Multiplex_Primers"},
		{"NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX", "Multiplex_NASBA_Primers"},
		{"BEACON_EXPORT_SEQVIEW_HELP_INDEX", "Export_Sequence_View"},
		{"TAQMAN_EXPORT_SEQVIEW_HELP_INDEX", "Export_Sequence_View"},
		{"FRET_EXPORT_SEQVIEW_HELP_INDEX", "Export_Sequence_View"},
		{"SYBR_EXPORT_SEQVIEW_HELP_INDEX", "Export_Sequence_View"},
		{"SCORPION_EXPORT_SEQVIEW_HELP_INDEX", "Export_Sequence_View"},
		{"HRM_EXPORT_SEQVIEW_HELP_INDEX", "Export_Sequence_View"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

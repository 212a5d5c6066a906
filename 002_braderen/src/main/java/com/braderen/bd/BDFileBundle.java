package com.braderen.bd;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Holds fixed file names, folder names and help target names, looked up by key through
 * ResourceBundle so callers need not hard-code them. Every value in the table is a String, so
 * getString never meets a ClassCastException for these keys.
 */
public class BDFileBundle 
extends ListResourceBundle {

	/**
	 * Loaded once, during class initialization, with the default locale, and shared by the static
	 * methods below. Static fields initialize in textual order, so this runs while
	 * itsGenralContents is still null. That works because ListResourceBundle calls getContents
	 * lazily, on the first lookup, not while getBundle builds the instance. Any static field that
	 * getContents comes to need must be set before the first lookup.
	 */
	private static ResourceBundle itsResourceBundle =  ResourceBundle.getBundle("com.braderen.bd.BDFileBundle");
	;
	/**
	 * Each row is a key and its value. Keys should be unique: when a key appears twice,
	 * ListResourceBundle keeps the later row, so editing only the first copy changes nothing. Help
	 * values come in two forms, a bare target name or a file name ending in ".htm", sometimes with
	 * a "#" anchor. They are returned exactly as written, so callers cannot assume one form. Keys
	 * are matched case-sensitively.
	 */
	final static Object[][] itsGenralContents = {

		{"ACTIVATION_INFO_FILE", "BeaconDesigner.dat"},

		{"HISTORY_FILE", "BDProperties.dat"},

		{"DEFAULT_PROJ_DIR", "BDProjects"},

		{"PROJ_EXT", "bdp" },

		{"PRIMER_ADD_HELP_INDEX", "Add_Primers"},

		{"BD_HELPFILE", "Beacon_Designer_Help.hs"},

		// Internet Settings
		{"INTERNET_SET_HELP_INDEX", "Internet_Setting"},
		
		//Evaluate Primers
		{"PRIMER_HELP_INDEX","Primer_Search_Parameters"},
		{"PRIMER_ADV_HELP_INDEX","Advanced"},

		//Evaluate Primers Pair
		{"PRIMER_PAIR_ADV_HELP_INDEX","Primer_Search_Parameters"}, // this is List of Primer pair..
		{"BEACON_HELP_INDEX", "Beacon_Search_Parameters"},

		// Evaluate Beacons
		{"BEACON_ADV_HELP_INDEX", "Advance"},
		
		// Add Predesigned Beacons
		{"BEACON_ADD_HELP_INDEX", "Add_Beacon"},

		// Multiplex Beacon
		{"BEACON_MULTIPLEX_HELP_INDEX", "Multiplex_Beacons"},
		
		// Multiplex NASBA Beacon
		{"NASBA_BEACON_MULTIPLEX_HELP_INDEX", "Multiplex_Beacons_For_NASBA"},
		
		// Beacon Result Export
		{"BEACON_EXPORT_HELP_INDEX", "Beacon_Result_Export"},
		
		//Alternate Beacons..
		{"BEACON_ALTERNATE_HELP_INDEX", "Beacon_Search_Results"},
		
		//Alternate Beacons for NASBA Assay.
		{"NASBA_BEACON_ALTERNATE_HELP_INDEX", "NASBA_Beacon_Search_Results"},
		
		//Alternate Beacons Sequence Editor .. Java Help.
		{"NASBA_BEACON_ALTERNATE_HELP_INTERNAL_INDEX", "Select_alternate_beacons_nasba"},
		
		// Alternate Sequence Text Editor
		{"BEACON_ALTERNATE_HELP_INTERBAL_INDEX", "Alternatebeacons"},
		
		//View Secondary Structure..
		{"BEACON_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures"},
		
		//View Alternate Primers..
		{"BEACON_PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"}, // Primer Search results..

		{"NASBA_BEACON_PRIMER_ALTERNATE_HELP_INDEX", "NASBA_Primers_Search_Result"}, // Primer Search results for NASBA Assay.
		{"BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX", "Alternateprimer"}, // Alternate Primers.
		{"NASBA_BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX", "Select_alternate_primer_nasba"},
		
		{"BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures"},
		
		// Evaluate TaqMan Probe
		{"TAQMAN_HELP_INDEX","TaqMan_R__Search_Parameters"},
		
		// Evaluate TaqMan Advanced
		{"TAQMAN_ADV_HELP_INDEX","AdvanceDe"},
		
		// Multiplex TaqMan Probe
		{"TAQMAN_MULTIPLEX_HELP_INDEX","Multiplex_TaqMan_R_"},
		
		// TaqMan Result Export
		{"TAQMAN_EXPORT_HELP_INDEX" ,"TaqMan_R__Result_Export"},
		
		// Alternate TaqMan Probes
		{"TAQMAN_ALTERNATE_HELP_INDEX","_TaqMan_R__Probe_Search_Res"},
		
		// Alternate TaqManTM Probes Sequence Text Editor.
		{"TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","alternate"},
		
		// View TaqMan Secondary Structure.
		{"TAQMAN_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
		
		//Multiplex TaqMan Primers.
		{"TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
		
		//Alternate TaqMan Primer.
		{"TAQMAN_PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"},
		
		// Alternate TaqManTM Primer  Sequence Text Editor.
		{"TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
		
		//View TaqMan Primer Secondary Structure.
		{"TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
		
		//Multiplexing Result
		{"TAQMAN_ALLSETS_HELP_INDEX" ,"Multiplexing_Results"},
		
		//Multiplexing Result for LNA Substituted TaqMan Assay.
		{"LNA_TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results_For_LNA_Substituted_Taqman_Assay"},
		
		// Export Multiplex TaqMan Probes - Primers
		{"MUX_TAQMAN_EXPORT_HELP_INDEX" ,"Multiplex_Set_Result_Export"},
		
		//Advanced FRET Probe Search Parameters 
		{"FRET_ADV_PROBE_HELP_INDEX" ,"FRET_Probes_Search_Paramete.htm#Advanced_Search_Parameters"},
		
		//FRET Result Export
		{"FRET_EXPORT_HELP_INDEX" ,"FRET_Probes_Result_Export"},
		
		//FRET Alternate Probes
		{"FRET_ALTERNATE_HELP_INDEX" ,"FRET_Probe_Search_Results"},
		
		//FRET Alternate Probes Sequence Text Editor.
		{"FRET_ALTERNATE_HELP_INTERNAL_INDEX","alternate"},
		
		//View FRET Secondary Structure.
		{"FRET_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
		
		//Multiplex FRET Primers
		{"FRET_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
		
		//FRET Alternate Primer
		{"FRET_PRIMER_ALTERNATE_HELP_INDEX","Primer_Search_Results"},
		
		//Alternate FRET Probes
		{"FRET_PROBE_ALTERNATE_HELP_INDEX","FRET_Probe_Search_Results"},
		
		//FRET Alternate Primer Sequence Text Editor 
		{"FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
		
		//View FRET Primer Secondary Structure.
		{"FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
		
		// Evaluate FRET Probe Search Parameters
		{"FRET_HELP_INDEX","FRET_Probes_Search_Paramete"},
		
		//FRET Advanced Primer Parameters
		{"FRET_ADV_PRIMER_HELP_INDEX","FRET_Probes_Search_Paramete.htm#Advanced_Primer_Parameters"},
		
		//Evaluate FRET 
		{"EVAL_FRET_HELP_INDEX", "Evaluate_FRET_Probes"},
		{"EVAL_FRET_PRIMER_SEARCH_PARAMETERS_HELP", "AdvanceDe"},
		{"EVAL_FRET_PROBE_SEARCH_PARAMETERS_HELP", "AdvanceDe"},
		
		// BLAST 
		{"BLAST_Search_Parameters","BLAST_Search_Parameters"},
		
		//Advanced Blast Parameters
		{"BLAST_ADV_HELP_INDEX", "Advanced_Options"},
		
		//Cross Homology for Blast output
		{"BLAST_CHOMOLOGY_HELP_INDEX", "View_Cross_Homology"},
	
		{"BLAST_LOCAL_GENOME_HELP_FILE","BLAST_Search_Parameters.htm#Local_BLAST"},
		
		{"BLAST_LOCAL_HELP_FILE", "Troubleshooting.htm#Specify_valid_Server_name_IP_address_"},
		
		{"VIEW_TEMPLATE_STRUCTURES_HELP","View_Template_Structures"},
		
		// TaqMan
		{"EVAL_TAQMAN_PARAMETERS_HELP","Evaluate_TaqMan(R)"},
		{"EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP","AdvanceDe"},
		{"EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP", "AdvanceDe"},
		
		// BLAST
		{"BLAST_EDIT_SERVER_HELP_INDEX", ""},	
		
		{"JWS_FOLDER","Java Web Start"},
		
		{"JWS_RESOURCES_FOLDER","resources"},
		//SYBR Green primer Search
		{"SYBRGREEN_PRIMER_HELP_INDEX", "SYBR_Green_Primer_Search_Pa" },
		
		//SYBR Green primer Search
		{"SYBRGREEN_PRIMER_PAIR_ADV_HELP_INDEX","SYBR_Green_Primer_Design_Parameters"},
		
		//Alternate Primer Search
		{"SYBRGREEN_PRIMER_ALTERNATE_HELP_INDEX", "SYBR_Green_Primer_Search_Results"},
		
		//Alternate Advanced
		{"SYBRGREEN_PRIMER_ADV_HELP_INDEX","Advanced"},
		
		//Evaluate SYBR Primer
		{"EVAL_SYBRGREEN_PRIMER_HELP_INDEX","Evaluate_SYBR_Green_Primers"},
		
		//SYBR Green Result Export
		{"SYBR_EXPORT_RESULTS","SYBR_Green_primers_Result_E"},
		
		//CpGIsland Search
		{"CPGISLANDSEARCH_HELP_INDEX","CpG_Island_Search_Parameters.htm"},
		
		//CpGIsland Add
		{"CPGISLANDADD_HELP_INDEX","Add_CpG_Islands.htm"},
		
		//MethyLight Search
		{"METHYLTAQMAN_HELP_INDEX","MethyLight_TaqMan_R__Search_Parameters.htm"},
		
		//MethyLight Advanced Search
		{"METHYLTAQMAN_ADV_HELP_INDEX",  "MethyLight_Taqman_Advanced_ Search_Parameters"},
		
		//Evaluate MethyLight Taqman
		{"EVAL_METHYLTAQMAN_PARAMETERS_HELP", "Evaluate_MethyLight_TaqMan"},
		
		//Export MethyLight Results
		{"METHYLTAQMAN_EXPORT_HELP_INDEX", "MethyLight_TaqMan_Result_Export"},
		
		{"METHYLTAQMAN_MULTIPLEX_HELP_INDEX","Multiplex_MethyLight_TaqMan.htm"},
		
		{"METHYLTAQMAN_ALTERNATE_HELP_INDEX","MethyLight_TaqMan_Probe_Search_Results"},
		
		// Print Preview
		{"PRINT_PREVIEW_HELP_INDEX", "Print_Preview"},
		
		//Report Preferences
		{"REPORT_PREFERENCES_HELP_INDEX", "Generate_Report"},
		
		{"FRET_MULTIPLEX_HELP_INDEX", "Multiplex_FRET_Probes"},
		
		// Multiplex all beacon sets
	    {"BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
		
		// Multiplex all NASBA beacon sets
	    {"NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_NASBA_Primers"},
	    
	   // Add Pre-designed beacon primer
	    {"PRIMER_ADD_HELP_INDEX","Add_Primers"},

//	    Add Pre-designed SYBR Green primer
		{"SYBRPRIMER_ADD_HELP_INDEX","Predesigned_SYBR_Green_Primers.htm"},
		
		// Add Pre-designed NASBA primer
		{"NASBA_PRIMER_ADD_HELP_INDEX", "Evaluate_NASBA_Primers"},
		
		// Alternate LNA TaqMan Probe
		{"LNA_TAQMAN_ALTERNATE_HELP_INDEX","LNA_Substituted_TaqMan_Prob"},
		
		{"LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","Select_Alternate_TaqMan_R__probe_lna"},
		
		// Search Scorpions\u00AE

		{"SCORPION_HELP_INDEX","Scorpions__Primer_Search_Parameters"},
		
		// Advanced Scorpions\u00AE Primer search parameters
		{"SCORPION_PRIMER_ADV_INDEX", "Scorpion_Primer_Advanced_Parameters"},
		
		// Advanced Scorpions\u00AE Probe search.
		{"SCORPION_PROBE_ADV_INDEX" , "Scorpion_Probe_Advanced_Parameters"},
		
		// Scorpions\u00AE Result Export
		{"SCORPION_EXPORT_HELP_INDEX", "Scorpions__Primer_Result_Export"},
		
		//Multiplex Scorpions\u00AE 
		{"SCORPION_MULTIPLEX_HELP_INDEX", "Multiplex_Scorpions__Primer_"},
		
		//Evaluate Predesigned Scorpions\u00AE Assays
		{"EVAL_SCORPION_PARAMETERS_HELP","Evaluate_Predesigned_Scorpions__Primer_Assay"},
		
		// Alternate Scorpions\u00AE
		{"SCORPION_ALTERNATE_HELP_INDEX","Scorpions__Primer_results_for_qPCR_assay"},
		
		{"SCORPION_ALTERNATE_HELP_INTERNAL_INDEX","All_Scorpions"},
		
		// Alternate Scorpions\u00AE for allele discrimination assay.
		{"ALLELE_SCORPION_ALTERNATE_HELP_INDEX","Scorpions__Primer_results_for_allele_discrimination_assay"},
		
		{"ALLELE_SCORPION_ALTERNATE_HELP_INTERNAL_INDEX","All_Scorpions"},

		// Junction primer searches
		{"BEACON_PRIMER_JUNCTION_SEARCH","Junction_Primer_Search"},
		{"SYBR_PRIMER_JUNCTION_SEARCH","Junction_Primer_Search"},
		{"TAQMAN_PRIMER_JUNCTION_SEARCH","Junction_Primer_Search"},
		
		// HRM primers
		{"HRM_PRIMER_HELP_INDEX","HRM_Primer_Search_Parameters"},
		{"HRM_PRIMER_ADV_HELP_INDEX","Advanced"},
		{"HRM_PRIMER_ADD_HELP_INDEX","Evaluate_HRM_Primers.htm"},
		{"HRM_PRIMER_ALT_RESULTS_HELP_INDEX","HRM_Primer_Search_Results"},
		{"HRM_PRIMER_ALT_ADV_RESULTS_HELP_INDEX","Alternateprimer"},
		{"HRM_EXPORT_RESULTS","HRM_Primers_Result_Export"},
		
		// MethyLight
		{"METHYLTAQMAN_HELP_INDEX_FOR_POSITION","MethyLight_TaqMan_R__Search_Parameters.htm#Positional"},
		{"METHYLTAQMAN_HELP_INDEX_FOR_CPG","MethyLight_TaqMan_R__Search_Parameters.htm#CpG"},
		{"METHYLTAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprobe"},
		{"METHYLTAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
		{"METHYLTAQMAN_MULTIPLEX_PRIMERS_HELP_INDEX","Multiplex_MethyLight_Primers.htm"},
		{"METHYLTAQMAN_MULTIPLEX_METHYLIGHT_PRIMER_HELP_INDEX","Multiplex_MethyLight_TaqMan.htm"},
		
		// User defined parameter sets
		{"USER_DEFINE_HELP_INDEX","User_Defined_Parameters"},

	};


	/**
	 * Returns the same bundle instance on every call. It stays tied to the locale that was the
	 * default when the class was initialized, so later changes of the default locale do not reach
	 * it.
	 */
	public static ResourceBundle getRBInstance() {
		return itsResourceBundle;
	}

	/**
	 * Throws MissingResourceException when the key is absent and NullPointerException for a null
	 * key. There is no fallback value, so a misspelled key fails at the call instead of yielding a
	 * default.
	 */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle copies the rows into
	 * its own lookup table on first use, so later changes to the array do not reach a bundle that
	 * has already been queried.
	 */
	public Object[][] getContents() {
		return itsGenralContents;
	}
}

/*
 * Holds the application's user-facing text and a few numeric limits as a ListResourceBundle. A
 * static two-column table maps each key to a string, and the class loads itself through
 * ResourceBundle.getBundle once, while the class is being initialised. Callers read entries
 * through getValue, which looks a key up in that shared bundle, or through getRBInstance when they
 * need the bundle object itself. ResourceBundle gets the entries by calling getContents on an
 * instance it creates, so the table is the place where keys are added or changed. Because
 * getBundle is called without a locale, the shared bundle is chosen for the JVM's default locale
 * when the class is first used.
 */
package com.braderen.bd;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Because this extends ListResourceBundle, only getContents has to be supplied; key lookup,
 * getKeys and parent-bundle fallback come from the library class.
 */
public class BDMSGBundle 
extends ListResourceBundle {

	/**
	 * Built while this class is being initialised: getBundle loads the bundle by its fully
	 * qualified name, so the string must match this package and class name exactly. Otherwise a
	 * MissingResourceException is thrown and class initialisation fails, making the class
	 * unusable. getBundle creates its own instance of this class, so the bundle held here is a
	 * separate object from any instance made elsewhere, though all of them read the same static
	 * table.
	 */
	private static ResourceBundle itsResourceBundle =  ResourceBundle.getBundle("com.braderen.bd.BDMSGBundle");;
	
	final static Object[][] itsGenralContents = {
		
		{"STATUSBAR_BEACON_SEARCH", "Designing beacons..."},
		{"STATUSBAR_TAQMAN_SEARCH","Searching TaqMan\u00ae..."},
		{"STATUSBAR_MUX_TAQMAN_SEARCH","Searching Multiplex TaqMan\u00ae Set..."},
		{"STATUSBAR_SCORPION_SEARCH","Designing scorpions\u00ae..."},
		
		{"MIN_MUX_SEQ" ,"2"}, // multiplexing min 2 to max of 5 sequences
		{"MAX_MUX_SEQ" ,"5"}, // multiplexing min 2 to max of 5 sequences
		{"MAX_TAQMANMUX_SEQ","4"}, // TaqMan Probes - Primers Multiplex min 2 to max of 4 sequences
		{"MAX_PRIMER_BLAST_SEQ" ,"1"}, // Primer design selecting 1 sequence.
		{"MAX_TAQMAN_SEQ" ,"4"}, // TaqMan Probes - Primers multiple sequence search.
		{"MAX_BEACON_SEQ" ,"5"},  // Beacon Probe search for 5 sequences
		{"MAX_SYBR_SEQ" ,"5"},    // SYBR Green Search for 5 sequences.
		
		{"NO_SIG_SIM_FOUND", "No significant similarity found."},  
		{"NO_SIG_ALG_FOUND", "No significant alignments found."},
		
		// Error messages
		{"NOT_SAME_PRIMERTYPE","Before searching beacons please perform same type of primer search on the selected sequence(s):"},
		{"NO_PRIMER_BEACON","Before searching beacons please perform primer search on the following sequence(s):"},
		{"NO_BEACON_MUX","Before multiplexing please design beacon on the following sequence(s):"},		
		{"NO_SCORPION_MUX","Before multiplexing please design Scorpions\u00AE on the following sequence(s):"},
		
		// Message for alternate beacon and scorpion dialog.
		{"ALTBEACON_DLG_TITLE", "Alternate Beacons"},
		{"ALLBEACON_DLG_TITLE", "All Beacons"},
		{"ALLSCORPION_DLG_TITLE", "All Scorpions\u00AE"},

		// TaqMan Probes - Primers
		{"ALTTAQMAN_DLG_TITLE" , "All TaqMan\u00ae Probes"},
		{"ALTTAQMAN_MUXSET_DLG_TITLE", "All Multiplex Sets"},
		{"NO_TAQMAN_MUX" ,"Before multiplexing please design TaqMan\u00ae on the following sequence(s):"},
		{"NO_TAQMAN_MUX_RESULT" ,"No multiplex results found on the sequence(s)."},
		{"NO_TAQMAN_MUX_LNA", "Multiplexing cannot be performed on dissimilar assays."},
		{"NO_TAQMAN_MUX_LNA_TITLE", "Dissimilar Assays"},
		{"DIFF_ASSAY", "Selected reference genes have dissimilar assays."},
		{"NO_REFGENE_MUX", "The 'Search type' used for a reference gene and the \n'Search type' selected for this search must be identical."},
		
		{"TOOLTIP_ADD_TAQMAN", "Predesigned Standard/LNA TaqMan\u00ae "},  
		{"STATUSBAR_ADD_TAQMAN", "Evaluate Standard/LNA TaqMan\u00ae on the selected sequence"},
		
		{"TOOLTIP_ALPHASCREEN_PROBE_EXPORT","Export AlphaScreen Probe Results"},  
		{"TOOLTIP_ALPHASCREEN_PROBE_SEARCH","AlphaScreen Probe Search"},
		{"STATUSBAR_ALPHASCREEN_PROBE_EXPORT","Exports AlphaScreen Probe results of the selected sequence(s)"},
		{"STATUSBAR_ALPHASCREEN_PROBE_SEARCH","Searches for AlphaScreen Probe on the selected sequence(s)"},
		{"ALT_ALPHASCREEN_PROBE_DLG_TITLE", "Alternate AlphaScreen Probes"},
		
		//Excel Error Message.
		{"EXCEL_NOT_FOUND","could not find Excel installed, please set the spreadsheet program to 'other'."},
		{"EXCEL_ERROR_TITLE","Excel Spreadsheet Not Found"},
		
		// Tool tips
		{"TOOLTIP_SYBRGREEN_EXPORT","Export SYBR\u00AEGreen Results"},
		
		{"TOOLTIP_FRET_EXPORT","Export FRET Results"},
		{"TOOLTIP_METHYLIGHT_EXPORT","Export MethyLight TaqMan\u00AE Results"},
		{"TOOLTIP_FRET_SEARCH","FRET Search"},
		{"TOOLTIP_MULTIPLEX_FRET","Multiplex FRET Probes - Primers"},
		{"TOOLTIP_EVALUATE_FRET","Evaluate FRET"},
		{"TOOLTIP_EVALUATE_METHYLIGHT","Evaluate MethyLight TaqMan\u00AE"},
		{"TOOLTIP_EVALUATE_SCORPION","Predesigned Scorpions\u00AE Primer"},
		
		// Status bar text
		{"STATUSBAR_EVALUATE_METHYLIGHT", "Evaluates MethyLight TaqMan\u00AE on the selected sequence"},
		{"STATUSBAR_METHYLIGHT_EXPORT", "Exports MethyLight TaqMan\u00AE results of selected sequence(s)"},
		
		{"STATUSBAR_CPGISLAND_SEARCH", "Searches for CpG Island(s) on the selected sequence"},
		{"STATUSBAR_CPGISLAND_ADD", "Adds CpG Island(s) on the selected sequence"},
		{"STATUSBAR_CPGISLAND_DELETE", "Deletes CpG Island on the selected sequence"},
		
		{"STATUSBAR_BLASTSEARCH_STRAND", "Performs BLAST search on the selected strand of the selected sequence"},
		
		{"STATUSBAR_FRET_EXPORT", "Exports FRET results of the selected sequence(s)"},
		{"STATUSBAR_FRET_SEARCH", "Searches for FRET on the selected sequence"},
		{"STATUSBAR_MUX_FRET","Multiplex FRET Probes - Primers"},
		{"STATUSBAR_EVALUATE_FRET", "Evaluate FRET on the selected sequence"},
		
		{"MAX_FRET_SEARCH_SEQ","1"},
		{"ALT_FRET_DLG_TITLE", "All FRET Probes"},
		{"STATUSBAR_TEMPLATE_FRET","Performs Template Structure search on the selected sequence"},
		{"STATUSBAR_OVERLOOK_SNP","Selects/Unselects SNP information on selected sequence(s)"},
		
		{"NO_FRET_MUX", "Before multiplexing please design FRET on the selected sequence "},
		
		{"STATUSBAR_BASES_PER_BLOCK", "Shows the bases of the selected sequence in the group of 3 or 10"},
		{"STATUSBAR_SEQUENCE_STRAND", "Shows the selected sequence in single strand or double strand"},
		{"MODE_STATUSBAR","Select to design Beacon or TaqMan\u00AE or FRET or SYBR\u00AE Green or Scorpions\u00AE"},
		
		{"AVOID_CHOMOLOGY_ERR_MSG1", "Before BLAST search on "},
		{"AVOID_CHOMOLOGY_ERR_MSG2", " please perform "},
		{"AVOID_CHOMOLOGY_ERR_MSG3", " search \nby Avoiding Cross Homology."},
		 
		{"STATUSBAR_BLAST","Performs BLAST search on the selected sequence"},
		
		{"BLAST_MESSAGE_PROBE", "probe BLAST search"},
		{"BLAST_MESSAGE_PRIMER", "primer pair BLAST search"},
		{"BLAST_MESSAGE_AMPLICON", "amplicon BLAST search"},
		{"BLAST_MESSAGE_1", "Before"},
		{"BLAST_MESSAGE_2","please perform "},
		{"BLAST_MESSAGE_3","on all the selected sequence(s)."},
		{"BLAST_MESSAGE_4",", Please perform "},
		{"BLAST_MESSAGE_5"," on these sequence(s)."},
		{"BLAST_MESSAGE_PRIMERSEARCH","primer search"},
		{"BLAST_MESSAGE_BEACON_PROBE","beacon probe BLAST search "},
		{"BLAST_MESSAGE_TAQMAN_PROBE","taqman probe BLAST search"},
		{"BLAST_MESSAGE_FRET_PROBE","fret probe BLAST search"},
		
		// JAXB Error Message.	
		{"JAXB_ERR_MSG", "Cannot read file. May be modified incorrectly or corrupt."},
		
		// Save beacon, TaqMan, FRET Set Dialog.
		{"NO_SET_NAME_TITLE","Beacon Designer 5.1"},
		{"NO_SET_NAME","Please specify a name."},
		
		{"DUPLICATE_SET_NAME_TITLE","Beacon Designer 5.1"},
		{"DUPLICATE_SET_NAME","already exists. Please specify another name."},
		
		// Project Explorer Tree - Maging Sequence Deletion.
		// Different message for sequece, taqman, fret, scorpion and beacon
		// 1. Before the text because of the difference in sequence and sets.
		{"SEQ_TO_BE_DELETE_IN_SET_1","Cannot delete "},
	    {"SEQ_TO_BE_DELETE_IN_SET_21"," sequence(s). They are included in \nMultiplexed Set(s). To delete them, please delete the Multiplex Set(s) first."},
	    {"SEQ_TO_BE_DELETE_IN_SET_22"," sequence(s). They are \nincluded in Multiplexed Set(s). To delete them, please delete the Multiplex Set(s) first."},
	    {"SEQ_TO_BE_DELETE_IN_SET_23"," sequence(s). \nThey are included in Multiplexed Set(s). To delete them, please delete the Multiplex Set(s) first."},
	    {"SEQ_TO_BE_DELETE_IN_SET_24"," sequence. This is included in Multiplexed Set(s). \nTo delete this, please delete the Multiplex Set(s) first."},
	  
	    {"SEQ_LEN_LESS" , "Minimum sequence length supported is 200 bases."},
	    
	    // CpG Island
	    {"NO_CPGISLAND_MSG","No CpG Island found."},
	    {"NO_CPGISLAND_SELECTED_MSG", "Please select a CpG island first."},
	    {"CONFIRM_CPGISLAND_SEARCH_MSG", "The previous search results will be deleted. Would you like to proceed ?"},
	
	    {"NO_CROSS_HOMOLOGY_FOUND_MSG","No significant cross homologies found."},
	    {"NO_CROSS_HOMOLOGY_FOUND_TITLE","Cross Homology"},
	    
	    {"NO_METHYLTAQMAN_MUX","Before multiplexing please design MethyLight TaqMan\u00ae on the following sequence(s):"},
	    {"STATUSBAR_METHYLTQ_SEARCH", "Searching MethyLight TaqMan\u00ae..."},
	    {"CONFIRM_CPGISLAND_DELETE_MSG", "Deleting this island will also delete the primer-probe search results.\nWould you like to proceed ?"},
	    {"NO_CPGISLAND_SEARCH", "Please perform a CpG island search first."},
	    {"NO_CPGISLAND_SELECTED","Before searching methylight taqman, please select a CpG island."},
	    
	    {"NO_PRIMER_SEARCH", "Primer search not performed on :\n"},
	    {"NO_PROBE_SEARCH","Probe search not performed on :\n"},
	    {"NO_CPGISLAND_SEARCH_BLAST","CpG Island search not performed on :\n"},
	    {"YES_OPTION", "Yes"},
	    {"NO_OPTION","No"},
	    {"CONFIRM_BLAST_MSG", "Would you still want to perform BLAST search ?"},
	    
	    {"TOOLTIP_SCORPION_EXPORT","Export Scorpions\u00ae Primer Results"},
	    {"STATUSBAR_SCORPION_EXPORT","Exports Scorpions\u00ae Primer results of selected sequence(s)"},
	    {"STATUSBAR_EVALUATE_SCORPION", "Evaluates Scorpions\u00ae on the selected sequence"},
	    // BLAST and CpG island prompts
	    {"BLAST_MESSAGE_PROBESEARCH", "probe search"},
	    {"BLAST_SEARCH_RUN", "BLAST search will be performed on :\n"},
	    {"CPGISLAND_SEARCH_NOT_PERFORMED_BLAST", "CpG Island search not performed on :\n"},
	    {"CONTINUE_CPG_BLAST1", "Would you like to perform CpG Island search on "},
	    {"CONTINUE_CPG_BLAST2", " now ?"},
	    {"PROVIDE_CPG_INFO", "Before searching methylight taqman, please search or add a CpG island."},
	    {"MAX_TEMPLATE_SEQ", "1"}, // Template structure search on 1 sequence.
	    {"MAX_TAQMAN_SEQ_FOR_MUX", "10"}, // TaqMan multiplex set search on 2 to 10 sequences.
	    {"ALT_ASSAY_DLG_TITLE", "All Assays"},
	    {"NOT_SAME_PRIMERTYPE_SINGLE", "Before searching beacons please perform same type of primer search on the selected sequence."},
	    {"NOT_SAME_PRIMERTYPE_MULTIPLE", "Before searching beacons please perform same type of primer search on the selected sequences."},
	    {"NO_PRIMER_BEACON_SINGLE_SEQ", "Before searching beacons please perform primer search on the following sequence:"},
	    {"NO_PRIMER_BEACON_MULTIPLE_SEQ", "Before searching beacons please perform primer search on the following sequences:"},
	    {"NO_BEACON_MUX_SINGLE_SEQ", "Before multiplexing please design beacon on the following sequence:"},
	    {"NO_BEACON_MUX_MULTIPLE_SEQ", "Before multiplexing please design beacons on the following sequences:"},
	    {"NO_TAQMAN_MUX_SINGLE_SEQ", "Before multiplexing please design TaqMan on the following sequence:"},
	    {"NO_TAQMAN_MUX_MULTIPLE_SEQ", "Before multiplexing please design TaqMan on the following sequences:"},
	    {"NO_TAQMAN_MUX_RESULT_SINGLE_SEQ", "No multiplex results found on the sequence."},
	    {"NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ", "No multiplex results found on the sequences."},
	    {"NO_METHYLTAQMAN_MUX_SINGLE_SEQ", "Before multiplexing please design MethyLight TaqMan on the following sequence:"},
	    {"NO_METHYLTAQMAN_MUX_MULTIPLE_SEQ", "Before multiplexing please design MethyLight TaqMan on the following sequences:"},
	    {"NO_SCORPION_MUX_SINGLE_SEQ", "Before multiplexing please design Scorpions on the following sequence:"},
	    {"NO_SCORPION_MUX_MULTIPLE_SEQ", "Before multiplexing please design Scorpions on the following sequences:"},
	    {"TOOLTIP_EXPORT_SEQVIEW", "Export Sequence View"},
	    {"STATUSBAR_EXPORT_SEQVIEW", "Exports the sequence view of the selected sequence"},
	    {"TOOLTIP_EXPORT_PROJECT", "Export Project"},
	    {"TOOLTIP_HRM_EXPORT", "Export HRM Results"},
	};


	/**
	 * Returns the single bundle created at class initialisation rather than a new one, so every
	 * caller shares the same object. This suits code that needs a ResourceBundle itself, for
	 * example to enumerate getKeys or to hand the bundle to another component.
	 */
	public static ResourceBundle getRBInstance() {
		return itsResourceBundle;
	}

	/**
	 * Looks the key up in the shared bundle and returns its text. An unknown key throws
	 * MissingResourceException instead of returning null, and a null key throws
	 * NullPointerException, so callers that build keys at run time must handle both. Example:
	 * getValue("YES_OPTION") returns "Yes", while getValue("MAX_TAQMAN_SEQ_FOR_MUX") returns the
	 * string "10", not a number.
	 */
	public static String getValue(String key) {
		// getString casts the stored Object to String; every value in this table is a String
		// literal, so the cast cannot fail for keys defined here. Several values are fragments
		// meant to be joined around a name, which is why they carry their own leading or trailing
		// spaces. For example, AVOID_CHOMOLOGY_ERR_MSG1 + a sequence name +
		// AVOID_CHOMOLOGY_ERR_MSG2 + a search type + AVOID_CHOMOLOGY_ERR_MSG3 reads as one
		// sentence.
		return itsResourceBundle.getString(key);
	}

	/**
	 * Called by ListResourceBundle, not normally by application code, to fill its lookup table. It
	 * returns the static array itself, so every instance, including the one held in
	 * itsResourceBundle, sees the same rows.
	 */
	public Object[][] getContents() {
		return itsGenralContents;
	}

}

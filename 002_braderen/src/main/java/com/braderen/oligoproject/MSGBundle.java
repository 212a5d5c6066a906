/*
 * Supplies the program's user-facing texts through the standard ResourceBundle machinery: a static
 * lookup resolves the bundle named after this class, and getValue answers every request from it.
 * The key-value table is a static array that getContents hands to the ListResourceBundle base
 * class. Static fields initialize in textual order, so itsGenralContents is still null while the
 * getBundle call in the earlier field initializer runs; this works only because the table is first
 * read on a later lookup, so nothing during class initialization may call getValue. Adding a text
 * means adding one row under a new key and reading it back by that key.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Status-bar texts, tool tips, messages and dialog titles shared by the assays, looked up by key.
 */
public class MSGBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.MSGBundle");

	/**
	 * TOOLTIP_* values are compared with the tool tip of the button under the mouse to pick the
	 * status-bar text, so no two tool tips may be equal. Messages followed by a list of sequence
	 * names end with a colon; the caller adds the line break.
	 */
	final static Object[][] itsGenralContents = {

		{"READY", "Ready"},
		{"MODE_TOOLTIP", "Select the assay to design"},
		{"SEARCH_QLTY_STATUSBAR", "Search quality: Excellent, Good, Fair, Poor"},

		// Tool bar tool tips
		{"TOOLTIP_FILE_NEWPROJECT", "New Project"},
		{"TOOLTIP_FILE_OPENPROJECT", "Open Project"},
		{"TOOLTIP_ADD_TEXT_SEQ", "Add Sequence as Text"},
		{"TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK", "Load Sequence from Disk"},
		{"TOOLTIP_FILE_LOADSEQUENCE_GENBANK", "Load Sequence from GenBank"},
		{"TOOLTIP_EDIT_DELETE", "Delete Sequence"},
		{"TOOLTIP_SET_DELETE", "Delete Multiplex Set"},
		{"TOOLTIP_FIND", "Find"},
		{"TOOLTIP_PRINT", "Print"},
		{"TOOLTIP_PRINT_PREVIEW", "Print Preview"},
		{"TOOLTIP_GENERATEREPORT", "Generate Report"},
		{"TOOLTIP_HELP_CONTENTS", "Help Contents"},
		{"TOOLTIP_PRIMER_SEARCH", "Primer Search"},
		{"TOOLTIP_BEACON_PRIMER_SEARCH", "Primer Search for Beacon"},
		{"TOOLTIP_JUNCTION_PRIMER_SEARCH", "Junction Primer Search"},
		{"TOOLTIP_BEACON_SEARCH", "Beacon Search"},
		{"TOOLTIP_TAQMAN_SEARCH", "TaqMan Search"},
		{"TOOLTIP_METHYLIGHT_SEARCH", "MethyLight TaqMan Search"},
		{"TOOLTIP_SCORPION_SEARCH", "Scorpion Primer Search"},
		{"TOOLTIP_BLAST_SEARCH", "BLAST Search"},
		{"TOOLTIP_METHYLIGHT_BLAST_SEARCH", "BLAST Search on Strand"},
		{"TOOLTIP_ADD_PRIMER", "Evaluate Primers"},
		{"TOOLTIP_BEACON_ADD_PRIMER", "Evaluate Primers for Beacon"},
		{"TOOLTIP_ADD_BEACON", "Evaluate Beacon"},
		{"TOOLTIP_BEACON_EXPORT", "Export Beacon Results"},
		{"TOOLTIP_TAQMAN_EXPORT", "Export TaqMan Results"},
		{"TOOLTIP_TAQMAN_MUX_EXPORT", "Export Multiplex Set Results"},
		{"TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW", "Export Multiplex Set Sequence View"},
		{"TOOLTIP_MULTIPLEX", "Multiplex Primers"},
		{"TOOLTIP_MULTIPLEX_BEACON", "Multiplex Beacons"},
		{"TOOLTIP_MULTIPLEX_TAQMAN", "Multiplex TaqMan Probes - Primers"},
		{"TOOLTIP_MULTIPLEX_SET_SEARCH", "Multiplex Set Search"},
		{"TOOLTIP_MULTIPLEX_METHYLIGHT", "Multiplex MethyLight TaqMan"},
		{"TOOLTIP_MULTIPLEX_SCORPION", "Multiplex Scorpions"},
		{"TOOLTIP_CPGISLAND_SEARCH", "CpG Island Search"},
		{"TOOLTIP_CPGISLAND_MANUAL_ADDITION", "Add CpG Island"},
		{"TOOLTIP_CPGISLAND_DELETE", "Delete CpG Island"},
		{"TOOLTIP_ADD_MUTATION", "Add Mutation"},
		{"TOOLTIP_DELETE_MUTATION", "Delete Mutation"},
		{"TOOLTIP_DELETE_EXON", "Delete Exon"},
		{"TOOLTIP_DELETE_SNP", "Delete SNP"},
		{"TOOLTIP_BASES_PER_BLOCK", "Bases per Block"},
		{"TOOLTIP_SEQUENCE_STRAND", "Single or Double Strand"},
		{"ADDFeature_DLG_TITLE", "Add Exon"},
		{"ADDSNP_DLG_TITLE", "Add SNP"},

		// Status bar
		{"STATUSBAR_PRIMER_SEARCH", "Searching primers..."},
		{"STATUSBAR_BEACON", "Searches for beacons on the selected sequence(s)"},
		{"STATUSBAR_BEACON_PRIMER", "Searches for primers for beacons on the selected sequence(s)"},
		{"STATUSBAR_BEACON_EXPORT", "Exports beacon results of the selected sequence(s)"},
		{"STATUSBAR_TAQMAN", "Searches for TaqMan probes on the selected sequence(s)"},
		{"STATUSBAR_TAQMAN_EXPORT", "Exports TaqMan results of the selected sequence(s)"},
		{"STATUSBAR_TAQMAN_MUX_EXPORT", "Exports the multiplex set results"},
		{"STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW", "Exports the sequence view of the multiplex set"},
		{"STATUSBAR_MULTIPLEX_TAQMAN", "Searches for multiplex sets on the selected sequences"},
		{"STATUSBAR_REMULTIPLEX_TAQMAN", "Searches the multiplex sets again"},
		{"STATUSBAR_MUX_TAQMAN", "Multiplexes TaqMan probes and primers of the selected sequences"},
		{"STATUSBAR_MUX_BEACON", "Multiplexes beacons of the selected sequences"},
		{"STATUSBAR_MUX_METHYLIGHT", "Multiplexes MethyLight TaqMan probes of the selected sequences"},
		{"STATUSBAR_MUX_SCORPION", "Multiplexes Scorpion primers of the selected sequences"},
		{"STATUSBAR_MUX_GENERATEREPORT", "Generates a report of the multiplex sets"},
		{"STATUSBAR_GENERATEREPORT", "Generates a report of the selected sequence(s)"},
		{"STATUSBAR_SYBR_EXPORT", "Exports SYBR Green results of the selected sequence(s)"},
		{"STATUSBAR_HRM_EXPORT", "Exports HRM results of the selected sequence(s)"},
		{"STATUSBAR_DELETE_SET", "Deletes the selected multiplex set(s)"},
		{"STATUSBAR_ADD_PRIMER", "Evaluates primers on the selected sequence"},
		{"STATUSBAR_ADD_BEACON_PRIMER", "Evaluates primers for beacons on the selected sequence"},
		{"STATUSBAR_ADD_BEACON", "Evaluates a beacon on the selected sequence"},
		{"STATUSBAR_FIND_SEQ", "Finds bases in the sequence"},
		{"STATUSBAR_PRINT", "Prints the report"},
		{"STATUSBAR_PRINT_PREVIEW", "Shows the report as it will be printed"},
		{"STATUSBAR_METHYLIGHT_SEARCH", "Searches for MethyLight TaqMan on the selected sequence"},
		{"STATUSBAR_SCORPION_SEARCH", "Searches for Scorpion primers on the selected sequence(s)"},
		{"STATUSBAR_ADD_MUTATION", "Adds a mutation to the selected sequence"},
		{"STATUSBAR_DELETE_MUTATION", "Deletes the mutation of the selected sequence"},
		{"STATUSBAR_EXPORT_PROJECT", "Exports the project"},
		{"STATUSBAR_JUNCTION_PRIMER_SEARCH", "Searches for primers across exon junctions"},
		{"BLAST_RESULT", "Loading BLAST results..."},
		{"MULTIPLEX_TITLE", "Multiplexing..."},

		// BLAST
		{"BLAST_LOAD_TITLE", "Loading BLAST Results"},
		{"BLAST_MESSAGE_SENSE_STRAND", "Sense Strand"},
		{"BLAST_MESSAGE_ANTISENSE_STRAND", "Antisense Strand"},
		{"BLAST_MESSAGE_METHYL_SENSE_STRAND", "Methylated Sense Strand"},
		{"BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND", "Methylated Antisense Strand"},
		{"BLAST_MESSAGE_UNMETHYL_SENSE_STRAND", "Unmethylated Sense Strand"},
		{"BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND", "Unmethylated Antisense Strand"},
		{"BLAST_MESSAGE_UNTREATED_SENSE_STRAND", "Untreated Sense Strand"},
		{"BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND", "Untreated Antisense Strand"},

		// Messages
		{"NOT_SEARCHED", "Not Searched"},
		{"EXPORT_NOT_SEARCHED_MSG", "Primer search not performed"},
		{"EXPORTING_RESULT", "Exporting results..."},
		{"EXPORT_PRIMER_TITLE", "Exporting Primers"},
		{"DELETING_SET", "Deleting multiplex set(s)..."},
		{"EDIT_SEQ_DELETES_RESULT_CONFIRMATION", "Editing the sequence deletes its search results. Would you like to proceed?"},
		{"NO_PRIMER_MUX_SINGLE", "Before multiplexing please perform primer search on the following sequence:"},
		{"NO_PRIMER_MUX_MULTIPLE", "Before multiplexing please perform primer search on the following sequences:"},
		{"NO_PRIMER_MUX_NASBA", "Multiplexing is not available for NASBA primers."},
		{"NO_PRIMER_MUX_NASBA_TITLE", "NASBA Primers"},
		{"NO_SCORP_PRIMER_MUX_SINGLE_SEQ", "Before multiplexing please design Scorpion primers on the following sequence:"},
		{"NO_SCORP_PRIMER_MUX_MULTIPLE_SEQ", "Before multiplexing please design Scorpion primers on the following sequences:"},
		{"UNSELECT_SNP_FIRST_MSG_EXON", "Please unselect the SNPs in the exon before deleting it."},
		{"BEACON_REPLACE_MSG", "The selected beacon will replace the current one. Would you like to proceed?"},
		{"REPLACE_BEACON_DLG_TITLE", "Replace Beacon"},
		{"ALLPRIMER_DLG_TITLE", "All Primers"},
		{"ALTPRIMER_DLG_TITLE", "Alternate Primers"},
		{"TAQMAN_HAVE_MORE_G_THAN_C_STATUS_MSG", "Probe has more G than C"},
		{"TAQMAN_START_G_STATUS_MSG", "Probe starts with G"},

		// Project backup: file name + suffix + version number
		{"BKUP_PRJ_SUFFIX", "_backup_v"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		// Each call goes to the bundle resolved when the class was initialized; the first call
		// makes the base class build its lookup map from getContents, and later calls only search
		// that map. A null key throws NullPointerException, and a row whose value is not a String
		// would make getString throw ClassCastException, so only String values belong in the
		// table.
		return itsResourceBundle.getString(key);
	}

	/**
	 * ListResourceBundle reads this on the first lookup and copies each row into its own map keyed
	 * by the row's first element. Each row must be a {String key, value} pair with neither part
	 * null, or loading throws; rows may come in any order, and a repeated key keeps the later
	 * row's value. Changes made to the array after that first lookup are not seen.
	 */
	public Object[][] getContents() {
		// Hands out the shared static array itself rather than a copy.
		return itsGenralContents;
	}
}

/*
 * Supplies the main window's fixed labels through ResourceBundle. The static field loads this
 * class as a bundle under the default locale, and getValue reads from that one cached instance.
 * ListResourceBundle turns the key-value array from getContents into its own lookup map on first
 * use. Keys are case sensitive, and each value comes back exactly as written, including trailing
 * spaces such as the one in the ABOUT_LBL text. If a key were listed twice, the map would keep
 * only the later value.
 */
package com.braderen.bd;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Menu, button, tab, column and dialog-title labels of the main window, looked up by key.
 */
public class BDMenuBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.bd.BDMenuBundle");

	/**
	 * Mode names fill the design-mode combo box and are compared with its selected item, so they
	 * must differ from each other. TOOLTIP_* and REPORT_PREFERENCES are compared with tool-bar
	 * tool tips and must differ from all other tool tips.
	 */
	final static Object[][] itsGenralContents = {

		// Design modes
		{"BEACON_MODE", "Molecular Beacon"},
		{"TAQMAN_MODE", "TaqMan Probe"},
		{"FRET_MODE", "FRET Probe"},
		{"SYBRGREEN_MODE", "SYBR Green Primer"},
		{"HRM_MODE", "HRM Primer"},
		{"METHYLIGHT_TAQMAN_MODE", "MethyLight TaqMan"},
		{"SCORPION_MODE", "Scorpion Primer"},
		{"ALPHASCREEN_MODE", "AlphaScreen Probe"},

		// Result tabs
		{"BEACON_TAB", "Beacon"},
		{"TAQMAN_TAB", "TaqMan"},
		{"FRET_TAB", "FRET"},
		{"SYBRGREEN_TAB", "SYBR Green"},
		{"HRM_TAB", "HRM"},
		{"METHYLIGHT_TAB", "MethyLight"},
		{"SCORPION_TAB", "Scorpion"},
		{"MULTIPLEX_SET_TAB", "Multiplex Sets"},

		// Searches and evaluations
		{"BEACON_SEARCH_MENUITEM", "Beacon Search..."},
		{"BEACON_MANUAL_PRIMER", "Evaluate Primers for Beacon..."},
		{"MANUAL_BEACON", "Evaluate Beacon..."},
		{"MANUAL_PRIMER", "Evaluate Primers..."},
		{"STANDARD_PRIMER_SEARCH", "Standard Primers..."},
		{"NASBA_PRIMER_SEARCH", "NASBA Primer Search..."},
		{"TAQMAN_SEARCH", "TaqMan Search"},
		{"STANDARD_TAQMAN_SEARCH", "Standard TaqMan..."},
		{"LNA_TAQMAN_SEARCH", "LNA Substituted TaqMan..."},
		{"METHYLIGHT_TAQMAN_SEARCH", "MethyLight TaqMan Search"},
		{"METHYLIGHT_PROBE_SEARCH", "MethyLight TaqMan Search..."},
		{"FRET_SEARCH", "FRET Search..."},
		{"EVALUATE_FRET", "Evaluate FRET..."},
		{"SCORPION_PRIMER_SEARCH", "Scorpion Primer Search..."},
		{"ALPHASCREEN_PROBE_SEARCH", "AlphaScreen Probe Search..."},
		{"CPGISLAND_MENU", "CpG Island"},
		{"CPGISLAND_SEARCH", "Search CpG Islands..."},
		{"ADD_CPGISLAND_MENUITEM", "Add CpG Island..."},
		{"DELETE_CPGISLAND_MENUITEM", "Delete CpG Island"},
		{"TEMPLATE_SEARCH", "Template Structure Search..."},
		{"TEMPLATE_SEARCH_DETAILS", "Template Structure Details"},
		{"RP_MENUITEM", "Report"},

		// Multiplexing
		{"OPTION__BEACON_MULTIPLEXING_MENUITEM", "Multiplex Beacons..."},
		{"OPTION_TAQ_MUX_MENUITEM", "Multiplex TaqMan..."},
		{"OPTION_TAQ_MUXSET_MENUITEM", "Multiplex Set Search"},
		{"FRET_MUX_MENUITEM", "Multiplex FRET..."},
		{"METHYLIGHT_MUX_MENUITEM", "Multiplex MethyLight TaqMan..."},
		{"SCORPION_MUX_MENUITEM", "Multiplex Scorpions..."},
		{"MUX_BEACON", "Beacon"},
		{"MUX_TAQMAN", "TaqMan"},
		{"MUX_METHYLTAQMAN", "MethyLight TaqMan"},
		{"MUX_SCORPION", "Scorpion"},

		// Alternatives, copies and structures
		{"ALL_FRET_BTN", "All FRET Probes"},
		{"ALT_FRET_MENUITEM", "All FRET Probes..."},
		{"ALT_SCORPION_MENUITEM", "All Scorpions..."},
		{"ALT_METHYLIGHT_PROBE_MENUITEM", "All MethyLight Probes..."},
		{"ALT_ALPHASCREEN_PROBE_MENUITEM", "All AlphaScreen Probes..."},
		{"EDIT_COPY", "Copy"},
		{"EDIT_COPY_BEACON_SEQ", "Beacon Sequence"},
		{"EDIT_COPY_PROBE_SEQ", "Probe Sequence"},
		{"EDIT_COPY_PTH_SEQ", "Probe-Tail Sequence"},
		{"COPY_TAQMAN", "TaqMan Probe"},
		{"COPY_FRET", "FRET Probes"},
		{"COPY_SCORPION", "Scorpion"},
		{"COPY_METHYLIGHT_PROBE", "MethyLight Probe"},
		{"COPY_ALPHASCREEN_PROBE", "AlphaScreen Probe"},
		{"POPUP_FRET_COPY", "Copy FRET Probes"},
		{"POPUP_ALPHASCREEN_PROBE_COPY", "Copy AlphaScreen Probe"},
		{"VIEW_FRET_STRUCT", "FRET Probe Structures"},
		{"VIEW_ALPHASCREEN_PROBE_STRUCT", "AlphaScreen Probe Structures"},

		// Export
		{"BEACON_EXPORT", "Export Beacons..."},
		{"EXPORT_TAQMAN", "Export TaqMan..."},
		{"EXPORT_MUX_TAQMAN", "Export Multiplex Sets..."},
		{"EXPORT_FRET", "Export FRET..."},
		{"EXPORT_SYBRGREEN", "Export SYBR Green Primers..."},
		{"EXPORT_HRMPRIMER", "Export HRM Primers..."},
		{"EXPORT_METHYLIGHT_PROBE", "Export MethyLight TaqMan..."},
		{"EXPORT_SCORPION_PRIMER", "Export Scorpions..."},
		{"EXPORT_ALPHASCREEN_PROBE", "Export AlphaScreen Probes..."},
		{"EXPORT_SEQ_POPUP_LB", "Export Sequence View..."},
		{"EXPORT_MUX_SEQ__LB", "Export Multiplex Sequence View..."},
		{"BEACON_EXPORT_SEQ_POPUP_LB", "Export Beacon Results..."},
		{"EXPORT_TAQMAN_SEQ_POPUP_LB", "Export TaqMan Results..."},
		{"EXPORT_FRET_SEQ_POPUP_LB", "Export FRET Results..."},
		{"SYBR_EXPORT_SEQ_POPUP_LB", "Export SYBR Green Results..."},
		{"HRM_EXPORT_SEQ_POPUP_LB", "Export HRM Results..."},
		{"EXPORT_METHYLIGHT_SEQ_POPUP_LB", "Export MethyLight Results..."},
		{"EXPORT_SCORPION_SEQ_POPUP_LB", "Export Scorpion Results..."},
		{"EXPORT_BEACON_TITLE", "Exporting Beacons"},
		{"EXPORT_TAQMAN_TITLE", "Exporting TaqMan Probes"},
		{"EXP_FRET_TITLE", "Exporting FRET Probes"},
		{"EXPORT_METHYL_TAQMAN_TITLE", "Exporting MethyLight TaqMan Probes"},
		{"EXPORT_SCORPION_TITLE", "Exporting Scorpions"},
		{"EXPORT_SEQ_VIEW_TITLE", "Exporting Sequence View"},
		{"SAVE_SEQ_AS_ACTION", "Save Sequence As..."},

		// Progress titles
		{"PRIMER_SEARCHPROGRESS_LBL", "Searching Primers"},
		{"BEACON_SEARCHPROGRESS_LBL", "Searching Beacons"},
		{"TAQMAN_SEARCHPROGRESS_LBL", "Searching TaqMan Probes"},
		{"METHYL_TAQMAN_SEARCHPROGRESS_LBL", "Searching MethyLight TaqMan Probes"},
		{"FRET_SEARCHPROGRESS_LBL", "Searching FRET Probes"},
		{"SCORPION_SEARCHPROGRESS_LBL", "Searching Scorpions"},
		{"CPGISLAND_SEARCHPROGRESS_LBL", "Searching CpG Islands"},

		// Print and report
		{"PRINT", "Print..."},
		{"PRINT_PREVIEW", "Print Preview..."},
		{"PRINT_TITLE", "Print Report"},
		{"PRINT_PREVIEW_TITLE", "Print Preview"},
		{"PAGE_SETUP", "Page Setup..."},
		{"REPORT_PREFERENCES", "Report Preferences..."},
		{"OPEN_REPORT_TITLE", "Open Report"},

		// View
		{"VIEW_SEQ_PANE", "Sequence Pane"},
		{"VIEW_SEQ_HOMOLOGY", "Cross Homology"},
		{"VIEW_SEQ_TEMPLATE", "Template Structures"},
		{"VIEW_EXON_JUNCTION", "Exon Junctions"},
		{"VIEW_EXON_REGION", "Exon Regions"},
		{"BASES_PER_BLOCK", "Bases per Block"},
		{"SEQUENCE_STRAND", "Sequence Strand"},

		// BLAST and cross homology
		{"BLAST_OLIGO_DLG_TITLE", "BLAST Search"},
		{"CONVERTED_STRAND_BLAST", "Converted Strand BLAST..."},
		{"CROSS_HOMOLOGY_ACTION_LBL", "Avoid Cross Homology"},
		{"METHYL_CROSS_HOMOLOGY_ACTION_LBL", "Avoid Cross Homology on Strand"},
		{"CONVERTED_SENSE_STRAND", "Converted Sense Strand"},
		{"CONVERTED_ANTISENSE_STRAND", "Converted Antisense Strand"},
		{"METHYLATED_ACTION_LBL", "Methylated"},
		{"UNMETHYLATED_ACTION_LBL", "Unmethylated"},
		{"UNTREATED_ACTION_LBL", "Untreated"},
		{"METHYL_SENSE_STRAND", "Methylated Sense Strand"},
		{"METHYL_ANTISENSE_STRAND", "Methylated Antisense Strand"},
		{"UNMETHYL_SENSE_STRAND", "Unmethylated Sense Strand"},
		{"UNMETHYL_ANTISENSE_STRAND", "Unmethylated Antisense Strand"},
		{"UNTREATED_SENSE_STRAND", "Untreated Sense Strand"},
		{"UNTREATED_ANTISENSE_STRAND", "Untreated Antisense Strand"},
		{"ACCNO_NAME_LBL", "Accession No."},
		{"GENOME_LBL", "Genome"},
		{"DATABASE_LBL", "Database"},
		{"SEARCHSTATUS_LBL", "Search Status"},

		// Search status tool tips
		{"ACC_NO_TOOLTIP", "Accession number of the sequence"},
		{"ALPHASCREEN_SEARCH_TOOLTIP", "AlphaScreen probe search status"},
		{"FRET_SEARCH_TOOLTIP", "FRET probe search status"},
		{"SNP_SEARCH_TOOLTIP", "SNP status"},
		{"MUTATION_SEARCH_TOOLTIP", "Mutation status"},
		{"TEMPLATE_SEARCH_TOOLTIP", "Template structure search status"},
		{"TOOLTIP_OVERLOOK", "Overlook SNPs"},
		{"TOOLTIP_TEMPLATE_SEARCH", "Template Structure Search"},

		// CpG island dialogs
		{"CONFIRM_CPGISLAND_SEARCH_TITLE", "CpG Island Search"},
		{"CONFIRM_CPGISLAND_ADD_TITLE", "Add CpG Island"},
		{"CONFIRM_CPGISLAND_DELETE_TITLE", "Delete CpG Islands"},
		{"CONFIRM_SEARCHCPGISLAND_DELETE_TITLE", "Delete CpG Island"},

		// User-defined parameter sets
		{"USER_DEFINED_PARAMETERS_MENU_ITEM", "User Defined Parameters"},
		{"ADD_USER_DEFINED_PARAM_MENU_ITEM", "Add..."},
		{"EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM", "Edit/Remove..."},
		{"FOR_TAQMAN_SEARCH_MENU_ITEM", "For TaqMan Search"},
		{"FOR_MULTIPLEX_SEARCH_MENU_ITEM", "For Multiplex Search"},

		{"APPLICATION_PREFERENCE_MENUITEM", "Preferences..."},
		{"ABOUT_LBL", "About "},
	};


	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		// Reads through the bundle fixed at class initialization, so a default locale set later
		// does not change the texts. For example, getValue("PRINT") gives "Print..." while
		// getValue("print") throws. getString casts each value, so every entry in the table must
		// be a String.
		return itsResourceBundle.getString(key);
	}

	/**
	 * Called by ListResourceBundle, not by callers of getValue. The pairs are copied into its map
	 * once, so changing the array after the first lookup does not change what getValue returns.
	 * Every key and value must be non-null, or that first lookup fails with NullPointerException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle sees the same pairs.
		return itsGenralContents;
	}
}

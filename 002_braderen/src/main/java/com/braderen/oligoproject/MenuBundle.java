/*
 * Supplies the program's user-interface labels through the standard ResourceBundle mechanism.
 * getContents hands the ListResourceBundle machinery a static table of key and text pairs, and the
 * static getValue resolves a key through a bundle obtained once by this class's own qualified
 * name. Because that bundle comes from ResourceBundle.getBundle, the lookup follows the default
 * locale and the standard bundle search, falling back to this class when no other candidate
 * answers. Static fields initialize in textual order, so the bundle is created while the table
 * field is still null. This works only because the table is read lazily, on the first lookup,
 * after class initialization has finished.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Menu, button, tab, table-column and dialog-title labels shared by the assays, looked up by key.
 */
public class MenuBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.MenuBundle");

	/**
	 * Values compared with table cells (ADDED_LBL, FOUND_LBL, the *_ROW_HEADER and strand labels)
	 * must match the text written there, which comes from these same keys. FILE_ALREADY_EXISTS is
	 * a MessageFormat pattern ({0} is the file name; no single quotes).
	 */
	final static Object[][] itsGenralContents = {

		// Main menus
		{"FILE_MENU", "File"},
		{"EDIT_MENU", "Edit"},
		{"VIEW_MENU", "View"},
		{"ANALYZE_MENU", "Analyze"},
		{"TOOL_MENU", "Tools"},
		{"ONLINE_MENU", "Online"},
		{"HELP_MENU", "Help"},
		{"ASSAYS_MENU", "Assays"},
		{"NEW_MENU", "New"},
		{"OPEN_MENU", "Open"},
		{"FILE_LOADSEQUENCE_MENU", "Load Sequence"},
		{"SAVE_AS_ACTION", "Save Project As..."},
		{"EXPORT_PROJECT", "Export Project..."},
		{"EDIT_DELETE", "Delete"},
		{"DELETE_SET", "Delete Set"},
		{"MUTATION_MENU", "Mutation"},
		{"SNP_MENU", "SNP"},
		{"ADD_MUTATION_MENUITEM", "Add Mutation..."},
		{"DELETE_MUTATION_MENUITEM", "Delete Mutation"},
		{"ADD_EXON_MENUITEM", "Add Exon..."},
		{"DELETE_SNP_MENUITEM", "Delete Exon"},
		{"TITLE_UNSELECT_SNP_FIRST_EXON", "Delete Exon"},

		// File chooser
		{"NEW_PROJECT_TITLE", "New Project"},
		{"OPEN_PROJECT_TITLE", "Open Project"},
		{"FILE_LOADSEQUENCE", "Load Sequence"},
		{"FILE_CH_TOOLTIP", "Create the project file"},
		{"FILE_ALREADY_EXISTS", "{0} already exists.\nDo you want to overwrite it?"},
		{"SAVE_LABEL", "Save"},
		{"HTML_FILES", "HTML Files (*.htm, *.html)"},
		{"GB_FILES", "GenBank Files (*.gb)"},
		{"TXT_FILES", "Text Files (*.txt)"},

		// Tabs and tables
		{"SEQ_VIEW_TAB", "Sequence View"},
		{"SEARCH_STATUS_TAB", "Search Status"},
		{"MULT_TAB", "Multiplex"},
		{"SEQUENCE_VIEW", "Sequence View"},
		{"BLAST_TAB", "BLAST"},
		{"CPGISLAND_TAB", "CpG Islands"},
		{"MUTATION_TAB", "Mutations"},
		{"SNP_TAB", "SNPs"},
		{"ACCESSIONNUMBER_LABEL", "Accession No.:"},
		{"DEFINITION_LBL", "Definition"},
		{"SEQ_LEN_TBL_COL", "Length"},
		{"SETNAME_LBL", "Set Name"},
		{"RATING_LBL", "Rating"},
		{"SERIAL_NUM_COLUMN", "#"},
		{"METHYLIGHT_SEQ_TYPE_HEADER_TITLE", "Sequence Type"},
		{"FROM_COL", "From"},
		{"TO_COL", "To"},
		{"SELECT_CPGISLAND_BTN", "Select"},
		{"UNSELECT_CPGISLAND_BTN", "Unselect"},
		{"FOUND_LBL", "Found"},
		{"ADDED_LBL", "Added"},
		{"MUX_NOT_FOUND_LBL", "Not Found"},

		// Result columns and units
		{"RATING", "Rating"},
		{"BASES", "Bases"},
		{"POSITION", "Position"},
		{"LENGTH", "Length"},
		{"TM", "Tm"},
		{"TM_WITH_TAG", "Tm with Tag"},
		{"PROBE_TM", "Probe Tm"},
		{"PROBETM_COL_NAME", "Probe Tm"},
		{"PROBEWITHSTEMTM_COL_NAME", "Probe with Stem Tm"},
		{"BEACON_TM", "Beacon Tm"},
		{"HAIRPIN_TM", "Hairpin Tm"},
		{"GCPERCENTAGE", "GC%"},
		{"GCCLAMP", "GC Clamp"},
		{"TAOPT", "Ta Opt"},
		{"RUNLENGTH", "Run Length"},
		{"HAIRPINDG", "Hairpin dG"},
		{"DIMERDG", "Self Dimer dG"},
		{"CROSSDIMERDG", "Cross Dimer dG"},
		{"BEACON_DG_HEADER", "Beacon dG"},
		{"SCORPIONDG_COL_NAME", "Scorpion dG"},
		{"ALTERNATE_HAIRPIN_LBL", "Alternate Hairpin dG"},
		{"BLASTSTATUS", "BLAST Status"},
		{"SCORPIONALLSTRUCT", "Structures"},
		{"CPG", "CpG"},
		{"OLIGOTYPE", "Oligo Type"},
		{"LNA_TAQMAN", "LNA TaqMan"},
		{"KCAL_LBL1", "(kcal/mol)"},
		{"BP_LBL", "(bp)"},
		{"C_DEGREE_LBL", "(\u00b0C)"},

		// Searches and evaluations
		{"PRIMER_SEARCH", "Primer Search..."},
		{"BEACON_PRIMER_SEARCH", "Primer Search for Beacon..."},
		{"JUNCTION_PRIMER_SEARCH", "Junction Primer Search..."},
		{"MANUAL_TAQMAN", "Evaluate TaqMan..."},
		{"STANDARD_MANUAL_TAQMAN", "Evaluate Standard TaqMan..."},
		{"MANUAL_LNA_TAQMAN", "Evaluate LNA TaqMan..."},
		{"MANUAL_METHYLIGHT", "Evaluate MethyLight TaqMan..."},
		{"MANUAL_SCORPION", "Evaluate Scorpion..."},
		{"OPTION_MULTIPLEXING_MENUITEM", "Multiplex Primers..."},
		{"PRIMER_SEARCHPROGRESS_LBL", "Searching Primers"},
		{"TAQMAN_SEARCHPROGRESS_LBL", "Searching TaqMan Probes"},
		{"CONTINUE_CPG_SEARCH", "Search CpG Islands"},
		{"CONTINUE_CPG_ADDITION", "Add CpG Island"},
		{"CANCEL_CONTINUE_CPG", "Cancel"},

		// Multiplex results
		{"MUX_PRIMER", "Primer"},
		{"MUX_TAQMAN", "Multiplex TaqMan..."},
		{"MUX_METHYLTAQMAN", "Multiplex MethyLight TaqMan..."},
		{"MUX_SCORPION", "Multiplex Scorpions..."},
		{"MULTIPLEX_PRIMER_TITLE", "Multiplex Primers"},
		{"MULTIPLEX_BEACON_TITLE", "Multiplex Beacons"},
		{"MULTIPLEX_TAQMAN_TITLE", "Multiplex TaqMan"},
		{"MULTIPLEX_FRET_TITLE", "Multiplex FRET"},
		{"MULTIPLEX_SCORPION_TITLE", "Multiplex Scorpions"},

		// Alternatives
		{"ALT_RESULT_MENU", "Alternative Results"},
		{"ALT_ASSAYS_MENUITEM", "All Assays..."},
		{"ALT_ASSAY_BTN", "All Assays"},
		{"ALT_PRIMERS_MENUITEM", "All Primers..."},
		{"ALT_BEACON_MENUITEM", "All Beacons..."},
		{"ALT_TAQMAN_MENUITEM", "All TaqMan Probes..."},
		{"ALT_METHYL_TAQMAN_MENUITEM", "All MethyLight Probes..."},
		{"ALT_SCORPION_MENUITEM", "All Scorpions..."},
		{"ALT_TAQMAN_MUXSET_MENUITEM", "All Multiplex Sets..."},
		{"ALT_MULTIPLEX_BTN", "All Sets"},
		{"ERROR_MULTIPLEX_BTN", "Errors"},
		{"ALLPRIMERS_BTN", "All Primers"},
		{"ALL_BEACON_BTN", "All Beacons"},
		{"ALL_TAQMAN_BTN", "All TaqMan Probes"},
		{"ALL_METHYLIGHT_BTN", "All MethyLight Probes"},
		{"ALL_SCORPION_BTN", "All Scorpions"},

		// Secondary structures
		{"ALL_STRUCT_MENU", "(All)"},
		{"ALLSTRUCT_PRIMER", "Primer Structures"},
		{"ALLSTRUCT_PROBE", "Probe Structures"},
		{"VIEW_SEC_STRUCT_BTN", "Secondary Structures"},
		{"VIEW_PRIMER_SEC_STRUCT_BTN", "Primer Structures"},
		{"VIEW_TAQMAN_SEC_STRUCT_BTN", "TaqMan Probe Structures"},
		{"VIEW_BEACON_STRUCT", "Beacon Structures"},
		{"VIEW_TAQMAN_STRUCT", "TaqMan Probe Structures"},
		{"VIEW_METHYLIGHT_STRUCT", "MethyLight Probe Structures"},
		{"VIEW_SCORPION_BTN", "View Scorpion"},
		{"VIEW_SEC_STRUCT_DLG", "Viewing secondary structures..."},
		{"PRIMER_SEC_STRUCT_TITLE", "Primer Secondary Structures"},
		{"BEACON_SEC_STRUCT_TITLE", "Beacon Secondary Structures"},
		{"SCORPION_SEC_STRUCT_TITLE", "Scorpion Secondary Structures"},

		// Copy
		{"EDIT_COPY_SENSE_PRIMER", "Sense Primer"},
		{"EDIT_COPY_ANTISENSE_PRIMER", "Antisense Primer"},
		{"P1_PRIMER", "P1 Primer"},
		{"P2_PRIMER", "P2 Primer"},
		{"COPY_P1_PRIMER", "Copy P1 Primer"},
		{"COPY_P2_PRIMER", "Copy P2 Primer"},
		{"COPY_STANDARD_PRIMER", "Standard Primer"},
		{"COPY_SCORPION_PRIMER", "Scorpion Primer"},
		{"POPUP_COPY_SENSE_PRIMER", "Copy Sense Primer"},
		{"POPUP_COPY_ANTISENSE_PRIMER", "Copy Antisense Primer"},
		{"POPUP_COPY_STANDARD_PRIMER", "Copy Standard Primer"},
		{"POPUP_COPY_SCORPION_PRIMER", "Copy Scorpion Primer"},
		{"POPUP_COPY_AMPLICON", "Copy Amplicon"},
		{"POPUP_COPY_BEACON_SEQ", "Copy Beacon"},
		{"POPUP_COPY_PROBE_SEQ", "Copy Probe"},
		{"POPUP_TAQMAN_COPY", "Copy TaqMan Probe"},
		{"POPUP_METHYLIGHT_COPY", "Copy MethyLight Probe"},
		{"POPUP_SCORPION_COPY", "Copy Scorpion"},
		{"POPUP_SCORPION_PTH_COPY", "Copy Probe-Tail Sequence"},
		{"POPUP_COPYTAQMAN", "Copy Probes"},
		{"PUPUP_COPYSENSEPRIMER", "Copy Sense Primers"},
		{"POPUP_COPYANTIPRIMER", "Copy Antisense Primers"},
		{"POPUP_COPYALL", "Copy All"},

		// BLAST
		{"BLAST_SEARCH_SUBMENU_LBL", "BLAST Search"},
		{"COMPLETE_SEQ_BLAST", "Complete Sequence BLAST..."},
		{"PPAIR_BLAST", "Primer Pair BLAST..."},
		{"AMPLICON_BLAST", "Amplicon BLAST..."},
		{"PROBE_BLAST", "Probe BLAST..."},
		{"METHYL_PROBE_BLAST", "MethyLight Probe BLAST..."},
		{"PRIMER_BLAST_DETAIL", "Primer Pair"},
		{"AMPLICON_BLAST_DETAIL", "Amplicon"},
		{"PROBE_BLAST_DETAIL", "Probe"},
		{"METHYLIGHT_PROBE_BLAST_DETAIL", "MethyLight Probe"},
		{"SEQ_BLAST_DETAIL", "Sequence"},
		{"PRIMERPAIR_BLAST_ROW_HEADER", "Primer Pair"},
		{"AMPLICON_BLAST_ROW_HEADER", "Amplicon"},
		{"PROBE_BLAST_ROW_HEADER", "Probe"},
		{"SEQ_BLAST_ROW_HEADER", "Complete Sequence"},
		{"VIEW_BLASTRESULT", "BLAST Results"},
		{"DIALOG_AMPLICON_PPAIR_BLAST_TITLE", "BLAST Search"},
		{"M_SENSE", "Methylated Sense Strand"},
		{"M_ANTI_SENSE", "Methylated Antisense Strand"},
		{"UM_SENSE", "Unmethylated Sense Strand"},
		{"UM_ANTI_SENSE", "Unmethylated Antisense Strand"},
		{"UT_SENSE", "Untreated Sense Strand"},
		{"UT_ANTI_SENSE", "Untreated Antisense Strand"},

		// Strands
		{"SENSE", "Sense"},
		{"ANTISENSE", "Antisense"},
		{"NASBA_SENSE", "Sense (NASBA)"},
		{"NASBA_ANTISENSE", "Antisense (NASBA)"},
		{"METHYLATED_STRAND_SENSE", "Methylated Sense"},
		{"METHYLATED_STRAND_ANTI", "Methylated Antisense"},
		{"UNMETHYLATED_STRAND_SENSE", "Unmethylated Sense"},
		{"UNMETHYLATED_STRAND_ANTI", "Unmethylated Antisense"},
		{"UNTREATED_STRAND_SENSE", "Untreated Sense"},
		{"UNTREATED_STRAND_ANTI", "Untreated Antisense"},
		{"EXPORT_HRMSENSE", "Sense"},
		{"EXPORT_HRMANTISENSE", "Antisense"},
		{"PRODUCT_HRM", "Wild Product"},
		{"MUT_PRODUCT_HRM", "Mutant Product"},

		// Search status and sequence-view tool tips
		{"PRIMER_SEARCH_TOOLTIP", "Primer search status"},
		{"BEACON_SEARCH_TOOLTIP", "Beacon search status"},
		{"TAQMAN_SEARCH_TOOLTIP", "TaqMan probe search status"},
		{"FRET_SEARCH_TOOLTIP", "FRET probe search status"},
		{"METHYLIGHT_SEARCH_TOOLTIP", "MethyLight TaqMan search status"},
		{"SCORPION_SEARCH_TOOLTIP", "Scorpion search status"},
		{"BLAST_SEARCH_TOOLTIP", "BLAST search status"},
		{"METHYLIGHT_BLAST_SEARCH_TOOLTIP", "BLAST search status of the strands"},
		{"CPGISLAND_TOOLTIP", "CpG island search status"},
		{"DBSNP_TOOLTIP", "Load SNPs"},
		{"TOOLTIP_SENSE_PRIMER", "Sense Primer"},
		{"TOOLTIP_ANTISENSE_PRIMER", "Antisense Primer"},
		{"TOOLTIP_BEACON", "Beacon"},
		{"TOOLTIP_TAQMAN", "TaqMan Probe"},
		{"TOOLTIP_METHYLTAQMAN", "MethyLight TaqMan Probe"},
		{"TOOLTIP_PROBE", "Probe"},
		{"TOOLTIP_SNP", "SNP"},
		{"TOOLTIP_MNP", "MNP"},
		{"TOOLTIP_DIP", "DIP"},
		{"TOOLTIP_MIXED", "Mixed"},

		// Export and print
		{"EXPORT_PRIMER_TITLE", "Exporting Primers"},
		{"PRINT_TAG_TITLE", "MethyLight TaqMan Results"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		// getString asks the bundle found at class load, which on its first call copies the table
		// into a hash map and afterwards answers from that map. A key missing here is also
		// searched for in any parent bundle before the exception. The result is cast to String, so
		// every value in the table must be a String. Text comes back exactly as stored: for
		// FILE_ALREADY_EXISTS, MessageFormat.format(value, "a.prj") gives "a.prj already exists."
		// followed by a newline and the question. Do not call this during the class's own static
		// initialization, where the bundle field or the table may still be null.
		return itsResourceBundle.getString(key);
	}

	/**
	 * ListResourceBundle calls this once per bundle instance, on the first key lookup, and builds
	 * its map from the returned rows. Each row is a key followed by its value. A null key or value
	 * throws NullPointerException, and a key listed twice keeps its later value. Since the shared
	 * static array itself is returned, every instance created for this class reads the same rows.
	 * Edits made to the array after an instance has loaded its map do not reach that instance.
	 */
	public Object[][] getContents() {
		// Returning the array rather than a copy is enough, because the bundle only reads the rows
		// into its own map and never writes to the array. The same table is also reachable in the
		// package as itsGenralContents, so code that reads it directly sees the texts getValue
		// returns.
		return itsGenralContents;
	}
}

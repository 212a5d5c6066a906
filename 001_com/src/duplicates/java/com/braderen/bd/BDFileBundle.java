/*
 * Maps fixed string keys to data file names, a project folder and extension, and help topic names,
 * which may carry a .htm page name and a #fragment. It is a list resource bundle whose rows sit in
 * one static array. The class also loads itself through ResourceBundle by its own base name for
 * the default locale and keeps that bundle statically, so callers reach any value through
 * getValue(key) without building a bundle first.
 */
package com.braderen.bd;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Key lookups come from the contents table through ListResourceBundle, which builds its map from
 * getContents on the first lookup and reuses that map afterwards.
 */
public class BDFileBundle extends ListResourceBundle {
    /**
     * Set during class initialization, before contents further down is assigned; this works
     * because the bundle reads getContents only at its first key lookup, by which time
     * initialization has finished.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.bd.BDFileBundle");

    /**
     * Returns the same shared bundle on every call, so every caller sees the same lookup map.
     */
    public static ResourceBundle getBundle() {
        return bundle;
    }

    /**
     * Delegates to ResourceBundle.getString, which throws MissingResourceException for a key not
     * in the table rather than returning null; for example "PROJ_EXT" yields "prp".
     */
    public static String getValue(String key) {
        return bundle.getString(key);
    }

    /**
     * Each row is {key, value} with both entries non-null, as ListResourceBundle requires; values
     * are returned exactly as written. A key listed twice keeps the value of its later row, and
     * PRIMER_ADD_HELP_INDEX appears twice with the same value. Several keys share one value, such
     * as the View_Secondary_Structures rows.
     */
    static final Object[][] contents = {
            { "ACTIVATION_INFO_FILE", "PrimerPremier.dat" },
            { "HISTORY_FILE", "PRProperties.dat" },
            { "DEFAULT_PROJ_DIR","PRProjects" },
            { "PROJ_EXT", "prp"},
            { "PRIMER_ADD_HELP_INDEX","Add_Primers"},
            {"BD_HELPFILE", "Primer_Premier_Help.hs"},
            { "INTERNET_SET_HELP_INDEX","Internet_Setting"},
            { "PRIMER_ADV_HELP_INDEX","Advanced"},
            {"BEACON_HELP_INDEX","Beacon_Search_Parameters"},
            {"BEACON_ADV_HELP_INDEX","Advance"},
            {"BEACON_ADD_HELP_INDEX","Add_Beacon"},
            {"NASBA_BEACON_MULTIPLEX_HELP_INDEX","Multiplex_Beacons_For_NASBA"},
            {"BEACON_EXPORT_HELP_INDEX","Export_Primer_Result"},
            {"BEACON_ALTERNATE_HELP_INDEX","Export_Primer_Result"},
            {"NASBA_BEACON_ALTERNATE_HELP_INDEX","NASBA_Beacon_Search_Results"},
            {"NASBA_BEACON_ALTERNATE_HELP_INTERNAL_INDEX","Select_alternate_beacons_nasba"},
            {"BEACON_ALTERNATE_HELP_INTERBAL_INDEX","Alternatebeacons"},
            {"BEACON_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
            {"NASBA_BEACON_PRIMER_ALTERNATE_HELP_INDEX","NASBA_Primers_Search_Result"},
            {"BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
            {"NASBA_BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Select_alternate_primer_nasba"},
            {"TAQMAN_HELP_INDEX","TaqMan_R__Search_Parameters"},
            {"TAQMAN_ADV_HELP_INDEX","AdvanceDe"},
            {"TAQMAN_MULTIPLEX_HELP_INDEX","Multiplex_TaqMan_R_"},
            {"TAQMAN_EXPORT_HELP_INDEX","TaqMan_R__Result_Export"},
            {"TAQMAN_ALTERNATE_HELP_INDEX","_TaqMan_R__Probe_Search_Res"},
            {"TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","alternate"},
            {"TAQMAN_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
        {"TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
            {"TAQMAN_PRIMER_ALTERNATE_HELP_INDEX","Primer_Search_Results"},
            {"TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
            {"TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
            {"TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results"},
            {"LNA_TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results_For_LNA_Substituted_Taqman_Assay"},
            {"MUX_TAQMAN_EXPORT_HELP_INDEX","Multiplex_Set_Result_Export"},
            {"FRET_ADV_PROBE_HELP_INDEX","FRET_Probes_Search_Paramete.htm#Advanced_Search_Parameters"},
            {"FRET_EXPORT_HELP_INDEX","FRET_Probes_Result_Export"},
            {"FRET_ALTERNATE_HELP_INDEX","FRET_Probe_Search_Results"},
            {"FRET_ALTERNATE_HELP_INTERNAL_INDEX","alternate"},
            {"FRET_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
            {"FRET_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
            {"FRET_PRIMER_ALTERNATE_HELP_INDEX","Primer_Search_Results"},
            {"FRET_PROBE_ALTERNATE_HELP_INDEX","FRET_Probe_Search_Results"},
            {"FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
            {"FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
            {"FRET_HELP_INDEX","FRET_Probes_Search_Paramete"},
            {"FRET_ADV_PRIMER_HELP_INDEX","FRET_Probes_Search_Paramete.htm#Advanced_Primer_Parameters"},
            {"EVAL_FRET_HELP_INDEX","Evaluate_FRET_Probes"},
            {"EVAL_FRET_PRIMER_SEARCH_PARAMETERS_HELP","AdvanceDe"},
            {"EVAL_FRET_PROBE_SEARCH_PARAMETERS_HELP","AdvanceDe"},
            {"EVAL_TAQMAN_PARAMETERS_HELP","Evaluate_TaqMan(R)"},
            {"EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP","AdvanceDe"},
            {"EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP","AdvanceDe"},
            {"BLAST_EDIT_SERVER_HELP_INDEX",""},
            {"JWS_FOLDER","Java Web Start"},
            {"JWS_RESOURCES_FOLDER","resources"},
            {"SYBRGREEN_PRIMER_PAIR_ADV_HELP_INDEX","SYBR_Green_Primer_Design_Parameters"},
            {"SYBRGREEN_PRIMER_ALTERNATE_HELP_INDEX","SYBR_Green_Primer_Search_Results"},
            {"EVAL_SYBRGREEN_PRIMER_HELP_INDEX","Evaluate_SYBR_Green_Primers"},
            {"SYBR_EXPORT_RESULTS","Export_Primer_Result"},
            {"CPGISLANDSEARCH_HELP_INDEX","CpG_Island_Search_Parameters.htm"},
            {"CPGISLANDADD_HELP_INDEX","Add_CpG_Islands.htm"},
            {"METHYLTAQMAN_HELP_INDEX","MethyLight_TaqMan_R__Search_Parameters.htm"},
           {"METHYLTAQMAN_HELP_INDEX_FOR_POSITION","MethyLight_TaqMan_R__Search_Parameters.htm#Positional"},
            {"METHYLTAQMAN_HELP_INDEX_FOR_CPG","MethyLight_TaqMan_R__Search_Parameters.htm#CpG"},
            {"METHYLTAQMAN_ADV_HELP_INDEX","MethyLight_Taqman_Advanced_1"},
            {"EVAL_METHYLTAQMAN_PARAMETERS_HELP","Evaluate_MethyLight_TaqMan"},
            {"METHYLTAQMAN_EXPORT_HELP_INDEX","MethyLight_TaqMan_Result_Export"},
            {"METHYLTAQMAN_MULTIPLEX_HELP_INDEX","Multiplex_MethyLight_TaqMan.htm"},
            {"METHYLTAQMAN_ALTERNATE_HELP_INDEX","MethyLight_TaqMan_Probe_Search_Results"},
            {"PRINT_PREVIEW_HELP_INDEX","Print_Preview"},
            {"FRET_MULTIPLEX_HELP_INDEX","Multiplex_FRET_Probes"},
            {"BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
            {"NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_NASBA_Primers"},
            {"PRIMER_ADD_HELP_INDEX","Add_Primers"},
            {"NASBA_PRIMER_ADD_HELP_INDEX","Evaluate_NASBA_Primers"},
            {"LNA_TAQMAN_ALTERNATE_HELP_INDEX","LNA_Substituted_TaqMan_Prob"},
            {"LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","Select_Alternate_TaqMan_R__probe_lna"},
            {"SCORPION_HELP_INDEX","Scorpions__Primer_Search_Parameters"},
            {"SCORPION_PRIMER_ADV_INDEX","Scorpion_Primer_Advanced_Parameters"},
            {"SCORPION_PROBE_ADV_INDEX","Scorpion_Probe_Advanced_Parameters"},
            {"SCORPION_EXPORT_HELP_INDEX","Scorpions__Primer_Result_Export"},
            {"SCORPION_MULTIPLEX_HELP_INDEX","Multiplex_Scorpions__Primer_"},
            {"EVAL_SCORPION_PARAMETERS_HELP","Evaluate_Predesigned_Scorpions__Primer_Assay"},
            {"SCORPION_ALTERNATE_HELP_INDEX","Scorpions__Primer_results_for_qPCR_assay"},
            {"SCORPION_ALTERNATE_HELP_INTERNAL_INDEX","All_Scorpions"},
             {"ALLELE_SCORPION_ALTERNATE_HELP_INDEX","Scorpions__Primer_results_for_allele_discrimination_assay"},
            {"ALLELE_SCORPION_ALTERNATE_HELP_INTERNAL_INDEX","All_Scorpions"},
            {"METHYLTAQMAN_MULTIPLEX_PRIMERS_HELP_INDEX","Multiplex_MethyLight_Primers.htm"},
            {"METHYLTAQMAN_MULTIPLEX_METHYLIGHT_PRIMER_HELP_INDEX","Multiplex_MethyLight_TaqMan.htm"},
            {"METHYLTAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprobe"},
            {"METHYLTAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
            {"REPORT_PREFERENCES_ADVANCE_HELP_INDEX","Generate_Report.htm#Advanced"}
                 };

    /**
     * ListResourceBundle calls this once when it builds its lookup map, so changing the array's
     * rows after the first lookup has no effect on the values returned.
     */
    @Override
    public Object[][] getContents() {
        // Hands out the static array itself rather than a copy.
        return contents;
    }
}

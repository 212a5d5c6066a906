package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Help target names of the primer dialogs, looked up by key.
 */
public class HelpBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.HelpBundle");

	/** Values are bare target names; callers add ".htm" where they need it. */
	final static Object[][] itsGenralContents = {
		{"APP_PREF_HELP_INDEX", "Application_Preferences"},
		{"BEACON_MULTIPLEX_HELP_INDEX", "Multiplex_Primers"},
		{"BEACON_PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"},
		{"BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures"},
		{"NO_TEMPLATE_EVALUTE_HELP", "Template_Independent_Evaluation"},
		{"PRIMER_PAIR_ADV_HELP_INDEX", "Primer_Search_Parameters"},
		{"PRIMER_PAIR_ADV_EVAL_HELP_INDEX", "Evaluate_SYBR_Green_Primers"},
		{"SYBRGREEN_PRIMER_HELP_INDEX", "SYBR_Green_Primer_Search_Pa"},
		{"SYBRGREEN_PRIMER_ADV_HELP_INDEX", "Advanced"},
		{"SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX", "AdvanceDe"},
		{"SYBRPRIMER_EVAL_HELP_INDEX", "Evaluate_SYBR_Green_Primers"},
		{"SYBR_EXPORT_RESULTS", "SYBR_Green_primers_Result_E"},
		{"REPORT_PREFERENCES_HELP_INDEX", "Generate_Report"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

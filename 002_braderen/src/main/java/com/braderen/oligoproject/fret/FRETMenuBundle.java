package com.braderen.oligoproject.fret;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Labels of the FRET assay, looked up by key.
 */
public class FRETMenuBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.fret.FRETMenuBundle");

	/**
	 * PROBE1, PROBE2, WILD_SENSOR, MUTANT_SENSOR and ANCHOR name the rows of the FRET result
	 * table and are compared with them to find the probe type, so they must differ.
	 */
	final static Object[][] itsGenralContents = {
		{"PROBE1", "Probe 1"},
		{"PROBE2", "Probe 2"},
		{"WILD_SENSOR", "Wild Sensor"},
		{"MUTANT_SENSOR", "Mutant Sensor"},
		{"ANCHOR", "Anchor"},
		{"SENSOR_PROBE", "Sensor Probe"},
		{"ANCHOR_PROBE", "Anchor Probe"},
		{"FRET_SEC_STRUCT_TITLE", "FRET Probe Secondary Structures"},
		{"VIEW_ALT_FRET", "Showing all FRET probes..."},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

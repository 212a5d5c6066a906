package com.braderen.common.beacon;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Fixed texts of the beacon and NASBA assays, looked up by key.
 */
public class BeaconBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.common.beacon.BeaconBundle");

	final static Object[][] itsGenralContents = {
		// T7 RNA polymerase promoter, the 5' tail of the NASBA antisense primer (before its purine tag)
		{"T7RNAPOLYMERASE", "AATTCTAATACGACTCACTATAGGG"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

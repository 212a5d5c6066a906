package com.braderen.oligoproject.taqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Dialog titles of the TaqMan assay, looked up by key.
 */
public class TaqManBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.taqman.TaqManBundle");

	final static Object[][] itsGenralContents = {
		{"TAQMAN_SEC_STRUCT_TITLE", "TaqMan Probe Secondary Structures"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

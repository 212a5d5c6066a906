package com.braderen.oligoproject.methyltaqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Dialog titles of the MethyLight TaqMan assay, looked up by key.
 */
public class MethylTaqManBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.methyltaqman.MethylTaqManBundle");

	final static Object[][] itsGenralContents = {
		{"ALTMETHYLTAQMAN_DLG_TITLE", "All MethyLight TaqMan Probes"},
		{"METHYLTAQMAN_SEC_STRUCT_TITLE", "MethyLight TaqMan Secondary Structures"},
		{"MULTIPLEX_METHYLTAQMAN_TITLE", "Multiplex MethyLight TaqMan"},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

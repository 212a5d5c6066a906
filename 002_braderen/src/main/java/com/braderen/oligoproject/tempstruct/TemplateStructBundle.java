package com.braderen.oligoproject.tempstruct;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Texts of the template secondary-structure search, looked up by key.
 */
public class TemplateStructBundle 
extends ListResourceBundle {

	/** Loaded once at class initialization; getContents runs on the first lookup. */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.tempstruct.TemplateStructBundle");

	final static Object[][] itsGenralContents = {
		{"TEMPLATE_STRUCT_LOAD_TITLE", "Template Structure Search"},
		{"TEMPLATE_STRUCT_RESULT", "Searching template structures..."},
	};

	/** Throws MissingResourceException for an unknown key. */
	public static String getValue(String key) {
		return itsResourceBundle.getString(key);
	}

	public Object[][] getContents() {
		return itsGenralContents;
	}
}

package com.braderen.toolkit300.activation.data;

import java.util.ResourceBundle;

/**
 * Host settings (Hosts.properties in this package's resources); each can be overridden by the
 * system property "toolkit." + key, e.g. -Dtoolkit.LICENCE_SERVER=http://127.0.0.1:8470.
 */
public class HostInfo {

	private static final ResourceBundle itsHosts =
		ResourceBundle.getBundle("com.braderen.toolkit300.activation.Hosts");

	/** Customer site (login pages). */
	public static String HOST_NAME = getSetting("HOST_NAME");

	public static String getSetting(String pKey) {
		return System.getProperty("toolkit." + pKey, itsHosts.getString(pKey));
	}
}

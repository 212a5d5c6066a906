package com.braderen.toolkit300.mail;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;

import java.net.URI;

/**
 * Opens the mail client (through SiteLauncher) with a new message to the sales address of the product info.
 */
public class MailManager {

	public MailManager() {
		try {
			URI uri = new URI("mailto", (String) Application.PROD_INFO_HASHMAP.get("salesemail"), null);
			SiteLauncher.displaySite(uri.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

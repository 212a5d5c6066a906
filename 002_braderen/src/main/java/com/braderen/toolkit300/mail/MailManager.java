package com.braderen.toolkit300.mail;

import com.braderen.toolkit300.activation.Application;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens the mail client with a new message to the sales address of the product info.
 */
public class MailManager {

	public MailManager() {
		try {
			URI uri = new URI("mailto", (String) Application.PROD_INFO_HASHMAP.get("salesemail"), null);
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL))
				Desktop.getDesktop().mail(uri);
			else
				new ProcessBuilder("xdg-open", uri.toString()).start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

/*
 * Maintenance-renewal action labelled "Offline". It opens a fixed PDF fax form in the browser and
 * ignores launch failures.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class RenewMaintenanceOfflineAction extends AbstractAction{
	
	final HelpMenu helpMenu;
		
	public RenewMaintenanceOfflineAction(HelpMenu helpMenu)
	{
		// Uses the static empty-image URL set by HelpMenu.init.
		super("Offline",new ImageIcon(helpMenu.itsEmptyImageURL));
		this.helpMenu = helpMenu;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		try {
		    SiteLauncher.displaySite("http://www.vendor.example/templates/Fax_form_AM.pdf");
		}catch(Exception ex)
		{
			
		}
	}
}

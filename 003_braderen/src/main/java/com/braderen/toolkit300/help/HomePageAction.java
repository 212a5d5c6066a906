/*
 * Help action that opens the product homepage in a browser. The two-argument constructor adds the
 * homepage icon.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Opens the product homepage in a browser.
 */
class HomePageAction extends AbstractAction {

	final HelpMenu helpMenu;

    HomePageAction(HelpMenu helpMenu){
        super(Application.RES_LABEL.getString("PBI_Homepage"));
        this.helpMenu = helpMenu;
    }

    /**
     * Takes its icon from the static homepage URL that HelpMenu.init sets.
     */
    HomePageAction(HelpMenu helpMenu, boolean isImageShown){
        super(Application.RES_LABEL.getString("PBI_Homepage")
		,new ImageIcon(helpMenu.itsHomePageURL));

		 this.helpMenu = helpMenu;
    }
	public void actionPerformed(ActionEvent ae) {
		try {
			SiteLauncher.displaySite("http://" + ((String)Application.PROD_INFO_HASHMAP.get("homepage")));
		} catch (Exception e) {}
	} //end of actionPerformed
} //end of HomePageAction

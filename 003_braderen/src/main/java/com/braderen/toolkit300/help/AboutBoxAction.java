/*
 * Swing action that opens the about dialog for the product. Its label is the localized "About"
 * text followed by the product-info "appName" entry.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

class AboutBoxAction extends AbstractAction{
	final HelpMenu helpMenu;

	AboutBoxAction(HelpMenu helpMenu){
		
		super(Application.RES_LABEL.getString("About") + " " +(String)Application.PROD_INFO_HASHMAP.get("appName"));
		this.helpMenu = helpMenu;
	}

	/**
	 * The icon comes from HelpMenu's static about-box URL, which HelpMenu.init sets before it
	 * builds this action. The boolean only selects this overload and is not stored.
	 */
	AboutBoxAction(HelpMenu helpMenu, boolean isImageShown){
		super(Application.RES_LABEL.getString("About") + " " +(String)Application.PROD_INFO_HASHMAP.get("appName")
		,new ImageIcon(HelpMenu.itsAboutBoxURL));
		this.helpMenu = helpMenu;
	}

    public void actionPerformed(ActionEvent ae){
        // The dialog title repeats the constructor's label text, and the frame is repainted once
        // the dialog constructor returns.
        new AboutBox(helpMenu.itsTopFrame, Application.RES_LABEL.getString("About") + " " + (String)Application.PROD_INFO_HASHMAP.get("appName"));
        helpMenu.itsTopFrame.repaint();
    }


} //end of AboutBoxAction

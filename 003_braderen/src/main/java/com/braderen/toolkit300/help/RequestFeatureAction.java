/*
 * Help action that opens a fixed feature-suggestion page. Launch failures are ignored.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

class RequestFeatureAction extends AbstractAction{
	
	final HelpMenu helpMenu;
	
	RequestFeatureAction(HelpMenu helpMenu){
		super(Application.RES_LABEL.getString("Request_Feature"));
		this.helpMenu = helpMenu;
	}
	
	/**
	 * Takes its icon from the static request-feature URL set by HelpMenu.init. The boolean only
	 * selects this overload.
	 */
	RequestFeatureAction(HelpMenu helpMenu, boolean isImageShown){
        super(Application.RES_LABEL.getString("Request_Feature")
		,new ImageIcon(helpMenu.itsReqFeatureURL));
		this.helpMenu = helpMenu;
		
	}
	
	public void actionPerformed(ActionEvent ae){
		try {
			SiteLauncher.displaySite("http://www.vendor.example/products/suggestion/suggestion.html");
		} //end of try
		catch(Exception e) {}
	}
	
}  //end of RequestFeatureAction

/*
 * Help action that calls HelpMenu.checkUpdate, which runs the update thread alongside a progress
 * dialog. Any exception from that call is discarded.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class UpdateCheckAction extends AbstractAction{
	final HelpMenu helpMenu;
	
	public UpdateCheckAction(HelpMenu helpMenu)
	{
		super(Application.RES_LABEL.getString("CHECK_UPDATE_MENUITEM"));
		this.helpMenu =  helpMenu;
	}
	
	UpdateCheckAction(HelpMenu helpMenu, boolean isImageShown)
	{
		// Takes its icon from the static check-update URL, which HelpMenu.init sets before this
		// can be built.
		super(Application.RES_LABEL.getString("CHECK_UPDATE_MENUITEM")
		,new ImageIcon(helpMenu.itsCheckUpdateURL));
		
		
		this.helpMenu = helpMenu;
	}//end of constructor
	
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			helpMenu.checkUpdate();	 
		}catch(Exception ex)
		{
			
		}
	}
}

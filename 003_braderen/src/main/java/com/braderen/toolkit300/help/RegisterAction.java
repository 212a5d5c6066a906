/*
 * Help action that calls HelpMenu.register. HelpMenu keeps this instance so that register can
 * disable it.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

class RegisterAction extends AbstractAction
{
	final HelpMenu helpMenu;
	
	RegisterAction(HelpMenu helpMenu)
	{
		super(Application.RES_LABEL.getString("REGISTER_MENUITEM"));
		this.helpMenu = helpMenu;
	}

	RegisterAction(HelpMenu helpMenu, boolean isImageShown)
	{
		super(Application.RES_LABEL.getString("REGISTER_MENUITEM")
		,new ImageIcon(helpMenu.itsRegisterURL));
		 this.helpMenu = helpMenu;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			// Any exception from the registration flow is discarded here.
			helpMenu.register();
		}catch(Exception ex)
		{
			
		}
	}
}

/*
 * Order Now submenu item labelled "Online". It opens the fixed ordering-form page without the
 * offline flag. Launch failures are ignored.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OrderNowOnlineAction extends AbstractAction
{
	final HelpMenu helpMenu;
	public OrderNowOnlineAction(HelpMenu helpMenu)
	{
		super("Online");
		this.helpMenu = helpMenu;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			SiteLauncher.displaySite("http://www.vendor.example/jsp/customer/ordering/OrderingForm.jsp");
		}catch(Exception ex)
		{
			
		}
		
	}
}

/*
 * Order Now submenu item labelled "Offline". It opens a fixed ordering-form page with an extra
 * query flag, the only difference from the online item. Launch failures are ignored.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OrderNowOfflineAction extends AbstractAction
{
	final HelpMenu helpMenu;
	public OrderNowOfflineAction(HelpMenu helpMenu)
	{
		super("Offline");
		this.helpMenu = helpMenu;
	}

	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			SiteLauncher.displaySite("http://www.vendor.example/jsp/customer/ordering/OrderingForm.jsp?POOF=true");
		}catch(Exception ex)
		{
			
		}
		
	}
	
}

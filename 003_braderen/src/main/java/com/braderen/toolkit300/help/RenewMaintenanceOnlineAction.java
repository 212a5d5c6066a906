/*
 * Maintenance-renewal action labelled "Online". It opens the maintenance login servlet with the
 * registered e-mail, which it takes URL-encoded from the registration manager's response.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PActRegMngr;

import java.awt.event.ActionEvent;
import java.net.URLEncoder;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class RenewMaintenanceOnlineAction extends AbstractAction{
	
	final HelpMenu helpMenu;
	
	public RenewMaintenanceOnlineAction(HelpMenu helpMenu)
	{
		super("Online",new ImageIcon(helpMenu.itsEmptyImageURL));
		this.helpMenu = helpMenu;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			String emailAdd ="";
			try {
				PActRegMngr pActRegMngr = PActRegMngr.getInstance();
			 	// A null PIEmail makes encode throw, and so does any failure getting the manager.
			 	// Either way the address becomes empty and the page opens with "Email=".
			 	emailAdd = URLEncoder.encode((String)pActRegMngr.getManagerForSecurity().getResponse().get("PIEmail"), "UTF-8");
			}catch(Exception ex){emailAdd="";}
			
			SiteLauncher.displaySite("http://www.vendor.example/servlet/com.pbi.crm.clientside.ValidateAMLoginInfoServlet?Email="+emailAdd);
		}catch(Exception ex)
		{
			// Unlike the other launch actions, this one prints launch failures.
			ex.printStackTrace();
		}
		
	}
	
}

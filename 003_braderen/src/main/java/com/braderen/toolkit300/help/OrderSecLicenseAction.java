/*
 * Help action that opens the second-license order form through the login servlet. It passes the
 * registered e-mail from the registration manager's response and uses the shared empty-image icon.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PActRegMngr;

import java.awt.event.ActionEvent;
import java.net.URLEncoder;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class OrderSecLicenseAction extends AbstractAction{
	final HelpMenu helpMenu;
	
	public OrderSecLicenseAction(HelpMenu helpMenu)
	{
		// Reads HelpMenu's static empty-image URL, so it relies on init having run.
		super("Order Second License",new ImageIcon(helpMenu.itsEmptyImageURL));
		this.helpMenu = helpMenu;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			String emailAdd ="";
			try {
				PActRegMngr pActRegMngr = PActRegMngr.getInstance();
			 	// A null PIEmail makes encode throw, and so does any failure in the manager chain.
			 	// Each falls back to an empty address, so the page still opens with "Email=".
			 	emailAdd = URLEncoder.encode((String)pActRegMngr.getManagerForSecurity().getResponse().get("PIEmail"), "UTF-8");
			}catch(Exception ex){emailAdd="";}
			
			// The address is appended URL-encoded. Launch failures are ignored by the outer catch.
			SiteLauncher.displaySite(
			"http://www.vendor.example/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?"
			+"Email="+emailAdd+"&done=/jsp/customer/ordering/SecLicForm.jsp");
			
			
		}catch(Exception ex)
		{
			
		}
	}
	
}

/*
 * Help action labelled "Get In Touch" with the shared empty-image icon. Activating it constructs a
 * MailManager, and any exception from that is discarded.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.mail.MailManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class GetInTouchAction extends AbstractAction{
	final HelpMenu helpMenu;
	
	public GetInTouchAction(HelpMenu helpMenu){
		// itsEmptyImageURL is static and is filled by HelpMenu.init, so its value depends on an
		// init having run.
		super("Get In Touch",new ImageIcon(helpMenu.itsEmptyImageURL));
		this.helpMenu = helpMenu;
	}
	
	public void actionPerformed(ActionEvent ae){
		try
		{
			MailManager mailManager = new MailManager();
		}catch(Exception ex)
		{
			
		}
	}

}

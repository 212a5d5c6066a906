/*
 * Loads a key from the data folder at construction, wraps it in an ActivationModel and reads
 * stored e-mail values from it on activation. The chosen address is sent to the login servlet on
 * HostInfo.HOST_NAME. Both constructors do the same key setup, and only the second adds the
 * homepage icon.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.data.HostInfo;

import java.awt.event.ActionEvent;
import java.net.URLEncoder;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Opens the customer's login page, passing the registered e-mail address.
 */
public class MyHomeAction extends AbstractAction {

	final HelpMenu helpMenu;
    ActivationModel itsActModel;

    public MyHomeAction(HelpMenu helpMenu){
        super(Application.RES_LABEL.getString("MY_HOME"));
        this.helpMenu = helpMenu;

		// The path is built from user.dir, so it depends on the working directory. For example,
		// user.dir "/app", data folder "data" and key file "k" give "/app/data/k".
		String
			pubKeyFilePath
			= System.getProperty("user.dir")
			+ System.getProperty("file.separator")
			+ Application.RES_FILES.getString("DATA_FOLDER")
			+ System.getProperty("file.separator")
			+ Application.RES_FILES.getString("PUB_KEY_FILE")
			;

		// Not wrapped in a try, so any unchecked exception from BCCrypt or ActivationModel leaves
		// the constructor. Failures in actionPerformed are swallowed instead.
		BCCrypt pBCCrypt = new BCCrypt(pubKeyFilePath,0);
		itsActModel = new ActivationModel(pBCCrypt);
    }

    MyHomeAction(HelpMenu helpMenu, boolean isImageShown){
        super(Application.RES_LABEL.getString("MY_HOME")
		,new ImageIcon(helpMenu.itsHomePageURL));

		 this.helpMenu = helpMenu;

		 String
			pubKeyFilePath
			= System.getProperty("user.dir")
			+ System.getProperty("file.separator")
			+ Application.RES_FILES.getString("DATA_FOLDER")
			+ System.getProperty("file.separator")
			+ Application.RES_FILES.getString("PUB_KEY_FILE")
			;

		// Same key setup as the one-argument constructor; any change must be made in both.
		BCCrypt pBCCrypt = new BCCrypt(pubKeyFilePath,0);
		itsActModel = new ActivationModel(pBCCrypt);

    }

	public void actionPerformed(ActionEvent ae) {
		try {
            // A non-blank STEmail takes precedence over PIEmail. The chosen address is URL-encoded
            // into the query, and a null PIEmail with no STEmail becomes an empty "Email=".
            String email = (String)itsActModel.getValue("PIEmail");
            if(email == null) email = "";

            if(itsActModel.getValue("STEmail") != null && ! ((String)itsActModel.getValue("STEmail")).trim().equals("")){
                email = (String)itsActModel.getValue("STEmail");
            }

            // HOST_NAME is joined directly to the servlet path, so it supplies the scheme and
            // host. Encoding turns "a b@c" into "a+b%40c".
            SiteLauncher.displaySite(HostInfo.HOST_NAME+
            "/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?Email="+URLEncoder.encode(email, "UTF-8"));
		} catch (Exception e) {}
	} //end of actionPerformed
} //end of MyHomeAction

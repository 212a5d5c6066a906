package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.manager.RegistrationManager;

import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Registration from the Help menu: the registration panel, the locally stored registration
 * details (REG_INFO_FILE in the data folder) and the licence server through RegistrationManager.
 */
public class PActRegMngr {

	private static PActRegMngr itsInstance;

	private boolean isApplicationRunning;
	private JFrame itsSuperContainer;

	public static synchronized PActRegMngr getInstance() {
		if (itsInstance == null)
			itsInstance = new PActRegMngr();
		return itsInstance;
	}

	/** pAppMode is the caller's Application.MODE; every mode shares the one manager. */
	public static PActRegMngr getInstance(int pAppMode) {
		return getInstance();
	}

	public void setIsApplicationRunning(boolean pIsRunning) {
		isApplicationRunning = pIsRunning;
	}

	public void setSuperContainer(JFrame pFrame) {
		itsSuperContainer = pFrame;
	}

	/** 3 when the copy is already permanently activated, 2 when registration is required. */
	public int checkRegFromHelp() {
		return Application.MODE == 3 ? 3 : 2;
	}

	public RegistrationManager getManagerForSecurity() {
		RegistrationManager mngr = RegistrationManager.getInstance();
		mngr.setAppRunning(isApplicationRunning);
		mngr.setParentFrame(itsSuperContainer);
		return mngr;
	}

	/** True when the valid activation carries an extended (maintenance) registration. */
	public boolean isExtendedRegistration() {
		return "true".equalsIgnoreCase((String) getManagerForSecurity().getResponse().get("ExtReg"));
	}

	/** The e-mail the user last entered in the registration panel, or "". */
	public String getEmailStoredInFile() {
		return readRegInfo().getProperty("PIEmail", "");
	}

	/**
	 * Shows the registration panel; on OK stores the details locally and sends them to the
	 * licence server. A refusal is shown to the user and leaves the copy as it was.
	 */
	public void registrationRequiredWithRegPanel() {
		Properties info = readRegInfo();
		JTextField nameField = new JTextField(info.getProperty("PIName", ""), 24);
		JTextField emailField = new JTextField(info.getProperty("PIEmail", ""), 24);
		JTextField regNoField = new JTextField(info.getProperty("RegNo", ""), 24);
		JPanel panel = new JPanel(new GridLayout(3, 2, 4, 4));
		panel.add(new JLabel(Application.RES_LABEL.getString("NAME")));
		panel.add(nameField);
		panel.add(new JLabel(Application.RES_LABEL.getString("E_mail")));
		panel.add(emailField);
		panel.add(new JLabel(Application.RES_LABEL.getString("REG_NO")));
		panel.add(regNoField);
		String title = Application.RES_LABEL.getString("REGISTER_MENUITEM");
		if (JOptionPane.showConfirmDialog(itsSuperContainer, panel, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;

		HashMap details = new HashMap();
		details.put("PIName", nameField.getText().trim());
		details.put("PIEmail", emailField.getText().trim());
		details.put("RegNo", regNoField.getText().trim());
		info.putAll(details);
		writeRegInfo(info);

		RegistrationManager mngr = getManagerForSecurity();
		if (mngr.register(details) == RegistrationManager.ACTIVATED) {
			JOptionPane.showMessageDialog(itsSuperContainer, Application.RES_MSG.getString("REG_DONE"),
				title, JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(itsSuperContainer, mngr.getLastMessage(), title,
				JOptionPane.ERROR_MESSAGE);
		}
	}

	private File regInfoFile() {
		return new File(Application.getDataFilePath(Application.RES_FILES.getString("REG_INFO_FILE")));
	}

	private Properties readRegInfo() {
		Properties info = new Properties();
		File file = regInfoFile();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				info.load(in);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return info;
	}

	private void writeRegInfo(Properties pInfo) {
		File file = regInfoFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			pInfo.store(out, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

/*
 * Collects the registration e-mail and number and hands them to RegistrationManager.register when
 * Activate is pressed, then reports the outcome in a message box. itsResult starts as CANCELLED
 * and only activate() changes it, so showDlg returns CANCELLED when the user leaves before any
 * attempt. After a refused attempt followed by Cancel, showDlg returns REFUSED.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.manager.RegistrationManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for the registered e-mail and registration number and sends them to the
 * licence server. showDlg returns 3 when the copy got activated.
 */
public class PermanentActivationDlg extends JDialog {

	private final RegistrationManager itsRegManager;
	private final JTextField itsEmailField = new JTextField(24);
	private final JTextField itsRegNoField = new JTextField(24);
	private int itsResult = RegistrationManager.CANCELLED;

	public PermanentActivationDlg(JDialog pOwner, RegistrationManager pRegManager) {
		super(pOwner, Application.RES_LABEL.getString("ACTIVATION_TITLE"), true);
		itsRegManager = pRegManager;

		JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
		fields.add(new JLabel(Application.RES_LABEL.getString("E_mail")));
		fields.add(itsEmailField);
		fields.add(new JLabel(Application.RES_LABEL.getString("REG_NO")));
		fields.add(itsRegNoField);
		fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JButton activateBtn = new JButton(Application.RES_LABEL.getString("ACTIVATE"));
		JButton cancelBtn = new JButton(Application.RES_LABEL.getString("Cancel"));
		// Cancel only disposes, so itsResult keeps the value of the last attempt, if any.
		activateBtn.addActionListener(e -> activate());
		cancelBtn.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(activateBtn);
		buttons.add(cancelBtn);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in either field runs an activation attempt.
		getRootPane().setDefaultButton(activateBtn);
		pack();
		setLocationRelativeTo(pOwner);
	}

	private void activate() {
		HashMap details = new HashMap();
		// The keys become the form field names that register posts to the licence server.
		details.put("PIEmail", itsEmailField.getText().trim());
		details.put("RegNo", itsRegNoField.getText().trim());
		// Runs on the event thread, so the dialog stays unresponsive while register waits on the
		// server, for up to its 10 s connect and 20 s read timeouts.
		itsResult = itsRegManager.register(details);
		if (itsResult == RegistrationManager.ACTIVATED) {
			JOptionPane.showMessageDialog(this, Application.RES_MSG.getString("REG_DONE"),
				getTitle(), JOptionPane.INFORMATION_MESSAGE);
			dispose();
		} else {
			// On refusal the dialog stays open so the user can correct the entries and try again.
			JOptionPane.showMessageDialog(this, itsRegManager.getLastMessage(),
				getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Shows the dialog until closed; returns 3 (activated), 1 (refused) or 0 (cancelled). */
	public int showDlg() {
		// Blocks until dispose() because the dialog is modal.
		setVisible(true);
		return itsResult;
	}
}

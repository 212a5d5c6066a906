/*
 * Lets the user view and change the stored project folder in a modal, tabbed dialog. showDlg
 * reloads the field from the shared AppPreferences of AppConstants, resets itsOption and blocks
 * until OK or Cancel disposes the window; only OK writes the trimmed path back and saves it. The
 * caller reads itsOption after showDlg returns to learn which button ended it. Tab changes, mouse
 * events on the buttons and window closing go to separate listener classes that each receive this
 * dialog.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.app.AppPreferences;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Application preferences dialog: the project folder, saved to the settings file on OK
 * (AppConstants.getAppPreferences()). itsOption is 0 after OK, 1 after Cancel or closing.
 */
public class PreferencesDlg extends JDialog {

	/**
	 * Read by the caller after showDlg; 0 only when OK has saved the path.
	 */
	int itsOption = 1;
	int itsCurrentSelectedTabIndex = 0;

	private String itsHelpFileName = "";
	private TopFrame itsParentFrame;
	private final JTextField itsProjectPathFld = new JTextField(30);

	public PreferencesDlg(TopFrame pFrame) {
		super(pFrame, "Application Preferences", true);
		itsParentFrame = pFrame;
		init();
	}

	/**
	 * Leaves itsParentFrame null, so setParentFrame should be called first; otherwise showDlg
	 * centres the dialog on the screen.
	 */
	public PreferencesDlg(JDialog pDialog) {
		super(pDialog, "Application Preferences", true);
		init();
	}

	public void setHelpFileName(String pHelpFileName) {
		itsHelpFileName = pHelpFileName;
	}

	public void setParentFrame(TopFrame pFrame) {
		itsParentFrame = pFrame;
	}

	/** Shows the stored preferences and waits for the user. */
	public void showDlg() {
		// Reloads the stored path each time, so text left behind by a cancelled session is
		// discarded.
		itsProjectPathFld.setText(AppConstants.getAppPreferences().getProjectPath());
		// Reset before showing so an earlier OK does not make a later close look like OK.
		itsOption = 1;
		pack();
		setLocationRelativeTo(itsParentFrame);
		setVisible(true);
	}

	private void init() {
		JButton browseBtn = new JButton("Browse...");
		browseBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent pEvent) {
				// The chooser opens at the folder typed in the field and accepts folders only; the
				// field changes only when the user approves.
				JFileChooser chooser = new JFileChooser(itsProjectPathFld.getText());
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showOpenDialog(PreferencesDlg.this) == JFileChooser.APPROVE_OPTION)
					itsProjectPathFld.setText(chooser.getSelectedFile().getPath());
			}
		});
		JPanel projectPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		projectPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		projectPanel.add(new JLabel("Project folder:"));
		projectPanel.add(itsProjectPathFld);
		projectPanel.add(browseBtn);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Projects", projectPanel);
		tabs.addChangeListener(new PreferencesDlgTabListener(this));

		JButton okBtn = new JButton("OK");
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent pEvent) {
				AppPreferences prefs = AppConstants.getAppPreferences();
				// The path is stored as typed, only trimmed; an empty field stores an empty path.
				prefs.setProjectPath(itsProjectPathFld.getText().trim());
				prefs.save();
				itsOption = 0;
				dispose();
			}
		});
		JButton cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent pEvent) {
				itsOption = 1;
				dispose();
			}
		});
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton[] buttons = {okBtn, cancelBtn};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBorder(BorderFactory.createRaisedBevelBorder());
			buttons[i].addMouseListener(new PreferencesDlgButtonBorderListener(this));
			btnPanel.add(buttons[i]);
		}

		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		// Pressing Enter in the dialog triggers OK, which saves the path.
		getRootPane().setDefaultButton(okBtn);
		addWindowListener(new PreferencesDlgCloseListener(this));
	}
}

package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Base of the primer dialogs: a modal dialog with its content over OK / Cancel. showDlg returns 0 when the
 * user confirmed and the content was accepted, 1 otherwise (nothing of the caller is changed then).
 */
public abstract class PrimerDialog extends JDialog {

	private int itsResult = 1;

	protected PrimerDialog(Frame pOwner, String pTitle) {
		super(pOwner, pTitle, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Puts pContent over the OK / Cancel buttons. */
	protected void init(JComponent pContent) {
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(e -> {
			try {
				if (accept()) {
					itsResult = 0;
					dispose();
				}
			} catch (IllegalArgumentException ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		});
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pContent, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** Checks and takes over the entries; false or IllegalArgumentException (shown) keeps the dialog open. */
	protected abstract boolean accept();

	public int showDlg() {
		itsResult = 1;
		setVisible(true);
		return itsResult;
	}

	public int showDialog() {
		return showDlg();
	}
}

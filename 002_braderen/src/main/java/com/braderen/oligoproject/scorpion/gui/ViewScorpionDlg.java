/*
 * Shows already formatted scorpion text in a modal dialog, read-only and in a monospaced font so
 * the aligned lines of the drawing stay in columns; the Close button disposes the dialog.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the drawing of a scorpion (its stem-loop tail, blocker and primer) as the handler formatted it.
 */
public class ViewScorpionDlg extends JDialog {

	public ViewScorpionDlg(Frame pOwner, String pText) {
		super(pOwner, "Scorpion", true);
		JTextArea text = new JTextArea(pText);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(close);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(pOwner);
	}

	/**
	 * Because the dialog is modal, this call blocks until the dialog is closed.
	 */
	public void showDlg() {
		setVisible(true);
	}
}

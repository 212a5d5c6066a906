package com.braderen.toolkit300.updater;

import com.braderen.toolkit300.activation.Application;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog telling of a new version. With the button panel the user picks Yes or Later (and
 * may ask never to be reminded of it); without it only OK closes it.
 */
public class UpdateMsgDialog extends JDialog {

	public static final int CLOSED_OPTION = -1;
	public static final int YES_OPTION = 0;
	public static final int LATER_OPTION = 1;

	private int itsOption = CLOSED_OPTION;
	private final JCheckBox itsRemindNeverBox = new JCheckBox(Application.RES_LABEL.getString("REMIND_NEVER"));

	/** pIsAtStartUp only picks the title. */
	public UpdateMsgDialog(JFrame pParent, String pVerInfo, boolean pIsAtStartUp, boolean pToShowBtnPanel) {
		super(pParent, Application.RES_MSG.getString(pIsAtStartUp ? "UPDATE_AVAILABLE_TITLE" : "CHECK_UPDATE_TITLE"), true);
		JTextArea text = new JTextArea(Application.RES_MSG.getString("UPDATE_AVAILABLE") + "\n\n" + pVerInfo, 8, 40);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);

		JPanel buttons = new JPanel();
		if (pToShowBtnPanel) {
			JButton yesBtn = new JButton(Application.RES_LABEL.getString("Yes"));
			JButton laterBtn = new JButton(Application.RES_LABEL.getString("Later"));
			yesBtn.addActionListener(e -> close(YES_OPTION));
			laterBtn.addActionListener(e -> close(LATER_OPTION));
			buttons.add(itsRemindNeverBox);
			buttons.add(yesBtn);
			buttons.add(laterBtn);
			getRootPane().setDefaultButton(yesBtn);
		} else {
			JButton okBtn = new JButton(Application.RES_LABEL.getString("OK"));
			okBtn.addActionListener(e -> close(CLOSED_OPTION));
			buttons.add(okBtn);
			getRootPane().setDefaultButton(okBtn);
		}
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JScrollPane(text), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(pParent);
	}

	private void close(int pOption) {
		itsOption = pOption;
		dispose();
	}

	/** Shows the dialog until closed; returns YES_OPTION, LATER_OPTION or CLOSED_OPTION. */
	public int showDlg() {
		setVisible(true);
		return itsOption;
	}

	public boolean isRemindNever() {
		return itsRemindNeverBox.isSelected();
	}
}

package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;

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

	/** Puts pFields above pCenter over the OK / Cancel buttons. */
	protected void init(JComponent pFields, JComponent pCenter) {
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(pFields, BorderLayout.NORTH);
		content.add(pCenter, BorderLayout.CENTER);
		init(content);
	}

	/** A two-column grid of pItems; a String becomes a label. */
	protected static JPanel fields(Object... pItems) {
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
		for (int i = 0; i < pItems.length; i++)
			panel.add(pItems[i] instanceof String ? new JLabel((String) pItems[i]) : (Component) pItems[i]);
		return panel;
	}

	/** The bases typed in pField, upper case without blanks. */
	protected static String bases(JTextField pField) {
		String s = pField.getText().replaceAll("\\s", "").toUpperCase();
		if (!s.matches("[ACGT]*"))
			throw new IllegalArgumentException("Only A, C, G and T are allowed: " + pField.getText());
		return s;
	}

	/** pTable in a scroll pane of pWidth x pHeight under the title pTitle. */
	protected static JPanel scroll(JTable pTable, String pTitle, int pWidth, int pHeight) {
		JScrollPane pane = new JScrollPane(pTable);
		pane.setPreferredSize(new Dimension(pWidth, pHeight));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel(pTitle), BorderLayout.NORTH);
		panel.add(pane, BorderLayout.CENTER);
		return panel;
	}

	/** Adds the sense and the antisense primer row of pPair to pModel. */
	protected static void addPrimers(DefaultTableModel pModel, PrimerPair pPair) {
		Primer[] primers = {pPair.getSense(), pPair.getAntisense()};
		for (int i = 0; i < primers.length; i++) {
			Vector row = new Vector();
			row.add("" + pPair.getPairNo());
			row.add(ClipboardUtil.formatRating(pPair.getRating()));
			row.add(primers[i].getSequence());
			row.add("" + primers[i].getPosition());
			row.add("" + primers[i].getLength());
			row.add(ClipboardUtil.format(primers[i].getTm()));
			row.add(ClipboardUtil.format(primers[i].getGCPercent()));
			row.add(ClipboardUtil.format(primers[i].getHairpinDGInternal()));
			row.add(ClipboardUtil.format(primers[i].getDimerDGInternal()));
			row.add(ClipboardUtil.format(pPair.getCrossDimerDGInternal()));
			pModel.addRow(row);
		}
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

	/** Adds pLabel and the two fields (an empty cell for a null pSecond) as one row of pPanel. */
	protected static void row(JPanel pPanel, String pLabel, JComponent pFirst, JComponent pSecond) {
		pPanel.add(new JLabel(pLabel));
		pPanel.add(pFirst);
		pPanel.add(pSecond == null ? new JLabel("") : pSecond);
	}

	protected static int toInt(JTextField pField) {
		try {
			return Integer.parseInt(pField.getText().trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a whole number: " + pField.getText());
		}
	}

	protected static float toFloat(JTextField pField) {
		try {
			return Float.parseFloat(pField.getText().trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a number: " + pField.getText());
		}
	}
}

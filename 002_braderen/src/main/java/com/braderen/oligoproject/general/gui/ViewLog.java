package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Document;

/**
 * Modal dialog showing the application's message log, an optional question under it and
 * OK / Cancel buttons whose texts the caller sets.
 */
public class ViewLog extends JDialog {

    /** The application's message log; set once at start-up by the owner of the log. */
    private static Document itsLogDocument;

    private final JTextPane itsLogPane = new JTextPane();
    private final JLabel itsOptionsLbl = new JLabel();
    private final JButton itsOkBtn = new JButton("OK");
    private final JButton itsCancelBtn = new JButton("Cancel");
    private int itsResult = 1;
    private boolean isSized;

    public static void setLogDocument(Document pDocument) {
        itsLogDocument = pDocument;
    }

    public ViewLog(Frame pOwner) {
        super(pOwner, pOwner == null ? "" : pOwner.getTitle(), true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        if (itsLogDocument != null) {
            itsLogPane.setDocument(itsLogDocument);
        }
        itsLogPane.setEditable(false);
        itsOptionsLbl.setVisible(false);

        itsOkBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                close(0);
            }
        });
        itsCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                close(1);
            }
        });

        JPanel southPanel = new JPanel(new BorderLayout());
        itsOptionsLbl.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        southPanel.add(itsOptionsLbl, BorderLayout.NORTH);
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        southPanel.add(btnPanel, BorderLayout.SOUTH);

        JScrollPane scrollPane = new JScrollPane(itsLogPane);
        scrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10, 10, 0, 10), scrollPane.getBorder()));
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(itsOkBtn);
    }

    /** Sets the dialog size and whether the user may resize it. */
    public void pack(int pWidth, int pHeight, boolean pResizable) {
        setSize(pWidth, pHeight);
        setResizable(pResizable);
        isSized = true;
    }

    /** The question shown under the log, e.g. whether to go on. */
    public void setMessageOptions(String pMessage) {
        itsOptionsLbl.setText(pMessage);
        itsOptionsLbl.setVisible(pMessage != null && pMessage.length() > 0);
    }

    public void setOkCancelBtnTxt(String pOkText, String pCancelText) {
        itsOkBtn.setText(pOkText);
        itsCancelBtn.setText(pCancelText);
    }

    /**
     * Shows the log and waits for the user.
     * @param pShowCancel true offers both buttons, false only the OK button
     * @return 0 for OK, 1 for Cancel or a closed window
     */
    public int showLog(boolean pShowCancel) {
        itsCancelBtn.setVisible(pShowCancel);
        if (!isSized) {
            setSize(450, 300);
        }
        itsLogPane.setCaretPosition(0);
        setLocationRelativeTo(getOwner());
        itsResult = 1;
        setVisible(true);
        return itsResult;
    }

    private void close(int pResult) {
        itsResult = pResult;
        dispose();
    }
}

/*
 * Adds one button for each string in pOptions. Each button's listener stores its 1-based position
 * and disposes the dialog. The caller shows the dialog with setVisible(true), which blocks because
 * the dialog is modal, and then reads getReturnValue.
 */
package com.braderen.toolkit300.utility;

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
import javax.swing.UIManager;

/**
 * Modal message dialog with one button per option. getReturnValue gives the 1-based number of the
 * button pressed, or -1 when the dialog was closed without one.
 */
public class POptionDlg extends JDialog {

    private int itsReturnValue = -1;

    public POptionDlg(Frame pOwner, String pTitle, String pMessage, String[] pOptions) {
        super(pOwner, pTitle, true);
        // Closing the window disposes the dialog without touching itsReturnValue, so the result
        // stays -1.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JLabel messageLbl = new JLabel(pMessage, UIManager.getIcon("OptionPane.warningIcon"), JLabel.LEFT);
        messageLbl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        for (int i = 0; i < pOptions.length; i++) {
            // Each listener captures its own copy of i + 1: with options {"Save", "Discard",
            // "Cancel"}, Discard returns 2.
            final int option = i + 1;
            JButton btn = new JButton(pOptions[i]);
            btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent pEvent) {
                    itsReturnValue = option;
                    dispose();
                }
            });
            btnPanel.add(btn);
            // The first option becomes the default button, so Enter returns 1. With an empty
            // pOptions there are no buttons, and only closing the window gives a result (-1).
            if (i == 0) {
                getRootPane().setDefaultButton(btn);
            }
        }
        getContentPane().add(messageLbl, BorderLayout.CENTER);
        getContentPane().add(btnPanel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(pOwner);
    }

    public int getReturnValue() {
        return itsReturnValue;
    }
}

/*
 * Shows a modal dialog that polls an IProgressBarModel every 100 ms and closes itself once the
 * model reports done. A Swing timer drives refresh on the event thread, which copies the model's
 * message into the label and, when values are wanted and the range is valid, its minimum, maximum
 * and current value into the bar; otherwise the bar runs indeterminate. showDlg starts the timer
 * and then blocks in setVisible until refresh or cancel disposes the dialog. The Cancel button and
 * the window's close box both go to cancel, which flags the model as interrupted, stops polling
 * and closes.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.data.IProgressBarModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Modal dialog that follows an IProgressBarModel until a worker marks it done; Cancel (or closing
 * the window) interrupts the model.
 */
public class ProgressDlg extends JDialog {

    private final IProgressBarModel itsModel;
    private final JLabel itsMessageLbl = new JLabel(" ");
    private final JProgressBar itsProgressBar = new JProgressBar();
    private final boolean isShowValue;
    private final Timer itsTimer;

    /**
     * @param pShowValue true shows the model's range and value; false shows a running bar only
     */
    public ProgressDlg(Frame pOwner, IProgressBarModel pModel, String pTitle, boolean pShowValue) {
        // Modal, so setVisible(true) in showDlg blocks the caller until the dialog is disposed.
        super(pOwner, pTitle, true);
        itsModel = pModel;
        isShowValue = pShowValue;
        // The close box does nothing on its own; the window listener below routes it to cancel, so
        // closing the window also interrupts the model.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        JButton cancelBtn = new JButton("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                cancel();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent pEvent) {
                cancel();
            }
        });

        JPanel centerPanel = new JPanel(new BorderLayout(5, 5));
        centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        centerPanel.add(itsMessageLbl, BorderLayout.NORTH);
        centerPanel.add(itsProgressBar, BorderLayout.CENTER);
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        btnPanel.add(cancelBtn);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(btnPanel, BorderLayout.SOUTH);

        // javax.swing.Timer fires on the event thread, so refresh may touch the label and bar
        // directly; the 100 ms period is how often the model is sampled.
        itsTimer = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                refresh();
            }
        });
        // Fills the label and bar once before the dialog first paints, so it does not open blank
        // for the first 100 ms.
        refresh();
        setSize(360, 130);
        setResizable(false);
        setLocationRelativeTo(pOwner);
    }

    /** Shows the dialog and returns when the model is done or the user cancelled. */
    public void showDlg() {
        // A model that is already done returns at once without the dialog ever appearing.
        if (itsModel.isDone()) {
            dispose();
            return;
        }
        // The timer has to start before setVisible, because setVisible blocks until the dialog
        // goes away and refresh is what disposes it.
        itsTimer.start();
        setVisible(true);
    }

    private void refresh() {
        if (itsModel.isDone()) {
            itsTimer.stop();
            dispose();
            return;
        }
        String message = itsModel.getMessage();
        // A null or empty message is shown as a single space, which keeps the label's height so
        // the layout does not jump.
        itsMessageLbl.setText(message == null || message.length() == 0 ? " " : message);
        // Real values are shown only when pShowValue is set and the range is not empty; e.g. min
        // 0, max 50, value 20 paints 40%, while min 0, max 0 falls back to an indeterminate bar.
        boolean known = isShowValue && itsModel.getMaximum() > itsModel.getMinimum();
        itsProgressBar.setIndeterminate(!known);
        itsProgressBar.setStringPainted(known);
        if (known) {
            itsProgressBar.setMinimum(itsModel.getMinimum());
            itsProgressBar.setMaximum(itsModel.getMaximum());
            itsProgressBar.setValue(itsModel.getCurrentValue());
        }
    }

    private void cancel() {
        // The model is flagged before the dialog closes; the dialog does not wait for the work to
        // stop.
        itsModel.setIntrupted();
        itsTimer.stop();
        dispose();
    }
}

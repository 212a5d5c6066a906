package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.oligoproject.MSGBundle;

/**
 * Modal progress of a running search: polls the search's ProgressTask, closes when it is done; Cancel
 * asks the search to stop.
 */
public class SearchProgressDialog extends JDialog {

    private final ProgressTask itsTask;
    private final JProgressBar itsBar = new JProgressBar();
    private final JLabel itsMessageLbl = new JLabel(" ");
    private final JButton itsCancelBtn = new JButton("Cancel");
    private final Timer itsTimer;

    public SearchProgressDialog(Frame pOwner, ProgressTask pTask) {
        this(pOwner, pTask, true);
    }

    /** @param pCancellable false: the search cannot be stopped, no Cancel button */
    public SearchProgressDialog(Frame pOwner, ProgressTask pTask, boolean pCancellable) {
        super(pOwner, pTask.getTitle(), true);
        itsTask = pTask;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        itsBar.setStringPainted(true);
        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(pTask.getTitle()), BorderLayout.NORTH);
        content.add(itsBar, BorderLayout.CENTER);
        content.add(itsMessageLbl, BorderLayout.SOUTH);
        getContentPane().add(content, BorderLayout.CENTER);
        if (pCancellable) {
            itsCancelBtn.addActionListener(e -> {
                itsTask.setIntrupted();
                itsCancelBtn.setEnabled(false);
                itsMessageLbl.setText("Cancelling...");
            });
            JPanel buttons = new JPanel();
            buttons.add(itsCancelBtn);
            getContentPane().add(buttons, BorderLayout.SOUTH);
        }
        itsTimer = new Timer(200, e -> poll());
        setSize(380, pCancellable ? 160 : 120);
        setLocationRelativeTo(pOwner);
    }

    private void poll() {
        itsBar.setMinimum(itsTask.getMinimum());
        itsBar.setMaximum(Math.max(1, itsTask.getMaximum()));
        itsBar.setValue(itsTask.getCurrentValue());
        if (!itsTask.isIntrupted() && itsTask.getMessage() != null && itsTask.getMessage().length() > 0)
            itsMessageLbl.setText(itsTask.getMessage());
        if (itsTask.isDone()) {
            itsTimer.stop();
            dispose();
        }
    }

    /**
     * Shows the dialog until the search is done (returns at once if it already is); the window's
     * status line then leaves the search's text ("Searching...") for Ready.
     */
    public void showDlg() {
        if (!itsTask.isDone()) {
            itsTimer.start();
            setVisible(true);
        }
        if (getOwner() instanceof TopFrame)
            ((TopFrame) getOwner()).getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }
}

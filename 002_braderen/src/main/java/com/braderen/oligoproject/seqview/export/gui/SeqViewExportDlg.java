/*
 * Modal dialog that shows a given output options panel above Export and Cancel buttons and reports
 * which one closed it. showDlg blocks inside setVisible until a button hides the dialog. Export
 * first checks the panel's trimmed file name, then copies the panel's values into the options and
 * sets the status that showDlg returns.
 */
package com.braderen.oligoproject.seqview.export.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

/**
 * Dialog of a sequence-view export around its output options panel; showDlg returns 0 for
 * Export and 1 for Cancel.
 */
public class SeqViewExportDlg extends JDialog {

    private final SeqViewOutputOptPanel itsOutputOptPanel;
    private String itsHelpFileName = "";
    /**
     * 1 means cancelled; only the Export handler sets 0, so closing the window by its frame button
     * also leaves 1.
     */
    private int itsStatus = 1;
    private SeqViewExportOptions itsOptions;

    public SeqViewExportDlg(Frame pFrame, SeqViewOutputOptPanel pPanel) {
        super(pFrame, "Export Sequence View", true);
        itsOutputOptPanel = pPanel;
        JButton export = new JButton("Export");
        export.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An empty or blank name keeps the dialog open with status 1 so the user can
                // correct it.
                if (itsOutputOptPanel.getFileName().length() == 0) {
                    JOptionPane.showMessageDialog(SeqViewExportDlg.this, "Enter a file name.");
                    return;
                }
                itsOptions = itsOutputOptPanel.getOptions();
                itsStatus = 0;
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(export);
        buttons.add(cancel);
        getContentPane().add(pPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(pFrame);
    }

    public void setHelpFileName(String pHelpFileName) {
        itsHelpFileName = pHelpFileName;
    }

    public String getHelpFileName() {
        return itsHelpFileName;
    }

    public int showDlg() {
        // Reset on each showing so that a 0 left by an earlier Export is not returned after a
        // later cancel.
        itsStatus = 1;
        setVisible(true);
        return itsStatus;
    }

    public SeqViewExportOptions getSeqViewExportParam() {
        return itsOptions;
    }
}

/*
 * Panel that edits a sequence-view export's options in place. The constructor copies the folder,
 * file name and both flags from the options into text fields and check boxes, and getOptions
 * writes the edited values back into that same options object and returns it. A Browse button
 * opens a save chooser and splits the chosen file into the folder and file name fields. The dialog
 * reads getFileName to reject an empty name before it calls getOptions.
 */
package com.braderen.oligoproject.seqview.export.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

/**
 * Output options of a sequence-view export: folder, file name, whether the oligos are marked
 * (only offered when the sequences have results) and single strand.
 */
public class SeqViewOutputOptPanel extends JPanel {

    private final SeqViewExportOptions itsOptions;
    private final JTextField itsDirFld;
    private final JTextField itsFileFld;
    private final JCheckBox itsOligosChk = new JCheckBox("Mark oligos");
    private final JCheckBox itsSingleStrandChk = new JCheckBox("Single strand");

    public SeqViewOutputOptPanel(SeqViewExportOptions pOptions, final Frame pFrame) {
        super(new BorderLayout());
        itsOptions = pOptions;
        itsDirFld = new JTextField(pOptions.getOutputDir(), 30);
        itsFileFld = new JTextField(pOptions.getFileName(), 30);
        // Starts ticked only when both include-oligos and include-secondary are set, and is greyed
        // out when the sequences have no results, so it then stays unticked and getOptions stores
        // false.
        itsOligosChk.setSelected(pOptions.isShowOligos());
        itsOligosChk.setEnabled(pOptions.isIncludeSecondary());
        itsSingleStrandChk.setSelected(pOptions.isSingleStrand());
        JButton browse = new JButton("Browse...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser(itsDirFld.getText());
                // Preselects the current folder and name so the chooser opens on the file the
                // fields describe.
                chooser.setSelectedFile(new File(itsDirFld.getText(), itsFileFld.getText()));
                if (chooser.showSaveDialog(pFrame) == JFileChooser.APPROVE_OPTION) {
                    itsDirFld.setText(chooser.getSelectedFile().getParent());
                    itsFileFld.setText(chooser.getSelectedFile().getName());
                }
            }
        });
        JPanel fields = new JPanel(new GridLayout(0, 2));
        fields.add(new JLabel("Folder:"));
        fields.add(itsDirFld);
        fields.add(new JLabel("File name:"));
        fields.add(itsFileFld);
        fields.add(itsOligosChk);
        fields.add(itsSingleStrandChk);
        add(fields, BorderLayout.CENTER);
        add(browse, BorderLayout.EAST);
    }

    public String getFileName() {
        return itsFileFld.getText().trim();
    }

    /** The options with the panel's values. */
    public SeqViewExportOptions getOptions() {
        itsOptions.setOutputDir(itsDirFld.getText().trim());
        itsOptions.setFileName(getFileName());
        // isShowOligos also needs include-secondary, so ticking this box alone does not mark
        // oligos.
        itsOptions.setIncludeOligos(itsOligosChk.isSelected());
        itsOptions.setSingleStrand(itsSingleStrandChk.isSelected());
        return itsOptions;
    }
}

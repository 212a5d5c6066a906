/*
 * Builds and runs the modal export dialog from which the assay managers take an ExportParameters.
 * The constructor chooses the column groups for the export type, makes one ticked checkbox per
 * column with the DB column name as its action command, and keeps each group's boxes in
 * itsColumnBoxes in display order. showDlg blocks until Export or Cancel hides the dialog and
 * reports which one ended it. The caller then reads getExportInfo, getselectedColCount,
 * isPTHSelected or getSeqParams, which read the widgets as the user left them. Because the dialog
 * is only hidden, showing it again keeps the previous choices.
 */
package com.braderen.bd.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.output.ExportWriter;

/**
 * Export dialog of the assay managers: the output file and format, which oligos (1 best,
 * 2 selected, 3 all; primers and Scorpions: 1 selected, 2 all) and the columns to export per
 * group (DB column names). The export type
 * (0 primers, 2 beacons, 3 TaqMan, 6 MethyLight TaqMan, 7 Scorpions) decides the groups; Scorpions
 * add the PTH option, MethyLight the strand and UM/UT choices. showDlg returns 0 on Export.
 */
public class ExportDlg extends JDialog {

    /**
     * Group ids: each one indexes both GROUP_TITLES and COLUMNS, whose empty entry 0 matches the
     * ids starting at 1, and is the key in itsColumnBoxes and in ExportParameters.setColumns.
     */
    public static final int SEQ_PARAM = 1;
    public static final int PRIMER_PARAM = 2;
    public static final int TAQMAN_PARAM = 3;
    public static final int BEACON_PARAM = 4;
    public static final int SCORPION_PARAM = 5;
    public static final int BEACONSCORPION_PARAM = 6;
    public static final int METHYL_TAQMAN_PARAM = 7;

    private static final String[] GROUP_TITLES = {"", "Sequence", "Primers", "TaqMan Probes", "Beacons",
        "Scorpions", "Scorpion Beacons", "MethyLight TaqMan Probes"};

    /** Columns offered per group: TABLE.COLUMN of the project database (the managers' form), label. */
    private static final String[][][] COLUMNS = {
        {},
        {{"NSEQUENCE.ACCNNO", "Sequence Name"}, {"NSEQUENCE.DEFINITION", "Definition"},
            {"NSEQUENCE.SEQLENGTH", "Sequence Length"}},
        {{"PRIMERRESULT.SENSESEQBASE", "Sense Primer"}, {"PRIMERRESULT.SENSEPOS", "Sense Position"},
            {"PRIMERRESULT.SENSELENGTH", "Sense Length"}, {"PRIMERRESULT.SENSETM", "Sense Tm"},
            {"PRIMERRESULT.ANTISEQBASE", "Antisense Primer"}, {"PRIMERRESULT.ANTIPOS", "Antisense Position"},
            {"PRIMERRESULT.ANTILENGTH", "Antisense Length"}, {"PRIMERRESULT.ANTITM", "Antisense Tm"},
            {"PRIMERRESULT.PRODLENGTH", "Amplicon Length"}, {"PRIMERRESULT.PAIRRATING", "Rating"}},
        {{"TAQMANPROPERTIES.SEQBASE", "Probe"}, {"TAQMANPROPERTIES.STARTPOS", "Probe Position"},
            {"TAQMANPROPERTIES.LENGTH", "Probe Length"}, {"TAQMANPROPERTIES.TM", "Probe Tm"},
            {"TAQMANPROPERTIES.RATING", "Probe Rating"}},
        {{"BEACONRESULT.BEACONSEQ", "Beacon"}, {"BEACONRESULT.BEACONPOS", "Beacon Position"},
            {"BEACONRESULT.LENGTH", "Beacon Length"}, {"BEACONRESULT.BEACONTM", "Beacon Tm"},
            {"BEACONRESULT.BEACONRATING", "Beacon Rating"}},
        {{"SCORPIONRESULT.SCORPIONNO", "Scorpion No."}, {"SCORPIONRESULT.RATING", "Scorpion Rating"},
            {"SCORPIONRESULT.DISTANCE", "Distance"}},
        {{"SCORPBEACONRESULT.BEACONSEQ", "Beacon"}, {"SCORPBEACONRESULT.BEACONPOS", "Beacon Position"},
            {"SCORPBEACONRESULT.BEACONTM", "Beacon Tm"}},
        {{"METHYLTAQMANRESULT.SEQBASE", "Probe"}, {"METHYLTAQMANRESULT.STARTPOS", "Probe Position"},
            {"METHYLTAQMANRESULT.LENGTH", "Probe Length"}, {"METHYLTAQMANRESULT.TM", "Probe Tm"}},
    };

    /** Output file field, browse button and format. */
    static class OutputOptPanel extends JPanel {
        private final JTextField itsFileFld = new JTextField(30);
        private final JComboBox itsFormatBox = new JComboBox(new String[] {"Text (tab delimited)", "CSV", "HTML"});

        OutputOptPanel() {
            super(new BorderLayout());
            JButton browse = new JButton("Browse...");
            browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser();
                    // The path is copied only when the user approves; cancelling the chooser
                    // leaves the field as it was.
                    if (chooser.showSaveDialog(OutputOptPanel.this) == JFileChooser.APPROVE_OPTION) {
                        itsFileFld.setText(chooser.getSelectedFile().getPath());
                    }
                }
            });
            add(new JLabel("Output file: "), BorderLayout.WEST);
            add(itsFileFld, BorderLayout.CENTER);
            add(browse, BorderLayout.EAST);
            add(itsFormatBox, BorderLayout.SOUTH);
        }

        JTextField getOutputFileTextFld() {
            return itsFileFld;
        }

        int getFormat() {
            // Maps the combo index to ExportWriter's format: 1 CSV, 2 HTML, 0 or anything else
            // tab-delimited text.
            return itsFormatBox.getSelectedIndex() == 1 ? ExportWriter.FORMAT_CSV
                    : itsFormatBox.getSelectedIndex() == 2 ? ExportWriter.FORMAT_HTML : ExportWriter.FORMAT_TEXT;
        }
    }

    final OutputOptPanel itsOutputOptPanel = new OutputOptPanel();
    private final int[] itsGroups;
    /**
     * Group id (Integer) to the List of that group's JCheckBoxes; LinkedHashMap keeps insertion
     * order, so getselectedColCount and getExportInfo walk the groups in the order they are shown.
     */
    private final Map itsColumnBoxes = new LinkedHashMap();
    /**
     * Index 0 is Best, 1 Selected, 2 All; only the buttons from itsFirstOligoBtn on are added to
     * the dialog and read back.
     */
    private final JRadioButton[] itsOligoBtns = {new JRadioButton("Best oligos", true),
        new JRadioButton("Selected oligos"), new JRadioButton("All oligos")};
    private final JCheckBox itsPTHChk = new JCheckBox("Remove PTH");
    private final JRadioButton itsSenseBtn = new JRadioButton("Sense strand", true);
    private final JRadioButton itsAntisenseBtn = new JRadioButton("Antisense strand");
    private final JCheckBox itsUMChk = new JCheckBox("UM results", true);
    private final JCheckBox itsUTChk = new JCheckBox("UT results", true);
    private String itsHelpFileName = "";
    /**
     * 1 means cancelled; showDlg resets it and only the Export button sets it to 0.
     */
    private int itsStatus = 1;
    /** Primers (0) and Scorpions (7): no "Best" choice, the others count from 1. */
    private final int itsFirstOligoBtn;

    public ExportDlg(Frame pFrame, int pType) {
        // No strand choice: for MethyLight the strand buttons stay disabled and the sense strand
        // stays selected.
        this(pFrame, false, pType);
    }

    /** pStrandSelected: the MethyLight strand can be chosen (a strand is stored). */
    public ExportDlg(Frame pFrame, boolean pStrandSelected, int pType) {
        super(pFrame, "Export", true);
        itsGroups = groups(pType);
        // For types 0 and 7 the Best button is left out and Selected becomes the preset choice.
        itsFirstOligoBtn = pType == 0 || pType == 7 ? 1 : 0;
        itsOligoBtns[itsFirstOligoBtn].setSelected(true);
        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
        center.add(itsOutputOptPanel);
        JPanel oligos = new JPanel();
        oligos.setBorder(BorderFactory.createTitledBorder("Export"));
        ButtonGroup oligoGroup = new ButtonGroup();
        // Only the shown buttons join the ButtonGroup, which lets just one of them be selected at
        // a time.
        for (int i = itsFirstOligoBtn; i < itsOligoBtns.length; i++) {
            oligoGroup.add(itsOligoBtns[i]);
            oligos.add(itsOligoBtns[i]);
        }
        center.add(oligos);
        JPanel columns = new JPanel(new GridLayout(1, 0));
        // One titled column of checkboxes per group, all ticked at first; the text is what the
        // user sees and the action command carries the DB column name that selected() returns.
        for (int g = 0; g < itsGroups.length; g++) {
            JPanel group = new JPanel(new GridLayout(0, 1));
            group.setBorder(BorderFactory.createTitledBorder(GROUP_TITLES[itsGroups[g]]));
            List boxes = new ArrayList();
            String[][] names = COLUMNS[itsGroups[g]];
            for (int c = 0; c < names.length; c++) {
                JCheckBox box = new JCheckBox(names[c][1], true);
                box.setActionCommand(names[c][0]);
                boxes.add(box);
                group.add(box);
            }
            itsColumnBoxes.put(Integer.valueOf(itsGroups[g]), boxes);
            columns.add(group);
        }
        center.add(columns);
        // Only Scorpion exports display the PTH option; for other types isPTHSelected reads a box
        // that is never displayed and so stays unticked.
        if (pType == 7) {
            center.add(itsPTHChk);
        }
        if (pType == 6) {
            JPanel strand = new JPanel();
            ButtonGroup strandGroup = new ButtonGroup();
            strandGroup.add(itsSenseBtn);
            strandGroup.add(itsAntisenseBtn);
            // The strand buttons respond only when a strand is stored; the UM and UT boxes stay
            // usable either way.
            itsSenseBtn.setEnabled(pStrandSelected);
            itsAntisenseBtn.setEnabled(pStrandSelected);
            strand.add(itsSenseBtn);
            strand.add(itsAntisenseBtn);
            strand.add(itsUMChk);
            strand.add(itsUTChk);
            center.add(strand);
        }
        JButton export = new JButton("Export");
        export.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A blank or whitespace-only file name brings up a message and the dialog stays
                // open.
                if (itsOutputOptPanel.getOutputFileTextFld().getText().trim().length() == 0) {
                    JOptionPane.showMessageDialog(ExportDlg.this, "Enter the output file name.");
                    return;
                }
                // APPROVE_OPTION is 0, the value showDlg returns for Export; setVisible(false)
                // ends the modal wait in showDlg.
                itsStatus = JFileChooser.APPROVE_OPTION;
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Leaves itsStatus at the 1 that showDlg set before showing.
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(export);
        buttons.add(cancel);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new ExportDlgFocusHandler(this));
        pack();
        setLocationRelativeTo(pFrame);
    }

    /**
     * Types without a case, 0 for primers among them, get only the sequence and primer groups; the
     * probe or Scorpion groups sit between those two.
     */
    private static int[] groups(int pType) {
        switch (pType) {
            case 2: return new int[] {SEQ_PARAM, BEACON_PARAM, PRIMER_PARAM};
            case 3: return new int[] {SEQ_PARAM, TAQMAN_PARAM, PRIMER_PARAM};
            case 6: return new int[] {SEQ_PARAM, METHYL_TAQMAN_PARAM, PRIMER_PARAM};
            case 7: return new int[] {SEQ_PARAM, SCORPION_PARAM, BEACONSCORPION_PARAM, PRIMER_PARAM};
            default: return new int[] {SEQ_PARAM, PRIMER_PARAM};
        }
    }

    public void setHelpFileName(String pHelpFileName) {
        itsHelpFileName = pHelpFileName;
    }

    public String getHelpFileName() {
        return itsHelpFileName;
    }

    /** Shows the dialog; 0 (APPROVE_OPTION) when Export was pressed, 1 otherwise. */
    public int showDlg() {
        // Reset on every show so an earlier Export does not carry over to a later Cancel.
        itsStatus = 1;
        setVisible(true);
        return itsStatus;
    }

    /** The file, format, oligo choice and the ticked columns of each group. */
    public ExportParameters getExportInfo() {
        // Converts the button index to the oligo code. With Best shown: Best 1, Selected 2, All 3;
        // for primers and Scorpions the offset of 1 gives Selected 1, All 2. E.g. All (index 2)
        // gives 3, or 2 when itsFirstOligoBtn is 1.
        int oligoType = 1;
        for (int i = itsFirstOligoBtn; i < itsOligoBtns.length; i++) {
            if (itsOligoBtns[i].isSelected()) {
                oligoType = i + 1 - itsFirstOligoBtn;
            }
        }
        ExportParameters params = new ExportParameters(itsOutputOptPanel.getOutputFileTextFld().getText().trim(),
                itsOutputOptPanel.getFormat(), oligoType);
        for (Iterator it = itsColumnBoxes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Only the ticked column names are passed for each group, but every box's
            // column-to-label pair is registered, ticked or not.
            params.setColumns((Integer) entry.getKey(), selected((List) entry.getValue()));
            for (Iterator boxes = ((List) entry.getValue()).iterator(); boxes.hasNext();) {
                JCheckBox box = (JCheckBox) boxes.next();
                params.setLabel(box.getActionCommand(), box.getText());
            }
        }
        return params;
    }

    /** Number of ticked columns per group, in dialog order. */
    public ArrayList getselectedColCount() {
        ArrayList counts = new ArrayList();
        for (Iterator it = itsColumnBoxes.values().iterator(); it.hasNext();) {
            // One count per group in display order; a group with nothing ticked counts 0.
            counts.add(Integer.valueOf(selected((List) it.next()).size()));
        }
        return counts;
    }

    public boolean isPTHSelected() {
        return itsPTHChk.isSelected();
    }

    /** MethyLight: strand (0 sense, 1 antisense) and whether UM and UT results go along. */
    public SequenceExportParameters getSeqParams() {
        // Antisense gives strand 1, otherwise 0; while the buttons are disabled the preset sense
        // choice always gives 0.
        return new SequenceExportParameters(itsAntisenseBtn.isSelected() ? 1 : 0, itsUMChk.isSelected(),
                itsUTChk.isSelected());
    }

    /**
     * Keeps the boxes' order, so the exported columns follow their order in COLUMNS.
     */
    private static List selected(List pBoxes) {
        List columns = new ArrayList();
        for (Iterator it = pBoxes.iterator(); it.hasNext();) {
            JCheckBox box = (JCheckBox) it.next();
            if (box.isSelected()) {
                columns.add(box.getActionCommand());
            }
        }
        return columns;
    }
}

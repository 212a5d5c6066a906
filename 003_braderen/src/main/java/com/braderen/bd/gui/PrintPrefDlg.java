/*
 * Collects report choices in a dialog and writes them into the OligoAssayPrintParam it was given.
 * The constructor builds the dialog from the current print parameters: one check box per print
 * section, the BLAST box and the three search-parameter radio buttons. It arranges them in tabs by
 * assay type and puts the parameter choice and the buttons below the tabs. showDlg shows the
 * dialog and returns the option field. The Print button sets that field only after setValues has
 * copied the boxes, the parameter field and the strand choice back. The MethyLight constructor
 * adds the strand codes that getMethylSeqStrandTypeList later combines.
 */
package com.braderen.bd.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences: which sections of the assay go into the report, which search parameters
 * (37 those of the included sections, 38 all, 39 none) and whether BLAST results go along;
 * MethyLight also picks the strand. showDlg returns 0 for Preview, 2 for Print and 1 for Cancel;
 * Cancel leaves the print parameters as they were.
 */
public class PrintPrefDlg extends PAbstractDlg {

    boolean itsDONE;
    /**
     * Result of showDlg; it starts at 1 (Cancel) and showDlg resets it to 1, so it reports Cancel
     * unless a button handler changes it while the dialog is shown.
     */
    int itsOption = 1;
    /**
     * The search-parameter choice that setValues writes back; it starts from the print parameters,
     * or NO_PARAMS when parameters cannot be printed. setValues reads this field, not the radio
     * buttons.
     */
    int itsParamToInclude;
    JRadioButton itsSelCorParametersRBtn = new JRadioButton("Parameters of the included sections");
    JRadioButton itsSelAllParametersRBtn = new JRadioButton("All parameters");
    JRadioButton itsNoneParametersRBtn = new JRadioButton("No parameters");
    JTabbedPane itsPrimerTabPane;
    JPanel itsSearchBtnPanel;

    private final OligoAssayPrintParam itsPrintParam;
    /**
     * Check boxes in the same order as pPrintParam.getSections(); setValues pairs them by index,
     * so the section list must keep its size and order while the dialog is open.
     */
    private final List itsSectionBoxes = new ArrayList();
    private final JCheckBox itsBlastChk = new JCheckBox("Include BLAST results");
    private boolean isBlastParamToInclude;
    private String itsHelpFileName;
    private List itsSenseStrands = new ArrayList();
    private List itsAntisenseStrands = new ArrayList();
    private final JRadioButton[] itsStrandBtns = {new JRadioButton("Both strands", true),
        new JRadioButton("Sense strand"), new JRadioButton("Antisense strand")};
    /**
     * The index of the selected strand button plus one; 1 matches the initially selected Both
     * strands button, so assays without a strand tab keep 1.
     */
    private int itsStrandTypeSelected = 1;

    /**
     * pAssay: 42 beacon, 43 TaqMan, 44 FRET, 45 SYBR Green / HRM, 65 MethyLight, 68 Scorpions.
     * pParamsAvailable: the search parameters can be printed; pBlastAvailable: BLAST results exist.
     */
    public PrintPrefDlg(Frame pFrame, int pAssay, OligoAssayPrintParam pPrintParam, boolean pParamsAvailable,
            boolean pBlastAvailable, String pHelpFileName) {
        super(pFrame, "Report Preferences");
        itsPrintParam = pPrintParam;
        itsHelpFileName = pHelpFileName;
        itsParamToInclude = pParamsAvailable ? pPrintParam.getSearchParamToInclude() : OligoAssayPrintParam.NO_PARAMS;
        // BLAST stays off when there are no BLAST results, whatever the stored preference says.
        isBlastParamToInclude = pBlastAvailable && pPrintParam.getIsBlastParamToInclude();

        JPanel sections = new JPanel(new GridLayout(0, 1));
        for (Iterator it = pPrintParam.getSections().iterator(); it.hasNext();) {
            OligoAssayPrintParam.PrintParameters section = (OligoAssayPrintParam.PrintParameters) it.next();
            JCheckBox box = new JCheckBox(section.getTitle(), section.isIncluded());
            itsSectionBoxes.add(box);
            sections.add(box);
        }
        itsBlastChk.setSelected(isBlastParamToInclude);
        itsBlastChk.setEnabled(pBlastAvailable);
        JPanel blast = new JPanel();
        blast.add(itsBlastChk);

        ButtonGroup params = new ButtonGroup();
        JRadioButton[] paramBtns = {itsSelCorParametersRBtn, itsSelAllParametersRBtn, itsNoneParametersRBtn};
        PrintPrefParamListener paramListener = new PrintPrefParamListener(this);
        for (int i = 0; i < paramBtns.length; i++) {
            params.add(paramBtns[i]);
            paramBtns[i].setEnabled(pParamsAvailable);
            // Button i is selected when the field equals SELECTED_PARAMS + i, so the three buttons
            // follow the order of the constants; a value outside that range leaves none of them
            // selected.
            paramBtns[i].setSelected(itsParamToInclude == OligoAssayPrintParam.SELECTED_PARAMS + i);
            paramBtns[i].addActionListener(paramListener);
        }

        JTabbedPane tabs = new JTabbedPane();
        // Assay 45 has no oligo tab; only this branch sets itsPrimerTabPane, which stays null for
        // the other assays.
        if (pAssay == 45) {
            // primers only: contents and BLAST
            itsPrimerTabPane = tabs;
            tabs.addTab("Contents", sections);
            tabs.addTab("BLAST", blast);
        } else if (pAssay == 65) {
            tabs.addTab("Contents", sections);
            tabs.addTab("Strand", strandPanel());
            tabs.addTab("BLAST", blast);
        } else {
            // sequence section on its own tab, the oligo sections on the next
            JPanel oligos = new JPanel(new GridLayout(0, 1));
            // Starting at 1 leaves box 0 (the sequence section) behind; adding a Swing component
            // to a new container removes it from the old one, so the Sequence tab keeps only that
            // first box and the rest move to Oligos.
            for (int i = 1; i < itsSectionBoxes.size(); i++) {
                oligos.add((JCheckBox) itsSectionBoxes.get(i));
            }
            tabs.addTab("Sequence", sections);
            tabs.addTab("Oligos", oligos);
            tabs.addTab("BLAST", blast);
        }
        // the BLAST tab has no search parameters: the listener swaps the panel below the tabs
        tabs.addChangeListener(new PrintPrefTabListener(this, this));
        itsSearchBtnPanel = searchNBtnPanel();
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(itsSearchBtnPanel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(pFrame);
    }

    /** MethyLight: pSenseStrands / pAntisenseStrands are the strand codes of each choice. */
    public PrintPrefDlg(Frame pFrame, int pAssay, OligoAssayPrintParam pPrintParam, boolean pParamsAvailable,
            boolean pBlastAvailable, String pHelpFileName, List pSenseStrands, List pAntisenseStrands,
            boolean pStrandStored) {
        // The strand buttons already sit on the Strand tab built by the first constructor; this
        // one only stores the code lists and enables the single-strand choices.
        this(pFrame, pAssay, pPrintParam, pParamsAvailable, pBlastAvailable, pHelpFileName);
        itsSenseStrands = pSenseStrands;
        itsAntisenseStrands = pAntisenseStrands;
        // Sense or antisense can only be chosen when a strand was stored and that list has codes;
        // Both strands stays enabled. The lists must not be null, since isEmpty is called on them
        // directly.
        itsStrandBtns[1].setEnabled(pStrandStored && !pSenseStrands.isEmpty());
        itsStrandBtns[2].setEnabled(pStrandStored && !pAntisenseStrands.isEmpty());
    }

    private JPanel strandPanel() {
        JPanel strand = new JPanel(new GridLayout(0, 1));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < itsStrandBtns.length; i++) {
            group.add(itsStrandBtns[i]);
            strand.add(itsStrandBtns[i]);
        }
        return strand;
    }

    /** Preview, Print and Cancel buttons. */
    JPanel btnPanel() {
        JPanel buttons = new JPanel();
        JButton preview = new JButton("Preview");
        preview.addActionListener(new PrintPrefOkListener(this));
        JButton print = new JButton("Print");
        print.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // setValues runs before the option is set and the dialog hidden, so a caller of
                // showDlg that gets 2 sees the updated print parameters.
                setValues();
                itsOption = 2;
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel skips setValues, so nothing in the print parameters changes.
                itsOption = 1;
                setVisible(false);
            }
        });
        buttons.add(preview);
        buttons.add(print);
        buttons.add(cancel);
        return buttons;
    }

    /** The search parameter choice above the buttons. */
    JPanel searchNBtnPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel params = new JPanel(new GridLayout(0, 1));
        params.setBorder(BorderFactory.createTitledBorder("Search parameters"));
        params.add(itsSelCorParametersRBtn);
        params.add(itsSelAllParametersRBtn);
        params.add(itsNoneParametersRBtn);
        panel.add(params, BorderLayout.CENTER);
        panel.add(btnPanel(), BorderLayout.SOUTH);
        return panel;
    }

    /** Copies the dialog's choices into the print parameters. */
    void setValues() {
        List sections = itsPrintParam.getSections();
        // Loops over the sections list and reads box i for section i; a section list longer than
        // the box list would throw IndexOutOfBoundsException.
        for (int i = 0; i < sections.size(); i++) {
            ((OligoAssayPrintParam.PrintParameters) sections.get(i))
                    .setIncluded(((JCheckBox) itsSectionBoxes.get(i)).isSelected());
        }
        isBlastParamToInclude = itsBlastChk.isSelected();
        itsPrintParam.setSearchParamToInclude(itsParamToInclude);
        itsPrintParam.setIsBlastParamToInclude(isBlastParamToInclude);
        // The selected strand button gives its index plus one, e.g. the Sense strand button at
        // index 1 gives 2.
        for (int i = 0; i < itsStrandBtns.length; i++) {
            if (itsStrandBtns[i].isSelected()) {
                itsStrandTypeSelected = i + 1;
            }
        }
    }

    public void setHelpFileName(String pHelpFileName) {
        itsHelpFileName = pHelpFileName;
    }

    public String getHelpFileName() {
        return itsHelpFileName;
    }

    public int showDlg() {
        // Reset before showing so a result from an earlier call does not carry over; the value
        // returned is whatever the button handlers left in itsOption when setVisible(true)
        // returns.
        itsOption = 1;
        itsDONE = false;
        setVisible(true);
        return itsOption;
    }

    public OligoAssayPrintParam getOligoAssayPrintParam() {
        return itsPrintParam;
    }

    public int getParamToInclude() {
        return itsParamToInclude;
    }

    public boolean isBlastParamToInclude() {
        return isBlastParamToInclude;
    }

    /** 1 both strands, 2 sense, 3 antisense. */
    public int getStrandTypeSelected() {
        return itsStrandTypeSelected;
    }

    /** The strand codes of the chosen strand(s). */
    public List getMethylSeqStrandTypeList() {
        List strands = new ArrayList();
        // Type 1 collects both lists, 2 only the sense codes and 3 only the antisense codes; e.g.
        // sense [A] and antisense [B] give [A, B] for 1 and [B] for 3. A new list is built on each
        // call.
        if (itsStrandTypeSelected != 3) {
            strands.addAll(itsSenseStrands);
        }
        if (itsStrandTypeSelected != 2) {
            strands.addAll(itsAntisenseStrands);
        }
        return strands;
    }
}

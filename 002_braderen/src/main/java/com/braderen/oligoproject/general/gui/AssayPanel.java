package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * Result panel of an assay: the primer table above the probe table, the status line (accession and
 * search status) and the buttons for alternates. Probe panels share the primer panel's table-with-popup
 * type (AssayPrimerPanel).
 */
public class AssayPanel extends JPanel {

    private final AssayPrimerPanel itsPrimerPanel;
    private final AssayPrimerPanel itsProbePanel;
    private final JLabel itsAccessionLbl = new JLabel(" ");
    private final JLabel itsStatusLbl = new JLabel(" ");
    protected final JPanel itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    protected final JButton itsViewScorpionBtn = new JButton();
    protected final JButton itsAltPrimerBtn = new JButton();
    protected final JButton itsAltProbeBtn = new JButton();
    protected final JButton itsAltAssayBtn = new JButton();

    public AssayPanel(AssayPrimerPanel pPrimerPanel, AssayPrimerPanel pProbePanel) {
        super(new BorderLayout());
        itsPrimerPanel = pPrimerPanel;
        itsProbePanel = pProbePanel;
        addButtons();
        JPanel north = new JPanel(new BorderLayout());
        north.add(itsAccessionLbl, BorderLayout.WEST);
        north.add(itsStatusLbl, BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, pPrimerPanel, pProbePanel);
        split.setResizeWeight(0.4);
        add(north, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        add(itsBtnPanel, BorderLayout.SOUTH);
    }

    /** Button order: view Scorpion, alternate primers, alternate probes (the main window removes by index). */
    protected void addButtons() {
        itsBtnPanel.add(itsViewScorpionBtn);
        itsBtnPanel.add(itsAltPrimerBtn);
        itsBtnPanel.add(itsAltProbeBtn);
    }

    public AssayPrimerPanel getPrimerPanel() {
        return itsPrimerPanel;
    }

    public AssayPrimerPanel getProbePanel() {
        return itsProbePanel;
    }

    public JPanel getBtnPanel() {
        return itsBtnPanel;
    }

    public JButton getAltPrimerBtn() {
        return itsAltPrimerBtn;
    }

    public JButton getAltProbeBtn() {
        return itsAltProbeBtn;
    }

    public JButton getAltAssayBtn() {
        return itsAltAssayBtn;
    }

    public JButton getViewScorpionBtn() {
        return itsViewScorpionBtn;
    }

    public void setAccessionNumber(String pAccession) {
        itsAccessionLbl.setText(pAccession == null || pAccession.length() == 0 ? " " : pAccession + "   ");
    }

    /** Search status or error text of the shown sequence. */
    public void setStatus(String pStatus) {
        itsStatusLbl.setText(pStatus == null || pStatus.length() == 0 ? " " : pStatus);
    }
}

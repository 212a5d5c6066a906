/*
 * A dialog that shows two single-selection tables, stored probes above and stored primer pairs
 * below, and on OK turns the selected row of each into a set number. The tables and the panel
 * frames come from the static helpers of AlternateMethylTaqManPrimerDlg. The set numbers stay -1
 * until accept() succeeds; the getters are meant to be read after the dialog closes.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTable;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Lists the stored MethyLight TaqMan probes and primer pairs of one strand (rows given by the caller);
 * OK returns the set numbers of the probe and the pair chosen.
 */
public class AlternateMethylTaqManDlg extends PrimerDialog {

    /**
     * Built by AlternateMethylTaqManPrimerDlg.table with row 0 preselected, so a table with rows
     * never starts without a selection.
     */
    private final JTable itsProbeTable;
    private final JTable itsPairTable;
    /**
     * -1 means nothing has been accepted yet; set numbers read from the rows start at 1.
     */
    private int itsProbeSetNo = -1;
    private int itsPairSetNo = -1;

    public AlternateMethylTaqManDlg(TopFrame pOwner, String pTitle, PDefaultTableModel pProbeModel,
            PDefaultTableModel pPairModel, Object pController, String pHelp,
            String pInternalHelp, boolean pRowSelected, int pSelRow, int pMode, int pStrandType) {
        super(pOwner, pTitle);
        // The selected-row argument is fixed at 0, so pSelRow does not reach the tables.
        itsProbeTable = AlternateMethylTaqManPrimerDlg.table(pProbeModel, 0);
        itsPairTable = AlternateMethylTaqManPrimerDlg.table(pPairModel, 0);
        JPanel content = new JPanel(new GridLayout(0, 1, 4, 4));
        content.add(AlternateMethylTaqManPrimerDlg.scroll(itsProbeTable,
                pProbeModel.getRowCount() == 0 ? "No stored probes" : "Probes"));
        content.add(AlternateMethylTaqManPrimerDlg.scroll(itsPairTable,
                pPairModel.getRowCount() == 0 ? "No stored primer pairs" : "Primer pairs"));
        init(content);
    }

    protected boolean accept() {
        // Both set numbers are read before either field is written. If setNo throws for an
        // unselected row, no field changes; if the pair read throws, the probe result is dropped.
        int probe = AlternateMethylTaqManPrimerDlg.setNo(itsProbeTable);
        itsPairSetNo = AlternateMethylTaqManPrimerDlg.setNo(itsPairTable);
        itsProbeSetNo = probe;
        return true;
    }

    public int getProbeSetNo() {
        return itsProbeSetNo;
    }

    public int getPrimerPairSetNo() {
        return itsPairSetNo;
    }
}

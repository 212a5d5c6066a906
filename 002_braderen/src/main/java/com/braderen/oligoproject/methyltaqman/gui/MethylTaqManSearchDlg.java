/*
 * A dialog that edits a caller-owned MethylTaqManSearchParameters in place: strand choice, primer
 * settings through a PrimerParamPanel, probe length, Tm and GC ranges, CpG counts and the number
 * of assays kept. The constructor fills every control from the parameters, and accept() writes
 * them back only after every number has been read. If no selected range is passed in, the primer
 * search range is reset to 0-0. getSearchType() reads the strand buttons directly to give the
 * progress dialog its code.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * The MethyLight TaqMan design parameters: strand, primer ranges, probe ranges and the CpGs primers and
 * probe must cover. The design stays inside the CpG island; a selected range inside it narrows it.
 * OK writes into the parameters passed in.
 */
public class MethylTaqManSearchDlg extends PrimerDialog {

    /**
     * The same object the caller passed in; accept() mutates it, and getParameters() returns it.
     */
    private final MethylTaqManSearchParameters itsParams;
    private final PrimerParamPanel itsPrimerPanel;
    private final JRadioButton itsSense = new JRadioButton("Sense");
    private final JRadioButton itsAntisense = new JRadioButton("Antisense");
    private final JRadioButton itsBoth = new JRadioButton("Both");
    private final JTextField itsMinProbeLength = new JTextField(5), itsMaxProbeLength = new JTextField(5);
    private final JTextField itsMinTmAbove = new JTextField(5), itsMaxTmAbove = new JTextField(5);
    private final JTextField itsMinProbeGC = new JTextField(5), itsMaxProbeGC = new JTextField(5);
    private final JTextField itsPrimerCpG = new JTextField(5), itsProbeCpG = new JTextField(5);
    private final JTextField itsResultCount = new JTextField(5);
    /**
     * {start, end} of a usable selected range, or null when there is none.
     */
    private final int[] itsRange;

    /**
     * pSelected/pSecondary: start and end of the selected range (index 0), as the caller normalized them
     * against the island (-1 none, below -1 crossing the island edge).
     */
    public MethylTaqManSearchDlg(TopFrame pOwner, boolean pPrimerSelected, boolean pProbeSelected, List pSeqs,
            int[] pSelected, int[] pSecondary, int[] pActualSelected, int[] pActualSecondary, String pHelp,
            String pAdvHelp, String pPositionHelp, String pCpGHelp, MethylTaqManSearchParameters pParams,
            CpGIslandRange pIsland, boolean pHasStoredParams, boolean pStrandStored) {
        super(pOwner, "MethyLight TaqMan Search");
        itsParams = pParams;
        // A range is kept only if its start is positive and its end lies after it. For example,
        // 120 and 480 give {120, 480}; -1 (no selection), a value below -1 (crossing the island
        // edge), 0, or an end not past the start all give null.
        itsRange = pSelected[0] > 0 && pSecondary[0] > pSelected[0] ? new int[] {pSelected[0], pSecondary[0]} : null;
        ButtonGroup group = new ButtonGroup();
        group.add(itsSense);
        group.add(itsAntisense);
        group.add(itsBoth);
        (pParams.isBothStrandsSelected() ? itsBoth : pParams.isSenseStrandSelected() ? itsSense : itsAntisense)
                .setSelected(true);
        JPanel strands = new JPanel();
        strands.add(new JLabel("Design on the converted"));
        strands.add(itsSense);
        strands.add(itsAntisense);
        strands.add(itsBoth);
        // Shows the island bounds, plus the narrowed range only when one was accepted above.
        strands.add(new JLabel("strand; CpG island " + pIsland.getStart() + "-" + pIsland.getEnd()
                + (itsRange == null ? "" : ", range " + itsRange[0] + "-" + itsRange[1])));
        itsPrimerPanel = new PrimerParamPanel(pParams.getPrimerParameters());
        itsMinProbeLength.setText("" + pParams.getMinProbeLength());
        itsMaxProbeLength.setText("" + pParams.getMaxProbeLength());
        itsMinTmAbove.setText("" + pParams.getMinProbeTmAbove());
        itsMaxTmAbove.setText("" + pParams.getMaxProbeTmAbove());
        itsMinProbeGC.setText("" + pParams.getMinProbeGC());
        itsMaxProbeGC.setText("" + pParams.getMaxProbeGC());
        itsPrimerCpG.setText("" + pParams.getMinPrimerCpG());
        itsProbeCpG.setText("" + pParams.getMinProbeCpG());
        itsResultCount.setText("" + pParams.getResultCount());
        // Three columns per row: label, minimum, maximum. The single-value row pads its third cell
        // with an empty label.
        JPanel probe = new JPanel(new GridLayout(0, 3, 6, 4));
        row(probe, "Probe length (bases)", itsMinProbeLength, itsMaxProbeLength);
        row(probe, "Probe Tm above primers min / max (\u00b0C)", itsMinTmAbove, itsMaxTmAbove);
        row(probe, "Probe GC% min / max", itsMinProbeGC, itsMaxProbeGC);
        row(probe, "CpGs covered: each primer / probe", itsPrimerCpG, itsProbeCpG);
        row(probe, "Assays kept", itsResultCount, new JLabel());
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.add(strands, BorderLayout.NORTH);
        content.add(itsPrimerPanel, BorderLayout.CENTER);
        content.add(probe, BorderLayout.SOUTH);
        init(content);
    }

    protected boolean accept() {
        // Works on a copy of the stored primer parameters, so the panel's values reach itsParams
        // only once accept() gets past all the checks below.
        PrimerParameters primers = new PrimerParameters(itsParams.getPrimerParameters());
        itsPrimerPanel.store(primers);
        // With no range the search range becomes 0-0, which clears any range stored before.
        primers.setSearchRange(itsRange == null ? 0 : itsRange[0], itsRange == null ? 0 : itsRange[1]);
        int primerCpG = EvaluateMethylTaqManDlg.toInt(itsPrimerCpG), probeCpG = EvaluateMethylTaqManDlg.toInt(itsProbeCpG);
        int count = EvaluateMethylTaqManDlg.toInt(itsResultCount);
        // A primer CpG count of 0 is allowed, but the probe needs at least one CpG and at least
        // one assay must be kept. The message covers only the latter two cases.
        if (primerCpG < 0 || probeCpG < 1 || count < 1) {
            throw new IllegalArgumentException("The probe must cover at least one CpG and at least one assay is kept");
        }
        // The probe ranges are parsed into a scratch object first. If any field fails to parse,
        // nothing has been written to itsParams yet, so a rejected OK leaves it unchanged. The
        // values written afterwards are whatever the scratch object's getters return after its own
        // setters.
        MethylTaqManSearchParameters check = new MethylTaqManSearchParameters();
        check.setProbeLengthRange(EvaluateMethylTaqManDlg.toInt(itsMinProbeLength), EvaluateMethylTaqManDlg.toInt(itsMaxProbeLength));
        check.setProbeTmAbove(EvaluateMethylTaqManDlg.toFloat(itsMinTmAbove), EvaluateMethylTaqManDlg.toFloat(itsMaxTmAbove));
        check.setProbeGCRange(EvaluateMethylTaqManDlg.toFloat(itsMinProbeGC), EvaluateMethylTaqManDlg.toFloat(itsMaxProbeGC));
        itsParams.setPrimerParameters(primers);
        itsParams.setProbeLengthRange(check.getMinProbeLength(), check.getMaxProbeLength());
        itsParams.setProbeTmAbove(check.getMinProbeTmAbove(), check.getMaxProbeTmAbove());
        itsParams.setProbeGCRange(check.getMinProbeGC(), check.getMaxProbeGC());
        itsParams.setMinPrimerCpG(primerCpG);
        itsParams.setMinProbeCpG(probeCpG);
        itsParams.setResultCount(count);
        // The sense flag is true for both Sense and Both, and false only for Antisense. Both is
        // recorded separately, so Both gives sense=true, both=true.
        itsParams.setSenseStrandSelected(!itsAntisense.isSelected());
        itsParams.setBothStrandsSelected(itsBoth.isSelected());
        return true;
    }

    public MethylTaqManSearchParameters getParameters() {
        return itsParams;
    }

    /** Search type shown by the progress dialog: S sense, A antisense, B both strands. */
    public String getSearchType() {
        // Reads the buttons, not itsParams, so it reflects the current choice even if accept() was
        // never run or threw.
        return itsBoth.isSelected() ? "B" : itsSense.isSelected() ? "S" : "A";
    }
}

package com.braderen.oligoproject.seqview;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import com.braderen.common.cpgisland.search.CpGIslandFinder;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * The MethyLight sequence view: tabs for the methylated (0), unmethylated (1) and untreated (2)
 * sequence, each holding a sense/antisense tab pane with the bisulfite-converted strands.
 */
public class ViewOligoMethylightPanel extends ViewOligoPanel {

    /** Strand codes of the six views, in tab order (outer tab = index / 2, inner tab = index % 2). */
    private static final int[] STRAND_CODES = {2, 3, 22, 33, 222, 333};

    private final JTabbedPane itsSeqTabPane = new JTabbedPane();
    private final JTabbedPane[] itsStrandTabPanes = new JTabbedPane[3];
    private final SeqCanvas[] itsStrandCanvases = new SeqCanvas[6];
    private List itsSenseImages = new ArrayList();
    private List itsAntisenseImages = new ArrayList();
    private List itsCpGList = new ArrayList();
    private boolean isCpGIslandSearchPerformed;
    private boolean isShowOrigSequence;
    private int itsSelIslandStartPos = -1;

    public ViewOligoMethylightPanel(TopFrame pFrame) {
        super(pFrame);
        removeAll();
        itsCanvases.clear();
        String[] titles = {"Methylated", "Unmethylated", "Untreated"};
        for (int tab = 0; tab < 3; tab++) {
            itsStrandTabPanes[tab] = new JTabbedPane(JTabbedPane.BOTTOM);
            for (int strand = 0; strand < 2; strand++) {
                SeqCanvas canvas = new SeqCanvas();
                itsStrandCanvases[2 * tab + strand] = canvas;
                itsStrandTabPanes[tab].addTab(MenuBundle.getValue(strand == 0 ? "SENSE" : "ANTISENSE"),
                        new JScrollPane(canvas));
            }
            JPanel holder = new JPanel(new BorderLayout());
            holder.add(itsStrandTabPanes[tab], BorderLayout.CENTER);
            itsSeqTabPane.addTab(titles[tab], holder);
        }
        add(itsSeqTabPane, BorderLayout.CENTER);
    }

    public JTabbedPane getSeqTabPane() {
        return itsSeqTabPane;
    }

    /** The sense/antisense tab pane of the sequence tab now selected. */
    public JTabbedPane getMethylatedTabPane() {
        return itsStrandTabPanes[Math.max(0, itsSeqTabPane.getSelectedIndex())];
    }

    /** Selects the view of a strand code: 2/3 methylated, 22/33 unmethylated, 222/333 untreated sense/antisense. */
    public void setSelectedTab(int pStrandCode) {
        for (int i = 0; i < STRAND_CODES.length; i++) {
            if (STRAND_CODES[i] == pStrandCode) {
                itsSeqTabPane.setSelectedIndex(i / 2);
                itsStrandTabPanes[i / 2].setSelectedIndex(i % 2);
            }
        }
    }

    public void setSelSeqNo(int pSeqNo) {
        setSelectedSeqNo(pSeqNo);
    }

    public void loadAvoidedRegionListForSeq(int pSeqNo) {
        itsSelSeqNo = pSeqNo;
        loadAvoidedRegionListForSeq();
    }

    /** The CpG islands of the sequence (SeqViewMark of kind CPG_ISLAND), shown once a CpG island search was done. */
    public void setCpGList(List pCpGList) {
        itsCpGList = pCpGList == null ? new ArrayList() : new ArrayList(pCpGList);
        refreshView();
    }

    /** Marks drawn on the strands labelled pStrand (MenuBundle SENSE or ANTISENSE); any other label clears both. */
    public void setImageList(List pMarks, String pStrand) {
        List marks = pMarks == null ? new ArrayList() : new ArrayList(pMarks);
        if (MenuBundle.getValue("SENSE").equals(pStrand)) {
            itsSenseImages = marks;
        } else if (MenuBundle.getValue("ANTISENSE").equals(pStrand)) {
            itsAntisenseImages = marks;
        } else {
            itsSenseImages = marks;
            itsAntisenseImages = new ArrayList(marks);
        }
        refreshView();
    }

    public void setIsCpGIslandSearchPerformed(boolean pPerformed) {
        isCpGIslandSearchPerformed = pPerformed;
        refreshView();
    }

    /** When true, the converted strands are shown under the untreated bases. */
    public void setToShowOrigSequence(boolean pShow) {
        isShowOrigSequence = pShow;
        refreshView();
    }

    /** The third tab shows the original sequence. */
    public void setOriginalTabPanel() {
        itsSeqTabPane.setTitleAt(2, "Original");
    }

    /** The third tab shows the untreated strands. */
    public void setUntreatedTabPanel() {
        itsSeqTabPane.setTitleAt(2, "Untreated");
    }

    public void setSelIslandStartPos(int pStartPos) {
        itsSelIslandStartPos = pStartPos;
        refreshView();
    }

    public void clearResults() {
        itsItems = new ArrayList();
        itsSenseImages = new ArrayList();
        itsAntisenseImages = new ArrayList();
        itsCpGList = new ArrayList();
        itsSelIslandStartPos = -1;
        isCpGIslandSearchPerformed = false;
        setSelectedSeqNo(-1);
    }

    protected void refreshView() {
        if (itsStrandCanvases == null || itsStrandCanvases[0] == null) {
            return; // still in the super constructor
        }
        for (int i = 0; i < 6; i++) {
            boolean sense = i % 2 == 0;
            String strand = i / 2 == 2 ? (sense ? itsSequence : ClipboardUtil.complement(itsSequence))
                    : CpGIslandFinder.convert(itsSequence, i / 2 == 0, sense);
            String reference = isShowOrigSequence && i / 2 < 2
                    ? (sense ? itsSequence : ClipboardUtil.complement(itsSequence)) : null;
            itsStrandCanvases[i].setStrand(strand, reference);
            List own = new ArrayList(sense ? itsSenseImages : itsAntisenseImages);
            if (isCpGIslandSearchPerformed) {
                for (Iterator it = itsCpGList.iterator(); it.hasNext();) {
                    Object island = it.next();
                    if (island instanceof SeqViewMark) {
                        own.add(island);
                    }
                }
            }
            if (itsSelIslandStartPos > 0) {
                own.add(new SeqViewMark(itsSelIslandStartPos, 1, true, SeqViewMark.SITE, "CpG island"));
            }
            itsStrandCanvases[i].setOwnMarks(own);
        }
        repaintCanvases();
    }
}

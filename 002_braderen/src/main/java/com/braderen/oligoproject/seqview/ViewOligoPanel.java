/*
 * Shows the bases of the selected sequence in rows of 60, with marks painted as coloured
 * backgrounds, bands and ticks. setSelectedSeqNo takes the bases from the frame's selected SeqInfo
 * list. setSeqViewItems stores the manager's marks, and loadAvoidedRegionListForSeq rebuilds the
 * region marks from BLAST homology, template structures and exons. refreshView hands the bases to
 * the canvas, and each SeqCanvas merges items, its own marks and the shown regions through
 * visibleMarks when it paints. The layout and visibility flags are read by the inner canvases at
 * paint time, and one popup menu is shared by every canvas.
 */
package com.braderen.oligoproject.seqview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.toolkit300.utility.PMenuItem;

/**
 * The sequence view: the bases of the selected sequence in rows of 60, grouped by 3 or 10, single
 * or double strand, with position numbers and the marks (oligos, SNPs, avoided regions) the managers give.
 */
public class ViewOligoPanel extends JPanel {

    /**
     * Row width used for painting, row count, scrolling and the tooltip's position mapping alike.
     */
    protected static final int BASES_PER_ROW = 60;

    protected final TopFrame itsFrame;
    protected String itsSequence = "";
    protected int itsSelSeqNo = -1;
    /**
     * Marks from the current manager; unlike itsRegions, they are never filtered by the visibility
     * flags.
     */
    protected List itsItems = new ArrayList();
    /**
     * Avoided regions (homology, template, exon and junction marks), filtered by kind through
     * isShown before painting.
     */
    protected List itsRegions = new ArrayList();
    /**
     * Read by SeqCanvas on every paint: false gives groups of 10 bases, true gives groups of 3.
     */
    protected boolean is3Group = false;
    protected boolean isSingleStrand = true;
    /**
     * The region setters below only store these flags; the canvases show the change on their next
     * paint.
     */
    protected boolean isHomologyVisible = true;
    protected boolean isTemplateVisible = true;
    protected boolean isExonJunctionVisible = true;
    protected boolean isExonRegionVisible = true;
    /**
     * Each SeqCanvas adds itself here in its constructor, so this panel's own canvas is in the
     * list; repaintCanvases and updateCpGView go over it.
     */
    protected final List itsCanvases = new ArrayList();
    /**
     * One popup for all canvases; SeqCanvas shows it only when it has entries.
     */
    protected final JPopupMenu itsPopupMenu = new JPopupMenu();
    private final SeqCanvas itsCanvas;

    public ViewOligoPanel(TopFrame pFrame) {
        super(new BorderLayout());
        itsFrame = pFrame;
        itsCanvas = new SeqCanvas();
        add(new JScrollPane(itsCanvas), BorderLayout.CENTER);
        // The default popup includes the probe entry and no extra action.
        updatePopUpMenu(true);
    }

    /** The marks the manager of the current mode gives for the selected sequence. */
    public void setSeqViewItems(List pItems) {
        // Copied, so later changes to the caller's list do not reach the view.
        itsItems = pItems == null ? new ArrayList() : new ArrayList(pItems);
        refreshView();
    }

    /** Shows the bases of the sequence pSeqNo, taken from the frame's selected sequences; -1 clears. */
    public void setSelectedSeqNo(int pSeqNo) {
        itsSelSeqNo = pSeqNo;
        // Cleared first, so a number not among the frame's selected sequences shows no bases.
        itsSequence = "";
        if (pSeqNo != -1) {
            for (Iterator it = itsFrame.getSelectedSeqInfo().iterator(); it.hasNext();) {
                SeqInfo info = (SeqInfo) it.next();
                if (info.getSeqNo() == pSeqNo) {
                    // A SeqInfo without bases is refreshed before its sequence is read again.
                    if (info.getSequence() == null || info.getSequence().length() == 0) {
                        info.refresh();
                    }
                    itsSequence = ClipboardUtil.toPlainSequence(info.getSequence());
                    break;
                }
            }
        } else {
            // Only the -1 case drops the items and regions; selecting another sequence keeps them
            // until the manager replaces them.
            itsItems = new ArrayList();
            itsRegions = new ArrayList();
        }
        refreshView();
    }

    /**
     * Loads the regions to avoid of the selected sequence: the hits marked as cross homology in its
     * whole-sequence BLAST, its template structures and its exons with their junctions.
     */
    public void loadAvoidedRegionListForSeq() {
        // Rebuilt from scratch on each call; with no sequence selected it stays empty.
        itsRegions = new ArrayList();
        if (itsSelSeqNo != -1) {
            List hits = AssayDataManager.getBlastResultManager().getHomology(itsSelSeqNo);
            for (int i = 0; i < hits.size(); i++) {
                List hit = (List) hits.get(i);
                // Each hit is a list: index 0 is the cross-homology flag, index 1 the name shown
                // in the tooltip, and indexes 8 and 9 the range; the size check keeps get(9) in
                // bounds.
                if (Boolean.TRUE.equals(hit.get(0)) && hit.size() > 9) {
                    int from = ((Integer) hit.get(8)).intValue(), to = ((Integer) hit.get(9)).intValue();
                    // Inclusive range: from 101 to 120 gives a length of 20, covering bases 101 to
                    // 120.
                    itsRegions.add(new SeqViewMark(from, to - from + 1, true, SeqViewMark.HOMOLOGY, "Cross homology: " + hit.get(1)));
                }
            }
            // A failure here affects only the template marks: homology regions already added stay,
            // and exons are still loaded afterwards.
            try {
                List structs = AssayDataManager.getTemplateStructStore().getTemplateStructs(itsSelSeqNo, itsFrame.getApp().getAppMode());
                for (int i = 0; i < structs.size(); i++) {
                    TemplateStruct t = (TemplateStruct) structs.get(i);
                    itsRegions.add(new SeqViewMark(t.getRangeFrom(), t.getRangeTo() - t.getRangeFrom() + 1, true, SeqViewMark.TEMPLATE,
                            "Template structure, dG " + ClipboardUtil.format(t.getDG())));
                }
            } catch (SQLException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Template structures could not be loaded: " + e.getMessage(),
                        "Sequence view", JOptionPane.WARNING_MESSAGE);
            }
            List exons = FeatureManager.loadFeatures(itsSelSeqNo, Sequence.Feature.EXON);
            for (int i = 0; i < exons.size(); i++) {
                Sequence.Feature exon = (Sequence.Feature) exons.get(i);
                itsRegions.add(new SeqViewMark(exon.getStart(), exon.getEnd() - exon.getStart() + 1, true, SeqViewMark.EXON_REGION,
                        "Exon " + (i + 1)));
                // A junction follows every exon but the last, so 3 exons give 2 junctions ("Exon 1
                // / Exon 2", "Exon 2 / Exon 3"); it sits on the exon's last base, and the canvas
                // draws it after that base.
                if (i + 1 < exons.size()) {
                    itsRegions.add(new SeqViewMark(exon.getEnd(), 1, true, SeqViewMark.EXON_JUNCTION,
                            "Exon " + (i + 1) + " / Exon " + (i + 2)));
                }
            }
        }
        // Only a repaint, not refreshView; the canvases read the new regions through visibleMarks
        // when they are painted.
        repaint();
    }

    public boolean is3Group() {
        return is3Group;
    }

    public boolean isSingleStrand() {
        return isSingleStrand;
    }

    /** Switches between groups of 3 and of 10 bases; true when 10-groups are now shown. */
    public boolean updateState() {
        // Toggles and reports the new state inverted: going from 10-groups to 3-groups returns
        // false.
        is3Group = !is3Group;
        refreshView();
        return !is3Group;
    }

    /** Switches between single and double strand; true when both strands are now shown. */
    public boolean updateStarand() {
        // Going from single to double strand returns true.
        isSingleStrand = !isSingleStrand;
        refreshView();
        return !isSingleStrand;
    }

    public void setHomologyState(boolean pVisible) {
        isHomologyVisible = pVisible;
    }

    public void setTemplateState(boolean pVisible) {
        isTemplateVisible = pVisible;
    }

    public void setExonJunctionState(boolean pVisible) {
        isExonJunctionVisible = pVisible;
    }

    public void setExonRegionState(boolean pVisible) {
        isExonRegionVisible = pVisible;
    }

    /** Scrolls the view to the base at pPosition (1-based), e.g. the start of a CpG island. */
    public void updateCpGView(int pPosition) {
        // Every canvas is asked, and scrollToPosition ignores positions beyond its own strand.
        for (Iterator it = itsCanvases.iterator(); it.hasNext();) {
            ((SeqCanvas) it.next()).scrollToPosition(pPosition);
        }
    }

    public void updatePopUpMenu(boolean pWithProbe) {
        updatePopUpMenu(pWithProbe, null);
    }

    /** Rebuilds the popup: copy the primers, the probe (if pWithProbe) and pExtra when given. */
    public void updatePopUpMenu(boolean pWithProbe, Action pExtra) {
        // Cleared first, so repeated calls replace the entries instead of adding to them.
        itsPopupMenu.removeAll();
        itsPopupMenu.add(new PMenuItem(new CopyMarkAction(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"), true, true)));
        itsPopupMenu.add(new PMenuItem(new CopyMarkAction(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"), true, false)));
        if (pWithProbe) {
            // The probe entry passes false for the sense flag, which CopyMarkAction reads only for
            // primers.
            itsPopupMenu.add(new PMenuItem(new CopyMarkAction(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"), false, false)));
        }
        if (pExtra != null) {
            itsPopupMenu.add(new PMenuItem(pExtra));
        }
    }

    /** Recomputes what the canvases show after the sequence or the layout changed. */
    protected void refreshView() {
        // The base view has one canvas and no reference line; the MethyLight subclass overrides
        // this for its six canvases.
        itsCanvas.setStrand(itsSequence, null);
        repaintCanvases();
    }

    /**
     * revalidate is needed because the preferred size depends on the strand length and on the row
     * layout.
     */
    protected void repaintCanvases() {
        for (Iterator it = itsCanvases.iterator(); it.hasNext();) {
            SeqCanvas canvas = (SeqCanvas) it.next();
            canvas.revalidate();
            canvas.repaint();
        }
    }

    /** Marks a canvas shows: the items, the visible regions, and its own marks. */
    protected List visibleMarks(List pOwn) {
        // Items come first, then own marks, then regions; paintComponent draws them in this order,
        // so later marks cover earlier ones, and tooltips list them in the same order.
        List marks = new ArrayList();
        marks.addAll(itsItems);
        marks.addAll(pOwn);
        for (Iterator it = itsRegions.iterator(); it.hasNext();) {
            Object mark = it.next();
            if (mark instanceof SeqViewMark && isShown(((SeqViewMark) mark).getKind())) {
                marks.add(mark);
            }
        }
        return marks;
    }

    /**
     * Only the four region kinds can be hidden; every other kind is always shown.
     */
    protected boolean isShown(int pKind) {
        switch (pKind) {
        case SeqViewMark.HOMOLOGY:
            return isHomologyVisible;
        case SeqViewMark.TEMPLATE:
            return isTemplateVisible;
        case SeqViewMark.EXON_JUNCTION:
            return isExonJunctionVisible;
        case SeqViewMark.EXON_REGION:
            return isExonRegionVisible;
        default:
            return true;
        }
    }

    /** pBases[pFrom, pTo) with a blank after every pGroup bases (counted from pFrom). */
    public static String groupBases(String pBases, int pFrom, int pTo, int pGroup) {
        StringBuffer line = new StringBuffer();
        // Stops at the end of the string even when pTo lies beyond it.
        for (int i = pFrom; i < pTo && i < pBases.length(); i++) {
            // Example: "ACGTACG", 0, 7, 3 puts blanks before indexes 3 and 6, giving "ACG TAC G".
            if (i > pFrom && (i - pFrom) % pGroup == 0) {
                line.append(' ');
            }
            line.append(pBases.charAt(i));
        }
        return line.toString();
    }

    /**
     * Sense primers are blue and antisense primers orange; probe kinds (beacon, TaqMan, FRET,
     * methyl TaqMan) fall to the default green.
     */
    protected static Color colorOf(SeqViewMark pMark) {
        switch (pMark.getKind()) {
        case SeqViewMark.PRIMER:
            return pMark.isSense() ? new Color(153, 204, 255) : new Color(255, 204, 153);
        case SeqViewMark.HOMOLOGY:
            return new Color(255, 120, 120);
        case SeqViewMark.SNP:
        case SeqViewMark.SITE:
            return new Color(255, 80, 200);
        case SeqViewMark.TEMPLATE:
            return new Color(160, 110, 220);
        case SeqViewMark.EXON_REGION:
        case SeqViewMark.EXON_JUNCTION:
            return new Color(0, 150, 0);
        case SeqViewMark.CPG_ISLAND:
            return new Color(230, 200, 0);
        default:
            return new Color(153, 255, 153);
        }
    }

    /** Copies the bases of the sense/antisense primer or of the probe, 5' to 3'. */
    private class CopyMarkAction extends AbstractAction {
        /**
         * isSensePrimer is read only when isPrimer is true.
         */
        private final boolean isPrimer;
        private final boolean isSensePrimer;

        CopyMarkAction(String pName, boolean pPrimer, boolean pSensePrimer) {
            super(pName);
            isPrimer = pPrimer;
            isSensePrimer = pSensePrimer;
        }

        public void actionPerformed(ActionEvent e) {
            // The first fitting item is copied and the loop ends; when none fits, nothing is
            // copied and no message is shown.
            for (Iterator it = itsItems.iterator(); it.hasNext();) {
                Object item = it.next();
                if (!(item instanceof SeqViewMark)) {
                    continue;
                }
                SeqViewMark mark = (SeqViewMark) item;
                // A primer must also match the wanted strand; the probe entry takes any oligo kind
                // except PRIMER.
                boolean fits = isPrimer ? mark.getKind() == SeqViewMark.PRIMER && mark.isSense() == isSensePrimer
                        : mark.isOligo() && mark.getKind() != SeqViewMark.PRIMER;
                // Keeps substring inside the sequence. The length check skips zero-length marks,
                // whose getEnd would still name one base.
                if (fits && mark.getLength() > 0 && mark.getEnd() <= itsSequence.length() && mark.getStart() >= 1) {
                    // Positions are 1-based and inclusive: a sense mark at 5 with length 4 spans 5
                    // to 8, which is substring(4, 8).
                    String bases = itsSequence.substring(mark.getStart() - 1, mark.getEnd());
                    if (!mark.isSense()) {
                        // An antisense mark at 30 with length 20 covers sense bases 11 to 30;
                        // their reverse complement gives the primer 5' to 3'.
                        bases = ClipboardUtil.reverse(ClipboardUtil.complement(bases));
                    }
                    ClipboardUtil.copyToClipboard(bases);
                    return;
                }
            }
        }
    }

    /**
     * Paints one strand: per row the position number, an optional reference line (grey), the
     * strand and, for double strand, its complement; marks as coloured backgrounds and bands.
     */
    protected class SeqCanvas extends JComponent {
        /**
         * Never null, so the length-based layout methods need no null check.
         */
        private String itsStrand = "";
        private String itsReference;
        private List itsOwnMarks = new ArrayList();
        private final Font itsFont = new Font("Monospaced", Font.PLAIN, 12);

        public SeqCanvas() {
            setOpaque(true);
            setBackground(Color.white);
            // A non-null tooltip text registers the canvas with Swing's tooltip manager, so
            // getToolTipText(MouseEvent) below gets called.
            setToolTipText("");
            // A subclass that clears itsCanvases after the super constructor keeps only the
            // canvases it builds afterwards.
            itsCanvases.add(this);
            addMouseListener(new MouseAdapter() {
                // Both press and release are checked because which of them is the popup trigger
                // depends on the platform.
                public void mousePressed(MouseEvent e) {
                    showPopup(e);
                }

                public void mouseReleased(MouseEvent e) {
                    showPopup(e);
                }
            });
        }

        private void showPopup(MouseEvent e) {
            if (e.isPopupTrigger() && itsPopupMenu.getComponentCount() > 0) {
                itsPopupMenu.show(this, e.getX(), e.getY());
            }
        }

        /** pReference, when not null, is painted above the strand (e.g. the untreated bases). */
        public void setStrand(String pStrand, String pReference) {
            itsStrand = pStrand == null ? "" : pStrand;
            itsReference = pReference;
            revalidate();
            repaint();
        }

        public void setOwnMarks(List pMarks) {
            itsOwnMarks = pMarks == null ? new ArrayList() : new ArrayList(pMarks);
            repaint();
        }

        private int group() {
            return is3Group ? 3 : 10;
        }

        /**
         * The font is monospaced, so the width of 'A' serves as the width of every column.
         */
        private int charWidth() {
            return getFontMetrics(itsFont).charWidth('A');
        }

        private int lineHeight() {
            return getFontMetrics(itsFont).getHeight();
        }

        private int linesPerRow() {
            // The two fixed lines are the mark lane and the strand; the reference and complement
            // lines are added when shown.
            return 2 + (itsReference != null ? 1 : 0) + (isSingleStrand ? 0 : 1);
        }

        private int rowHeight() {
            // Half a line of gap between rows: with a line height of 15, double strand and no
            // reference, this gives 3 * 15 + 7 = 52.
            return linesPerRow() * lineHeight() + lineHeight() / 2;
        }

        private int left() {
            // Leaves 8 columns at the left for the position numbers.
            return 8 * charWidth();
        }

        /** x of column pColumn (0-based within the row). */
        private int xOf(int pColumn) {
            // One blank column is added for each completed group before pColumn: column 25 sits 27
            // columns in with groups of 10, and 33 with groups of 3.
            return left() + (pColumn + pColumn / group()) * charWidth();
        }

        private int rows() {
            // Rounds up: 61 bases need 2 rows, and an empty strand needs 0.
            return (itsStrand.length() + BASES_PER_ROW - 1) / BASES_PER_ROW;
        }

        public Dimension getPreferredSize() {
            // The width runs to the column after the last base plus 2 columns; the height is at
            // least one row plus a line.
            return new Dimension(xOf(BASES_PER_ROW) + 2 * charWidth(), Math.max(1, rows()) * rowHeight() + lineHeight());
        }

        void scrollToPosition(int pPosition) {
            // Also returns for an empty strand, because no position fits.
            if (pPosition < 1 || pPosition > itsStrand.length()) {
                return;
            }
            // Position 61 is the first base of row 1.
            int row = (pPosition - 1) / BASES_PER_ROW;
            scrollRectToVisible(new Rectangle(0, row * rowHeight(), getWidth(), rowHeight()));
        }

        protected void paintComponent(Graphics g) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setFont(itsFont);
            FontMetrics fm = g.getFontMetrics();
            int lh = lineHeight();
            int cw = charWidth();
            List marks = visibleMarks(itsOwnMarks);
            // Complemented once per paint for the whole strand, then sliced per row by groupBases.
            String complement = ClipboardUtil.complement(itsStrand);
            Rectangle clip = g.getClipBounds();
            for (int row = 0; row < rows(); row++) {
                int top = row * rowHeight();
                // Rows wholly outside the clip area are skipped.
                if (clip != null && (top > clip.y + clip.height || top + rowHeight() < clip.y)) {
                    continue;
                }
                int from = row * BASES_PER_ROW;
                int to = Math.min(itsStrand.length(), from + BASES_PER_ROW);
                // From top to bottom: the mark lane, the reference line (if any), the strand and
                // the complement; without a reference, senseY equals refY.
                int laneY = top;
                int refY = laneY + lh;
                int senseY = refY + (itsReference != null ? lh : 0);
                int antiY = senseY + lh;
                // Marks are painted before the text, so the bases stay readable on top of them.
                for (Iterator it = marks.iterator(); it.hasNext();) {
                    Object item = it.next();
                    if (item instanceof SeqViewMark) {
                        paintMark(g, (SeqViewMark) item, from, to, laneY, senseY, antiY);
                    }
                }
                g.setColor(Color.gray);
                // The number of the row's first base, right-aligned one column left of the bases.
                g.drawString(String.valueOf(from + 1), left() - cw - fm.stringWidth(String.valueOf(from + 1)), senseY + fm.getAscent());
                if (itsReference != null) {
                    g.drawString(groupBases(itsReference, from, to, group()), left(), refY + fm.getAscent());
                }
                g.setColor(Color.black);
                g.drawString(groupBases(itsStrand, from, to, group()), left(), senseY + fm.getAscent());
                if (!isSingleStrand) {
                    g.drawString(groupBases(complement, from, to, group()), left(), antiY + fm.getAscent());
                }
            }
        }

        private void paintMark(Graphics g, SeqViewMark pMark, int pFrom, int pTo, int pLaneY, int pSenseY, int pAntiY) {
            // Turns the mark's 1-based range into 0-based indexes clipped to this row: for a row
            // from 60 to 120, a mark from 55 to 70 gives 60 to 69. Otherwise start is greater than
            // end and the mark misses the row.
            int start = Math.max(pMark.getStart() - 1, pFrom);
            int end = Math.min(pMark.getEnd() - 1, pTo - 1);
            if (start > end) {
                return;
            }
            int lh = lineHeight();
            int x1 = xOf(start - pFrom);
            // x2 is the right edge of the last base; blanks between groups lie inside the range,
            // so a band stays unbroken.
            int x2 = xOf(end - pFrom) + charWidth();
            g.setColor(colorOf(pMark));
            switch (pMark.getKind()) {
            case SeqViewMark.HOMOLOGY:
            case SeqViewMark.TEMPLATE:
            case SeqViewMark.EXON_REGION:
            case SeqViewMark.CPG_ISLAND:
                // Region kinds are thin bands in the lane, not backgrounds behind the bases.
                g.fillRect(x1, pLaneY + lh / 2, x2 - x1, lh / 3);
                break;
            case SeqViewMark.EXON_JUNCTION:
                // The junction tick is drawn only on the row holding the mark's last base, at its
                // right edge, from the lane down to the bottom of the strand line.
                if (end == pMark.getEnd() - 1) {
                    g.fillRect(x2, pLaneY, 2, pSenseY + lh - pLaneY);
                }
                break;
            case SeqViewMark.SNP:
            case SeqViewMark.SITE:
                // The site gets a background on the strand line and a small triangle in the lane
                // above it.
                g.fillRect(x1, pSenseY, x2 - x1, lh);
                g.fillPolygon(new int[] {x1, x1 + charWidth(), x1 + charWidth() / 2},
                        new int[] {pLaneY + lh / 2, pLaneY + lh / 2, pLaneY + lh}, 3);
                break;
            default:
                // Antisense oligos use the complement line when both strands show; with a single
                // strand they share the sense line and get a dark outline instead.
                if (pMark.isSense() || isSingleStrand) {
                    g.fillRect(x1, pSenseY, x2 - x1, lh);
                    if (!pMark.isSense()) {
                        g.setColor(Color.darkGray);
                        g.drawRect(x1, pSenseY, x2 - x1 - 1, lh - 1);
                    }
                } else {
                    g.fillRect(x1, pAntiY, x2 - x1, lh);
                }
            }
        }

        /** The tooltips of the marks at the base under the mouse. */
        public String getToolTipText(MouseEvent e) {
            // Finds the column whose character cell holds x. The blanks between groups match no
            // column, so they give no tooltip.
            int row = e.getY() / rowHeight();
            int position = -1;
            for (int column = 0; column < BASES_PER_ROW; column++) {
                if (e.getX() >= xOf(column) && e.getX() < xOf(column) + charWidth()) {
                    // Example: column 5 of row 2 gives 2 * 60 + 5 + 1 = 126.
                    position = row * BASES_PER_ROW + column + 1;
                }
            }
            // Also catches points past the last base on the final row.
            if (position < 1 || position > itsStrand.length()) {
                return null;
            }
            StringBuffer text = new StringBuffer();
            for (Iterator it = visibleMarks(itsOwnMarks).iterator(); it.hasNext();) {
                Object item = it.next();
                // covers requires a positive length, so zero-length marks never add tooltip text.
                if (item instanceof SeqViewMark && ((SeqViewMark) item).covers(position)
                        && ((SeqViewMark) item).getToolTip() != null) {
                    text.append(text.length() > 0 ? ", " : "").append(((SeqViewMark) item).getToolTip());
                }
            }
            // Gives, for example, "126" alone, or "126: Exon 2, Cross homology: x" when marks
            // cover the base.
            return position + (text.length() > 0 ? ": " + text : "");
        }
    }
}

/*
 * Holds the value of one result-table cell as five fixed text slots, each with a sense flag, plus
 * display flags. Every public setter, however it is named, ends in the private set(), which writes
 * a slot's text and its flag together. toString joins whichever slots are set, in slot order. The
 * three static fields are shared by all cells rather than kept per cell, so they must be set
 * before the cells of a table are built.
 */
package com.braderen.oligoproject.general.data;

/**
 * Value of one result-table cell: up to four stacked oligo lines (first/sense/row 1,
 * second/antisense/row 2, third/row 3, fourth) and a pair (product) line below them, each line
 * marked sense, antisense or plain, plus the flags the result renderers draw with.
 */
public class ProbeValue {

    /**
     * LINES sizes both parallel arrays: slots 0 to 3 hold the oligo lines and slot PAIR (4) the
     * pair line, so the pair line always comes last in toString.
     */
    private static final int LINES = 5;
    private static final int PAIR = 4;

    /**
     * These are static and volatile, so one write applies to every cell and is visible to other
     * threads; they are written only through the static setters below.
     */
    private static volatile int itsColorMode;
    private static volatile int itsGroupStart;
    private static volatile int itsStartRow;

    /**
     * A null slot means the line was never set; slot() and toString skip null slots.
     */
    private final String[] itsLines = new String[LINES];
    /** Per line: TRUE sense colour, FALSE antisense colour, null plain text. */
    private final Boolean[] itsSense = new Boolean[LINES];
    /**
     * Kept as an int; isChecked treats any nonzero value as checked.
     */
    private int itsChecked;
    private int itsGroup;
    private int itsRow;
    private int itsStyle;
    private boolean isHighlighted;
    private boolean isEmphasized;
    private boolean isBold;
    private boolean isMarked;
    private boolean isOverrideRendering;

    /**
     * Text and flag are written together, so a text-only setter called after a coloured one also
     * resets that slot's flag to null (plain).
     */
    private void set(int pLine, String pText, Boolean pSense) {
        itsLines[pLine] = pText;
        itsSense[pLine] = pSense;
    }

    // first line
    public void setFirst(String pText, boolean pSense) { set(0, pText, Boolean.valueOf(pSense)); }
    /**
     * Each alias delegates to setFirst, so a change to setFirst changes all of them.
     */
    public void setFirstValue(String pText, boolean pSense) { setFirst(pText, pSense); }
    public void setRow1(String pText, boolean pSense) { setFirst(pText, pSense); }
    public void setSense(String pText, boolean pSense) { setFirst(pText, pSense); }
    public void setSenseValue(String pText, boolean pSense) { setFirst(pText, pSense); }
    public void setValue(String pText, boolean pSense) { setFirst(pText, pSense); }
    public void setFirstText(String pText) { set(0, pText, null); }
    public void setRow1Text(String pText) { setFirstText(pText); }
    public void setSenseText(String pText) { setFirstText(pText); }
    /**
     * This one-argument overload of setSenseValue stores plain text, while the two-argument form
     * stores a sense or antisense colour flag.
     */
    public void setSenseValue(String pText) { setFirstText(pText); }
    public void setSenseLabel(String pText) { setFirstText(pText); }
    public void setLabel(String pText) { setFirstText(pText); }
    public void setText(String pText) { setFirstText(pText); }

    // second line
    public void setSecond(String pText, boolean pSense) { set(1, pText, Boolean.valueOf(pSense)); }
    public void setSecondValue(String pText, boolean pSense) { setSecond(pText, pSense); }
    public void setRow2(String pText, boolean pSense) { setSecond(pText, pSense); }
    public void setAntisense(String pText, boolean pSense) { setSecond(pText, pSense); }
    public void setAntisenseValue(String pText, boolean pSense) { setSecond(pText, pSense); }
    public void setSecondText(String pText) { set(1, pText, null); }
    public void setRow2Text(String pText) { setSecondText(pText); }
    public void setAntisenseText(String pText) { setSecondText(pText); }
    /**
     * As with setSenseValue, the one-argument overload of setAntisenseValue stores plain text in
     * slot 1.
     */
    public void setAntisenseValue(String pText) { setSecondText(pText); }
    public void setAntisenseLabel(String pText) { setSecondText(pText); }

    // third and fourth lines
    public void setThird(String pText, boolean pSense) { set(2, pText, Boolean.valueOf(pSense)); }
    public void setRow3(String pText, boolean pSense) { setThird(pText, pSense); }
    public void setThirdText(String pText) { set(2, pText, null); }
    public void setRow3Text(String pText) { setThirdText(pText); }
    /**
     * The fourth line has only a plain-text setter.
     */
    public void setFourthText(String pText) { set(3, pText, null); }

    // pair (product) line
    public void setPairValue(String pText) { set(PAIR, pText, null); }
    public void setPair(String pText) { setPairValue(pText); }
    public void setProductValue(String pText) { setPairValue(pText); }

    /**
     * Getters return the raw slot, which is null when it was never set; slots 3 and 4 are readable
     * only through toString.
     */
    public String getFirstValue() { return itsLines[0]; }
    public String getSenseValue() { return itsLines[0]; }
    public String getSequence() { return itsLines[0]; }
    public String getValue() { return itsLines[0]; }
    public String getRow1() { return itsLines[0]; }
    public String getSecondValue() { return itsLines[1]; }
    public String getRow2() { return itsLines[1]; }
    public String getRow3() { return itsLines[2]; }

    /** Slot of the pIndex-th line that is set. */
    private int slot(int pIndex) {
        // Only set slots count: pIndex is decremented only after a non-null check succeeds. With
        // slots 0, 2 and 4 set, slot(1) skips slot 0 (pIndex 1 becomes 0), skips the empty slot 1,
        // and returns 2.
        for (int i = 0; i < LINES; i++) {
            if (itsLines[i] != null && pIndex-- == 0) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("line " + pIndex);
    }

    public void setChecked(int pChecked) { itsChecked = pChecked; }
    public boolean isChecked() { return itsChecked != 0; }
    public int getGroup() { return itsGroup; }
    public void setGroup(int pGroup) { itsGroup = pGroup; }
    public int getRow() { return itsRow; }
    public void setRow(int pRow) { itsRow = pRow; }
    public void setStyle(int pStyle) { itsStyle = pStyle; }
    public void setHighlighted(boolean pHighlighted) { isHighlighted = pHighlighted; }
    public void setEmphasized(boolean pEmphasized) { isEmphasized = pEmphasized; }
    public void setBold(boolean pBold) { isBold = pBold; }
    public boolean isMarked() { return isMarked; }
    public void setMarked(boolean pMarked) { isMarked = pMarked; }
    public void setOverrideRendering(boolean pOverride) { isOverrideRendering = pOverride; }

    /** Colour scheme the result renderers use for the tables built next. */
    public static void setColorMode(int pMode) { itsColorMode = pMode; }
    /** First group number of the table built next. */
    public static void setGroupStart(int pGroup) { itsGroupStart = pGroup; }
    /** First row number of the table built next. */
    public static void setStartRow(int pRow) { itsStartRow = pRow; }

    /** The lines set, one per line. */
    public String toString() {
        StringBuilder text = new StringBuilder();
        // A newline is added only between set lines, never at the end. With slot 0 "ACGT" and slot
        // 4 "120 bp", the result is "ACGT\n120 bp"; a cell with nothing set gives "".
        for (int i = 0; i < LINES; i++) {
            if (itsLines[i] != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(itsLines[i]);
            }
        }
        return text.toString();
    }
}

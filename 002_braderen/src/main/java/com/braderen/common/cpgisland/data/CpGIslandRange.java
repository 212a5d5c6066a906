package com.braderen.common.cpgisland.data;

import java.io.Serializable;

/**
 * One CpG island of a sequence: its first and last base (1-based, inclusive) and the row id the
 * project store gives it (0 while unsaved or when no island is selected).
 */
public class CpGIslandRange implements Serializable {
    private static final long serialVersionUID = 1L;

    private int itsRowId;
    private int itsFrom;
    private int itsTo;

    public CpGIslandRange() {
    }

    public CpGIslandRange(int pRowId, int pFrom, int pTo) {
        itsRowId = pRowId;
        itsFrom = pFrom;
        itsTo = pTo;
    }

    public int getRowId() { return itsRowId; }
    public void setRowId(int pRowId) { itsRowId = pRowId; }
    public int getFrom() { return itsFrom; }
    public void setFrom(int pFrom) { itsFrom = pFrom; }
    public int getTo() { return itsTo; }
    public void setTo(int pTo) { itsTo = pTo; }
    public int getStart() { return itsFrom; }
    public int getEnd() { return itsTo; }

    /** Bases covered; 0 for an empty range (nothing selected). */
    public int getLength() {
        return itsFrom > 0 && itsTo >= itsFrom ? itsTo - itsFrom + 1 : 0;
    }
}

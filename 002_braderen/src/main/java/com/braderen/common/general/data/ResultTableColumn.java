package com.braderen.common.general.data;

/**
 * Header of one result-table column: title, optional unit, and the sort arrow images with the
 * tooltip of sortable columns. toString() is the header text a table model shows.
 */
public class ResultTableColumn {

    private final String itsName;
    private final String itsUnit;
    private final String itsUpImage;
    private final String itsDownImage;
    private final String itsToolTip;

    /** Untitled column (row number or check box). */
    public ResultTableColumn() {
        this("");
    }

    public ResultTableColumn(String pName) {
        this(pName, null, null, null, null);
    }

    public ResultTableColumn(String pName, String pUnit) {
        this(pName, pUnit, null, null, null);
    }

    /** Sortable column without unit. */
    public ResultTableColumn(String pName, String pUpImage, String pDownImage, String pToolTip) {
        this(pName, null, pUpImage, pDownImage, pToolTip);
    }

    public ResultTableColumn(String pName, String pUnit, String pUpImage, String pDownImage,
            String pToolTip) {
        itsName = pName;
        itsUnit = pUnit;
        itsUpImage = pUpImage;
        itsDownImage = pDownImage;
        itsToolTip = pToolTip;
    }

    public String getName() {
        return itsName;
    }

    public String getUnit() {
        return itsUnit;
    }

    public String getToolTip() {
        return itsToolTip;
    }

    /** True when the column carries sort arrows. */
    public boolean isSortable() {
        return itsUpImage != null;
    }

    public String toString() {
        return itsUnit == null || itsUnit.length() == 0 ? itsName : itsName + " " + itsUnit;
    }
}

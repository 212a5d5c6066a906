package com.braderen.common.multiplex.data;

/**
 * One row of the multiplex result table: a multiplex set with its name, status, score, size and
 * group id. A set is stored under its group id, so group, set and mux number are that id.
 */
public class MuxGroupData implements SelectedMuxGroupInfo {

    /** The set whose details the multiplex panels show. */
    private static volatile MuxGroupData itsLoaded;

    private final String itsSetName;
    private final String itsStatus;
    private final Float itsScore;
    private final Integer itsSize;
    private final Integer itsGroupId;
    private final int itsGroupIndex;

    public MuxGroupData(String pSetName, String pStatus, Float pScore, Integer pSize,
            Integer pGroupId, int pGroupIndex) {
        itsSetName = pSetName;
        itsStatus = pStatus;
        itsScore = pScore;
        itsSize = pSize;
        itsGroupId = pGroupId;
        itsGroupIndex = pGroupIndex;
    }

    /** Makes this set the one whose details the multiplex panels load next. */
    public void loadDetails() {
        itsLoaded = this;
    }

    /** The set last passed to loadDetails(), or null. */
    public static MuxGroupData getLoaded() {
        return itsLoaded;
    }

    public String getSetName() {
        return itsSetName;
    }

    public String getStatus() {
        return itsStatus;
    }

    public Float getScore() {
        return itsScore;
    }

    public Integer getSize() {
        return itsSize;
    }

    public int getGroupId() {
        return itsGroupId.intValue();
    }

    public int getGroupNo() {
        return getGroupId();
    }

    public int getSetNo() {
        return getGroupId();
    }

    public int getMuxNo() {
        return getGroupId();
    }

    /** Row of the set in the multiplex result table. */
    public int getGroupIndex() {
        return itsGroupIndex;
    }
}

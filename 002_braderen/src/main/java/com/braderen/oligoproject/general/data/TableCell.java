package com.braderen.oligoproject.general.data;

/**
 * ProbeValue under the name the older SYBR Green manager uses.
 */
public class TableCell extends ProbeValue {

    public String getFirst() {
        return getFirstValue();
    }

    public String getSecond() {
        return getSecondValue();
    }
}

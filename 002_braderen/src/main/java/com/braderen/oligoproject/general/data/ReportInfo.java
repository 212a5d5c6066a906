package com.braderen.oligoproject.general.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a report prints: the column lists chosen per parameter group (keyed by an Integer group
 * number) and the values the managers put under String keys (DB column names, SNP, Tm/Ta flag).
 */
public class ReportInfo extends HashMap {

    private boolean isShowSnp;

    /** Columns chosen for group pGroup; empty when the group was left out. */
    public List getColumns(Integer pGroup) {
        Object columns = get(pGroup);
        return columns instanceof List ? (List) columns : new ArrayList();
    }

    // The callers read the same lists under these names.
    public List getColumnNames(Integer pGroup) {
        return getColumns(pGroup);
    }

    public List getFields(Integer pGroup) {
        return getColumns(pGroup);
    }

    public List getParameters(Integer pGroup) {
        return getColumns(pGroup);
    }

    public List getParams(Integer pGroup) {
        return getColumns(pGroup);
    }

    public void setShowSnp(boolean pShowSnp) {
        isShowSnp = pShowSnp;
    }
}

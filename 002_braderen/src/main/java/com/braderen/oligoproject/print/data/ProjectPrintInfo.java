/*
 * Holds the three header strings of a printed report as an immutable, serializable value; the
 * getters return exactly what the constructor received.
 */
package com.braderen.oligoproject.print.data;

import java.io.Serializable;

/**
 * Header of a printed report: project, sequence and application names.
 */
public class ProjectPrintInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String itsProjectName;
    private final String itsSequenceName;
    private final String itsAppName;

    /**
     * Stores each argument as given, with no check, so any of them may be null.
     */
    public ProjectPrintInfo(String pProjectName, String pSequenceName, String pAppName) {
        itsProjectName = pProjectName;
        itsSequenceName = pSequenceName;
        itsAppName = pAppName;
    }

    public String getProjectName() {
        return itsProjectName;
    }

    public String getSequenceName() {
        return itsSequenceName;
    }

    public String getAppName() {
        return itsAppName;
    }
}

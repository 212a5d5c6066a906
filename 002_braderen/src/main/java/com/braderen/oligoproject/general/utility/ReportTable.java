package com.braderen.oligoproject.general.utility;

import java.sql.ResultSet;

import com.braderen.app.report.ReportRootType;

/**
 * The rows of a report being built, as the older SYBR Green manager sees them (ReportBuilder).
 */
public interface ReportTable {

    void addRows(ResultSet pResults, ResultSet pDetails, String pType);

    boolean hasRows();
}

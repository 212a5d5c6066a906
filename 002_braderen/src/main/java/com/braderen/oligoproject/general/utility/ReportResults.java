package com.braderen.oligoproject.general.utility;

import java.sql.ResultSet;

import com.braderen.app.report.ReportRootType;

/**
 * A report being built, as the TaqMan manager sees it (ReportBuilder).
 */
public interface ReportResults {

    void addResults(ResultSet pResults, ResultSet pDetails, String pType);

    ReportRootType.AppReportType getReportType();
}

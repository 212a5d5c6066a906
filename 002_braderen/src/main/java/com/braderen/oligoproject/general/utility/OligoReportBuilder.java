package com.braderen.oligoproject.general.utility;

import java.sql.ResultSet;

import com.braderen.app.report.ReportRootType;

/**
 * A report being built, as the beacon manager sees it (ReportBuilder).
 */
public interface OligoReportBuilder {

    void addResults(ResultSet pResults, ResultSet pDetails, String pType);

    void setNasba(boolean pNasba);

    ReportRootType.AppReportType build();
}

package com.braderen.oligoproject.general.utility;

import java.sql.ResultSet;
import java.util.List;

import com.braderen.app.report.ReportRootType;

/**
 * A report being built, as the SYBR Green, HRM and MethyLight managers see it (ReportBuilder).
 */
public interface ReportWriter {

    void addResults(ResultSet pResults, ResultSet pDetails, String pType);

    /** One table per result set of pResults (one per strand). */
    void addResults(List pResults, ResultSet pDetails, String pType);

    ReportRootType.AppReportType getReport();

    boolean isComplete();
}

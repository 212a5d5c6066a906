package com.braderen.oligoproject.general.output;

import java.awt.Component;

import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.utility.ReportBuilder;

/**
 * One report run of an assay manager: holds the ReportBuilder the manager adds its result sets
 * to. The getters are the names the different managers use for the same builder.
 */
public class ReportJob {

    private final ReportBuilder itsBuilder;

    /** Builder of the job started last: the managers that keep no report of their own hand it on so. */
    private static ReportBuilder itsLastBuilder;

    public ReportJob(Component pParent, ReportInfo pInfo, ProgressCounter pProgress) {
        itsBuilder = new ReportBuilder(pParent, pInfo, pProgress);
        itsLastBuilder = itsBuilder;
    }

    /** The report of the job started last, or null; forgets it. */
    public static ReportRootType.AppReportType takeLastReport() {
        ReportBuilder last = itsLastBuilder;
        itsLastBuilder = null;
        return last == null ? null : last.getReport();
    }

    /** pReportKind: the MethyLight manager's report kind; the report is built the same way. */
    public ReportJob(Component pParent, ReportInfo pInfo, ProgressCounter pProgress, int pReportKind) {
        this(pParent, pInfo, pProgress);
    }

    public ReportBuilder getReportBuilder() {
        return itsBuilder;
    }

    public ReportBuilder getBuilder() {
        return itsBuilder;
    }

    public ReportBuilder getOutput() {
        return itsBuilder;
    }

    public ReportBuilder getReport() {
        return itsBuilder;
    }

    public ReportBuilder getReportWriter() {
        return itsBuilder;
    }

    public ReportBuilder getResults() {
        return itsBuilder;
    }

    public ReportBuilder getWriter() {
        return itsBuilder;
    }
}

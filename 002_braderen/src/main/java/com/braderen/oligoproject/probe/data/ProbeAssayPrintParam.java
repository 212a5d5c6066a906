package com.braderen.oligoproject.probe.data;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of TaqMan and MethyLight TaqMan: sequence, probe and primer sections.
 */
public class ProbeAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;

    public ProbeAssayPrintParam() {
        itsProbeParameters = new ProbePrintParameters("Probes");
    }

    /** As getReportInfo; pWithStrand marks the report as one per methylation strand. */
    public ReportInfo getMethylReportInfo(int pParamToInclude, boolean pBlastToInclude, boolean pWithStrand) {
        ReportInfo info = getReportInfo(pParamToInclude, pBlastToInclude);
        info.put(STRAND_KEY, Boolean.valueOf(pWithStrand));
        return info;
    }
}

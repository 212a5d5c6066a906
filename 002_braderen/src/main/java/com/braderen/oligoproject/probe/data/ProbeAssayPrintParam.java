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

    /**
     * As getReportInfo; pWithStrand marks the report as one per methylation strand. The MethyLight
     * manager reads the probe columns under 2, the sequence columns under 66, the primer columns under 67.
     */
    public ReportInfo getMethylReportInfo(int pParamToInclude, boolean pBlastToInclude, boolean pWithStrand) {
        ReportInfo info = getReportInfo(pParamToInclude, pBlastToInclude);
        info.put(Integer.valueOf(66), info.getColumns(Integer.valueOf(SEQ_GROUP)));
        info.put(Integer.valueOf(67), info.getColumns(Integer.valueOf(PRIMER_GROUP)));
        info.put(STRAND_KEY, Boolean.valueOf(pWithStrand));
        return info;
    }
}

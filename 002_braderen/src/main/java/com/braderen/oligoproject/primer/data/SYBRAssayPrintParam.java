package com.braderen.oligoproject.primer.data;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of SYBR Green and HRM primers: sequence and primer sections.
 */
public class SYBRAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;

    /** As OligoAssayPrintParam; the SYBR Green and HRM managers read the sequence columns under 2, the primer columns under 3. */
    public ReportInfo getReportInfo(int pParamToInclude, boolean pBlastToInclude) {
        ReportInfo info = super.getReportInfo(pParamToInclude, pBlastToInclude);
        info.put(Integer.valueOf(2), info.getColumns(Integer.valueOf(SEQ_GROUP)));
        info.put(Integer.valueOf(3), info.getColumns(Integer.valueOf(PRIMER_GROUP)));
        return info;
    }
}

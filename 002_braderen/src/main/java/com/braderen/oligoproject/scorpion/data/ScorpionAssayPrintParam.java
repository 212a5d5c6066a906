package com.braderen.oligoproject.scorpion.data;

import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of Scorpions: sequence, beacon, scorpion and primer sections.
 */
public class ScorpionAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;

    public ScorpionAssayPrintParam() {
        itsProbeParameters = new BeaconPrintParameters("Beacons");
        itsScorpionParameters = new ScorpionPrintParameters("Scorpions");
    }

    /** As OligoAssayPrintParam; the Scorpion manager reads the scorpion columns under 69. */
    public ReportInfo getReportInfo(int pParamToInclude, boolean pBlastToInclude) {
        ReportInfo info = super.getReportInfo(pParamToInclude, pBlastToInclude);
        info.put(Integer.valueOf(69), info.getColumns(Integer.valueOf(SCORPION_GROUP)));
        return info;
    }
}

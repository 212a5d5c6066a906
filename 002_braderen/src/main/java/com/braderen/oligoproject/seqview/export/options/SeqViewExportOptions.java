package com.braderen.oligoproject.seqview.export.options;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.braderen.oligoproject.seqview.export.data.SeqViewExport;

/**
 * Options of a sequence-view export: the sequences, the output file, whether the oligos are
 * marked (only when the sequences have results: include secondary), single strand or both, and
 * bases in groups of ten.
 */
public class SeqViewExportOptions implements SeqViewExport {

    private final List itsSeqInfos;
    private String itsOutputDir = "";
    private String itsFileName = "";
    private boolean isIncludeOligos = true;
    private boolean isIncludeSecondary = true;
    private boolean isSingleStrand;
    private boolean isThreeGroup;

    public SeqViewExportOptions(List pSeqInfos) {
        itsSeqInfos = pSeqInfos == null ? new ArrayList() : pSeqInfos;
    }

    public List getSeqInfos() {
        return itsSeqInfos;
    }

    public String getOutputDir() {
        return itsOutputDir;
    }

    public void setOutputDir(String pOutputDir) {
        itsOutputDir = pOutputDir;
    }

    public String getFileName() {
        return itsFileName;
    }

    public void setFileName(String pFileName) {
        itsFileName = pFileName;
    }

    public File getOutputFile() {
        return new File(itsOutputDir, itsFileName);
    }

    public boolean isIncludeOligos() {
        return isIncludeOligos;
    }

    public void setIncludeOligos(boolean pInclude) {
        isIncludeOligos = pInclude;
    }

    /** Whether the sequences have results whose oligos can be marked. */
    public boolean isIncludeSecondary() {
        return isIncludeSecondary;
    }

    public void setIncludeSecondary(boolean pInclude) {
        isIncludeSecondary = pInclude;
    }

    public boolean isSingleStrand() {
        return isSingleStrand;
    }

    public void setSingleStrand(boolean pSingleStrand) {
        isSingleStrand = pSingleStrand;
    }

    public boolean isThreeGroup() {
        return isThreeGroup;
    }

    public void setThreeGroup(boolean pThreeGroup) {
        isThreeGroup = pThreeGroup;
    }

    /** True when the oligos are to be marked; the managers ask under these names. */
    public boolean isShowOligos() {
        return isIncludeOligos && isIncludeSecondary;
    }

    public boolean includeOligos() {
        return isShowOligos();
    }

    public boolean includePrimers() {
        return isShowOligos();
    }

    public boolean isExportPrimers() {
        return isShowOligos();
    }

    public boolean isPrimerIncluded() {
        return isShowOligos();
    }

    public boolean isExportMarkers() {
        return isShowOligos();
    }

    public boolean isProbeSelected() {
        return isShowOligos();
    }
}

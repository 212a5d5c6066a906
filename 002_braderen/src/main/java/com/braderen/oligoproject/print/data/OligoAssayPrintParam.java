/*
 * Builds the report layout of one assay from per-section PrintParameters objects and saves the
 * whole object with Java serialization. getReportInfo runs addSection over the sequence, probe,
 * scorpion and primer sections in that order, filling one shared label map and one ReportInfo. It
 * then adds the values the primer section holds for the managers, plus the assay and project keys.
 * Project info, assay name and each section's ReportInfo are transient and are not saved, so after
 * loading, setProjectPrintInfo must be called before getReportInfo can fill the project keys.
 */
package com.braderen.oligoproject.print.data;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.data.ReportInfo;

/**
 * Report preferences of an assay, stored serialized per assay: which sections (sequence, probe,
 * primer, scorpion) go into the report, which search parameters (37 of the included sections,
 * 38 all, 39 none) and whether BLAST results go along. getReportInfo turns them into the column
 * groups a report job reads.
 */
public class OligoAssayPrintParam implements Serializable {
    /**
     * Files written by save only load into a class with the same value, so changing it makes
     * earlier saved preferences fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // Column groups of the ReportInfo built by getReportInfo.
    public static final int PROBE_GROUP = 2;
    public static final int SEQ_GROUP = 3;
    public static final int PRIMER_GROUP = 4;
    public static final int SCORPION_GROUP = 5;
    public static final int PROBE_PARAM_GROUP = 19;
    public static final int PRIMER_PARAM_GROUP = 25;
    public static final int SCORPION_PARAM_GROUP = 31;
    public static final int HEADER_GROUP = 50;

    /**
     * With SELECTED_PARAMS a section's parameter columns go in only when the section is included,
     * with ALL_PARAMS they go in even for excluded sections, and with NO_PARAMS or any other value
     * they never go in.
     */
    public static final int SELECTED_PARAMS = 37;
    public static final int ALL_PARAMS = 38;
    public static final int NO_PARAMS = 39;

    // String keys of the ReportInfo built by getReportInfo.
    public static final String PROJECT_KEY = "PROJECT_NAME";
    public static final String SEQUENCE_KEY = "SEQUENCE_NAME";
    public static final String APP_KEY = "APP_NAME";
    public static final String ASSAY_KEY = "ASSAY_NAME";
    public static final String LABELS_KEY = "COLUMN_LABELS";
    public static final String BLAST_KEY = "BLAST_TO_INCLUDE";
    public static final String STRAND_KEY = "STRAND_INFO";

    protected PrintParameters itsSeqPrintParameters = new PrintParameters("Sequence");
    /**
     * Probe and scorpion sections can be null; getSections and addSection skip null sections,
     * while the sequence and primer sections are created here and read without a null check.
     */
    protected PrintParameters itsProbeParameters;
    protected PrintParameters itsPrimerParameters = new PrintParameters("Primers");
    protected PrintParameters itsScorpionParameters;
    private int itsSearchParamToInclude = SELECTED_PARAMS;
    private boolean isBlastParamToInclude = true;
    /**
     * Transient fields are not written by save, and field initializers do not run on
     * deserialization, so after loading these are null until setProjectPrintInfo is called.
     */
    private transient ProjectPrintInfo itsProjectPrintInfo;
    private transient String itsAssayName = "";

    public PrintParameters getSeqPrintParameters() {
        return itsSeqPrintParameters;
    }

    public PrintParameters getProbeParameters() {
        return itsProbeParameters;
    }

    public PrintParameters getPrimerParameters() {
        return itsPrimerParameters;
    }

    public PrintParameters getScorpionParameters() {
        return itsScorpionParameters;
    }

    /** The sections this assay has, in report order. */
    public List getSections() {
        List sections = new ArrayList();
        sections.add(itsSeqPrintParameters);
        if (itsProbeParameters != null) {
            sections.add(itsProbeParameters);
        }
        if (itsScorpionParameters != null) {
            sections.add(itsScorpionParameters);
        }
        sections.add(itsPrimerParameters);
        return sections;
    }

    public int getSearchParamToInclude() {
        return itsSearchParamToInclude;
    }

    public void setSearchParamToInclude(int pParamToInclude) {
        itsSearchParamToInclude = pParamToInclude;
    }

    public boolean getIsBlastParamToInclude() {
        return isBlastParamToInclude;
    }

    public void setIsBlastParamToInclude(boolean pInclude) {
        isBlastParamToInclude = pInclude;
    }

    public void setProjectPrintInfo(ProjectPrintInfo pInfo, String pAssayName) {
        itsProjectPrintInfo = pInfo;
        itsAssayName = pAssayName;
    }

    /** Stores these preferences as pFileName in the data-files folder under user.dir, where the managers read them. */
    public void save(String pFileName) {
        // The stream is declared outside the try so the finally block can close the file even when
        // the ObjectOutputStream constructor or writeObject throws; errors are only printed and
        // the caller is not told.
        FileOutputStream file = null;
        try {
            // The path is user.dir, then the DATA_FILES_FOLDER value, then pFileName, joined with
            // the platform separator.
            file = new FileOutputStream(System.getProperty("user.dir")
                    + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
                    + System.getProperty("file.separator") + pFileName);
            ObjectOutputStream out = new ObjectOutputStream(file);
            out.writeObject(this);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The column groups of the included sections (DB column names, sorted), their display labels
     * under LABELS_KEY, the project header and the values the managers put into the primer
     * section's ReportInfo.
     */
    public ReportInfo getReportInfo(int pParamToInclude, boolean pBlastToInclude) {
        ReportInfo info = new ReportInfo();
        HashMap labels = new HashMap();
        addSection(info, labels, itsSeqPrintParameters, SEQ_GROUP, -1, pParamToInclude);
        // The header group takes a copy of the sequence columns, so it has to come after the
        // sequence section is added; copying keeps the two groups as separate lists.
        info.put(Integer.valueOf(HEADER_GROUP), new ArrayList(info.getColumns(Integer.valueOf(SEQ_GROUP))));
        // The sequence section was passed -1 as its parameter group, so it never adds parameter
        // columns, while these sections use their own parameter groups.
        addSection(info, labels, itsProbeParameters, PROBE_GROUP, PROBE_PARAM_GROUP, pParamToInclude);
        addSection(info, labels, itsScorpionParameters, SCORPION_GROUP, SCORPION_PARAM_GROUP, pParamToInclude);
        addSection(info, labels, itsPrimerParameters, PRIMER_GROUP, PRIMER_PARAM_GROUP, pParamToInclude);
        // This runs after the sections, so values the managers put into the primer section's
        // ReportInfo replace any section entries under the same keys; it is null after loading
        // until set again.
        if (itsPrimerParameters.getReportInfo() != null) {
            info.putAll(itsPrimerParameters.getReportInfo());
        }
        if (pBlastToInclude) {
            // BLAST gets only a label and no column group; whether it is printed is carried under
            // BLAST_KEY.
            labels.put("BLASTSEARCHSTATUS", "BLAST Status");
        }
        // Sections share one label map, so a column name that appears in two sections keeps the
        // label of the later one.
        info.put(LABELS_KEY, labels);
        info.put(BLAST_KEY, Boolean.valueOf(pBlastToInclude));
        // The null check covers a deserialized object whose transient assay name was never set.
        info.put(ASSAY_KEY, itsAssayName == null ? "" : itsAssayName);
        if (itsProjectPrintInfo != null) {
            info.put(PROJECT_KEY, itsProjectPrintInfo.getProjectName());
            info.put(SEQUENCE_KEY, itsProjectPrintInfo.getSequenceName());
            info.put(APP_KEY, itsProjectPrintInfo.getAppName());
        }
        return info;
    }

    private static void addSection(ReportInfo pInfo, HashMap pLabels, PrintParameters pSection,
            int pGroup, int pParamGroup, int pParamToInclude) {
        if (pSection == null) {
            return;
        }
        if (pSection.isIncluded()) {
            // Mutant column keys go into the same group as the normal columns, and a key in both
            // maps appears twice; sorting makes the column order independent of HashMap iteration.
            List columns = new ArrayList(pSection.getColNamesHashMap().keySet());
            columns.addAll(pSection.getMutantPrimerColNamesHashMap().keySet());
            Collections.sort(columns);
            pInfo.put(Integer.valueOf(pGroup), columns);
            pLabels.putAll(pSection.getColNamesHashMap());
            pLabels.putAll(pSection.getMutantPrimerColNamesHashMap());
        }
        // For example, NO_PARAMS (39) gives false, ALL_PARAMS (38) gives true, and SELECTED_PARAMS
        // (37) gives true only when the section is included.
        boolean withParams = pParamToInclude == ALL_PARAMS
                || (pParamToInclude == SELECTED_PARAMS && pSection.isIncluded());
        // A negative group marks a section without parameter columns, so the sequence section
        // skips this step whatever pParamToInclude is.
        if (pParamGroup >= 0 && withParams) {
            List params = new ArrayList(pSection.getParamColNamesHashMap().keySet());
            Collections.sort(params);
            pInfo.put(Integer.valueOf(pParamGroup), params);
            pLabels.putAll(pSection.getParamColNamesHashMap());
        }
    }

    /**
     * One section of the report: whether it is printed, the DB columns it shows (column name to
     * label), its parameter columns and, for primers, mutant columns and the manager's report values.
     */
    public static class PrintParameters implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String itsTitle;
        /**
         * New sections are printed by default.
         */
        private boolean isIncluded = true;
        private HashMap itsColNames = new HashMap();
        private HashMap itsParamColNames = new HashMap();
        private HashMap itsMutantPrimerColNames = new HashMap();
        /**
         * Values set here by a manager are not saved, so they must be set again after the
         * preferences are loaded.
         */
        private transient ReportInfo itsReportInfo;

        public PrintParameters(String pTitle) {
            itsTitle = pTitle;
        }

        public String getTitle() {
            return itsTitle;
        }

        public boolean isIncluded() {
            return isIncluded;
        }

        public void setIncluded(boolean pIncluded) {
            isIncluded = pIncluded;
        }

        public HashMap getColNamesHashMap() {
            return itsColNames;
        }

        public void setColNamesHashMap(HashMap pColNames) {
            // A null argument becomes an empty map, so addSection can call keySet and putAll on
            // these maps without a null check.
            itsColNames = pColNames == null ? new HashMap() : pColNames;
        }

        public HashMap getParamColNamesHashMap() {
            return itsParamColNames;
        }

        public void setParamColNamesHashMap(HashMap pColNames) {
            itsParamColNames = pColNames == null ? new HashMap() : pColNames;
        }

        public HashMap getMutantPrimerColNamesHashMap() {
            return itsMutantPrimerColNames;
        }

        public void setMutantPrimerColNamesHashMap(HashMap pColNames) {
            itsMutantPrimerColNames = pColNames == null ? new HashMap() : pColNames;
        }

        public ReportInfo getReportInfo() {
            return itsReportInfo;
        }

        public void setReportInfo(ReportInfo pReportInfo) {
            itsReportInfo = pReportInfo;
        }
    }
}

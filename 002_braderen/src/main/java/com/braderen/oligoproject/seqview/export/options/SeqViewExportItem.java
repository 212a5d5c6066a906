package com.braderen.oligoproject.seqview.export.options;

import java.lang.reflect.Method;

/**
 * One oligo marked in a sequence-view export: the oligo (a primer, probe or beacon), its kind
 * (1 sense primer, 2 antisense primer, else the oligo's own type) and its label. Sorted by start.
 * Positions are 1-based 5' ends: leftmost base for sense oligos, rightmost for antisense ones.
 */
public class SeqViewExportItem implements Comparable {

    private final Object itsOligo;
    private final int itsType;
    private final String itsLabel;
    private final String itsSequence;
    private final int itsStart;
    private final int itsEnd;
    private final boolean isSense;

    public SeqViewExportItem(Object pOligo, int pType, String pLabel) {
        itsOligo = pOligo;
        itsType = pType;
        itsLabel = pLabel == null ? "" : pLabel;
        String sequence = text(call(pOligo, "getSequence"));
        int position = number(call(pOligo, "getPosition"), number(call(pOligo, "getStartPos"), 0));
        int length = number(call(pOligo, "getLength"), sequence.length());
        Object sense = call(pOligo, "isSense");
        isSense = pType == 2 ? false : pType == 1 || !(sense instanceof Boolean) || ((Boolean) sense).booleanValue();
        itsSequence = sequence;
        itsStart = isSense ? position : position - length + 1;
        itsEnd = isSense ? position + length - 1 : position;
    }

    private static Object call(Object pOligo, String pMethod) {
        try {
            Method method = pOligo.getClass().getMethod(pMethod);
            return method.invoke(pOligo);
        } catch (Exception e) {
            return null;
        }
    }

    private static int number(Object pValue, int pDefault) {
        return pValue instanceof Number ? ((Number) pValue).intValue() : pDefault;
    }

    private static String text(Object pValue) {
        return pValue == null ? "" : String.valueOf(pValue);
    }

    public Object getOligo() {
        return itsOligo;
    }

    public int getType() {
        return itsType;
    }

    public String getLabel() {
        return itsLabel;
    }

    public String getSequence() {
        return itsSequence;
    }

    /** First template position covered (1-based). */
    public int getStart() {
        return itsStart;
    }

    /** Last template position covered (1-based). */
    public int getEnd() {
        return itsEnd;
    }

    public boolean isSense() {
        return isSense;
    }

    public int compareTo(Object pOther) {
        return Integer.compare(itsStart, ((SeqViewExportItem) pOther).itsStart);
    }
}

package com.braderen.common.tempstruct.control;

import java.util.List;

/**
 * Text drawing of a folded template piece for the details page: the 5' arm on top, the 3' arm read 3'-5'
 * below, bars between paired bases and the loop split over the line ends, with the first base's position.
 */
public class StructureDiagramBuilder {

    private final String itsSeq;
    private final List itsBasePairs;
    private final List itsLoops;
    private final int itsOffset;

    /** pSeq starts at template position pOffset + 1; pairs and loops hold template positions. */
    public StructureDiagramBuilder(String pSeq, List pBasePairs, List pLoops, int pOffset) {
        itsSeq = pSeq;
        itsBasePairs = pBasePairs;
        itsLoops = pLoops;
        itsOffset = pOffset;
    }

    public StringBuffer build() {
        StringBuffer out = new StringBuffer();
        int n = itsSeq.length();
        if (itsBasePairs.isEmpty() || n == 0)
            return out.append(itsSeq);
        int[] outer = (int[]) itsBasePairs.get(0);
        for (int k = 1; k < itsBasePairs.size(); k++) {
            int[] p = (int[]) itsBasePairs.get(k);
            if (p[0] < outer[0])
                outer = p;
        }
        int i0 = outer[0] - itsOffset - 1, j0 = outer[1] - itsOffset - 1;
        int[] loop = itsLoops.isEmpty() ? new int[] {(outer[0] + outer[1]) / 2, (outer[0] + outer[1]) / 2}
                : (int[]) itsLoops.get(0);
        int loopFrom = loop[0] - itsOffset - 1, loopTo = loop[1] - itsOffset - 1;
        int topEnd = loopFrom + (loopTo - loopFrom + 2) / 2;
        // columns: top base t at padTop + t, bottom base u at padBottom + (n - 1 - u); the outer pair aligns
        int pad = Math.max(i0, n - 1 - j0);
        int padTop = pad - i0, padBottom = pad - (n - 1 - j0);
        StringBuilder top = new StringBuilder(" ".repeat(padTop)).append(itsSeq, 0, topEnd);
        StringBuilder bottom = new StringBuilder(" ".repeat(padBottom))
                .append(new StringBuilder(itsSeq.substring(topEnd)).reverse());
        char[] bars = " ".repeat(Math.max(top.length(), bottom.length())).toCharArray();
        for (int k = 0; k < itsBasePairs.size(); k++) {
            int[] p = (int[]) itsBasePairs.get(k);
            int column = padTop + p[0] - itsOffset - 1;
            if (column >= 0 && column < bars.length)
                bars[column] = '|';
        }
        out.append(itsOffset + 1).append('\n');
        out.append("5' ").append(top).append('\n');
        out.append("   ").append(new String(bars).stripTrailing()).append('\n');
        out.append("3' ").append(bottom);
        return out;
    }
}

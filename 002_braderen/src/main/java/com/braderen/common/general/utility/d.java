package com.braderen.common.general.utility;

import java.io.IOException;

/**
 * Writes text files and converts probe sequences for the project migration.
 */
public class d {

    /** Writes pContent to the file pPath, replacing it. */
    public static void a(String pContent, String pPath) throws IOException {
        ClipboardUtil.writeToFile(pContent, pPath);
    }

    /** Reverse complement of a probe sequence, i.e. the target it binds. */
    public static String do_(String pSeq) {
        return ClipboardUtil.reverse(ClipboardUtil.complement(pSeq));
    }
}

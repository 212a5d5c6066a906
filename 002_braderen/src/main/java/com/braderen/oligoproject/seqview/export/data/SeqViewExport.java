package com.braderen.oligoproject.seqview.export.data;

/**
 * What a sequence-view export thread carries to its manager (the export options).
 */
public interface SeqViewExport {
}

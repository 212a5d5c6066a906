package com.braderen.common.blast.data;

/**
 * One item to BLAST, as a text map describes it: the kind (100 sequence, 101 amplicon, 102 primer pair,
 * 103-109 probes), the app mode, the oligo key and the strand tab.
 */
public interface FeatureData
{
	int getType();

	int getSubType();

	int getKey();

	int getTabId();
}

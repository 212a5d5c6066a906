package com.braderen.common.blast.data;

import java.util.HashMap;
import java.util.List;

/**
 * Maps sequence keys to the items to BLAST for them and gives the query text of an item (a sequence,
 * a subsequence, a primer pair as "forward;reverse", or a probe).
 */
public abstract class TextMapBase
{
	protected HashMap textMap = new HashMap();

	/** The sequence keys, in order. */
	public abstract List getKeys();

	/** For each key, the list of its items (FeatureData). */
	public abstract List getValues();

	/** The query text of an item of the sequence. */
	public abstract String describeFeature(int seqIndex, FeatureData feature);

	/** The query text of an item of a multiplex window. */
	public abstract String describeWindow(int seqIndex, FeatureData feature);
}

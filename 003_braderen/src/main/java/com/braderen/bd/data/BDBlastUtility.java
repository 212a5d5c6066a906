package com.braderen.bd.data;

import com.braderen.bd.feature.FeatureTextMap;

import java.util.List;

/**
 * The BLAST items (BlastSearchInfo lists) of the selected sequences by sequence number, with their query
 * texts; for multiplex, of one group and set.
 */
public class BDBlastUtility extends FeatureTextMap
{
	public BDBlastUtility(List pSeqNos, List pSearchInfos)
	{
		super(pSeqNos, pSearchInfos);
	}

	public BDBlastUtility(List pSeqNos, List pSearchInfos, int pGroupNo, int pSetNo)
	{
		super(pSeqNos, pSearchInfos, pGroupNo, pSetNo);
	}
}

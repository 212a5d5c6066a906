package com.braderen.oligoproject.general.task;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.TextMapBase;

import java.util.ArrayList;
import java.util.List;

/** What a BLAST task still has to do: its parameters, its text map and the items that failed. */
public class BlastTaskData
{
	private BlastParameter itsParameter;
	private TextMapBase itsTextMap;
	private List itsFailedKeys = new ArrayList();
	private List itsFailedItems = new ArrayList();

	public BlastTaskData(BlastParameter pParameter, TextMapBase pTextMap)
	{
		itsParameter = pParameter;
		itsTextMap = pTextMap;
	}

	public void addFailed(Object pKey, Object pItem)
	{
		itsFailedKeys.add(pKey);
		itsFailedItems.add(pItem);
	}

	public BlastParameter getParameter() { return itsParameter; }
	public TextMapBase getTextMap() { return itsTextMap; }
	/** Sequence key of each failed item, at the same index as the item. */
	public List getFailedKeys() { return itsFailedKeys; }
	public List getFailedItems() { return itsFailedItems; }
}

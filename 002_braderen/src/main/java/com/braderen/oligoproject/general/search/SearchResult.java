package com.braderen.oligoproject.general.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a search task found, per sequence number: the list of results it produced for that sequence.
 */
public class SearchResult {

	private final Map itsResults = new HashMap();

	public void setResults(int pSeqNo, List pResults) {
		itsResults.put(Integer.valueOf(pSeqNo), pResults);
	}

	/** The results of the sequence; empty if it has none. */
	public List getResults(int pSeqNo) {
		List results = (List) itsResults.get(Integer.valueOf(pSeqNo));
		return results == null ? new ArrayList() : results;
	}

}

package com.braderen.common.beacon.task;

/**
 * A search that drew the structure of its best oligo for each sequence it ran on.
 */
public interface StructureTask {

	/** Structure drawing per sequence, in the order of the search's sequences ("" where none was found). */
	String[] getStructures();
}

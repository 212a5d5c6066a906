package com.braderen.common.multiplex.data;

/**
 * The multiplex set the user selected, as the BLAST manager reads it.
 */
public interface SelectedMuxGroupInfo {

    int getGroupNo();

    int getSetNo();
}

package com.braderen.common.general.data;

import java.io.Serializable;

/**
 * Which regions the sequence view shows (homology, template, exon junctions, exon regions); saved
 * to and read from the data folder. All are shown by default.
 */
public class SeqViewAvoidRegionParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean isHomologyVisible = true;
    private boolean isTemplateVisible = true;
    private boolean isExonJunctionVisible = true;
    private boolean isExonRegionVisible = true;

    public boolean isHomologyVisible() {
        return isHomologyVisible;
    }

    public void setHomologyVisible(boolean pVisible) {
        isHomologyVisible = pVisible;
    }

    public boolean isTemplateVisible() {
        return isTemplateVisible;
    }

    public void setTemplateVisible(boolean pVisible) {
        isTemplateVisible = pVisible;
    }

    public boolean isExonJunctionVisible() {
        return isExonJunctionVisible;
    }

    public void setExonJunctionVisible(boolean pVisible) {
        isExonJunctionVisible = pVisible;
    }

    public boolean isExonRegionVisible() {
        return isExonRegionVisible;
    }

    public void setExonRegionVisible(boolean pVisible) {
        isExonRegionVisible = pVisible;
    }
}

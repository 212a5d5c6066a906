/*
 * Adds no behavior: each constructor passes its arguments unchanged to the matching
 * ResultTableColumn constructor.
 */
package com.braderen.common.general.data;

/**
 * ResultTableColumn under the name the HRM result table uses.
 */
public class ColumnHeader extends ResultTableColumn {

    public ColumnHeader(String pName) {
        super(pName);
    }

    public ColumnHeader(String pName, String pUpImage, String pDownImage, String pToolTip) {
        super(pName, pUpImage, pDownImage, pToolTip);
    }

    /**
     * The unit goes between the name and the images, in the order the superclass takes them.
     */
    public ColumnHeader(String pName, String pUnit, String pUpImage, String pDownImage,
            String pToolTip) {
        super(pName, pUnit, pUpImage, pDownImage, pToolTip);
    }
}

package com.braderen.oligoproject.general.utility;

import java.util.Vector;

/**
 * Table model of the HRM alternate primer pairs (a read-only PDefaultTableModel).
 */
public class HRMAPDefaultTableModel extends PDefaultTableModel {

    public HRMAPDefaultTableModel(Vector pData, Vector pColumnNames) {
        super(pData, pColumnNames);
    }
}

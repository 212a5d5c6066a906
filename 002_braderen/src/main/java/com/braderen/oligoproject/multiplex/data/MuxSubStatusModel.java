package com.braderen.oligoproject.multiplex.data;

import java.util.Vector;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The sequences of the chosen multiplex set: serial number, multiplex status, sequence name.
 */
public class MuxSubStatusModel extends PDefaultTableModel {

	public MuxSubStatusModel(Vector pData, Vector pColumnNames) {
		super(pData, pColumnNames);
	}
}

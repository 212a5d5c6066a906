package com.braderen.oligoproject.multiplex.data;

import java.util.Vector;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The multiplex set table: set name, status, score, size and group id per row (ColumnIndices
 * MUX_GROUP_*); the last two columns are added if the headers do not name them, and not shown.
 */
public class MuxStatusModel extends PDefaultTableModel {

	public MuxStatusModel(Vector pData, Vector pColumnNames) {
		super(pData, withHidden(pColumnNames));
	}

	private static Vector withHidden(Vector pColumnNames) {
		Vector names = new Vector(pColumnNames);
		String[] hidden = {"", "", "", "Size", "Id"};
		while (names.size() < hidden.length)
			names.add(hidden[names.size()]);
		return names;
	}
}

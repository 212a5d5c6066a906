/*
 * Table model that changes what search-status cells show according to the inherited mode field,
 * which setMode sets. Each read passes through a switch on that mode. Modes 0 and 1 may tag a
 * status with a type suffix looked up by the row's ID, and the switch also picks which columns
 * show a "Complete" label. Modes 5 and 11 read and write view columns 2 to 4 one model column to
 * the right. Any other cell returns the stored value unchanged.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Locale;
import java.util.Vector;

public class BDSearchStatusModel extends SearchStatusModel {

	public BDSearchStatusModel(Vector data, Vector columnNames) {
		super(data, columnNames);
	}

	/**
	 * Picks, per mode, which columns may become a "Complete" label and, for modes 5 and 11, which
	 * model column to read. Modes 0 and 1 can return a suffixed status early, before that label
	 * check.
	 */
	@Override
	public Object getValueAt(int row, int column) {

		boolean makeComplete = false;

		int originalColumn = column;

		switch (itsAppMode) {
		case 4:
			if (column == 3
					|| column == 5) {
				makeComplete = true;
			}
			break;
		case 0:
			try {
				// The ID column holds the number used for the type lookup. A non-numeric ID throws
				// NumberFormatException, which is printed, and the cell then falls to the label
				// check below.
				Object sequenceID = super.getValueAt(row, ColumnIndices.ID_COLUMN);
				if (column == 1) {

					String taqmanStatus = (String) super.getValueAt(row, column);
					// A status equal to statuses[0] or statuses[3] is returned as stored, with no
					// suffix.
					if (!taqmanStatus.equals(SearchStatus.statuses[3])
							&& !taqmanStatus.equals(SearchStatus.statuses[0])) {
						int migrationKey = 0;

						migrationKey = AssayDataManager.getSequenceManager().getAssayType(
								Integer.parseInt(sequenceID.toString()));
						if (migrationKey == 14) {
							Object obj = super.getValueAt(row, column);
							// Keeps the text before the first '-' (or all of it) and appends the
							// suffix, so "Done-LNA" becomes "Done-NASBA". A value of one character
							// or less is returned unchanged.
							return obj.toString().length() > 1 ?
									obj.toString().substring(0,
											obj.toString().indexOf("-") != -1 ? obj
													.toString().indexOf("-")
													: obj.toString().length())
													+ "-NASBA"
													: obj;

						} else {
							Object obj = super.getValueAt(row, column);
							return obj.toString().length() > 1 ?
									obj.toString().substring(0,
											obj.toString().indexOf("-") != -1 ? obj
													.toString().indexOf("-")
													: obj.toString().length())
													+ "-Standard"
													: obj;
						}
					}
				}
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
			if (column == 3
					|| column == 5) {
				makeComplete = true;
			}
			break;

		case 1:
			try {
				if (column == 2 &&
						itsAppMode != 0) {
					String beacStatus = (String) super.getValueAt(row, column);
					if (!beacStatus.equals(SearchStatus.statuses[3])
							&& !beacStatus.equals(SearchStatus.statuses[0])) {
						Object sequenceID = super.getValueAt(row, ColumnIndices.ID_COLUMN);
						int migrationKey = 0;

						// Probe type 12 is tagged LNA and 11 Standard. Any other type falls
						// through to the stored value at the end, because column 2 is never a
						// label column in this mode.
						migrationKey = AssayDataManager.getProbeManager().getProbeType(
								Integer.parseInt(sequenceID.toString()));
						if (migrationKey == 12) {
							Object obj = super.getValueAt(row, column);
							return obj.toString().length() > 1 ?
									obj.toString().substring(0,
											obj.toString().indexOf("-") != -1 ? obj
													.toString().indexOf("-")
													: obj.toString().length())
													+ "-LNA"
													: obj;
						} else if (migrationKey == 11) {
							Object obj = super.getValueAt(row, column);
							return obj.toString().length() > 1 ?
									obj.toString().substring(0,
											obj.toString().indexOf("-") != -1 ? obj
													.toString().indexOf("-")
													: obj.toString().length())
													+ "-Standard"
													: obj;
						}
					}
				}
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
			if (column == 3
					|| column == 5) {
				makeComplete = true;
			}
			break;
		case 8:
			if (column == 3
					|| column == 4) {
				makeComplete = true;
			}
			break;
		case 5:
			if (column == 2
					|| column == 4) {
				makeComplete = true;
			}

			// View columns 2 to 4 read model columns 3 to 5, so view column 4 reads model column
			// 5. The label check below then uses the shifted index.
			if (column > 1 && column < 5) {
				column++; // since we're offsetting
			}

			break;
		case 11:
			if (column == 2
					|| column == 4) {
				makeComplete = true;
			}

			if (column > 1 && column < 5) {
				column++; // since we're offsetting
			}

			break;
		default:
			if (column == 3
					|| column == 5) {
				makeComplete = true;
			}
			break;
		}

		// Set the image and string data for any cell that needs a search.
		if (makeComplete) {
			// The cell must hold a String here, or the cast throws ClassCastException.
			String safeBasicStatus = (String) super.getValueAt(row, column);
			if (!safeBasicStatus.equals(SearchStatus.statuses[3])
					&& !safeBasicStatus.equals(SearchStatus.statuses[0])) {
				String javaVersion = System.getProperty("java.version");

				// Matches any OS name starting with "mac" together with any version string that
				// contains "1.4".
				if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("mac")
						&& javaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1) {
					return "Complete";	// plain text on Mac OS with Java 1.4
				}
				// Everywhere else the word is wrapped in HTML so that a Swing cell renders it
				// underlined.
				return "<HTML><U>Complete</U></HTML>";
			} else {
				return safeBasicStatus;
			}
		}
		return super.getValueAt(row, column);
	}

	/**
	 * Set the value; in modes 5 and 11 columns 2 to 4 are shifted one to the right.
	 * @param value the value to put in the table.
	 * @param rowIndex the row to put the value in.
	 * @param columnIndex the column to put the value in.
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {

		if (itsAppMode == 5 || itsAppMode == 11) {
			switch(columnIndex) {
			// For view columns 2 to 4 the value lands in the next model column, the same shift
			// that getValueAt applies, so view column 3 stores into model column 4.
			case 2:
			case 3:
			case 4:
				super.setValueAt(super.getValueAt(rowIndex, columnIndex), rowIndex, columnIndex);

				// The value goes into the next column
				super.setValueAt(value, rowIndex, (columnIndex+1));
				break;
			default:
				super.setValueAt(value, rowIndex, columnIndex);
			}
		}
		else {
			super.setValueAt(value, rowIndex, columnIndex);
		}
	}

	/**
	 * Sets the inherited mode that both getValueAt and setValueAt switch on. No table event is
	 * fired here.
	 */
	public void setMode(int mode) {
		super.itsAppMode = mode;
	}
}

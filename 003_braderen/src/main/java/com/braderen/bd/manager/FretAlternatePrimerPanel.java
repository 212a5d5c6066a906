/*
 * Lets the user pick a different primer pair for a sequence from a dialog that lists every stored
 * primer result for it. showAlternateOligos records the currently selected pair number in
 * primerPairNo, then calls buildTableRows. buildTableRows turns each result record into a row of
 * ProbeValue cells and gives style 1 to the row whose pair number matches. Each row ends with its
 * pair number, which maps the dialog's chosen row back to a pair. On confirmation the new pair is
 * stored, the sequence's status is written to the database and to the status table if it changed,
 * and the per-sequence results are shown again.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.PrimerManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.TableModel;

public class FretAlternatePrimerPanel extends PrimerManager {
	/**
	 * Pair number that buildTableRows highlights; showAlternateOligos must set it before building
	 * rows, or the previous sequence's value is used.
	 */
	private int primerPairNo;

	public FretAlternatePrimerPanel(TopFrame parent) {
		super(parent, AssayDataManager.getFretPrimerData(), 8);
		//update help indexes
		setMultiplexHelpIndex(BDFileBundle.getValue("FRET_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");
		setSecStructureHelpIndex(BDFileBundle.getValue("FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm"); 
	}

	public void showAlternateOligos() {
		// The wait cursor is reset in the finally block, so it is restored even when a query or
		// the dialog throws.
		this.frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
		java.util.List selSet = this.frame.getSelectedSeqInfo();
		// With no selected sequence nothing else happens.
		if (!selSet.isEmpty()) {
			this.frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);
			// Only the first selected sequence is used, even when several are selected.
			SeqInfo setting = (SeqInfo) selSet.get(0);
			int seqId = setting.getId();
			ResultSet res = this.primerData.getPrimerResults(seqId);
			
	
			// Read before buildTableRows runs, because each row is compared with this number to
			// decide its highlighting.
			this.primerPairNo = AssayDataManager.getSelectionData().getSelectedPrimerPairNo(seqId);
			
			Vector columnName = getColumnNames();
			Vector tableData = new Vector();
			
			PDefaultTableModel dm = new PDefaultTableModel(tableData, columnName);
			
			// The rows are added to tableData after the model is created; tableData is also read
			// directly below to find the chosen pair.
			Vector rowsData = buildTableRows(res);
			tableData.addAll(rowsData);
			
			AlternateOligoDlg dlg = new AlternateOligoDlg(this.frame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"), dm,
					this, BDFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INDEX"),
					BDFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0);
			dlg.getTable();
			// A return value of 0 is taken as confirmation; any other value leaves the stored pair
			// and the status unchanged.
			if (dlg.showDialog() == 0) {
				TableModel model = this.frame.getSearchStatusTable().getModel();
				// The hidden pair number is the last entry of each row, whether or not the row
				// includes the relative-position cell.
				int selPairNo = ((Integer) ((Vector) tableData.get(dlg.getSelectedRow())).lastElement()).intValue();
				AssayDataManager.getFretPrimerData().setSelectedPrimerPair(seqId, selPairNo);
				
				String primerDesignStatus = ClipboardUtil.getRatingStatus(dlg.getRatingLvl());
				// The database and the table cell are updated only when the new rating status
				// differs from the one shown in the sequence's status column.
				if (!((String) model.getValueAt(setting.getRow(),
						ColumnIndices.STATUS_COLUMN)).equals(primerDesignStatus)) {
					
					AppConstants.itsSeqModule.updateField(seqId, "FRETPRIMERSTATUS", primerDesignStatus); //$NON-NLS-2$
					
					model.setValueAt(primerDesignStatus, setting.getRow(),
							ColumnIndices.STATUS_COLUMN);
				}
				// The results view is refreshed after every confirmation, whether or not the
				// status changed.
				this.frame.showResultsPerSeq();
			}
		}
		} finally {
		this.frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public void runSearch() {
	}

	public void exportResults() {

	}

	public void exportSeqView() {

	}
	
	protected void writeExportFile(ExportParameters expParameters, ProgressCounter progress, java.util.List selection) {

	}

	public void deleteSet(int i) {

	}
	
	@Override // get the result Vectors from the ResultSet
	protected Vector buildTableRows(ResultSet itsResult) {
		// One row per result record, in the order the ResultSet returns them; an empty result
		// yields an empty Vector.
		Vector tabledata = new Vector();
		
		ProbeValue startPosCellValue = null;
		
		try {
			// Display counter starting at 1; the third record gets the index text " 3.".
			int itsIndex = 1;
			while (itsResult.next()) {
				ProbeValue pairrating = new ProbeValue();
				pairrating.setSense(ClipboardUtil.format(itsResult
						.getDouble("SENSERATING")), true);
				pairrating.setAntisense(ClipboardUtil.format(itsResult
						.getDouble("ANTIRATING")), false);
				pairrating.setPair(ClipboardUtil.format(itsResult
						.getDouble("PAIRRATING")));
				
				ProbeValue sequenceCellValue = new ProbeValue();
				sequenceCellValue
						.setSense(itsResult.getString("SENSESEQBASE"),
								true);
				sequenceCellValue
						.setAntisense(itsResult.getString("ANTISEQBASE"),
								false);
				sequenceCellValue.setPair("  ");
				sequenceCellValue.setBold(true);

				ProbeValue startPos = new ProbeValue();
				startPos
						.setSense(Integer.toString(itsResult.getInt("SENSEPOS")),
								true);
				startPos.setAntisense(Integer.toString(itsResult.getInt("ANTIPOS")),
						false);
				startPos.setPair("  ");

				
				// Cleared for every record, so a relative-position cell from one row never leaks
				// into the next.
				startPosCellValue = null;
				// Any exception while reading these columns is caught here so the rest of the row
				// is still built.
				try {
					if (itsResult.getObject("RELPOSSENSE") != null) {
						// Reset for each row: only a row with RELPOSSENSE gets the cell.
						startPosCellValue = new ProbeValue();
						startPosCellValue
						.setSense(Integer.toString(itsResult
								.getInt("RELPOSSENSE")), true);
				
						startPosCellValue
								.setAntisense(Integer.toString(itsResult
										.getInt("RELPOSANTISENSE")), false);
				
						startPosCellValue.setPair("  ");
						// This cell is styled here, not in the highlighting block below, because
						// it exists only for some rows.
						if(itsResult.getInt("PRIMERPAIRNO") == this.primerPairNo) {
							startPosCellValue.setStyle(1);
						}
					}
				} catch (Exception e) {
				}
				
				ProbeValue length = new ProbeValue();
				length
						.setSense(Integer
								.toString(itsResult.getInt("SENSELENGTH")),
								true);
				length.setAntisense(Integer
						.toString(itsResult.getInt("ANTILENGTH")), false);
				length.setPair(Integer.toString(itsResult
						.getInt("PRODLENGTH")));

				ProbeValue tm = new ProbeValue();
				tm.setSense(ClipboardUtil.format(itsResult
						.getFloat("SENSETM")), true);
				tm.setAntisense(ClipboardUtil.format(itsResult
						.getFloat("ANTITM")), false);
				tm.setPair(ClipboardUtil.format(itsResult
						.getFloat("PRODTM")));

				ProbeValue gcper = new ProbeValue();
				gcper.setSense(ClipboardUtil.format(itsResult
						.getFloat("SENSEGCPER")), true);
				gcper.setAntisense(ClipboardUtil.format(itsResult
						.getFloat("ANTISENSEGCPER")), false);
				gcper.setPair("  ");

				ProbeValue hairpin = new ProbeValue();
				// Each hairpin cell shows the smaller of the INTR and 3END column values; for -1.2
				// and -3.5 it shows -3.5.
				hairpin
						.setSense(
								ClipboardUtil
										.format(Math
												.min(
														itsResult
																.getFloat("SENSEHPDGINTR"),
														itsResult
																.getFloat("SENSEHPDG3END"))),
								true);
				hairpin
						.setAntisense(
								ClipboardUtil
										.format(Math
												.min(
														itsResult
																.getFloat("ANTIHPDGINTR"),
														itsResult
																.getFloat("ANTIHPDG3END"))),
								false);
				hairpin.setPair(" ");

				// Same rule as hairpin: the smaller of the INTR and 3END values for each strand.
				ProbeValue selfdimer = new ProbeValue();
				selfdimer
						.setSense(
								ClipboardUtil
										.format(Math
												.min(
														itsResult
																.getFloat("SENSEDIMERDGINTR"),
														itsResult
																.getFloat("SENSEDIMERDG3END"
																		.toUpperCase()))),
								true);
				selfdimer
						.setAntisense(
								ClipboardUtil
										.format(Math
												.min(
														itsResult
																.getFloat("ANTIDIMERDGINTR"),
														itsResult
																.getFloat("ANTIDIMERDG3END"
																		.toUpperCase()))),
								false);
				selfdimer.setPair(" ");

				// Cross dimer has only a pair value; its sense and antisense texts are blank.
				ProbeValue crossdimer = new ProbeValue();
				crossdimer.setSenseText(" ");
				crossdimer.setAntisenseText(" ");
				crossdimer
						.setPair(ClipboardUtil
								.format(Math
										.min(itsResult
												.getFloat("CROSSDIMERDGINTR"),
												itsResult.getFloat("CROSSDIMERDG3END"))));

				ProbeValue index = new ProbeValue();
				index.setSenseText(" ");
				// Post-increment: this row shows the current count and the next row gets one more.
				index.setAntisenseText(" " + itsIndex++ + ".");
				index.setPair(" ");
				index.setBold(true);

				// mark the currently selected primer pair
				if (itsResult.getInt("PRIMERPAIRNO") == this.primerPairNo) {
					// Style 1 goes on every always-present cell; the relative-position cell got
					// its style above.
					pairrating.setStyle(1);
					sequenceCellValue.setStyle(1);
					startPos.setStyle(1);
					length.setStyle(1);
					tm.setStyle(1);
					gcper.setStyle(1);
					hairpin.setStyle(1);
					selfdimer.setStyle(1);
					crossdimer.setStyle(1);
					index.setStyle(1);
				}

				// Stored as the last, unshown entry; showAlternateOligos casts it back to Integer
				// from there.
				Integer pairNo = (Integer) itsResult.getObject("PRIMERPAIRNO");
				Vector row = new Vector();
				row.add(index);
				row.add(pairrating);
				row.add(sequenceCellValue);
				row.add(startPos);
				// The optional cell shifts every later column by one, which is why the pair number
				// is read from the end of the row.
				if (startPosCellValue != null)
					row.add(startPosCellValue);
				row.add(length);
				row.add(tm);
				row.add(gcper);
				row.add(hairpin);
				row.add(selfdimer);
				row.add(crossdimer);
				row.add(pairNo);   // not viewable: primer pair number
				tabledata.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return tabledata;
	}

}

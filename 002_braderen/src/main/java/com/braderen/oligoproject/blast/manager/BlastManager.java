package com.braderen.oligoproject.blast.manager;

import com.braderen.bd.feature.FeatureTextMap;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchData;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.bd.BDFileBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.task.BlastSearchTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Base of the BLAST managers: the main window, the BLAST result table model, and the work they share
 * (a whole-sequence search, the result rows of the selected sequence, the HTML reports).
 */
public class BlastManager
{
	protected TopFrame itsTopFrame;
	protected TopFrame topFrame;
	/** Multiplex: the table has an accession column first. */
	protected boolean isMultiplex;
	protected boolean showAccessionColumn;
	protected TableModel itsTableModel;
	protected TableModel resultModel;

	public BlastManager(TopFrame pTopFrame, boolean pMultiplex)
	{
		itsTopFrame = topFrame = pTopFrame;
		isMultiplex = showAccessionColumn = pMultiplex;
		init();
		createTableModel();
	}

	/** Builds itsTableModel (subclasses). */
	protected void init()
	{
	}

	/** Builds resultModel (subclasses). */
	protected void createTableModel()
	{
	}

	/** Asks for the parameters and BLASTs the selected sequences whole. */
	public void runBlastSearch()
	{
		BlastSearchDialog dialog = new BlastSearchDialog(topFrame, BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm", "", "", "", 100);
		if (dialog.showDlg() != 0)
			return;
		BlastParameter parameter = dialog.getBlastParameter();
		List seqs = topFrame.getSelectedSeqInfo();
		List keys = new ArrayList();
		List items = new ArrayList();
		for (int i = 0; i < seqs.size(); i++)
		{
			SeqInfo si = (SeqInfo) seqs.get(i);
			List perSeq = new ArrayList();
			perSeq.add(new BlastSearchData(parameter.getGenomeType(), parameter.getSearchType(), si.getSequence(), 100, -1,
					topFrame.getApp().getAppMode()));
			keys.add(si.getSeqId() + "");
			items.add(perSeq);
		}
		BlastSearchTask task = new BlastSearchTask(seqs, parameter, resultModel, new FeatureTextMap(keys, items));
		new Thread(task).start();
		new DownLoadPrgDlg(topFrame, task, MSGBundle.getValue("BLAST_LOAD_TITLE")).showDownLoadPrgDlg();
		refreshResultTable();
	}

	/** Loads the BLAST rows of the first selected sequence. */
	public void refreshResultTable()
	{
		if (topFrame.getSelectedSeqInfo().isEmpty())
			return;
		int seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
		((PDefaultTableModel) resultModel).setModel(AssayDataManager.getBlastResultManager().getResultRows(seqId,
				topFrame.getApp().getAppMode(), new int[] { getPrimaryHitId(seqId) }));
	}

	/** Empties the BLAST result table (no sequence shown). */
	public void clearResults()
	{
		((PDefaultTableModel) resultModel).deleteAllRows();
	}

	/** The selected primer pair of the sequence: the oligo its pair and amplicon searches are for. */
	protected int getPrimaryHitId(int pSeqId)
	{
		return AssayDataManager.getPrimerStatusDb().getSelectedPairNo(pSeqId);
	}

	protected int getSelectedPPairNo(int pSeqNo)
	{
		return getPrimaryHitId(pSeqNo);
	}

	/** Opens the report of the selected sequence's search of the given kind (probe kinds: of the probes the mode's table shows). */
	public void showSearchResults(int pSearchFor)
	{
		int seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
		int mode = topFrame.getApp().getAppMode();
		try
		{
			List ids = pSearchFor == 104 ? AssayDataManager.getBeaconInstance().getBeaconProbeIds(seqId, pSearchFor, mode)
					: pSearchFor == 105 ? AssayDataManager.getTaqManManager().getTaqManProbeIds(seqId, pSearchFor, mode)
					: pSearchFor == 106 ? AssayDataManager.getFRETInstance().getFRETProbeIds(seqId, pSearchFor, mode, 0)
					: pSearchFor == 107 ? AssayDataManager.getBlastResultManager().getProbeBlastIds(seqId, pSearchFor, mode,
							AssayDataManager.getMethylTaqManManager().getCheckedMethylTaqManList(seqId))
					: pSearchFor == 109 ? AssayDataManager.getScorpionInstance().getScorpionProbeIds(seqId, pSearchFor, mode) : null;
			if (ids == null)
				openReport(AssayDataManager.getBlastResultManager().getHitIdFor(seqId, pSearchFor, -1));
			else
				viewProbeListResults(pSearchFor, ids);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/** Shows the result report of the search just run (result launch) for the selected sequence. */
	public void export(int pBlastFor)
	{
		showSearchResults(pBlastFor);
	}

	/** Opens the report of a multiplex BLAST hit (pair or amplicon search). */
	public void viewAlignment(int pSearchFor, int pHitId)
	{
		openReport(pHitId);
	}

	/** Opens the report of a multiplex probe hit. */
	public void viewLocalAlignment(int pSearchFor, int pHitId)
	{
		openReport(pHitId);
	}

	public void viewSearchResults(int pSearchFor)
	{
		showSearchResults(pSearchFor);
	}

	/** Opens the report of a probe's BLAST hit. */
	public void viewProbeResults(int pSearchFor, int pHitId)
	{
		openReport(pHitId);
	}

	/** Opens the reports of several probe hits (Integer ids, e.g. wild type and mutant) in one page. */
	public void viewProbeListResults(int pSearchFor, List pHitIds)
	{
		StringBuffer reports = new StringBuffer();
		for (int i = 0; i < pHitIds.size(); i++)
		{
			if (i > 0)
				reports.append("<HR>\n");
			reports.append(AssayDataManager.getBlastResultManager().getBlastReport(((Integer) pHitIds.get(i)).intValue()));
		}
		showReport(reports.toString());
	}

	private void openReport(int pHitId)
	{
		showReport(AssayDataManager.getBlastResultManager().getBlastReport(pHitId));
	}

	/** Writes the report HTML to the output file and shows it in the browser. */
	private void showReport(String pReport)
	{
		try
		{
			String outFile = System.getProperty("user.dir") + File.separator + FileBundle.getValue("OUT_FILES_FOLDER")
					+ File.separator + FileBundle.getValue("OUTPUT_FILE");
			ClipboardUtil.writeToFile("<HTML>" + pReport + "</HTML>", outFile);
			SiteLauncher.displaySite("file://" + outFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

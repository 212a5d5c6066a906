/*
 * Runs BLAST searches for each item of a text map and stores the results. The constructors lay the
 * map out as two lists with matching indexes, one of keys and one of items, and run walks those
 * lists in order until they end or the task is interrupted. For each item, run builds the query
 * text, loads a BlastQuery, puts the hits and report on the item and saves them through the BLAST
 * result manager. Items whose search throws are logged and recorded in the BlastTaskData, which
 * the second constructor takes to retry only those items. A host-lookup or connection failure
 * stops the loop and is kept for getException.
 */
package com.braderen.oligoproject.general.task;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchData;
import com.braderen.common.blast.data.FeatureData;
import com.braderen.common.blast.data.TextMapBase;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Runs the BLAST searches of a text map on a worker thread (shown by DownLoadPrgDlg): each item's query
 * text is searched, its hits and report stored through the BLAST result manager. Failed items are
 * logged and kept for a retry; an unreachable server ends the run as its exception.
 */
public class BlastSearchTask extends DefaultProgressBarModel implements Runnable
{
	private List itsSeqInfos;
	private TableModel itsModel;
	private BlastTaskData itsTaskData;
	/**
	 * Same index as itsItems: keys [7, 9] with items [[a, b], [c]] give keys [7, 7, 9] and items
	 * [a, b, c].
	 */
	private List itsKeys = new ArrayList();
	private List itsItems = new ArrayList();
	private Exception itsException;
	private boolean hasLogMessages;

	public BlastSearchTask(List pSeqInfos, BlastParameter pParameter, TableModel pModel, TextMapBase pTextMap)
	{
		super(0, 0);
		itsSeqInfos = pSeqInfos;
		itsModel = pModel;
		itsTaskData = new BlastTaskData(pParameter, pTextMap);
		List keys = pTextMap.getKeys();
		for (int i = 0; i < keys.size(); i++)
		{
			// The values list is read by the same index as the keys list.
			List items = (List) pTextMap.getValues().get(i);
			for (int j = 0; j < items.size(); j++)
			{
				itsKeys.add(keys.get(i));
				itsItems.add(items.get(j));
			}
		}
	}

	/** A retry of the items that failed in an earlier run. */
	public BlastSearchTask(BlastTaskData pTaskData, List pSeqInfos, TableModel pModel)
	{
		super(0, 0);
		itsSeqInfos = pSeqInfos;
		itsModel = pModel;
		// A new BlastTaskData, so this run collects only its own failures, not the earlier run's
		// failed lists it copies below.
		itsTaskData = new BlastTaskData(pTaskData.getParameter(), pTaskData.getTextMap());
		itsKeys.addAll(pTaskData.getFailedKeys());
		itsItems.addAll(pTaskData.getFailedItems());
	}

	public void run()
	{
		TextMapBase map = itsTaskData.getTextMap();
		BlastParameter parameter = itsTaskData.getParameter();
		// Checked before each item, so an interrupt takes effect once the current search returns.
		for (int i = 0; i < itsItems.size() && !isIntrupted(); i++)
		{
			String key = itsKeys.get(i).toString();
			FeatureData item = (FeatureData) itsItems.get(i);
			// Keys must be numeric text; the number is the sequence id the map and result manager
			// use.
			int seqId = Integer.parseInt(key);
			setMessage(key + ": " + item.getType());
			try
			{
				// Only BlastSearchData items whose isMux is true use the window description.
				boolean mux = item instanceof BlastSearchData && ((BlastSearchData) item).isMux();
				String text = mux ? map.describeWindow(seqId, item) : map.describeFeature(seqId, item);
				BlastQuery query = new BlastQuery(key, text, item.getType(), parameter);
				query.load();
				BlastSearchData data = (BlastSearchData) item;
				data.setHits(query.getHits());
				data.setReport(query.getReport());
				AssayDataManager.getBlastResultManager().saveParameters(parameter, data.getType());
				AssayDataManager.getBlastResultManager().saveBlastResult(seqId, data);
				if (data.getType() == 100 && itsModel instanceof SearchStatusModel)
					showStatus((SearchStatusModel) itsModel, seqId, BlastResultModule.statusOf(data.getHits()));
			}
			catch (UnknownHostException | ConnectException | NoRouteToHostException e)
			{
				itsException = e;
				// The items not yet reached are not recorded as failed, so a retry from
				// getTaskData leaves them out.
				break;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				PApplication.itsMessageDoc.insertNormalMsg(key + ": " + e.getMessage());
				// Stores the original key object rather than its string, so a retry gets keys of
				// the same type.
				itsTaskData.addFailed(itsKeys.get(i), item);
				hasLogMessages = true;
			}
		}
		setDone();
	}

	/** Shows a sequence's new BLAST status in its search-status row (the selection stays). */
	private static void showStatus(SearchStatusModel pModel, int pSeqId, String pStatus)
	{
		// run works off the event thread, so the table update is queued for it; the row is looked
		// up then and skipped if the sequence is no longer shown.
		SwingUtilities.invokeLater(() -> {
			int row = pModel.findRow(pSeqId);
			if (row >= 0)
				pModel.setCell(row, ColumnIndices.BLAST_STATUS, pStatus);
		});
	}

	public boolean isException() { return itsException != null; }
	public Exception getException() { return itsException; }
	public boolean hasLogMessages() { return hasLogMessages; }
	public BlastTaskData getTaskData() { return itsTaskData; }
}

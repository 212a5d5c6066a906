package com.braderen.oligoproject.general.control;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.FeatureData;
import com.braderen.common.blast.data.TextMapBase;
import com.braderen.oligoproject.blast.control.BlastQuery;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Loads the queries of a BatchQuery on a background thread (sequence files, network queries), noting
 * whether the network was unreachable and which queries failed.
 */
public class LoadManager implements Runnable
{
	private BatchQuery itsBatchQuery;
	private List itsSelectedSeqs;
	private TableModel itsModel;
	private boolean isOffLine;
	private boolean isPopUpMessage;
	private volatile boolean isDone;
	private volatile boolean isStopped;
	private String itsIOMessage = "";
	private Vector itsErrors = new Vector();
	private int itsLoadedCount;

	/**
	 * A BLAST load of the selected sequences: one BlastQuery per item of the text map (a BDBlastUtility),
	 * with the item's query text.
	 */
	public LoadManager(List pSelectedSeqs, BlastParameter pParameter, TableModel pModel, TextMapBase pTextMap)
	{
		itsBatchQuery = new BatchQuery();
		itsSelectedSeqs = pSelectedSeqs;
		itsModel = pModel;
		for (int i = 0; i < pTextMap.getKeys().size(); i++)
		{
			String key = pTextMap.getKeys().get(i).toString();
			List items = (List) pTextMap.getValues().get(i);
			for (int j = 0; j < items.size(); j++)
			{
				FeatureData item = (FeatureData) items.get(j);
				boolean mux = item instanceof BlastSearchInfo && ((BlastSearchInfo) item).isMux();
				int seqNo = Integer.parseInt(key);
				String text = mux ? pTextMap.describeWindow(seqNo, item) : pTextMap.describeFeature(seqNo, item);
				itsBatchQuery.addQuery(new BlastQuery(key, text, item.getType(), pParameter));
			}
		}
	}

	/** Loads (again) the queries of the given batch, e.g. a list of sequence files. */
	public LoadManager(BatchQuery pBatchQuery, List pSelectedSeqs, TableModel pModel)
	{
		itsBatchQuery = pBatchQuery;
		itsSelectedSeqs = pSelectedSeqs;
		itsModel = pModel;
	}

	/**
	 * Loads each query in turn. An unreachable host ends the run offline; any other failure is kept and
	 * the run goes on with the next query.
	 */
	public void run()
	{
		isDone = false;
		Iterator iter = itsBatchQuery.getIterator();
		while (iter.hasNext() && !isStopped)
		{
			Object query = iter.next();
			try
			{
				itsBatchQuery.load(query);
				itsLoadedCount++;
			}
			catch (UnknownHostException | ConnectException | NoRouteToHostException e)
			{
				isOffLine = true;
				itsIOMessage = e.toString();
				break;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				itsErrors.add(query + ": " + e);
				isPopUpMessage = true;
			}
		}
		isDone = true;
	}

	/** Asks a running load to stop after the current query. */
	public void stop()
	{
		isStopped = true;
	}

	public boolean isDone()
	{
		return isDone;
	}

	public TableModel getModel()
	{
		return itsModel;
	}

	public BatchQuery getBatchQuery()
	{
		return itsBatchQuery;
	}

	public boolean isOffLine()
	{
		return isOffLine;
	}

	public String getIOMessage()
	{
		return itsIOMessage;
	}

	public boolean isPopUpMessage()
	{
		return isPopUpMessage;
	}

	/** The failed queries with their errors. */
	public Vector getErrors()
	{
		return itsErrors;
	}
}

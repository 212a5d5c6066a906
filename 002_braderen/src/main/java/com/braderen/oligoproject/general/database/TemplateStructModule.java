package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.general.search.TemplateStructSearchTask;
import com.braderen.common.general.data.SearchStatus;

/**
 * The template secondary structures (TEMPLATESTRUCTURE), per sequence and strand (TEMPLATENO).
 */
public class TemplateStructModule extends DbModule implements TemplateStructSearchTask.ResultStore
{
	public TemplateStructModule()
	{
		super(new String[] {"TEMPLATESTRUCTURE"});
	}

	public void saveTemplateStructs(int pSeqNo, int pTemplateNo, List pStructs)
	{
		update("DELETE FROM TEMPLATESTRUCTURE WHERE SEQNO = ? AND TEMPLATENO = ?", args(pSeqNo, pTemplateNo));
		for (int i = 0; i < pStructs.size(); i++)
		{
			TemplateStruct struct = (TemplateStruct) pStructs.get(i);
			update("INSERT INTO TEMPLATESTRUCTURE (SEQNO, TEMPLATENO, RANGEFROM, RANGETO, DG, BONDLIST, FOLDINGTEMP, MONOCONC, MGCONC)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pTemplateNo), Integer.valueOf(struct.getRangeFrom()),
							Integer.valueOf(struct.getRangeTo()), Float.valueOf(struct.getDG()), new ArrayList(struct.getBasePairsList()),
							Float.valueOf(struct.getFoldingTemperature()), Float.valueOf(struct.getMonoConc()), Float.valueOf(struct.getMgConc())});
		}
	}

	/** The first stored structure of pSeqNo by strand and position, or null when it has none. */
	public TemplateStruct getTemplateStruct(int pSeqNo)
	{
		List structs = new ArrayList();
		try
		{
			ResultSet rs = query("SELECT * FROM TEMPLATESTRUCTURE WHERE SEQNO = ? ORDER BY TEMPLATENO, RANGEFROM", args(pSeqNo));
			while (rs.next())
				structs.add(new TemplateStruct(pSeqNo, rs.getInt("TEMPLATENO"), rs.getInt("RANGEFROM"), rs.getInt("RANGETO"),
						rs.getFloat("DG"), (List) rs.getObject("BONDLIST"),
					rs.getFloat("FOLDINGTEMP"), rs.getFloat("MONOCONC"), rs.getFloat("MGCONC")));
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return structs.isEmpty() ? null : (TemplateStruct) structs.get(0);
	}

	/** The stored structures of pSeqNo for app mode pMode: the converted strands in MethyLight (8), else the sequence's own. */
	public List getTemplateStructs(int pSeqNo, int pMode) throws SQLException
	{
		List structs = new ArrayList();
		ResultSet rs = query("SELECT * FROM TEMPLATESTRUCTURE WHERE SEQNO = ? AND " + (pMode == 8 ? "TEMPLATENO >= 2" : "TEMPLATENO < 2")
				+ " ORDER BY TEMPLATENO, RANGEFROM", args(pSeqNo));
		if (rs == null)
			throw new SQLException("The template structures of sequence " + pSeqNo + " cannot be read");
		while (rs.next())
			structs.add(new TemplateStruct(pSeqNo, rs.getInt("TEMPLATENO"), rs.getInt("RANGEFROM"), rs.getInt("RANGETO"),
					rs.getFloat("DG"), (List) rs.getObject("BONDLIST"),
					rs.getFloat("FOLDINGTEMP"), rs.getFloat("MONOCONC"), rs.getFloat("MGCONC")));
		rs.close();
		return structs;
	}

	/** Removes the structures of pSeqNo of app mode pMode (its strands as getTemplateStructs). */
	public void deleteResults(int pSeqNo, int pMode)
	{
		update("DELETE FROM TEMPLATESTRUCTURE WHERE SEQNO = ? AND " + (pMode == 8 ? "TEMPLATENO >= 2" : "TEMPLATENO < 2"), args(pSeqNo));
	}

	/**
	 * Marks the template status of every sequence with stored structures as searched, each mode's
	 * column from its own strands (as getTemplateStructs): SECSTRUCTSTATUS from the sequence itself,
	 * METHYLSECSTRUCTSTATUS (MethyLight, mode 8) from the converted strands.
	 */
	public void refreshView(int pMode)
	{
		update("UPDATE NSEQUENCE SET SECSTRUCTSTATUS = ? WHERE SEQNO IN (SELECT SEQNO FROM TEMPLATESTRUCTURE WHERE TEMPLATENO < 2)",
				new Object[] {SearchStatus.LABELS[2]});
		update("UPDATE NSEQUENCE SET METHYLSECSTRUCTSTATUS = ? WHERE SEQNO IN (SELECT SEQNO FROM TEMPLATESTRUCTURE WHERE TEMPLATENO >= 2)",
				new Object[] {SearchStatus.LABELS[2]});
	}
}

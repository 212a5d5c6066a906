package com.braderen.oligoproject.general.database;

/**
 * The reaction conditions a search of a sequence used (RCONDITIONS, one per condition type).
 */
public class ReactionConditionDb extends DbModule
{
	public ReactionConditionDb()
	{
		super(new String[] {"RCONDITIONS"});
	}

	/** The conditions of type pType stored for pSeqNo, or null. */
	public Object getConditions(int pSeqNo, int pType)
	{
		return queryValue("SELECT REACTIONCONDITION FROM RCONDITIONS WHERE SEQNO = ? AND RCONDITIONTYPE = ?", args(pSeqNo, pType));
	}

	public Object getReactionConditions(int pSeqNo, int pType)
	{
		return getConditions(pSeqNo, pType);
	}

	public Object getStoredObject(int pSeqNo, int pType)
	{
		return getConditions(pSeqNo, pType);
	}

	public void saveConditions(int pSeqNo, int pType, Object pConditions)
	{
		update("DELETE FROM RCONDITIONS WHERE SEQNO = ? AND RCONDITIONTYPE = ?", args(pSeqNo, pType));
		update("INSERT INTO RCONDITIONS (SEQNO, RCONDITIONTYPE, REACTIONCONDITION, MUXGROUPNO) VALUES (?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pType), pConditions, Integer.valueOf(0)});
	}

	public Object getParameter(int pSeqNo, int pType)
	{
		return getConditions(pSeqNo, pType);
	}
}

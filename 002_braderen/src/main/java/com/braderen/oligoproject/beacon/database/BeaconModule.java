package com.braderen.oligoproject.beacon.database;

import com.braderen.oligoproject.beacon.db.BeaconDbAccess;

/**
 * The beacon tables as the project's beacon module (table creation, migration of old projects).
 */
public class BeaconModule extends BeaconDbAccess
{

	/** The probe bases of beacon pBeaconNo of pSeqNo (the text BLASTed for it), "" when none. */
	public String getBeaconValue(int pSeqNo, int pBeaconNo)
	{
		Object bases = queryValue("SELECT PROBESEQ FROM BEACONRESULT WHERE SEQNO = ? AND BEACONNO = ?", args(pSeqNo, pBeaconNo));
		return bases == null ? "" : bases.toString();
	}
}

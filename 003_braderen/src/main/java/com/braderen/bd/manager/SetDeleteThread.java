/*
 * Runs deleteSet for one set id on its own thread, reaching the manager through the owner field of
 * the DeleteSetsThread passed in.
 */
package com.braderen.bd.manager;

/**
 * Deletes one multiplex set for DeleteSetsThread.
 */
class SetDeleteThread extends Thread {

	private final DeleteSetsThread itsOwner;
	private final int itsSetId;

	SetDeleteThread(DeleteSetsThread pOwner, int pSetId) {
		itsOwner = pOwner;
		itsSetId = pSetId;
	}

	@Override
	public void run() {
		itsOwner.owner.deleteSet(itsSetId);
	}
}

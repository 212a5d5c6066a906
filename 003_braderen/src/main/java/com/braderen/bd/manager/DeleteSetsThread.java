/*
 * Deletes the selected multiplex groups one by one in the background. For each MuxGroupData it
 * starts a SetDeleteThread with the group id and waits for it before going on. The loop stops
 * early once the progress counter reports an interruption. Afterwards progress is marked done and
 * the owner's frame gets the default cursor back.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.multiplex.data.MuxGroupData;
import com.braderen.oligoproject.MSGBundle;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;

class DeleteSetsThread extends Thread {
	
	final TaqManMuxManager owner;
	private final ProgressCounter progress;
	/**
	 * Every element must be a MuxGroupData, or the cast in run throws.
	 */
	private final List selection;

	DeleteSetsThread(TaqManMuxManager taqManMuxManager, ProgressCounter progress, List selection) {
		this.owner = taqManMuxManager;
		this.progress = progress;
		this.selection = selection;
	}

	@Override
	public void run() {
		try {
			this.progress.setMessage(MSGBundle.getValue("DELETING_SET"));
			Iterator i = selection.iterator();
			// Interruption is checked before each set, so a deletion already under way finishes,
			// and sets deleted earlier stay deleted.
			while (i.hasNext() && !progress.isIntrupted()) {
				MuxGroupData d = (MuxGroupData) i.next();
				int id = d.getGroupId();
				Thread setDeleteThread = new SetDeleteThread(this, id);	
				setDeleteThread.start();
				// join waits for each deletion to end before the next one starts, so only one
				// SetDeleteThread runs at a time.
				setDeleteThread.join();
			}
		
			this.progress.updateCurrentValue(1);
		} catch (Exception e) {			
			e.printStackTrace();
		}
		// These lines run after the try/catch, so progress ends and the cursor is reset even when
		// a deletion throws.
		this.progress.setDone();
		owner.frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

}

/*
 * Runs the owner manager's runSearch on a separate thread to refresh data, printing the stack
 * trace of any exception.
 */
package com.braderen.bd.manager;

class DataRefreshThread extends Thread {
	final CpGIslandManager owner;

	DataRefreshThread(CpGIslandManager cpgIslandManager) {
		this.owner = cpgIslandManager;
	}

	@Override
	public void run() {
		try {
			//Refresh Data Tab
			owner.runSearch();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Runs the owner manager's runSearch on its own thread and prints the stack trace of any
 * exception.
 */
package com.braderen.bd.manager;

class DataLoadThread extends Thread {
	final CpGIslandManager owner;

	DataLoadThread(CpGIslandManager cpgIslandManager) {
		this.owner = cpgIslandManager;
	}

	@Override
	public void run() {
		try {
			owner.runSearch();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

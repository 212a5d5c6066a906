package com.braderen.bd.manager;

import java.util.List;

import javax.swing.JOptionPane;

import com.braderen.common.general.data.ProgressInfo;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;

/**
 * Runs the export of the older SYBR Green manager on its own thread; progress is set done on
 * both paths so the progress display closes.
 */
class ExportResultsThread extends Thread {

	private final SybrGreenPrimerManager itsManager;
	private final SYBRGreenExportDlg itsDlg;
	private final ProgressInfo itsProgress;
	private final List itsSeqInfos;

	ExportResultsThread(SybrGreenPrimerManager pManager, SYBRGreenExportDlg pDlg, ProgressInfo pProgress,
			List pSeqInfos) {
		itsManager = pManager;
		itsDlg = pDlg;
		itsProgress = pProgress;
		itsSeqInfos = pSeqInfos;
	}

	@Override
	public void run() {
		try {
			itsManager.exportRows(itsDlg.getExportInfo(), itsProgress, itsSeqInfos);
		} catch (Exception e) {
			itsProgress.setDone();
			JOptionPane.showMessageDialog(null, e.getLocalizedMessage(), AppConstants.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return;
		}
		itsProgress.setDone();
	}
}

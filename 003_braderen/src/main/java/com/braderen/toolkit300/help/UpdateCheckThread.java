/*
 * Runs a manual update check on its own thread: it asks a JWSLauncher whether a newer version
 * exists, then closes the shared progress model and reports the outcome in a dialog. The
 * launcher's answer picks one of three paths: an update is offered, no update while online, or no
 * connection. The help menu gives the parent frame and records what the user chose, either marking
 * version info as updated or saving the server version as rejected.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.updater.JWSLauncher;
import com.braderen.toolkit300.updater.UpdateMsgDialog;

import javax.swing.JOptionPane;

class UpdateCheckThread extends Thread {
	final HelpMenu menu;
	private final IProgressBarModel progressModel;

	UpdateCheckThread(HelpMenu helpMenu, IProgressBarModel iProgressBarModel) {
		this.menu = helpMenu;
		this.progressModel = iProgressBarModel;
	}

	public void run() {
		int optedOption;
		boolean bUpdate;
		JWSLauncher launcher = new JWSLauncher();

		try {
			bUpdate = launcher.checkUpdate(false);
			// Checked only after checkUpdate returns, so a cancel during the check discards its
			// result and shows no dialog.
			if (this.progressModel.isIntrupted()) {
				progressModel.setDone();
				return;
			} else {
				if (bUpdate) {
					// The progress model is closed before any dialog opens. On every path except
					// the cancelled one, setDone runs again at the end, so it is called more than
					// once.
					progressModel.setDone();
					UpdateMsgDialog dlg = new UpdateMsgDialog(menu.itsTopFrame,
							launcher.getVerInfo(), false, launcher.itsToShowBtnPanel);
					optedOption = dlg.showDlg();
					if (optedOption == UpdateMsgDialog.YES_OPTION) {
						menu.updateVerInfo(true);
						String msg = Application.RES_MSG
								.getString("UPDATE_AVA_RESTARTAPP");
						String title = Application.RES_MSG
								.getString("UPDATE_AVAILABLE_TITLE");
						JOptionPane.showMessageDialog(this.menu.itsTopFrame, msg, title,
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						// A rejected version is saved only when the user picks Later and ticks
						// never-remind. Any other choice records nothing.
						if (optedOption == UpdateMsgDialog.LATER_OPTION) {
							if (dlg.isRemindNever()) {
								menu.writeRejectedVer(launcher.getServerVersion());
							}
						}
					}
				} else {
					// When no update is found, isOnline tells an up-to-date copy apart from a
					// failed connection.
					if (launcher.isOnline()) {
						progressModel.setDone();
						String msg = Application.RES_MSG
								.getString("NO_UPDATE_AVAILABLE");
						String title = Application.RES_MSG
								.getString("NO_UPDATE_AVAILABLE_TITLE");
						String[] strOptions = { "OK" };
						JOptionPane.showOptionDialog(menu.itsTopFrame, msg, title,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null, strOptions,
								strOptions[0]);
					} else {
						progressModel.setDone();
						String msg = Application.RES_MSG.getString("CON_REFUSED");
						String title = Application.RES_MSG.getString("CON_REFUSED_TITLE");
						String[] strOptions = { "OK" };
						JOptionPane.showOptionDialog(menu.itsTopFrame, msg, title,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null, strOptions,
								strOptions[0]);
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			progressModel.setDone();
		}
		progressModel.setDone();
		return;
	}
}

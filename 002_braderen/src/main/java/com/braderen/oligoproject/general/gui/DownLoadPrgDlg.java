package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Frame;

/**
 * Modal progress dialog for a download or search running on its own thread (BLAST, template
 * structure, sequence load); Cancel asks the task to stop.
 */
public class DownLoadPrgDlg extends ProgressDlg {

    /** showDownLoadPrgDlg: the task ended. */
    public static final int FINISHED = 0;
    /** showDownLoadPrgDlg: the user cancelled. */
    public static final int CANCELLED = 2;

    private final IProgressBarModel itsTask;

    /** A task that reports through its progress model and marks it done when it ends. */
    public DownLoadPrgDlg(Frame pOwner, IProgressBarModel pTask, String pTitle) {
        super(pOwner, pTask, pTitle, true);
        itsTask = pTask;
    }

    public DownLoadPrgDlg(Frame pOwner, LoadManager pLoadManager, String pTitle) {
        this(pOwner, new LoadProgress(pLoadManager), pTitle);
    }

    /** Waits (modally) for the task; FINISHED when it ended, CANCELLED when the user stopped it. */
    public int showDownLoadPrgDlg() {
        showDlg();
        return itsTask.isIntrupted() ? CANCELLED : FINISHED;
    }

    /** Progress of a LoadManager run: done when the load is, and Cancel stops it. */
    private static class LoadProgress extends DefaultProgressBarModel {

        private final LoadManager itsLoadManager;

        LoadProgress(LoadManager pLoadManager) {
            itsLoadManager = pLoadManager;
        }

        public boolean isDone() {
            return itsLoadManager.isDone();
        }

        public void setIntrupted() {
            super.setIntrupted();
            itsLoadManager.stop();
        }
    }
}

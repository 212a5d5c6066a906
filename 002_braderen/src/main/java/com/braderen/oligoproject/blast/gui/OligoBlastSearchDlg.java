package com.braderen.oligoproject.blast.gui;

import java.awt.Frame;

/** BLAST search parameters for designed oligos, under the caller's title. */
public class OligoBlastSearchDlg extends BlastSearchDialog
{
	public OligoBlastSearchDlg(Frame pOwner, String pHelp, String pAdvHelp, String pLocalHelp, String pGenomeHelp, String pTitle,
			int pBlastFor, boolean pStrands)
	{
		super(pOwner, pHelp, pAdvHelp, pLocalHelp, pGenomeHelp, pBlastFor, pStrands);
		itsTitle = pTitle;
	}
}

package com.braderen.oligoproject.blast.gui;

import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/** Cross homology of a genome search: on OK the check boxes are written back into the hit list itself. */
public class MicrobCHomologyDlg extends CrossHomologyDlg
{
	public MicrobCHomologyDlg(Frame pOwner, List pHits, String pHelp)
	{
		super(pOwner, pHits, pHelp);
	}

	public MicrobCHomologyDlg(Frame pOwner, List pHits, String pHelp, int pStrandType)
	{
		super(pOwner, pHits, pHelp, pStrandType);
	}

	public int showDlg()
	{
		int answer = super.showDlg();
		if (answer == JOptionPane.OK_OPTION)
		{
			boolean[] checked = getCheckedValues();
			for (int i = 0; i < checked.length; i++)
				((Vector) itsHits.get(i)).set(0, Boolean.valueOf(checked[i]));
		}
		return answer;
	}
}

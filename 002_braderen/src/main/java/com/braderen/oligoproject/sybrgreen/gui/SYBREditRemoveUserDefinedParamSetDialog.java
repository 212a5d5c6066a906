/*
 * Lists the stored set names. Remove only drops names from the list, and OK writes the file
 * without them. Edit opens the add/edit dialog, which saves at once, then rebuilds the list from
 * the file while keeping the pending removals.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Lists the user-defined SYBR Green parameter sets to edit or remove; removals are kept on OK.
 */
public class SYBREditRemoveUserDefinedParamSetDialog extends PrimerDialog {

	private final DefaultListModel itsNames = new DefaultListModel();
	private final JList itsList = new JList(itsNames);
	/**
	 * A snapshot of the file, reloaded after each edit.
	 */
	private Map itsSets = SYBRAddEditUserDefinedParamDlg.loadParamSets();
	private final String itsHelp;

	public SYBREditRemoveUserDefinedParamSetDialog(Frame pOwner, String pHelp) {
		super(pOwner, "Edit / Remove Parameter Sets");
		itsHelp = pHelp;
		fillList();
		JButton edit = new JButton("Edit...");
		JButton remove = new JButton("Remove");
		edit.addActionListener(e -> edit(pOwner));
		remove.addActionListener(e -> {
			// Only the list model changes here; the file is untouched until OK.
			int i = itsList.getSelectedIndex();
			if (i >= 0)
				itsNames.remove(i);
		});
		JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
		buttons.add(edit);
		buttons.add(remove);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.add(new JScrollPane(itsList), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.EAST);
		init(content);
	}

	private void fillList() {
		itsNames.clear();
		for (Object name : itsSets.keySet())
			itsNames.addElement(name);
	}

	/** Edits the selected set at once (its own OK stores it); removals not yet kept stay pending. */
	private void edit(Frame pOwner) {
		String name = (String) itsList.getSelectedValue();
		if (name == null)
			return;
		SYBRAddEditUserDefinedParamDlg d = new SYBRAddEditUserDefinedParamDlg(pOwner, itsHelp, itsHelp, itsHelp,
				(SYBRGreenPrimerParams) itsSets.get(name), true);
		d.setSetName(name);
		if (d.showDlg() == 0) {
			// The snapshot's names that are no longer listed, which are the pending removals.
			List removed = new ArrayList(itsSets.keySet());
			removed.removeAll(Collections.list(itsNames.elements()));
			// Reloading picks up a rename. For sets A, B and C with B removed and A renamed to D,
			// removed is [B], the reload gives B, C, D, and the list becomes C, D.
			itsSets = SYBRAddEditUserDefinedParamDlg.loadParamSets();
			fillList();
			for (int i = 0; i < removed.size(); i++)
				itsNames.removeElement(removed.get(i));
		}
	}

	@Override
	protected boolean accept() {
		Map sets = SYBRAddEditUserDefinedParamDlg.loadParamSets();
		// retainAll on the key set deletes the map's own entries. The fresh load keeps edits saved
		// while this dialog was open.
		sets.keySet().retainAll(Collections.list(itsNames.elements()));
		return SYBRAddEditUserDefinedParamDlg.saveParamSets(sets, this);
	}
}

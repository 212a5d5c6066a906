/*
 * Shows the names of the saved user parameter sets of one kind. Remove only drops a name from the
 * list. OK reloads the stored sets, keeps those still listed and saves them. Edit opens the
 * add/edit dialog on the selected set, which saves on its own OK, after which the list is rebuilt
 * with pending removals kept.
 */
package com.braderen.oligoproject.taqman.gui;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Lists the user-defined TaqMan parameter sets (single or multiplex) to edit or remove; removals
 * are kept on OK.
 */
public class TaqManEditRemoveUserDefParamSetDlg extends PrimerDialog {

	private final DefaultListModel itsNames = new DefaultListModel();
	private final JList itsList = new JList(itsNames);
	private final boolean isMultiplex;
	private final String itsHelp;
	private final String itsAdvHelp;

	public TaqManEditRemoveUserDefParamSetDlg(Frame pOwner, String pHelp, String pAdvHelp, boolean pMultiplex) {
		super(pOwner, "Edit / Remove Parameter Sets");
		isMultiplex = pMultiplex;
		itsHelp = pHelp;
		itsAdvHelp = pAdvHelp;
		fillList(TaqManParamsFactory.loadUserSets(isMultiplex));
		JButton edit = new JButton("Edit...");
		JButton remove = new JButton("Remove");
		edit.addActionListener(e -> edit(pOwner));
		remove.addActionListener(e -> {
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

	private void fillList(Map pSets) {
		itsNames.clear();
		for (Object name : pSets.keySet())
			itsNames.addElement(name);
	}

	/** Edits the selected set at once (its own OK stores it); removals not yet kept stay pending. */
	private void edit(Frame pOwner) {
		String name = (String) itsList.getSelectedValue();
		if (name == null)
			return;
		// The sets are reloaded from storage, so the edit starts from the saved values and not
		// from this dialog's list.
		Map sets = TaqManParamsFactory.loadUserSets(isMultiplex);
		TaqManParamsFactory set = (TaqManParamsFactory) sets.get(name);
		// Mode index 1 becomes type code 12 and any other index becomes 11, matching the add/edit
		// dialog's mapping.
		int type = set.getCurrentModeType() == 1 ? 12 : 11;
		TaqManAddEditUserDefinedParamDlg d = new TaqManAddEditUserDefinedParamDlg(pOwner, itsHelp, itsAdvHelp, type,
				set, isMultiplex);
		d.setSetName(name);
		if (d.showDlg() == 0) {
			// Names removed from the list but not yet saved are the stored keys missing from the
			// list. For example, stored A, B and C with B removed give [B]. After the reload,
			// which picks up a renamed set, B is dropped again.
			List removed = new ArrayList(sets.keySet());
			removed.removeAll(Collections.list(itsNames.elements()));
			fillList(TaqManParamsFactory.loadUserSets(isMultiplex));
			for (int i = 0; i < removed.size(); i++)
				itsNames.removeElement(removed.get(i));
		}
	}

	@Override
	protected boolean accept() {
		Map sets = TaqManParamsFactory.loadUserSets(isMultiplex);
		// Removing keys through the keySet view removes their map entries, so only the listed sets
		// are saved.
		sets.keySet().retainAll(Collections.list(itsNames.elements()));
		try {
			TaqManParamsFactory.saveUserSets(sets, isMultiplex);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}

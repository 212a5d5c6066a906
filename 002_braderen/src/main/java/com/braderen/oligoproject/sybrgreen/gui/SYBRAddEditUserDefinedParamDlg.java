/*
 * Reads every stored parameter set from one serialized map file, checks the entered name against
 * it, adds or replaces one entry and writes the whole map back. The static loadParamSets and
 * saveParamSets are the shared access to that file for the other SYBR Green dialogs. In edit mode
 * setSetName must be called before OK, so that accept can find and replace the old entry.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * Adds (or edits) a named user-defined SYBR Green parameter set; the sets are kept serialized in the data
 * folder and offered by the SYBR Green primer search dialog.
 */
public class SYBRAddEditUserDefinedParamDlg extends PrimerDialog {

	private static final String SETS_FILE = "SYBRUserParamSets.dat";

	private final JTextField itsNameField = new JTextField(20);
	private final PrimerParamPanel itsParamPanel;
	private final SYBRGreenPrimerParams itsParams;
	private final boolean isEdit;
	private String itsOldName = "";

	/** pEdit false adds a new set starting from pParams; true edits the set named by setSetName. */
	public SYBRAddEditUserDefinedParamDlg(Frame pOwner, String pPairHelp, String pAdvHelp, String pHelp,
			SYBRGreenPrimerParams pParams, boolean pEdit) {
		super(pOwner, pEdit ? "Edit Parameter Set" : "Add Parameter Set");
		itsParams = pParams;
		isEdit = pEdit;
		itsParamPanel = new PrimerParamPanel(pParams);
		JPanel name = new JPanel(new BorderLayout(6, 0));
		name.add(new JLabel("Name"), BorderLayout.WEST);
		name.add(itsNameField, BorderLayout.CENTER);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(name, BorderLayout.NORTH);
		content.add(itsParamPanel, BorderLayout.CENTER);
		init(content);
	}

	public void setSetName(String pName) {
		itsOldName = pName;
		itsNameField.setText(pName);
	}

	@Override
	protected boolean accept() {
		String name = itsNameField.getText().trim();
		// Blank names and "Default" in any letter case are refused by throwing; the later
		// duplicate check is case-sensitive.
		if (name.length() == 0 || name.equalsIgnoreCase("Default"))
			throw new IllegalArgumentException("Enter a name for the parameter set");
		Map sets = new LinkedHashMap();
		// Without a stored file the map starts empty, so the first save creates the file holding
		// only this set.
		if (setsFile().exists()) {
			try {
				sets = readParamSets(setsFile());
			} catch (Exception e) {
				throw new IllegalArgumentException("The stored parameter sets could not be read: " + e.getLocalizedMessage());
			}
		}
		// A taken name passes only when editing and the name is unchanged. Editing "Fast" and
		// keeping "Fast" is allowed, but renaming it to an existing "Slow" is refused.
		if (sets.containsKey(name) && !(isEdit && name.equals(itsOldName)))
			throw new IllegalArgumentException("A parameter set named " + name + " exists already");
		// The new object is built from itsParams, then the panel's current values are stored into
		// it.
		SYBRGreenPrimerParams params = new SYBRGreenPrimerParams(itsParams);
		itsParamPanel.store(params);
		// Removing the old key first makes a rename drop the old entry. Because LinkedHashMap
		// appends a re-inserted key, any edited set moves to the end of the order.
		if (isEdit)
			sets.remove(itsOldName);
		sets.put(name, params);
		return saveParamSets(sets, this);
	}

	private static File setsFile() {
		// The path is relative to the working directory, so another start directory finds another
		// file.
		return new File(System.getProperty("user.dir") + File.separator + FileBundle.getValue("DATA_FILES_FOLDER"),
				SETS_FILE);
	}

	/** The user-defined sets, name to SYBRGreenPrimerParams in the order added; empty if none. */
	public static Map loadParamSets() {
		File file = setsFile();
		if (file.exists()) {
			try {
				return readParamSets(file);
			} catch (Exception e) {
				// A read failure is only printed and an empty map is returned, so callers cannot
				// tell a broken file from a missing one.
				e.printStackTrace();
			}
		}
		return new LinkedHashMap();
	}

	private static Map readParamSets(File file) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return (Map) in.readObject();
		}
	}

	/** Writes the sets; false (after telling the user) if they could not be written. */
	public static boolean saveParamSets(Map pSets, java.awt.Component pParent) {
		File file = setsFile();
		// Creates the data folder on the first save.
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			// Writing a LinkedHashMap keeps the insertion order whatever map type the caller
			// passes.
			out.writeObject(new LinkedHashMap(pSets));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(pParent, e.getLocalizedMessage(), "Parameter Sets",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}

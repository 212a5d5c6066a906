package com.braderen.toolkit300.activation.data;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

/**
 * The activation file's values (key=value lines, then Check= and Signature=). Values are given
 * out only when the check number and the signature hold.
 */
public class ActivationModel {

	private HashMap itsValues = new HashMap();
	private boolean isValid = false;

	public ActivationModel(BCCrypt pCrypt) {
		if (Application.ACTIVATION_FILE == null)
			return;
		StringBuffer body = new StringBuffer();
		String check = null;
		String signature = null;
		try (BufferedReader in = new BufferedReader(new FileReader(Application.ACTIVATION_FILE))) {
			String line;
			while ((line = in.readLine()) != null) {
				int eq = line.indexOf('=');
				if (eq < 0)
					continue;
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				if (key.equals("Check")) {
					check = value;
				} else if (key.equals("Signature")) {
					signature = value;
				} else {
					itsValues.put(key, value);
					body.append(line).append('\n');
				}
			}
			isValid = check != null
				&& Long.parseLong(check) == Application.checkNumber(body.toString())
				&& pCrypt.verify(body.toString(), signature);
		} catch (Exception ex) {
			isValid = false;
		}
		if (!isValid)
			itsValues.clear();
	}

	public boolean isValid() {
		return isValid;
	}

	/** The value stored under pKey, or null (always null for an invalid file). */
	public Object getValue(String pKey) {
		return itsValues.get(pKey);
	}
}

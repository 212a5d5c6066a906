package com.braderen.oligoproject.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Application preferences set in the preferences dialog and the recent projects, kept as properties
 * in the settings file given at construction (other keys of that file are kept as they are).
 */
public class AppPreferences {

	private static final String PROJECT_PATH_KEY = "ProjectPath";
	private static final String HISTORY_KEY = "RecentProject";

	private final File itsFile;
	private final Properties itsProperties = new Properties();

	public AppPreferences(File pFile) {
		itsFile = pFile;
		if (itsFile.exists()) {
			try (InputStream in = new FileInputStream(itsFile)) {
				itsProperties.load(in);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/** The folder new and opened projects start in; by default user.dir/AppConstants.DEFAULT_PATH. */
	public String getProjectPath() {
		String defaultPath = System.getProperty("user.dir");
		if (AppConstants.DEFAULT_PATH != null)
			defaultPath = defaultPath + AppConstants.FILE_SEPARATOR + AppConstants.DEFAULT_PATH;
		return itsProperties.getProperty(PROJECT_PATH_KEY, defaultPath);
	}

	public void setProjectPath(String pPath) {
		itsProperties.setProperty(PROJECT_PATH_KEY, pPath);
	}

	/** The recent project paths, most recent first. */
	public List getHistory() {
		List list = new ArrayList();
		for (int i = 1; itsProperties.getProperty(HISTORY_KEY + i) != null; i++)
			list.add(itsProperties.getProperty(HISTORY_KEY + i));
		return list;
	}

	/** Replaces the recent project paths and saves the file. */
	public void setHistory(List pPaths) {
		for (int i = 1; itsProperties.remove(HISTORY_KEY + i) != null; i++)
			;
		for (int i = 0; i < pPaths.size(); i++)
			itsProperties.setProperty(HISTORY_KEY + (i + 1), (String) pPaths.get(i));
		save();
	}

	/** Writes the preferences back to the settings file. */
	public void save() {
		itsFile.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(itsFile)) {
			itsProperties.store(out, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

package com.braderen.common.general.data;

import java.io.File;
import java.io.Serializable;

/**
 * Project file descriptor; written into the project file itself when a project is backed up.
 */
public class ProjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final File itsProjectFile;
    private final String itsExtension;

    /** pExtension (without the dot) is added to the file name when it does not end with it. */
    public ProjectInfo(File pFile, String pExtension) {
        itsExtension = pExtension;
        String suffix = "." + pExtension;
        itsProjectFile = pFile.getName().toLowerCase().endsWith(suffix.toLowerCase())
                ? pFile : new File(pFile.getPath() + suffix);
    }

    public File getProjectFile() {
        return itsProjectFile;
    }

    /** The project file name without its extension. */
    public String getProjectName() {
        String name = itsProjectFile.getName();
        return name.substring(0, name.length() - itsExtension.length() - 1);
    }
}

/*
 * Accepts every folder, so the chooser can still browse, and any file whose name ends in a dot
 * plus one of the extensions.
 */
package com.braderen.oligoproject.general.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter accepting folders and files with one of the given extensions.
 */
public class ExtensionFileFilter extends FileFilter {

    private final String[] itsExtensions;
    private final String itsDescription;

    public ExtensionFileFilter(String pExtension, String pDescription) {
        // A single extension becomes a one-element array.
        this(new String[] {pExtension}, pDescription);
    }

    public ExtensionFileFilter(String[] pExtensions, String pDescription) {
        itsExtensions = pExtensions;
        itsDescription = pDescription;
    }

    public boolean accept(File pFile) {
        if (pFile.isDirectory())
            return true;
        String name = pFile.getName().toLowerCase();
        for (int i = 0; i < itsExtensions.length; i++)
            if (name.endsWith("." + itsExtensions[i].toLowerCase()))
                return true;
        return false;
    }

    public String getDescription() {
        return itsDescription;
    }
}

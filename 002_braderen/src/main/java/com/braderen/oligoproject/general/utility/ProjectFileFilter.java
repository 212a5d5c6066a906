package com.braderen.oligoproject.general.utility;

/**
 * File chooser filter of project files: the application's name and project extension.
 */
public class ProjectFileFilter extends ExtensionFileFilter {

    public ProjectFileFilter(String pAppName, String pExtension) {
        super(pExtension.startsWith(".") ? pExtension.substring(1) : pExtension,
                pAppName + " Projects (*." + (pExtension.startsWith(".") ? pExtension.substring(1) : pExtension) + ")");
    }
}

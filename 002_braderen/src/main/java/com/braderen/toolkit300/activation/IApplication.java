package com.braderen.toolkit300.activation;

import java.util.ResourceBundle;

/**
 * The toolkit's text bundles: file names, labels and messages (plain .properties files in this
 * package's resources).
 */
public interface IApplication {

	ResourceBundle RES_FILES = ResourceBundle.getBundle("com.braderen.toolkit300.activation.Files");

	ResourceBundle RES_LABEL = ResourceBundle.getBundle("com.braderen.toolkit300.activation.Labels");

	ResourceBundle RES_MSG = ResourceBundle.getBundle("com.braderen.toolkit300.activation.Messages");
}

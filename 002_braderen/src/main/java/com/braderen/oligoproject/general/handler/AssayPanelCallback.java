package com.braderen.oligoproject.general.handler;

/**
 * Marks an assay manager that fills an AssayPanel with its results.
 */
public interface AssayPanelCallback {
}

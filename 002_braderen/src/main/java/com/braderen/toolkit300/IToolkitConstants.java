package com.braderen.toolkit300;

/**
 * Constants shared by the toolkit views.
 */
public interface IToolkitConstants {

	/** HTML font colour of antisense bases in result tables. */
	String ANTISENSE_COLOR = "blue";
}

package com.braderen.common.database;

/**
 * The current project database format; open() makes the .jds file when it does not exist.
 */
public class JdsProjectDatabase extends ProjectDatabase
{
	protected boolean mustExist()
	{
		return false;
	}
}

package com.braderen.common.database;

/**
 * A project written in the old table layout, read as the source of a copy; open() fails when the
 * file does not exist rather than making an empty one.
 */
public class LegacyProjectDatabase extends ProjectDatabase
{
	protected boolean mustExist()
	{
		return true;
	}
}

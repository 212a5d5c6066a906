/*
 * Checks that Update migrates a project stored in an older table layout. The test creates a JDS
 * database and makes it current in DatabaseManager, which is where Update finds it. It builds the
 * tables from TABLE_DEFINITIONS and inserts one NSEQUENCE row, then runs the migration. Finally it
 * reads the row back to confirm that the accession and the bases survive.
 */
package com.braderen.bd.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.database.JdsProjectDatabase;
import com.braderen.common.database.ProjectDatabase;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.database.PAppDataBase;

class UpdateTest
{
	@TempDir
	Path itsDir;

	@Test
	void oldLayoutProjectIsMigrated() throws Exception
	{
		ProjectDatabase db = new JdsProjectDatabase();
		db.create(itsDir.toString(), "Old");
		DatabaseManager.setCurrentDatabase(db);
		// an old project: the layout before version 8, one sequence
		List defs = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
		for (int i = 0; i < defs.size(); i++)
			db.execute((String) defs.get(i));
		// Eight given values plus 20 'Not Searched' for columns 9 to 28 make 28 values, which must
		// match the NSEQUENCE column count defined above.
		StringBuilder values = new StringBuilder("1, 'AB1', 0, 'def', 0, 4, 0, 'ACGT'");
		for (int i = 9; i <= 28; i++)
			values.append(", 'Not Searched'");
		db.execute("INSERT INTO NSEQUENCE VALUES (" + values + ")");

		// The constructor alone runs the migration, starting from version 7, the old layout's
		// version.
		new Update(7);

		ResultSet rs = db.executeQuery("SELECT ACCNNO, BASES FROM NSEQUENCE");
		assertTrue(rs.next());
		assertEquals("AB1", rs.getString(1));
		assertEquals("ACGT", rs.getString(2));
		db.close();
		// Closing the database and clearing the static current database keeps this test's state
		// from reaching other tests.
		DatabaseManager.setCurrentDatabase(null);
	}
}

/*
 * Creates a project in a subfolder of the temporary folder and checks that a table exists for each
 * of the 71 configured table definitions. It then inserts one sequence, closes, reopens, and reads
 * the accession back with a parameter-filled query. The second test checks that query names
 * resolve through the loader and the query store once CommonQueries is added, and counts the
 * tables in the older layout.
 */
package com.braderen.oligoproject.general.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.database.ProjectDatabase;
import com.braderen.common.queries.CommonQueries;

class DatabaseManagerTest
{
	@TempDir
	Path itsDir;

	@Test
	void projectHasEveryTableAndKeepsARowAfterReopen() throws Exception
	{
		DatabaseManager.addQueryLoader(new QueryXmlLoader(getClass().getClassLoader().getResourceAsStream("XMLFiles/beaconQueries.xml")));
		String dir = itsDir.resolve("Demo").toString();
		ProjectDatabase db = DatabaseManager.openProject(dir, "Demo", true);

		List defs = DatabaseManager.getConfiguration().getList("TABLE_DEFINITIONS");
		// There must be 71 definitions; each starts with DROP TABLE IF EXISTS followed by the
		// table name.
		assertEquals(71, defs.size());
		for (int i = 0; i < defs.size(); i++)
		{
			// The trailing .* consumes the rest of the definition, so "DROP TABLE IF EXISTS
			// NSEQUENCE; CREATE ..." becomes NSEQUENCE, which COUNT(*) then probes.
			String table = ((String) defs.get(i)).replaceFirst("^DROP TABLE IF EXISTS (\\w+);.*", "$1");
			assertNotNull(db.executeQuery("SELECT COUNT(*) FROM " + table), table);
		}

		PreparedStatement ps = db.prepare(DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
		for (int i = 1; i <= 30; i++)
			ps.setString(i, i == 2 ? "AB000001" : String.valueOf(i));
		ps.executeUpdate();
		DatabaseManager.closeProject();

		// After closing, a Demo.jds file must exist and no Demo.jds.mv.db file must be left beside
		// it.
		assertTrue(new File(dir, "Demo.jds").isFile());
		assertFalse(new File(dir, "Demo.jds.mv.db").exists());

		db = DatabaseManager.openProject(dir, "Demo", false);
		HashMap values = new HashMap();
		// fillParameters replaces #SEQNO# in the query text with 1.
		values.put("#SEQNO#", "1");
		ResultSet rs = db.query(DatabaseManager.getQueryLoader().fillParameters(
				DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "GET_ORIGINALACCNO_QRY"), values));
		assertTrue(rs.next());
		assertEquals("AB000001", rs.getString("ACCNNO"));
		DatabaseManager.closeProject();
	}

	@Test
	void queryNamesAskedForResolve() throws Exception
	{
		DatabaseManager.addQueryLoader(new QueryXmlLoader(getClass().getClassLoader().getResourceAsStream("XMLFiles/beaconQueries.xml")));
		DatabaseManager.addQueries(new CommonQueries());
		assertNotNull(DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
		assertNotNull(DatabaseManager.getQueryStore().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY"));
		assertNotNull(DatabaseManager.getQueryLoader().getQuery("PRIMERPAIRINFO", "DELETE_QRY"));
		// the layout before version 8 (bd.database.Update) lacks the 8 newer tables
		assertEquals(63, PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS").size());
	}
}

/*
 * Runs a project through its lifecycle with ProjectManager: create it, write a sequence row,
 * unload, reload and read the row back. Creating Demo.bdp must leave a Demo folder holding
 * Demo.jds next to it. The row is written and read through named queries from DatabaseManager's
 * query loader, so the test proves the data survives closing and reopening the project.
 */
package com.braderen.bd.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.DatabaseManager;

class ProjectManagerTest
{
	@TempDir
	Path itsDir;

	@Test
	void newProjectKeepsASequenceAfterCloseAndReopen() throws Exception
	{
		// APP_EXTN is static and shared, so it is set before the ProjectInfo below reads it as the
		// extension.
		AppConstants.APP_EXTN = "bdp";
		ProjectManager manager = new ProjectManager();
		File file = itsDir.resolve("Demo.bdp").toFile();
		manager.createProject(new ProjectInfo(file, AppConstants.APP_EXTN));
		assertTrue(new File(itsDir.toFile(), "Demo" + File.separator + "Demo.jds").isFile());

		PreparedStatement ps = DatabaseManager.getDatabase().prepare(DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
		// ADD_PROPS_QRY is filled with 30 parameters; parameter 2 carries the accession AB000001
		// checked after reload, and the rest hold their index as text.
		for (int i = 1; i <= 30; i++)
			ps.setString(i, i == 2 ? "AB000001" : String.valueOf(i));
		ps.executeUpdate();
		manager.unloadProject();
		assertNull(manager.getCurrentProject());

		manager.loadProject(file);
		assertEquals("Demo", manager.getCurrentProject().getProjectName());
		HashMap values = new HashMap();
		// fillParameters replaces the #SEQNO# placeholder in the query text with 1 from this map.
		values.put("#SEQNO#", "1");
		ResultSet rs = DatabaseManager.getDatabase().query(DatabaseManager.getQueryLoader().fillParameters(
				DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "GET_ORIGINALACCNO_QRY"), values));
		assertTrue(rs.next());
		assertEquals("AB000001", rs.getString("ACCNNO"));
		// Unloading at the end leaves no project open for later tests.
		manager.unloadProject();
	}
}

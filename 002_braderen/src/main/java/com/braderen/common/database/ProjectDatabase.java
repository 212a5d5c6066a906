package com.braderen.common.database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.store.fs.FilePath;
import org.h2.store.fs.FilePathWrapper;

/**
 * A project database: an embedded H2 database held in the one file {@code <dir>/<name>.jds}.
 * H2 stores a database {@code X} in {@code X.mv.db}; the "jds:" file system below stores that file
 * as {@code X.jds}, so {@code jdbc:h2:jds:<dir>/<name>} reads and writes the .jds file itself.
 */
public abstract class ProjectDatabase
{
	public static final String EXTENSION = ".jds";

	static
	{
		FilePath.register(new JdsFilePath());
	}

	protected String itsDir;
	protected String itsName;
	protected Connection itsConnection;

	public void setLocation(String pDir, String pName)
	{
		itsDir = pDir;
		itsName = pName;
	}

	/** Makes the database file (and its folder) if it does not exist yet, and opens it. */
	public void create(String pDir, String pName) throws SQLException
	{
		setLocation(pDir, pName);
		new File(pDir).mkdirs();
		itsConnection = DriverManager.getConnection(getUrl(false));
	}

	public void open() throws SQLException
	{
		if (itsConnection == null || itsConnection.isClosed())
			itsConnection = DriverManager.getConnection(getUrl(mustExist()));
	}

	/** True where open() must not make a new, empty database. */
	protected abstract boolean mustExist();

	private String getUrl(boolean pMustExist)
	{
		return "jdbc:h2:jds:" + new File(itsDir, itsName).getAbsolutePath() + ";TRACE_LEVEL_FILE=0" + (pMustExist ? ";IFEXISTS=TRUE" : "");
	}

	public File getFile()
	{
		return new File(itsDir, itsName + EXTENSION);
	}

	public void close()
	{
		try
		{
			if (itsConnection != null)
				itsConnection.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		itsConnection = null;
	}

	public Connection getConnection()
	{
		return itsConnection;
	}

	public boolean execute(String pSql)
	{
		try (Statement stmt = itsConnection.createStatement())
		{
			return stmt.execute(pSql);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public int executeUpdate(String pSql)
	{
		try (Statement stmt = itsConnection.createStatement())
		{
			return stmt.executeUpdate(pSql);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/** Runs any statement; returns its rows, or null for a statement that gives none. */
	public ResultSet executeQuery(String pSql)
	{
		try
		{
			Statement stmt = itsConnection.createStatement();
			return stmt.execute(pSql) ? stmt.getResultSet() : null;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public ResultSet query(String pSql)
	{
		return executeQuery(pSql);
	}

	public PreparedStatement getPreparedStatement(String pSql)
	{
		try
		{
			return itsConnection.prepareStatement(pSql);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public PreparedStatement prepare(String pSql)
	{
		return getPreparedStatement(pSql);
	}

	/** The version of the program that wrote the project (PROJECTINFO key APPVERSION), or null. */
	public String getApplicationVersion()
	{
		return getProjectInfo("APPVERSION");
	}

	/** The OS the project was written on (PROJECTINFO key OSINFO), or null. */
	public String getOsInfo()
	{
		return getProjectInfo("OSINFO");
	}

	private String getProjectInfo(String pKey)
	{
		try
		{
			PreparedStatement ps = itsConnection.prepareStatement("SELECT APPVALUE FROM PROJECTINFO WHERE APPKEY = ?");
			ps.setString(1, pKey);
			ResultSet rs = ps.executeQuery();
			String value = rs.next() ? rs.getString(1) : null;
			ps.close();
			return value;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** H2 file system "jds:": H2's database file {@code X.mv.db} (and its temporary files) is {@code X.jds} on disk. */
	public static class JdsFilePath extends FilePathWrapper
	{
		public String getScheme()
		{
			return "jds";
		}

		protected FilePath unwrap(String pName)
		{
			return FilePath.get(swap(pName.substring(getScheme().length() + 1), ".mv.db", EXTENSION));
		}

		public FilePathWrapper wrap(FilePath pBase)
		{
			if (pBase == null)
				return null;
			return getPath(getScheme() + ":" + swap(pBase.toString(), EXTENSION, ".mv.db"));
		}

		private static String swap(String pName, String pFrom, String pTo)
		{
			if (pName.endsWith(pFrom))
				return pName.substring(0, pName.length() - pFrom.length()) + pTo;
			return pName.replace(pFrom + ".", pTo + ".");
		}
	}
}

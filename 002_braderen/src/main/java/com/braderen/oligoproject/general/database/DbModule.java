package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.sql.Types;
import java.util.HashMap;
import java.util.Vector;

/**
 * A database module owning some tables of the project: removes a sequence's rows from them and
 * runs parameterised SQL on the current project database.
 */
public class DbModule extends DbAccess
{
	protected String[] itsTables;

	public DbModule(String[] pTables)
	{
		itsTables = pTables;
	}

	/** Prepares the module after its tables exist; nothing to prepare in the base. */
	public void initialize()
	{
	}

	/** Deletes the rows of sequence pSeqNo from every table of the module. */
	public void deleteForSequence(int pSeqNo)
	{
		for (int i = 0; i < itsTables.length; i++)
			update("DELETE FROM " + itsTables[i] + " WHERE SEQNO = ?", new Object[] {Integer.valueOf(pSeqNo)});
	}

	public void removeResults(int pSeqNo)
	{
		deleteForSequence(pSeqNo);
	}

	public void removeEntries(int pSeqNo)
	{
		deleteForSequence(pSeqNo);
	}

	public void clearResults(int pSeqNo)
	{
		deleteForSequence(pSeqNo);
	}

	/** Clears the selection marks (CHECKED) of the sequence's rows in the tables that have them. */
	public void removeSelections(int pSeqNo)
	{
		for (int i = 0; i < itsTables.length; i++)
			if (hasColumn(itsTables[i], "CHECKED"))
				update("UPDATE " + itsTables[i] + " SET CHECKED = ? WHERE SEQNO = ?", new Object[] {Integer.valueOf(0), Integer.valueOf(pSeqNo)});
	}

	protected static boolean hasColumn(String pTable, String pColumn)
	{
		try
		{
			ResultSet rs = getExecutor().getConnection().getMetaData().getColumns(null, null, pTable, pColumn);
			boolean has = rs.next();
			rs.close();
			return has;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Runs pSql with its ? marks set to pValues; returns the count of rows changed, -1 on error. */
	public static int update(String pSql, Object[] pValues)
	{
		try
		{
			PreparedStatement ps = prepare(pSql, pValues);
			try
			{
				return ps.executeUpdate();
			}
			finally
			{
				ps.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/** The rows of query pSql with its ? marks set to pValues, or null on error. */
	public static ResultSet query(String pSql, Object[] pValues)
	{
		try
		{
			return prepare(pSql, pValues).executeQuery();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The first column of every row of pSql, as a list. */
	public static List queryList(String pSql, Object[] pValues)
	{
		List list = new ArrayList();
		try
		{
			PreparedStatement ps = prepare(pSql, pValues);
			try
			{
				ResultSet rs = ps.executeQuery();
				while (rs.next())
					list.add(rs.getObject(1));
				rs.close();
			}
			finally
			{
				ps.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/** The first column of the first row of pSql, or null when there is none. */
	public static Object queryValue(String pSql, Object[] pValues)
	{
		List list = queryList(pSql, pValues);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The rows of query pSql with its ? marks set to pValues; a failure reaches the caller. */
	protected static ResultSet queryRows(String pSql, Object[] pValues) throws SQLException
	{
		return prepare(pSql, pValues).executeQuery();
	}

	/** True when pSql gives at least one row. */
	public static boolean exists(String pSql, Object[] pValues)
	{
		try
		{
			PreparedStatement ps = prepare(pSql, pValues);
			try
			{
				ResultSet rs = ps.executeQuery();
				boolean has = rs.next();
				rs.close();
				return has;
			}
			finally
			{
				ps.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private static PreparedStatement prepare(String pSql, Object[] pValues) throws SQLException
	{
		PreparedStatement ps = getExecutor().getConnection().prepareStatement(pSql);
		for (int i = 0; i < pValues.length; i++)
		{
			// a text stored as an object (an error, a report) goes in serialized, as H2 keeps objects
			if (pValues[i] instanceof String && ps.getParameterMetaData().getParameterType(i + 1) == Types.JAVA_OBJECT)
				ps.setBytes(i + 1, serialize(pValues[i]));
			else
				ps.setObject(i + 1, pValues[i]);
		}
		return ps;
	}

	private static byte[] serialize(Object pValue) throws SQLException
	{
		try
		{
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
			out.writeObject(pValue);
			out.close();
			return bytes.toByteArray();
		}
		catch (java.io.IOException e)
		{
			throw new SQLException(e);
		}
	}

	protected static Object[] args(int pSeqNo)
	{
		return new Object[] {Integer.valueOf(pSeqNo)};
	}

	protected static Object[] args(int pSeqNo, int pValue)
	{
		return new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pValue)};
	}

	/** The columns of pTable as "TABLE.COLUMN" to label, without stored objects and columns no report shows. */
	public static HashMap columnNames(String pTable)
	{
		return columnNames(pTable, "");
	}

	/** As columnNames(pTable), the labels that name no oligo led by pPrefix ("Probe "). */
	public static HashMap columnNames(String pTable, String pPrefix)
	{
		HashMap names = new HashMap();
		try
		{
			ResultSet rs = getExecutor().getConnection().getMetaData().getColumns(null, null, pTable, null);
			while (rs.next())
			{
				String name = rs.getString("COLUMN_NAME");
				int type = rs.getInt("DATA_TYPE");
				if (ResultRows.label(name, pPrefix) != null && type != Types.JAVA_OBJECT && type != Types.OTHER)
					names.put(pTable + "." + name, ResultRows.label(name, pPrefix));
			}
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return names;
	}

	/** "?, ?, ..." for the values of pValues ("NULL" when there are none). */
	protected static String marks(List pValues)
	{
		if (pValues.isEmpty())
			return "NULL";
		StringBuilder sb = new StringBuilder("?");
		for (int i = 1; i < pValues.size(); i++)
			sb.append(", ?");
		return sb.toString();
	}

	/**
	 * The select list of the report and export columns pColumns (NAME or TABLE.NAME, or a quoted
	 * literal or subquery) over the tables pTables with the aliases pAliases: each name taken from the first
	 * table that has it; names no table has are left out.
	 */
	protected static String selectList(List pColumns, String[] pTables, String[] pAliases)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pColumns.size(); i++)
		{
			String column = String.valueOf(pColumns.get(i)).trim();
			String item = null;
			if (column.startsWith("'") || column.startsWith("("))
				item = column;
			else
			{
				String name = column.substring(column.indexOf('.') + 1).toUpperCase();
				if (name.equals("ERROR"))
					name = "ERRORINFO";
				for (int t = 0; t < pTables.length && item == null; t++)
					if (pTables[t] != null && hasColumn(pTables[t], name))
						item = pAliases[t] + "." + name;
			}
			if (item != null)
				sb.append(sb.length() == 0 ? "" : ", ").append(item);
		}
		return sb.length() == 0 ? pAliases[0] + ".SEQNO" : sb.toString();
	}

	/** pFirst followed by the values of pRest. */
	protected static Object[] join(Object[] pFirst, List pRest)
	{
		List all = new ArrayList(java.util.Arrays.asList(pFirst));
		all.addAll(pRest);
		return all.toArray();
	}

	/** The rows of pRows, each a Vector of its column values; closes pRows. */
	public static Vector toRows(ResultSet pRows)
	{
		Vector rows = new Vector();
		try
		{
			Statement st = pRows.getStatement();
			int count = pRows.getMetaData().getColumnCount();
			while (pRows.next())
			{
				Vector row = new Vector();
				for (int c = 1; c <= count; c++)
					row.add(pRows.getObject(c));
				rows.add(row);
			}
			pRows.close();
			if (st != null)
				st.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rows;
	}

	/** Makes one item of the current row of a result set. */
	protected interface RowReader
	{
		Object read(ResultSet pRow) throws Exception;
	}

	/** What pReader makes of each row of pSql with its ? marks set to pValues (those read before an error). */
	protected static Vector readRows(String pSql, Object[] pValues, RowReader pReader)
	{
		Vector rows = new Vector();
		try
		{
			PreparedStatement ps = prepare(pSql, pValues);
			try
			{
				ResultSet rs = ps.executeQuery();
				while (rs.next())
					rows.add(pReader.read(rs));
				rs.close();
			}
			finally
			{
				ps.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rows;
	}
}

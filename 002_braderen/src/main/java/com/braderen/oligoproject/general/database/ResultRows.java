package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Export and report rows of the result tables: the select items the callers name (DB column names,
 * quoted literals, "Error" for the error text) over a join with NSEQUENCE, for a list of sequences.
 */
public class ResultRows
{
	/** Names the export dialogs offer for columns stored under another name. */
	private static final String[][] ALIASES = {{"SEQNAME", "ACCNNO"}, {"ACCESSIONNO", "ORIGINALACCNO"}, {"ERROR", "ERRORINFO"},
			{"SEQUENCENAME", "ACCNNO"}};

	/**
	 * SELECT pItems FROM pFrom WHERE N.SEQNO IN (pSeqNos) [AND pWhere], ordered by sequence; pTables holds
	 * {alias, table} of pFrom in the order their columns are looked up; pValues are the ? of pWhere.
	 */
	public static ResultSet select(List pItems, String[][] pTables, String pFrom, String pWhere, Object[] pValues, List pSeqNos)
	{
		StringBuilder sql = new StringBuilder("SELECT ");
		for (int i = 0; i < pItems.size(); i++)
			sql.append(i == 0 ? "" : ", ").append(item(String.valueOf(pItems.get(i)), pTables));
		if (pItems.isEmpty())
			sql.append("N.SEQNO");
		sql.append(" FROM ").append(pFrom).append(" WHERE N.SEQNO IN (");
		List values = new ArrayList();
		for (int i = 0; i < pSeqNos.size(); i++)
		{
			sql.append(i == 0 ? "?" : ", ?");
			values.add(Integer.valueOf(((Number) pSeqNos.get(i)).intValue()));
		}
		if (pSeqNos.isEmpty())
			sql.append("NULL");
		sql.append(")");
		if (pWhere != null)
			sql.append(" AND ").append(pWhere);
		for (int i = 0; i < pValues.length; i++)
			values.add(pValues[i]);
		sql.append(" ORDER BY N.SEQNO");
		return DbModule.query(sql.toString(), values.toArray());
	}

	/** One select item: a literal or subquery as given, a known column of the first table having it, else an empty column. */
	static String item(String pItem, String[][] pTables)
	{
		String name = pItem.trim();
		if (name.startsWith("'") || name.startsWith("("))
			return name;
		// TABLE.COLUMN (the export dialog's form) names the column COLUMN
		name = name.substring(name.indexOf('.') + 1);
		String column = name.toUpperCase();
		for (int i = 0; i < ALIASES.length; i++)
			if (ALIASES[i][0].equals(column))
				column = ALIASES[i][1];
		String label = " AS \"" + name.replace('"', '\'') + "\"";
		// a column of a table the query joins is read from that table
		for (int i = 0; i < pTables.length; i++)
			if (pItem.trim().toUpperCase().startsWith(pTables[i][1] + ".") && DbModule.hasColumn(pTables[i][1], column))
				return pTables[i][0] + "." + column + label;
		for (int i = 0; i < pTables.length; i++)
			if (DbModule.hasColumn(pTables[i][1], column))
				return pTables[i][0] + "." + column + label;
		return "NULL" + label;
	}

	/** The columns of pTables as BDTables.xml lists them (column name to label), as the reports ask for them. */
	public static HashMap columnNames(String[] pTables)
	{
		return columnNames(pTables, "");
	}

	/** As columnNames(pTables), the labels that name no oligo led by pPrefix ("Probe "); columns with no report label left out. */
	public static HashMap columnNames(String[] pTables, String pPrefix)
	{
		HashMap names = new HashMap();
		NodeList tables = DatabaseManager.getTablesDocument().getElementsByTagName("table");
		for (int t = 0; t < tables.getLength(); t++)
		{
			Element table = (Element) tables.item(t);
			for (int k = 0; k < pTables.length; k++)
				if (pTables[k].equals(table.getAttribute("name")))
				{
					NodeList columns = table.getElementsByTagName("column");
					for (int c = 0; c < columns.getLength(); c++)
					{
						String column = ((Element) columns.item(c)).getAttribute("name");
						if (label(column, pPrefix) != null)
							names.put(column, label(column, pPrefix));
					}
				}
		}
		return names;
	}

	/** Leading parts of result column names and the words they stand for in a label. */
	private static final String[][] LABEL_PREFIXES = {{"ANTISENSE", "Antisense"}, {"ANTI", "Antisense"}, {"SENSE", "Sense"},
			{"PROD", "Amplicon"}, {"PAIR", "Pair"}, {"CROSSDIMER", "Cross-Dimer"}, {"BEACON", "Beacon"}, {"PROBE", "Probe"},
			{"MUTANT", "Mutant"}, {"SCORPION", "Scorpion"}};
	/** Column names (or what follows a prefix) and their labels. */
	private static final String[][] LABEL_WORDS = {{"SEQBASE", "Sequence"}, {"SEQ", "Sequence"}, {"TM", "Tm"}, {"GCPER", "GC%"},
			{"POS", "Position"}, {"STARTPOS", "Position"}, {"LENGTH", "Length"}, {"RATING", "Rating"},
			{"ACCNNO", "Sequence Name"}, {"SEQLENGTH", "Sequence Length"}, {"TAOPT", "Ta Opt"}, {"ORIGINALACCNO", "Accession No"},
			{"DEFINITION", "Definition"}, {"NO", "No"}, {"STATUS", "Status"}, {"TMWITHTAG", "Tm with Tag"}, {"HPDGINTR", "Hairpin dG"},
			{"HPDG", "Hairpin dG"}, {"HPDG3END", "3' End Hairpin dG"}, {"DIMERDGINTR", "Self-Dimer dG"}, {"DIMERDG", "Self-Dimer dG"},
			{"DIMERDG3END", "3' End Self-Dimer dG"}, {"DGINTR", "dG"}, {"DG3END", "3' End dG"}, {"DG", "dG"}, {"3ENDDG", "3' End Stability"},
			{"RUNLENGTH", "Run Length"}, {"GCCLAMP", "GC Clamp"}, {"STRUCTURE", "Structure"}, {"DISTANCE", "Distance"},
			{"CPGCOUNT", "CpG Count"}, {"BASES", "Sequence"}};

	/**
	 * Label of a result column for the report preferences: SENSETM "Sense Tm", ANTISEQBASE "Antisense Sequence", led by
	 * pPrefix when no leading part names the oligo; null for a column no report shows (numbers, flags, other searches' statuses).
	 */
	static String label(String pColumn, String pPrefix)
	{
		String rest = pColumn.toUpperCase();
		String prefix = "";
		for (int i = 0; i < LABEL_PREFIXES.length && prefix.length() == 0; i++)
			if (rest.startsWith(LABEL_PREFIXES[i][0]) && rest.length() > LABEL_PREFIXES[i][0].length())
			{
				prefix = LABEL_PREFIXES[i][1] + " ";
				rest = rest.substring(LABEL_PREFIXES[i][0].length());
			}
		for (int i = 0; i < LABEL_WORDS.length; i++)
			if (rest.equals(LABEL_WORDS[i][0]))
				return (prefix.length() == 0 ? pPrefix : prefix) + LABEL_WORDS[i][1];
		return null;
	}
}

package com.braderen.oligoproject.general.database;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Turns the table elements of XMLFiles/BDTables.xml into SQL table definitions.
 */
public class XMLTableParser
{
	/**
	 * CREATE TABLE IF NOT EXISTS statements for the tables of one module (tables whose
	 * {@code module} or {@code name} attribute is pModule), in file order.
	 */
	public static List parseTable(Document pDocument, String pModule)
	{
		return build(pDocument, pModule, false, false);
	}

	/** CREATE TABLE IF NOT EXISTS statements for every table. */
	public static List getCreateStatements(Document pDocument)
	{
		return build(pDocument, null, false, false);
	}

	/**
	 * The TABLE_DEFINITIONS list: one "DROP TABLE IF EXISTS T; CREATE TABLE T (...)" per table,
	 * in file order, so running an entry resets its table. With isLegacy, tables and columns marked
	 * legacy="no" are left out (the layout before version 8).
	 */
	public static List getDefinitions(Document pDocument, boolean isLegacy)
	{
		return build(pDocument, null, isLegacy, true);
	}

	private static List build(Document pDocument, String pModule, boolean isLegacy, boolean isReset)
	{
		List list = new ArrayList();
		NodeList tables = pDocument.getElementsByTagName("table");
		for (int i = 0; i < tables.getLength(); i++)
		{
			Element table = (Element) tables.item(i);
			String name = table.getAttribute("name");
			if (pModule != null && !pModule.equals(table.getAttribute("module")) && !pModule.equals(name))
				continue;
			if (isLegacy && "no".equals(table.getAttribute("legacy")))
				continue;
			StringBuilder sql = new StringBuilder();
			if (isReset)
				sql.append("DROP TABLE IF EXISTS ").append(name).append("; CREATE TABLE ");
			else
				sql.append("CREATE TABLE IF NOT EXISTS ");
			sql.append(name).append(" (");
			NodeList columns = table.getElementsByTagName("column");
			String sep = "";
			for (int c = 0; c < columns.getLength(); c++)
			{
				Element column = (Element) columns.item(c);
				if (isLegacy && "no".equals(column.getAttribute("legacy")))
					continue;
				sql.append(sep).append(column.getAttribute("name")).append(' ').append(column.getAttribute("type"));
				sep = ", ";
			}
			list.add(sql.append(")").toString());
		}
		return list;
	}
}

package com.braderen.oligoproject.general.database;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * SQL by name from an XMLFiles/*Queries.xml file ({@code <group name><query name>SQL</query>}),
 * and lists by name; a file with table elements (BDTables.xml) gives the list TABLE_DEFINITIONS.
 * Queries name their values as #KEY# tokens, which the fill methods replace.
 */
public class QueryXmlLoader
{
	private HashMap itsQueries = new HashMap();
	private HashMap itsLists = new HashMap();

	public QueryXmlLoader(InputStream pInput) throws Exception
	{
		load(pInput, false);
	}

	/** With isLegacy, TABLE_DEFINITIONS follows the table layout before version 8. */
	public QueryXmlLoader(InputStream pInput, boolean isLegacy) throws Exception
	{
		load(pInput, isLegacy);
	}

	protected QueryXmlLoader()
	{
	}

	protected void load(InputStream pInput, boolean isLegacy) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pInput);
		pInput.close();
		NodeList groups = doc.getElementsByTagName("group");
		for (int g = 0; g < groups.getLength(); g++)
		{
			Element group = (Element) groups.item(g);
			NodeList queries = group.getElementsByTagName("query");
			for (int q = 0; q < queries.getLength(); q++)
			{
				Element query = (Element) queries.item(q);
				itsQueries.put(group.getAttribute("name") + "." + query.getAttribute("name"), query.getTextContent().trim());
			}
		}
		if (doc.getElementsByTagName("table").getLength() > 0)
			itsLists.put("TABLE_DEFINITIONS", XMLTableParser.getDefinitions(doc, isLegacy));
	}

	/** Takes over the queries and lists of pOther (its entries win). */
	public void addAll(QueryXmlLoader pOther)
	{
		itsQueries.putAll(pOther.itsQueries);
		itsLists.putAll(pOther.itsLists);
	}

	/** The SQL of query pName in group pGroup, or null. */
	public String getQuery(String pGroup, String pName)
	{
		return (String) itsQueries.get(pGroup + "." + pName);
	}

	/** pQuery with each token (key of pValues, e.g. "#SEQNO#") replaced by its value. */
	public String getQuery(String pQuery, HashMap pValues)
	{
		String query = pQuery;
		for (Iterator it = pValues.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			query = query.replace(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		return query;
	}

	public String fillParameters(String pQuery, HashMap pValues)
	{
		return getQuery(pQuery, pValues);
	}

	public String fillQuery(String pQuery, HashMap pValues)
	{
		return getQuery(pQuery, pValues);
	}

	public String fillTokens(String pQuery, HashMap pValues)
	{
		return getQuery(pQuery, pValues);
	}

	public String replaceParams(String pQuery, HashMap pValues)
	{
		return getQuery(pQuery, pValues);
	}

	/** The list pName (a copy), empty when there is none. */
	public List getList(String pName)
	{
		List list = (List) itsLists.get(pName);
		return list == null ? new ArrayList() : new ArrayList(list);
	}

	public List getQueryList(String pName)
	{
		return getList(pName);
	}

	public List getTableDefinitions(String pName)
	{
		return getList(pName);
	}
}

/*
 * Runs one BLAST search and turns its tabular output into hit rows. load writes each ';'-separated
 * oligo as a FASTA record named q0, q1 and so on. It sends that text either to the local algorithm
 * or, through searchWeb and http, to the web server. It keeps only lines with at least 12
 * tab-separated fields, then replaces itsHits with pairHits when there are exactly two oligos and
 * with bestHits otherwise. Fields follow the standard 12-column BLAST tabular layout: query,
 * subject, identity, length, mismatches, gap opens, query start and end, subject start and end,
 * E-value, bit score. getReport and getHits read what the latest load left; before any load the
 * hit list is empty.
 */
package com.braderen.oligoproject.blast.control;

import com.braderen.common.blast.algorithm.AlgorithmManager;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.general.control.BatchQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One BLAST search of a sequence, a probe or a primer pair ("forward;reverse"), run with the local
 * programs or through the web BLAST URL API (Put, then Get). Its hits are rows (Vector): checked
 * (Boolean), subject, identity % (Float), alignment or amplicon length (Integer), E-value (Double), bit
 * score (Float), subject start and end (Integer); best first. A primer pair hits a subject where one
 * primer binds each strand, 3' ends facing, at most MAX_AMPLICON bases apart.
 */
public class BlastQuery implements BatchQuery.Query
{
	/**
	 * Longest amplicon pairHits accepts, counting both end bases.
	 */
	public static final int MAX_AMPLICON = 5000;
	/**
	 * Pulls the request id from the Put reply; group 1 is the id sent with every later Get.
	 */
	private static final Pattern RID = Pattern.compile("RID = (\\S+)");
	/**
	 * Pulls the search state (WAITING, READY or another word) from a SearchInfo reply.
	 */
	private static final Pattern STATUS = Pattern.compile("Status=(\\w+)");

	private String itsName;
	private String itsQueryText;
	private int itsBlastFor;
	private BlastParameter itsParameter;
	private Vector itsHits = new Vector();
	/**
	 * Set true at the end of each successful load, and otherwise only through
	 * updateOligoBlastStatus.
	 */
	private boolean isOligoBlasted;

	public BlastQuery(String pName, String pQueryText, int pBlastFor, BlastParameter pParameter)
	{
		itsName = pName;
		itsQueryText = pQueryText;
		itsBlastFor = pBlastFor;
		itsParameter = pParameter;
	}

	/** Marks whether the oligos of this query have been BLASTed (reset before a new search). */
	public void updateOligoBlastStatus(boolean pBlasted)
	{
		isOligoBlasted = pBlasted;
	}

	public String getName() { return itsName; }
	public int getBlastFor() { return itsBlastFor; }
	public Vector getHits() { return itsHits; }

	/** The hits as an HTML page (shown in the browser as the BLAST report). */
	public String getReport()
	{
		// A ';' in the query marks a primer pair, whose length column holds the amplicon rather
		// than the alignment length.
		String[] heads = itsQueryText.indexOf(';') >= 0
				? new String[] { "Subject", "Identity %", "Amplicon", "E-value", "Score", "Start", "End" }
				: new String[] { "Subject", "Identity %", "Length", "E-value", "Score", "Start", "End" };
		StringBuilder sb = new StringBuilder("<H3>BLAST: " + itsName + "</H3>\n<P>" + itsQueryText + "</P>\n");
		sb.append("<TABLE BORDER=1><TR>");
		for (int i = 0; i < heads.length; i++)
			sb.append("<TH>").append(heads[i]).append("</TH>");
		sb.append("</TR>\n");
		for (int i = 0; i < itsHits.size(); i++)
		{
			Vector row = (Vector) itsHits.get(i);
			sb.append("<TR>");
			// Shows cells 1 to 7 only: cell 0 is the check flag, and bestHits rows carry two more
			// hidden query-position cells past the headings.
			for (int c = 1; c <= heads.length; c++)
				sb.append("<TD>").append(row.get(c)).append("</TD>");
			sb.append("</TR>\n");
		}
		return sb.append("</TABLE>\n").toString();
	}

	public void load() throws IOException
	{
		String[] oligos = itsQueryText.split(";");
		StringBuilder fasta = new StringBuilder();
		for (int i = 0; i < oligos.length; i++)
			fasta.append(">q").append(i).append('\n').append(oligos[i].trim().toUpperCase()).append('\n');
		List lines = itsParameter.isLocal() ? AlgorithmManager.getAlgorithm().search(fasta.toString(), itsParameter)
				: searchWeb(fasta.toString());
		List rows = new ArrayList();
		for (int i = 0; i < lines.size(); i++)
		{
			String[] f = ((String) lines.get(i)).trim().split("\t");
			// Drops comment, blank and short lines; only lines whose query id starts with the 'q'
			// written above count as hits.
			if (f.length >= 12 && f[0].startsWith("q"))
				rows.add(f);
		}
		// A failed search throws before this point, so the old hits and the blast flag stay as
		// they were.
		itsHits = oligos.length == 2 ? pairHits(rows, oligos) : bestHits(rows);
		isOligoBlasted = true;
	}

	/** Best alignment per subject. */
	private static Vector bestHits(List pRows)
	{
		HashMap best = new HashMap();
		List order = new ArrayList();
		for (int i = 0; i < pRows.size(); i++)
		{
			String[] f = (String[]) pRows.get(i);
			// Keyed by subject (field 1); order keeps subjects in first-seen order, so the stable
			// sort later breaks score ties by appearance.
			String[] old = (String[]) best.get(f[1]);
			if (old == null)
				order.add(f[1]);
			// Replaces the kept alignment only on a strictly higher bit score (field 11), so among
			// equal scores the first one stays.
			if (old == null || Double.parseDouble(f[11]) > Double.parseDouble(old[11]))
				best.put(f[1], f);
		}
		Vector hits = new Vector();
		for (int i = 0; i < order.size(); i++)
		{
			String[] f = (String[]) best.get(order.get(i));
			Vector hit = row(f[1], Float.parseFloat(f[2]), Integer.parseInt(f[3]), Double.parseDouble(f[10]),
					Float.parseFloat(f[11]), Integer.parseInt(f[8]), Integer.parseInt(f[9]));
			// hidden cells: where the hit lies on the query (the sequence view marks it)
			hit.add(Integer.valueOf(f[6]));
			hit.add(Integer.valueOf(f[7]));
			hits.add(hit);
		}
		sort(hits);
		return hits;
	}

	/** Subjects that both primers bind as a PCR pair, with the amplicon they give. */
	private static Vector pairHits(List pRows, String[] pPrimers)
	{
		List plus = new ArrayList();
		List minus = new ArrayList();
		for (int i = 0; i < pRows.size(); i++)
		{
			String[] f = (String[]) pRows.get(i);
			// Field 0 is "q0" or "q1", and the digit indexes pPrimers.
			int primer = Integer.parseInt(f[0].substring(1));
			// The query end (field 7) must equal the primer length, so the alignment reaches the
			// primer's last base; a hit that stops one base short is dropped.
			if (Integer.parseInt(f[7]) != pPrimers[primer].trim().length())
				continue; // the 3' end does not bind
			(Integer.parseInt(f[8]) < Integer.parseInt(f[9]) ? plus : minus).add(f);
		}
		HashMap best = new HashMap();
		for (int i = 0; i < plus.size(); i++)
			for (int j = 0; j < minus.size(); j++)
			{
				String[] p = (String[]) plus.get(i);
				String[] m = (String[]) minus.get(j);
				int start = Integer.parseInt(p[8]);
				int end = Integer.parseInt(m[8]);
				// Example: a plus start of 100 and a minus start of 299 give an amplicon of 299 -
				// 100 + 1 = 200. Pairs on different subjects, pairs with the minus primer
				// upstream, and pairs longer than MAX_AMPLICON are skipped.
				if (!p[1].equals(m[1]) || end <= start || end - start + 1 > MAX_AMPLICON)
					continue;
				// A pair counts only as well as its weaker primer: the lowest identity and the
				// highest E-value. Its score is the sum of both bit scores.
				Vector hit = row(p[1], Math.min(Float.parseFloat(p[2]), Float.parseFloat(m[2])), end - start + 1,
						Math.max(Double.parseDouble(p[10]), Double.parseDouble(m[10])),
						Float.parseFloat(p[11]) + Float.parseFloat(m[11]), start, end);
				Vector old = (Vector) best.get(p[1]);
				// Keeps, per subject, the pair with the highest summed score (cell 5); on equal
				// scores the first pair found stays.
				if (old == null || ((Float) hit.get(5)).floatValue() > ((Float) old.get(5)).floatValue())
					best.put(p[1], hit);
			}
		// HashMap order is arbitrary, so only the sort below fixes the order.
		Vector hits = new Vector(best.values());
		sort(hits);
		return hits;
	}

	private static Vector row(String pSubject, float pIdentity, int pLength, double pEValue, float pScore, int pStart, int pEnd)
	{
		Vector row = new Vector();
		// Cell 0 is the table's check box, unchecked for every new hit.
		row.add(Boolean.FALSE);
		row.add(pSubject);
		row.add(Float.valueOf(pIdentity));
		row.add(Integer.valueOf(pLength));
		row.add(Double.valueOf(pEValue));
		row.add(Float.valueOf(pScore));
		row.add(Integer.valueOf(pStart));
		row.add(Integer.valueOf(pEnd));
		return row;
	}

	private static void sort(Vector pHits)
	{
		// Sorts descending by score (cell 5), since b is compared before a; Collections.sort is
		// stable, so ties keep their input order.
		Collections.sort(pHits, (a, b) -> Float.compare(((Float) ((Vector) b).get(5)).floatValue(), ((Float) ((Vector) a).get(5)).floatValue()));
	}

	/** Submits the queries to the BLAST URL (ClipboardUtil.blastUrl), waits for the result and reads it. */
	private List searchWeb(String pFasta) throws IOException
	{
		// Builds the form body of the Put command. The FASTA text, program and database are
		// URL-encoded, expect and word size go as plain numbers, and filter becomes L or F.
		String put = "CMD=Put&PROGRAM=" + enc(itsParameter.getProgram()) + "&DATABASE=" + enc(itsParameter.getDatabase())
				+ "&EXPECT=" + itsParameter.getExpect() + "&WORD_SIZE=" + itsParameter.getWordSize()
				+ "&FILTER=" + (itsParameter.isFilter() ? "L" : "F") + "&QUERY=" + enc(pFasta);
		Matcher rid = RID.matcher(String.join("\n", http(put, true)));
		if (!rid.find())
			throw new IOException("BLAST server gave no request id");
		// Polls SearchInfo once a second until READY. Any other state than WAITING, or a reply
		// with no Status line (read as UNKNOWN), ends the search with an IOException.
		while (true)
		{
			Matcher status = STATUS.matcher(String.join("\n", http("CMD=Get&FORMAT_OBJECT=SearchInfo&RID=" + rid.group(1), false)));
			String value = status.find() ? status.group(1) : "UNKNOWN";
			if (value.equals("READY"))
				break;
			if (!value.equals("WAITING"))
				throw new IOException("BLAST search " + rid.group(1) + ": " + value);
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				// The interrupt reaches load's caller as an IOException carrying the exception's
				// text.
				throw new IOException(e.toString());
			}
		}
		// The tabular lines go back to load, which filters out anything that is not a 12-field hit
		// line.
		return http("CMD=Get&FORMAT_TYPE=Tabular&RID=" + rid.group(1), false);
	}

	private static String enc(String pValue)
	{
		return URLEncoder.encode(pValue, StandardCharsets.UTF_8);
	}

	private static List http(String pQuery, boolean pPost) throws IOException
	{
		String base = ClipboardUtil.blastUrl;
		// A POST goes to the bare URL with the query in the body. A GET appends the query with
		// '?', or with '&' when the URL already has a query part.
		HttpURLConnection con = (HttpURLConnection) new URL(pPost ? base : base + (base.indexOf('?') < 0 ? "?" : "&") + pQuery)
				.openConnection();
		if (pPost)
		{
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(pQuery.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		// Any status other than 200 fails before the body is read.
		if (con.getResponseCode() != 200)
			throw new IOException("BLAST server: HTTP " + con.getResponseCode());
		List lines = new ArrayList();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)))
		{
			for (String line = in.readLine(); line != null; line = in.readLine())
				lines.add(line);
		}
		return lines;
	}
}

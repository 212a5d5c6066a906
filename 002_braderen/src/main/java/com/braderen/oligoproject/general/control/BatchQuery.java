/*
 * Collects queries, either File objects or Query instances, and loads them one at a time. Each
 * file's sequences are appended in order to a shared list. readSequences chooses the format from
 * the text itself: HTML tags are stripped first, a LOCUS line selects GenBank parsing, a leading
 * '>' selects FASTA, and any other text becomes one plain sequence named after the file. GenBank
 * records end at "//" lines. buildRecord groups their feature-table lines into features, and
 * addFeature turns each feature into bounds, bases, SNP locations, a CDS and primer sites.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.common.snp.data.SnpLocation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A batch of queries for a LoadManager to load: sequence files (GenBank flat file, GenBank saved as HTML,
 * FASTA or plain text) or queries that load themselves; keeps the sequences the files gave.
 */
public class BatchQuery
{
	/** A query that does its own loading (a network query such as a BLAST query). */
	public interface Query
	{
		void load() throws IOException;
	}

	/**
	 * Holds File and Query objects in the order they were added; getIterator hands them out in
	 * that order.
	 */
	private Vector itsQueries = new Vector();
	/**
	 * Filled only when File queries load; getSequences returns this same Vector, so callers see
	 * later additions.
	 */
	private Vector itsSequences = new Vector();

	public BatchQuery()
	{
	}

	public BatchQuery(List pQueries)
	{
		itsQueries.addAll(pQueries);
	}

	public void addQuery(Object pQuery)
	{
		itsQueries.add(pQuery);
	}

	public Iterator getIterator()
	{
		return itsQueries.iterator();
	}

	public int size()
	{
		return itsQueries.size();
	}

	/** The sequences read so far, in file order. */
	public Vector getSequences()
	{
		return itsSequences;
	}

	/** Loads one query: a File is read as a sequence file, a Query loads itself. */
	public void load(Object pQuery) throws IOException
	{
		// Anything that is not a File is cast to Query, so any other type throws
		// ClassCastException.
		if (pQuery instanceof File)
			itsSequences.addAll(readSequences((File) pQuery));
		else
			((Query) pQuery).load();
	}

	public static Vector readSequences(File pFile) throws IOException
	{
		// ISO-8859-1 maps every byte to one char, so any file content decodes without error.
		return readSequences(new String(Files.readAllBytes(pFile.toPath()), StandardCharsets.ISO_8859_1), pFile.getName());
	}

	/** Reads every sequence of a file's text; the file name names a plain-text sequence. */
	public static Vector readSequences(String pText, String pFileName)
	{
		// Removing \r makes CRLF text split like LF text, which the "\nLOCUS" search and the line
		// splits rely on.
		String text = pText.replace("\r", "");
		String lower = pFileName.toLowerCase();
		if (lower.endsWith(".htm") || lower.endsWith(".html") || text.trim().startsWith("<"))
			text = stripHtml(text);
		// LOCUS is accepted at the start of the text or at the start of any line; text before the
		// first record is dropped.
		int locus = text.startsWith("LOCUS") ? 0 : text.indexOf("\nLOCUS");
		if (locus >= 0)
			return readGenBank(text.substring(locus).trim());
		if (text.trim().startsWith(">"))
			return readFasta(text.trim());
		Vector v = new Vector();
		// The name is the file name minus its last extension, so "gene.seq.txt" becomes
		// "gene.seq"; a name whose only dot comes first is kept whole.
		String name = pFileName.lastIndexOf('.') > 0 ? pFileName.substring(0, pFileName.lastIndexOf('.')) : pFileName;
		Sequence seq = new Sequence(name, "", bases(text), Sequence.TEXT_TYPE);
		seq.setMode(modeOf(seq.getBases()));
		v.add(seq);
		return v;
	}

	private static String stripHtml(String pText)
	{
		// Tags are removed before entities are decoded, and &amp; is decoded last, so "&amp;lt;"
		// ends as "&lt;" rather than "<".
		return pText.replaceAll("<[^>]*>", "").replace("&gt;", ">").replace("&lt;", "<").replace("&quot;", "\"")
				.replace("&nbsp;", " ").replace("&amp;", "&");
	}

	/** The letters of the text, upper case: digits, blanks and punctuation dropped. */
	private static String bases(String pText)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pText.length(); i++)
			if (Character.isLetter(pText.charAt(i)))
				sb.append(Character.toUpperCase(pText.charAt(i)));
		return sb.toString();
	}

	private static Sequence.Mode modeOf(String pBases)
	{
		// Marked RNA only when U occurs and T does not; mixed bases, or neither, give DNA.
		return pBases.indexOf('U') >= 0 && pBases.indexOf('T') < 0 ? Sequence.Mode.RNA : Sequence.Mode.DNA;
	}

	private static Vector readFasta(String pText)
	{
		Vector v = new Vector();
		// The leading "\n" lets the first record split like the rest; the empty first piece is
		// skipped below.
		String[] records = ("\n" + pText).split("\n>");
		for (int i = 0; i < records.length; i++)
		{
			if (records[i].trim().length() == 0)
				continue;
			int nl = records[i].indexOf('\n');
			String header = (nl < 0 ? records[i] : records[i].substring(0, nl)).trim();
			String body = nl < 0 ? "" : records[i].substring(nl + 1);
			int sp = header.indexOf(' ');
			// The header's first word becomes the name and the rest becomes the description.
			String name = sp < 0 ? header : header.substring(0, sp);
			Sequence seq = new Sequence(name, sp < 0 ? "" : header.substring(sp + 1).trim(), bases(body), Sequence.FASTA_TYPE);
			seq.setMode(modeOf(seq.getBases()));
			v.add(seq);
		}
		return v;
	}

	/** Reads the GenBank records (LOCUS ... //) of the text. */
	private static Vector readGenBank(String pText)
	{
		Vector v = new Vector();
		String[] lines = pText.split("\n");
		// The last top-level keyword decides which section the following indented continuation
		// lines belong to.
		String keyword = "";
		String locusName = "", accession = "", organism = "";
		Sequence.Mode mode = Sequence.Mode.DNA;
		StringBuilder definition = new StringBuilder();
		StringBuilder origin = new StringBuilder();
		List featureLines = new ArrayList();
		for (int i = 0; i < lines.length; i++)
		{
			String line = lines[i];
			// A "//" line builds the record and resets all state for the next one; a record
			// without a closing "//" is never added.
			if (line.startsWith("//"))
			{
				v.add(buildRecord(accession.length() > 0 ? accession : locusName, definition.toString(), organism, mode,
						origin.toString(), featureLines));
				keyword = "";
				locusName = accession = organism = "";
				mode = Sequence.Mode.DNA;
				definition.setLength(0);
				origin.setLength(0);
				featureLines = new ArrayList();
				continue;
			}
			if (line.length() > 0 && line.charAt(0) != ' ')
			{
				String[] tokens = line.trim().split("\\s+");
				keyword = tokens[0];
				// GenBank values start at column 12, after the keyword column.
				String rest = line.length() > 12 ? line.substring(12).trim() : "";
				if (keyword.equals("LOCUS"))
				{
					locusName = tokens.length > 1 ? tokens[1] : "";
					// A token equal to "mRNA" sets MRNA and wins over any token ending in RNA; a
					// token such as "ss-RNA" alone gives RNA.
					for (int t = 2; t < tokens.length; t++)
						if (tokens[t].equalsIgnoreCase("mRNA"))
							mode = Sequence.Mode.MRNA;
						else if (tokens[t].toUpperCase().endsWith("RNA") && mode != Sequence.Mode.MRNA)
							mode = Sequence.Mode.RNA;
				}
				else if (keyword.equals("DEFINITION"))
					definition.append(rest);
				else if (keyword.equals("ACCESSION") && rest.length() > 0)
					accession = rest.split("\\s+")[0];
				continue;
			}
			if (keyword.equals("DEFINITION"))
				definition.append(' ').append(line.trim());
			else if (keyword.equals("SOURCE") && line.trim().startsWith("ORGANISM") && organism.length() == 0)
				organism = line.trim().substring(8).trim();
			else if (keyword.equals("FEATURES"))
				featureLines.add(line);
			else if (keyword.equals("ORIGIN"))
				origin.append(bases(line));
		}
		return v;
	}

	private static Sequence buildRecord(String pName, String pDefinition, String pOrganism, Sequence.Mode pMode,
			String pBases, List pFeatureLines)
	{
		Sequence seq = new Sequence(pName, pDefinition, pBases, Sequence.GENBANK_TYPE);
		seq.setOrganism(pOrganism);
		seq.setMode(pMode);
		String key = null;
		StringBuilder location = null;
		HashMap qualifiers = null;
		String qualifier = null;
		// The loop runs one step past the end with a null line, so the last feature is flushed
		// too.
		for (int i = 0; i <= pFeatureLines.size(); i++)
		{
			String line = i < pFeatureLines.size() ? (String) pFeatureLines.get(i) : null;
			// Feature key lines have a non-blank character at index 5; qualifier and continuation
			// lines are blank there.
			boolean newKey = line == null || (line.length() > 5 && line.charAt(5) != ' ');
			if (newKey)
			{
				// Features keyed "source" are never added.
				if (key != null && !key.equals("source"))
					addFeature(seq, key, location.toString(), qualifiers);
				if (line == null)
					break;
				key = line.trim().split("\\s+")[0];
				location = new StringBuilder(line.trim().substring(key.length()).trim());
				qualifiers = new HashMap();
				qualifier = null;
			}
			else if (key != null)
			{
				String body = line.trim();
				if (body.startsWith("/"))
				{
					int eq = body.indexOf('=');
					// A qualifier without '=', such as /pseudo, gets an empty value.
					qualifier = eq < 0 ? body.substring(1) : body.substring(1, eq);
					String value = eq < 0 ? "" : body.substring(eq + 1);
					// a repeated replace qualifier adds its allele to those already read
					if (qualifier.equals("replace") && qualifiers.containsKey(qualifier))
						value = qualifiers.get(qualifier) + "/" + value;
					qualifiers.put(qualifier, value);
				}
				else if (qualifier != null)
					qualifiers.put(qualifier, qualifiers.get(qualifier) + (qualifier.equals("translation") ? "" : " ") + body);
				else
					location.append(body);
			}
		}
		return seq;
	}

	private static String unquote(Object pValue)
	{
		String s = pValue == null ? "" : pValue.toString();
		// Strips one pair of surrounding quotes; null gives "".
		return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}

	/** Adds one feature with its bounds and bases taken from a location such as complement(join(<1..20,30..>40)). */
	private static void addFeature(Sequence pSeq, String pKey, String pLocation, HashMap pQualifiers)
	{
		// Removing the operators and ')' flattens complement(join(<1..20,30..>40)) into "<1..20"
		// and "30..>40".
		String[] parts = pLocation.replaceAll("(complement|join|order)\\(", "").replace(")", "").split(",");
		int start = Integer.MAX_VALUE, end = -1;
		StringBuilder bases = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].indexOf(':') >= 0)
				continue; // a part on another record
			// Partial markers are dropped, and bounds split on ".." or "^": "5^6" gives 5 and 6,
			// and a lone "7" gives s = e = 7.
			String[] bounds = parts[i].replaceAll("[<>]", "").trim().split("\\.\\.|\\^");
			try
			{
				int s = Integer.parseInt(bounds[0].trim());
				int e = Integer.parseInt(bounds[bounds.length - 1].trim());
				// start and end span every parsed part, but bases are taken only from parts that
				// lie inside the sequence.
				start = Math.min(start, s);
				end = Math.max(end, e);
				if (s >= 1 && e <= pSeq.getLength() && s <= e)
					bases.append(pSeq.getBases().substring(s - 1, e));
			}
			catch (NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		// If no part parsed, no feature is added.
		if (end < 0)
			return;
		String type = pKey.equals("exon") ? Sequence.Feature.EXON : pKey.equals("intron") ? Sequence.Feature.INTRON
				: pKey.equals("variation") ? Sequence.Feature.SNP : pKey;
		// The name comes from gene, else product; a number qualifier appends the key and number,
		// so gene "ABC" on an exon numbered 2 becomes "ABC exon 2".
		String name = unquote(pQualifiers.get(pQualifiers.containsKey("gene") ? "gene" : "product"));
		if (pQualifiers.containsKey("number"))
			name = (name + " " + pKey + " " + unquote(pQualifiers.get("number"))).trim();
		SnpLocation snp = null;
		if (pKey.equals("variation"))
		{
			List alleles = new ArrayList();
			if (pQualifiers.containsKey("replace"))
			{
				// The -1 limit keeps trailing empty values, which become "-": "a/" gives alleles A
				// and -.
				String[] values = unquote(pQualifiers.get("replace")).split("/", -1);
				for (int i = 0; i < values.length; i++)
				{
					String value = values[i].replace("\"", "").trim();
					alleles.add(value.length() == 0 ? "-" : value.toUpperCase());
				}
			}
			String xref = unquote(pQualifiers.get("db_xref"));
			// "dbSNP:123" becomes "rs123"; any other xref is kept as it is.
			String id = xref.startsWith("dbSNP:") ? "rs" + xref.substring(6) : xref;
			snp = new SnpLocation(id, start, bases.toString(), alleles);
			pSeq.getSnpLocations().add(snp);
		}
		// a variation's SNP feature holds its variant base, as Add SNP and the dbSNP import store it
		Sequence.Feature feature = new Sequence.Feature(type, name, pLocation, start, end, pLocation.startsWith("complement"),
				snp != null && snp.getMutantBase().length() > 0 ? snp.getMutantBase() : bases.toString(),
				unquote(pQualifiers.get("note")));
		pSeq.getFeatures().add(feature);
		// Only the first CDS sets the CDS info; later CDS features are only listed as features.
		if (pKey.equals("CDS") && pSeq.getCDSInfo() == null)
			pSeq.setCDSInfo(new CDSInfo(start, end, pLocation));
		else if (pKey.equals("primer_bind"))
			pSeq.getPrimers().add(feature);
	}
}

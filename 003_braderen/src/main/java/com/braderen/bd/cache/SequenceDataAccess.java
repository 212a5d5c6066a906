/*
 * Stores and reads sequence rows for the current project database through DatabaseManager's named
 * queries. insertSequence fills a new row with default statuses. The two listing methods pick a
 * query template from the inherited projectMode and fill its placeholders with status column
 * names. deleteSequence clears a sequence's rows from the result, selection, probe, technology,
 * methylation, primer-pair and feature tables, then its parameters. copyFeatures and the accession
 * lookups read and write FEATUREINFO, FEATURESSELECTED and the sequence queries. Every method
 * works on whatever database DatabaseManager.getDatabase() returns when it is called, so a project
 * must be open first.
 */
package com.braderen.bd.cache;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.sequence.database.SequenceStore;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SequenceDataAccess extends SequenceStore
{
	/**
	 * Synchronized, so two calls on one instance cannot interleave taking the next sequence number
	 * and inserting the row. If the accession number or name is already taken, nothing is written
	 * and an error line goes to the shared message document. Any failure, checked SQL errors
	 * included, is rethrown unchecked through sneakyThrow, so callers see it without a throws
	 * clause.
	 */
	public synchronized void insertSequence(Sequence seq)
	{
		try
		{
			// Insert only if the accession number/sequence name is not taken yet for this assay,
			// otherwise report it as an error
	        if(isAccessionAvailable(seq.getAccessionNumber()))
	        {
				// The number is set on seq before the probe and feature lookups because they are
				// keyed on it. seq is changed only when the accession number is free.
				seq.setSequenceNumber(nextSequenceNumber());
	            int seqno = seq.getSequenceNumber();
	            // primersexist and featuresexist choose what goes into status columns 14 and 30
	            // further down.
	            boolean primersexist = AssayDataManager.getProbeTable().hasPrimers(seqno,seq.getPrimers());
	            AssayDataManager.getProbeTable().checkProbes(seqno);
	            boolean featuresexist = AssayDataManager.getFeatureTable().hasFeatures(seqno,seq.getFeatures());
	            String query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","ADD_PROPS_QRY");
	            // Parameters are bound out of order, but every index from 1 to 30 is set on each
	            // path below; under JDBC an index left unset makes executeUpdate fail.
	            PreparedStatement pstmt = DatabaseManager.getDatabase().prepare(query); 
	            try
	            {
	            pstmt.setInt(1,seq.getSequenceNumber());
	            pstmt.setInt(3,seq.getSequenceType());
	            pstmt.setString(4,seq.getOrganism());
	            pstmt.setInt(5,seq.getLength());
	            pstmt.setInt(6,seq.getMode().getCode());
	            pstmt.setInt(7,seq.getAssayId());
	            // For sequence type 3 the stored accession number is built from the new sequence
	            // number, for example buildAccessionNumber(12) for number 12, and not taken from
	            // seq; other types keep seq's own accession number.
	            if(seq.getSequenceType() == 3)
	            	pstmt.setString(2,buildAccessionNumber(seq.getSequenceNumber()));
				else
					pstmt.setString(2,seq.getAccessionNumber());
	            pstmt.setString(8,seq.getMode().toString());
		        // Status columns 9 to 29 start at STATUS_NAMES[0], except column 14, set below,
		        // and column 21, which gets an empty string.
		        pstmt.setString(9,SearchStatus.STATUS_NAMES[0]);
		        pstmt.setString(10,SearchStatus.STATUS_NAMES[0]);
		        pstmt.setString(11,SearchStatus.STATUS_NAMES[0]);
		        pstmt.setString(12,SearchStatus.STATUS_NAMES[0]);
	            pstmt.setString(13,SearchStatus.STATUS_NAMES[0]);
	            pstmt.setString(15,SearchStatus.STATUS_NAMES[0]);
		        pstmt.setString(16,SearchStatus.STATUS_NAMES[0]);		         
		        pstmt.setString(17,SearchStatus.STATUS_NAMES[0]);		         
		        pstmt.setString(18,SearchStatus.STATUS_NAMES[0]);
		        pstmt.setString(19,SearchStatus.STATUS_NAMES[0]);
		        pstmt.setString(20,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(21,"");
				pstmt.setString(22,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(23,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(24,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(25,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(26,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(27,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(28,SearchStatus.STATUS_NAMES[0]);
				pstmt.setString(29,SearchStatus.STATUS_NAMES[0]);
		        // With primers, columns 14 and 30 both take seq.getStatus(). Without primers,
		        // column 14 is STATUS_NAMES[0], and column 30 is "Selected" when features exist,
		        // otherwise STATUS_NAMES[0].
		        if(primersexist)
				{
					pstmt.setString(14,seq.getStatus());
					pstmt.setString(30,seq.getStatus());
				}else
				{
					if(featuresexist)
						pstmt.setString(30,"Selected");
					else
						pstmt.setString(30,SearchStatus.STATUS_NAMES[0]);
					pstmt.setString(14,SearchStatus.STATUS_NAMES[0]);
				}	
		        pstmt.executeUpdate();
	            }finally
	            {
	            	// Closed in finally so the statement is released even when executeUpdate
	            	// throws.
	            	pstmt.close();
	            }
	        }else
	        {
	  			com.braderen.oligoproject.app.AppConstants.itsMessageDoc.insertErrorMsg("Accession Number/Name: "+seq.getAccessionNumber()+" already exists."+System.getProperty("line.separator"));
	        }
		}catch(Throwable t)
		{
			// database errors are passed on unchecked
			throw SequenceDataAccess.<RuntimeException>sneakyThrow(t);
		}
    }
	
	/**
	 * Returns an open ResultSet that the caller must close, or null when building or running the
	 * query throws. The template is chosen first: methyl TaqMan and HRM modes have their own, all
	 * other modes share GET_SEL_SEQ. The switch then fills the placeholders. Modes with no case,
	 * such as 2, 6, 7, 9 and 12, run the template unfilled.
	 */
	public ResultSet getSelectedSequences(int seqno)
	{
		try
		{
			String query = "";
			if(projectMode==ProjectManager.METHYLTAQMAN_TYPE)
			{
				query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","METHYLTAQMAN_GET_SEL_SEQ");
			}else if(projectMode==ProjectManager.HRM_TYPE)
			{
				query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_SEL_SEQ_HRM_MODE");
			} else
			{
				query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_SEL_SEQ");
			}
			// #SEQNO# becomes the decimal text of seqno, so 42 gives "42". Modes 0, SYBR and HRM
			// all use BEACONSEARCHSTATUS for the probe status.
			switch(projectMode)
			{
				case 0:
				  {
					  HashMap featureparams = new HashMap();
					  featureparams.put("#PRIMERSTATUS#",getStatusColumn(0,"PRIMERSEARCHSTATUS"));
					  featureparams.put("#PROBESTATUS#",getStatusColumn(0,"BEACONSEARCHSTATUS"));
					  featureparams.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
					  query = DatabaseManager.getQueryLoader().fillParameters(query,featureparams);
					  break;
				  }
					case ProjectManager.TAQMAN_TYPE:
					{
						HashMap map=new HashMap();
						map.put("#PRIMERSTATUS#",getStatusColumn(0,"TAQMANPRIMERSEARCHSTATUS"));
						map.put("#PROBESTATUS#",getStatusColumn(0,"PROBESEARCHSTATUS"));
						map.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						query=DatabaseManager.getQueryLoader().fillParameters(query,map);
						break;
					}
					case ProjectManager.ALPHA_TYPE:
					 {
						 HashMap params = new HashMap();
						 params.put("#PRIMERSTATUS#",getStatusColumn(0,"ALPHAPRIMERSTATUS"));
						 params.put("#PROBESTATUS#",getStatusColumn(0,"ALPHAPROBESTATUS"));
						 params.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						 query = DatabaseManager.getQueryLoader().fillParameters(query,params);
						 break;
					 }
					case ProjectManager.FRET_TYPE:
					{
						HashMap fretparams = new HashMap();
						fretparams.put("#PRIMERSTATUS#",getStatusColumn(0,"FRETPRIMERSTATUS"));
						fretparams.put("#PROBESTATUS#",getStatusColumn(0,"FRETPROBESTATUS"));
						fretparams.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						query = DatabaseManager.getQueryLoader().fillParameters(query,fretparams);
						break;
					}
					case ProjectManager.SYBR_TYPE:
					{
						HashMap sybrparams = new HashMap();
						sybrparams.put("#PRIMERSTATUS#",getStatusColumn(0,"SYBRPRIMERSTATUS"));		
						sybrparams.put("#PROBESTATUS#",getStatusColumn(0,"BEACONSEARCHSTATUS"));
						sybrparams.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						query = DatabaseManager.getQueryLoader().fillParameters(query,sybrparams);
						break;
					}
					// Only methyl TaqMan fills a third placeholder, #CPGISLANDSTATUS#, which its
					// own template needs.
					case ProjectManager.METHYLTAQMAN_TYPE:
					{
						HashMap map = new HashMap();
						map.put("#CPGISLANDSTATUS#",getStatusColumn(0,"CPGISLANDSEARCHSTATUS"));
						map.put("#PRIMERSTATUS#",getStatusColumn(0,"METHYLTAQMANPRIMERSEARCHSTATUS"));
						map.put("#PROBESTATUS#",getStatusColumn(0,"METHYLTAQMANSEARCHSTATUS"));
						map.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						query = DatabaseManager.getQueryLoader().fillParameters(query,map);
						break;
					}
					case ProjectManager.SCORPION_TYPE:
					{
						HashMap map = new HashMap();
						map.put("#PRIMERSTATUS#",getStatusColumn(0,"SCORPIONPRIMERSEARCHSTATUS"));
						map.put("#PROBESTATUS#",getStatusColumn(0,"SCORPIONSEARCHSTATUS"));
						map.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						query = DatabaseManager.getQueryLoader().fillParameters(query,map);
						break;
					}
					case ProjectManager.HRM_TYPE:
					{
						HashMap map=new HashMap();
						map.put("#PRIMERSTATUS#",getStatusColumn(0,"HRMPRIMERSTATUS"));
						map.put("#PROBESTATUS#",getStatusColumn(0,"BEACONSEARCHSTATUS"));
						map.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
						query=DatabaseManager.getQueryLoader().fillParameters(query,map);
						break;
					}
			}
			ResultSet rs = DatabaseManager.getDatabase().query(query);
			return rs;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Picks and fills the template like getSelectedSequences, but for every sequence, so no
     * #SEQNO# is filled. It returns null on failure, and the caller closes the result set.
     */
    public ResultSet getAllSequences()
    {
	    try
	    {
			String query = "";
			if(projectMode==ProjectManager.METHYLTAQMAN_TYPE)
			{
				query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","METHYLTAQMAN_GET_ALL_SEQ");
			}else if(projectMode==ProjectManager.HRM_TYPE)
			{
				query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_ALL_SEQ_HRM_MODE");
			} else
			{
				query=DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_ALL_SEQ");	
			}
			// Modes with no case leave #PRIMERSTATUS# and #PROBESTATUS# unfilled in the query
			// text.
			switch(projectMode)
			{
				case 0:
				{
					HashMap params = new HashMap();
					params.put("#PRIMERSTATUS#", getStatusColumn(0,"PRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#", getStatusColumn(0,"BEACONSEARCHSTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,params);
					break;
				}
				case ProjectManager.TAQMAN_TYPE:
				{ 
					HashMap probeparams=new HashMap();
					probeparams.put("#PRIMERSTATUS#", getStatusColumn(0,"TAQMANPRIMERSEARCHSTATUS"));
					probeparams.put("#PROBESTATUS#", getStatusColumn(0,"PROBESEARCHSTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,probeparams);
					break;
				}
				case ProjectManager.ALPHA_TYPE:
				{	
					HashMap alphaparams = new HashMap();
					alphaparams.put("#PRIMERSTATUS#",getStatusColumn(0,"ALPHAPRIMERSTATUS"));
					alphaparams.put("#PROBESTATUS#",getStatusColumn(0,"ALPHAPROBESTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,alphaparams);
					break;
				}
				case ProjectManager.FRET_TYPE:
				{	
					HashMap fretparams=new HashMap();
					fretparams.put("#PRIMERSTATUS#",getStatusColumn(0,"FRETPRIMERSTATUS"));
					fretparams.put("#PROBESTATUS#",getStatusColumn(0,"FRETPROBESTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,fretparams);
					break;
				}
				case ProjectManager.SYBR_TYPE:
				{
					HashMap sybrparams=new HashMap();
					sybrparams.put("#PRIMERSTATUS#",getStatusColumn(0,"SYBRPRIMERSTATUS"));
					sybrparams.put("#PROBESTATUS#",getStatusColumn(0,"BEACONSEARCHSTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,sybrparams);
					break;
				}
				case ProjectManager.METHYLTAQMAN_TYPE:
				{
					HashMap map = new HashMap();
					map.put("#CPGISLANDSTATUS#",getStatusColumn(0,"CPGISLANDSEARCHSTATUS"));
					map.put("#PRIMERSTATUS#",getStatusColumn(0,"METHYLTAQMANPRIMERSEARCHSTATUS"));
					map.put("#PROBESTATUS#",getStatusColumn(0,"METHYLTAQMANSEARCHSTATUS"));
					query = DatabaseManager.getQueryLoader().fillParameters(query,map);
					break;
				}
				case ProjectManager.SCORPION_TYPE:
				{
					HashMap map=new HashMap();
					map.put("#PRIMERSTATUS#",getStatusColumn(0,"SCORPIONPRIMERSEARCHSTATUS"));
					map.put("#PROBESTATUS#",getStatusColumn(0,"SCORPIONSEARCHSTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,map);
					break;					
				}
				case ProjectManager.HRM_TYPE:
				{
					HashMap map=new HashMap();
					map.put("#PRIMERSTATUS#",getStatusColumn(0,"HRMPRIMERSTATUS"));
					map.put("#PROBESTATUS#",getStatusColumn(0,"BEACONSEARCHSTATUS"));
					query=DatabaseManager.getQueryLoader().fillParameters(query,map);
					break;
				}
			}
			ResultSet rs=DatabaseManager.getDatabase().query(query);
			return rs;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
    }
    
	/**
	 * Fills only #SEQNO# into GET_MUX_SEQ, whatever the project mode. It returns null on failure,
	 * and the caller closes the result set.
	 */
	public ResultSet getMuxSequence(int seqno)
	{
		try
		{
			String query = DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_MUX_SEQ");
			HashMap params = new HashMap();
			params.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
			query = DatabaseManager.getQueryLoader().fillParameters(query,params);
			ResultSet rs = DatabaseManager.getDatabase().query(query);
			return rs;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * stopResultUpdates runs before any rows are removed. The deletes then run one after another,
	 * with no transaction of their own in this method: result tables, then selections and analysis
	 * results, then the probe, technology, methylation, primer-pair and feature tables, and the
	 * parameters last.
	 */
	public void deleteSequence(int seqnumber)
	{
		stopResultUpdates(seqnumber);
		/* Deleting the results */
		AssayDataManager.getBeaconResults().deleteForSequence(seqnumber);
		AssayDataManager.getTaqmanResults().deleteForSequence(seqnumber);
		AssayDataManager.getAlphaResults().deleteForSequence(seqnumber);
		AssayDataManager.getFretResults().deleteForSequence(seqnumber);
		AssayDataManager.getSybrResults().deleteForSequence(seqnumber);
    	AssayDataManager.getScorpionResults().deleteForSequence(seqnumber);
    	AssayDataManager.getHrmResults().deleteForSequence(seqnumber);
    	AssayDataManager.getMethylTaqmanResults().deleteForSequence(seqnumber);
    	AssayDataManager.getCpgIslandResults().deleteForSequence(seqnumber);
    	AssayDataManager.getPrimerResults().deleteForSequence(seqnumber);
    	AssayDataManager.getProbeResults().deleteForSequence(seqnumber);
    	
    	AssayDataManager.getSelectionTable().deleteForSequence(seqnumber);
		// The selection table gets both deleteForSequence and removeSelections, like the
		// technology, methylation and primer-pair tables below.
		AssayDataManager.getSelectionTable().removeSelections(seqnumber);
		AssayDataManager.getBlastResults().deleteForSequence(seqnumber);
		AssayDataManager.getOligoInfo().deleteForSequence(seqnumber);
		AssayDataManager.getSpecificityResults().deleteForSequence(seqnumber);
		AssayDataManager.getDimerResults().deleteForSequence(seqnumber);
    	AssayDataManager.getHairpinResults().deleteForSequence(seqnumber);
    	AssayDataManager.getMismatchResults().deleteForSequence(seqnumber);
    	AssayDataManager.getAlignmentResults().deleteForSequence(seqnumber);
    	AssayDataManager.getMultiplexResults().deleteForSequence(seqnumber);
    	AssayDataManager.getCrossHybResults().deleteForSequence(seqnumber);
    	AssayDataManager.getRepeatResults().deleteForSequence(seqnumber);
    
		AssayDataManager.getProbeTable().deleteForSequence(seqnumber);
		AssayDataManager.getTechnologyTable().removeResults(seqnumber);
		AssayDataManager.getTechnologyTable().deleteForSequence(seqnumber);
		AssayDataManager.getTechnologyTable().removeSelections(seqnumber);
		
		AssayDataManager.getMethylationTable().removeEntries(seqnumber);
		AssayDataManager.getMethylationTable().removeResults(seqnumber);
		AssayDataManager.getMethylationTable().removeSelections(seqnumber);
		
		// SYBR and probe results were already given deleteForSequence above and also get
		// removeResults here.
		AssayDataManager.getSybrResults().removeResults(seqnumber);
		AssayDataManager.getProbeResults().removeResults(seqnumber);
		AssayDataManager.getPrimerPairTable().deleteForSequence(seqnumber);
		
		AssayDataManager.getPrimerPairTable().removeSelections(seqnumber);
		AssayDataManager.getFeatureTable().deleteForSequence(seqnumber);
		 
		deleteSequenceParameters(seqnumber);
	}

	/**
	 * Deletes the sequence's rows through the PRIMERPARAMETERS and PRIMERPAIRINFO DELETE_QRY
	 * queries. Unlike most methods here it catches nothing, so an error reaches deleteSequence's
	 * caller.
	 */
	private void deleteSequenceParameters(int seqNo)
	{
		String query=DatabaseManager.getQueryLoader().getQuery("PRIMERPARAMETERS","DELETE_QRY");
		HashMap params=new HashMap();
		params.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
		query=DatabaseManager.getQueryLoader().fillParameters(query,params);
		
		DatabaseManager.getDatabase().execute(query);
		
		query=DatabaseManager.getQueryLoader().getQuery("PRIMERPAIRINFO","DELETE_QRY");
		params=new HashMap();
		params.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
		query=DatabaseManager.getQueryLoader().fillParameters(query,params);
		
		DatabaseManager.getDatabase().execute(query);
	}
	
	/**
	 * Pairs the two lists by index: with seqs1=[3,5] and seqs2=[8,9], the features of 3 go to 8
	 * and those of 5 go to 9. An empty list on either side copies nothing. Elements must be
	 * Integer. If seqs2 is shorter, the index error is caught and printed, and pairs already
	 * copied stay.
	 */
	@SuppressWarnings("unchecked")
    public void copyFeatures(List seqs1,List seqs2)
	{
		try
		{
			if(seqs1.size()==0 || seqs2.size()==0)
				return;
			// copies the features of each sequence in seqs1 to the sequence at the same index in seqs2
			for(int i=0;i<seqs1.size();i++)
			{
				int seqno1=(Integer)seqs1.get(i);
				int seqno2=(Integer)seqs2.get(i);
				// Plain concatenation is used here because seqno1 is an int.
				String query="SELECT * FROM FEATUREINFO WHERE SEQNO = "+seqno1;
				ResultSet rs=DatabaseManager.getDatabase().query(query);
				int seqno=-1;
				String featuretype="";
				String featurename="";
				String locationdesc="";
				int startpos=-1,endpos=-1;
				String bases="";
				int oligomode=-1;
				String desc="";
				int featureno=1;
				boolean featurestatus=false;
				try
				{
				while(rs.next())
				{
					featureno=rs.getInt("FEATURENO");
					featuretype=rs.getString("FEATURETYPE");
					featurename=rs.getString("FEATURENAME");
					locationdesc=rs.getString("LOCATIONDESC");
					startpos=rs.getInt("STARTPOS");
					endpos=rs.getInt("ENDPOS");
					bases=rs.getString("BASES");
					oligomode=rs.getInt("SENSETYPE");
					desc=rs.getString("DESCRIPTION");
					featurestatus=rs.getBoolean("STATUS");
					
					// A new statement for each feature row, bound in FEATUREINFO's eleven-column
					// order. Only SEQNO is replaced, by seqno2; FEATURENO is kept so that the
					// FEATURESSELECTED rows copied below still match these features.
					PreparedStatement insert=DatabaseManager.getDatabase().prepare("INSERT INTO FEATUREINFO VALUES (?,?,?,?,?,?,?,?,?,?,?)");
					try
					{
					insert.setInt(1,seqno2);
					insert.setInt(2,featureno);
					insert.setString(3,featuretype);
					insert.setString(4,featurename);
					insert.setString(5,locationdesc);
					insert.setInt(6,startpos);
					insert.setInt(7,endpos);
					insert.setString(8,bases);
					insert.setInt(9,oligomode);
					insert.setString(10,desc);
					insert.setBoolean(11,featurestatus);
					insert.executeUpdate();
					}finally
					{
						insert.close();
					}
				}
				}finally
				{
					rs.close();
				}
				// Selected features are copied with the same FEATURENO and MODE under seqno2.
				query="SELECT * FROM FEATURESSELECTED WHERE SEQNO = "+seqno1;
				ResultSet rs1=DatabaseManager.getDatabase().query(query);
				try
				{
				while(rs1.next())
				{
					featureno=rs1.getInt("FEATURENO");
					oligomode=rs1.getInt("MODE");
					
					query="INSERT INTO FEATURESSELECTED VALUES ("+seqno2+","+featureno+","+oligomode+" )";
					DatabaseManager.getDatabase().execute(query);
				}
				}finally
				{
					rs1.close();
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads only the first row of GET_ORIGINALACCNO_QRY. When its first column is null or empty,
	 * the second column is returned instead. It returns an empty string when no row matches or the
	 * lookup throws.
	 */
	public String getOriginalAccNo(int seqno)
	{
		String originalAccNo = "";
		try
		{
		String query=DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_ORIGINALACCNO_QRY");
		HashMap params=new HashMap();
		params.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
		query=DatabaseManager.getQueryLoader().fillParameters(query,params);
		ResultSet rs=DatabaseManager.getDatabase().query(query);
		if(rs.next()){
			originalAccNo = rs.getString(1);
			// fall back to the second column when the first is empty
			if(originalAccNo==null || originalAccNo.isEmpty())
				originalAccNo = rs.getString(2);
		}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return originalAccNo;
	}
	/**
	 * Returns the ACCNNO values of the rows that CHECK_SEQNO_QRY finds for seqids. Building or
	 * running the query is outside the try, so those errors propagate. An error while reading the
	 * rows is printed and the values gathered so far are returned.
	 */
	public List checkAccessionNumbers(List seqids)
	{
		List accnos=new ArrayList();
		
		String str=ClipboardUtil.toListString(seqids);
		// Square brackets in the list text become parentheses before it replaces #SEQNOLIST#.
		str=str.replace('[','(');
		str=str.replace(']',')');
	
		String query=DatabaseManager.getQueryLoader().getQuery("SEQUENCE","CHECK_SEQNO_QRY");
		HashMap params=new HashMap();
		params.put("#SEQNOLIST#",str);
		query=DatabaseManager.getQueryLoader().fillParameters(query,params);

		ResultSet rs=DatabaseManager.getDatabase().query(query);
		try
		{
			while(rs.next())
			{
				Object obj=rs.getObject("ACCNNO");
				accnos.add(obj);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return accnos;
	}
	/**
	 * Runs the same query as getOriginalAccNo but reads the ACCNNO column by name, with no
	 * fallback. It returns an empty string when no row matches or an error occurs.
	 */
	public String getAccessionNumber(int seqno)
	{
		String accnno="";
		 try
		{
			String query=DatabaseManager.getQueryLoader().getQuery("SEQUENCE","GET_ORIGINALACCNO_QRY");
			HashMap params=new HashMap();
			params.put("#SEQNO#",new StringBuilder(String.valueOf(seqno)).toString());
			query=DatabaseManager.getQueryLoader().fillParameters(query,params);
			ResultSet rs=DatabaseManager.getDatabase().query(query);
			if(rs.next())
			{
				accnno=rs.getString("ACCNNO");
			}
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		 return accnno;
	}

	/**
	 * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
	 * without being declared. The RuntimeException return type only lets callers write "throw
	 * sneakyThrow(t)"; the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

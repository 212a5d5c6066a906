/*
 * Migrates an existing database to the current table layout, with the update case number choosing
 * which old layout is being read. The constructor stores the case and runs updateDB at once, which
 * first pairs each current CREATE TABLE statement with a table name in itsTableQueryMap. Most
 * rebuild steps move one table into TEMP1 through createTempTable, create the new table from its
 * map entry, remove that entry, copy every row back while filling defaults for columns the old
 * layout lacks, then drop TEMP1. Afterwards removeTables prunes the map, createNewTables runs each
 * definition still in it, and cases 1 and 2 fill the feature tables from SNPINFO. All steps share
 * the map and the single TEMP1 name, so they must run one after another.
 */
package com.braderen.bd.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import com.braderen.common.oligo.data.ReactionConditions;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Update
{
	/**
	 * Chooses which rebuild steps run and which source columns are read. Higher values are treated
	 * as newer source layouts: for example, case 5 reads MUXGROUPNO from the old rows where case 4
	 * writes -1 instead.
	 */
	private int itsUpdateCase = 0;
	
	/**
	 * Table name to CREATE statement. Each rebuild step removes its own entry after running it,
	 * and removeTables drops others, so whatever is left at createNewTables is created from
	 * scratch.
	 */
	private HashMap itsTableQueryMap = new HashMap();
	
	/**
	 * The order must match the order of the definitions returned under "TABLE_DEFINITIONS",
	 * because createTableNameMap pairs list entry i with element i here; a name moved out of place
	 * would be given another table's definition.
	 */
	private String[] itsTableNameArray = {"NSEQUENCE","BLASTRESULT","SEQBLASTINFO","PRIMERBLASTINFO","CROSSHOMOLOGYSEQS",
			"CHOMOLOGYSTATUSTBL","RCONDITIONS","SEARCHPARAMS",
			"SYBRGREENPRIMERRESULT","MUTANTSYBRPRIMERRESULT","SYBRGREENPRIMERERROR",
			"BEACONPRIMERRESULT","BEACONPRIMERERROR","TAQMANPRIMERRESULT",
			"TAQMANPRIMERERROR","ALPHAPRIMERRESULT","ALPHAPRIMERERROR",
			"FRETPRIMERRESULT","FRETPRIMERERROR",
			"BEACONRESULT","BEACONERROR","BEACONGROUP",
			"TAQMANPROPERTIES","TAQMANERROR","TAQMANSEARCHTYPE",
			"ALPHAPROBES","ALPHAPROBESERROR","ALPHAPROBESTAIL","ALPHAPROBESGROUP",
			"FRETPROBES","FRETPROBESERROR","FRETPROBESGROUP",
			"PROJECTINFO","TEMPLATESTRUCTURE",
			"BEACONSEARCHPARAMETERS", "TAQMANSEARCHPARAMETERS","FRETSEARCHPARAMETERS","PRIMERSEARCHPARAMETERS",
			"FEATUREINFO", "FEATURESSELECTED", "FEATURESUSED", "BLASTSEARCHPARAMETERS", "BLASTUSEDPARAMETERS",
			"MULTIPLEXGROUPINFO","MULTIPLEXSETINFO","MULTIPLEXPRIMERRESULT","MULTIPLEXPROBERESULT",
			"MULTIPLEXSEQUENCEINFO","TAQMANMUXPARAMETERS",
			"CPGISLANDINFO","METHYLCONVERTEDSEQUENCEINFO","METHYLSEARCHINFO",
			"METHYLPRIMERRESULT", "METHYLTAQMANRESULT","METHYLTAQMANSEARCHPARAMS",
			"SCORPIONPRIMERRESULT","SCORPIONPRIMERERROR","SCORPBEACONRESULT","SCORPIONERROR","SCORPIONRESULT",
			"PRIMERPARAMETERS", "PRIMERPAIRINFO", "SCORPIONSEARCHPARAMETERS"
	};
	
	/**
	 * Building the object runs the whole migration through updateDB; any SQLException from a step
	 * reaches the caller, and steps already done stay done.
	 */
	public Update(int p_updateCase) throws SQLException, Exception
	{
		// Stored before updateDB because nearly every step reads it to pick branches and defaults.
		itsUpdateCase = p_updateCase;
		updateDB();
	}
	
	/**
	 * Order of phases: load definitions, rebuild tables whose data must survive, prune and create
	 * the rest, then optionally fill feature tables. For example, case 4 runs
	 * updateNSequenceTable, updateRCondTable, updateTaqManSearchParam, updateFeaturesUsed,
	 * updateBlastUsedParametersTable, updatePrimerBlastInfoTable, updateBlastTable,
	 * updatePrimerParams and updateBLASTSearchParams, then removeTables, createNewTables and
	 * dropUnnessecaryTables.
	 */
	private void updateDB() throws SQLException
	{
		// Must come first, because every rebuild step reads its new definition from the map this
		// fills.
		createTableNameMap();
		
		// Case 1 also rebuilds the beacon and TaqMan result tables and creates BEACONGROUP; cases
		// 2 and 3 rebuild the beacon tables, TaqMan properties and template structure.
		if(itsUpdateCase == 1)
		{
			updatePrimerResult("BEACONPRIMERRESULT");
			updateBeaconProp();
			// updateBeaconGroup reads SEQNO values from BEACONRESULT, so it must follow
			// updateBeaconProp, which rebuilds that table.
			updateBeaconGroup();
			updatePrimerResult("TAQMANPRIMERRESULT");
			updateTQTable();
		}
		else if(itsUpdateCase == 2)
		{
			updateBeaconProp();
			updatePrimerResult("BEACONPRIMERRESULT");
			updateBlastTable();
			updateTQTable();
			updateTemplateStructure();
		}
		else if(itsUpdateCase ==3)
		{
			updatePrimerResult("BEACONPRIMERRESULT");
			updateBeaconProp();
			updateTQTable();
			updateTemplateStructure();
		}
		
		// Every case runs these two rebuilds.
		updateNSequenceTable();
		updateRCondTable();
		// The range blocks overlap on purpose, so one case can run several of them. Case 3, for
		// instance, runs this block, the 2-4 block and the 3-5 block.
		if(itsUpdateCase >=3 && itsUpdateCase <=4)
		{
			updateTaqManSearchParam();
			updateFeaturesUsed();
			updateBlastUsedParametersTable();
		}
		if(itsUpdateCase >= 2 && itsUpdateCase <= 4)
		{
			updatePrimerBlastInfoTable();
		}
		
		if(itsUpdateCase <=5 && itsUpdateCase >= 3)
		{
			updateBlastTable();
			updatePrimerParams();
			updateBLASTSearchParams();
		}
		
		if(itsUpdateCase >= 5 && itsUpdateCase <=6)
		{
			updateMultiplexSeqInfo();
		}
		// Case 6 rebuilds PRIMERSEARCHPARAMETERS here; cases 3 to 5 already did it in the block
		// above, so each case does it at most once.
		if(itsUpdateCase == 6)
		{
			updatePrimerParams();
		}
		
		// Has to follow the rebuild steps, because those look up their definitions in the map;
		// pruning first would leave some of them with no definition.
		removeTables();
		// Creates every table that was neither rebuilt above nor pruned by removeTables.
		createNewTables();
		// Runs after createNewTables, because for cases 1 and 2 that call creates FEATUREINFO and
		// FEATURESSELECTED. populateFeaturesSelected drops SNPINFO at its end, so it has to follow
		// populateFeatureInfo, which reads SNPINFO.
		if(itsUpdateCase ==1 || itsUpdateCase ==2)
		{
			populateFeatureInfo();
			populateFeaturesSelected();
		}
		dropUnnessecaryTables();
	}
	
	/**
	 * maps each table name to its table definition query.
	 */
	private void createTableNameMap()
	{
		String storedProc = "";
		try{
			// Definitions are paired with table names by position. If the list is longer than
			// itsTableNameArray, the index exception is caught below, and the map keeps only the
			// entries added before it.
			List list = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
			for(int i=0;i<list.size();i++)
			{
				String query = (String)list.get(i);
				itsTableQueryMap.put(itsTableNameArray[i],query);
			}
		}
		catch(Exception e)
		{
			// The failure is printed and swallowed, so updateDB goes on with whatever entries were
			// added; a later step then gets null from the map for its definition.
			e.printStackTrace();
		}
	}
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateNSequenceTable() throws SQLException
	{
		// The first SEARCH_STATUS entry is the default for every status column that the source
		// layout does not have.
		String statusNotSearched = IAppParameters.SEARCH_STATUS[0];
		
		//Create temp Table 
		createTempTable("NSEQUENCE");
		
		//Get query for NSequence Table from map
		String query = (String)itsTableQueryMap.get("NSEQUENCE");
		
		// Removing the entry stops createNewTables from running the NSEQUENCE definition a second
		// time on the table created just below.
		itsTableQueryMap.remove("NSEQUENCE");
		
		//Run query to create table
		PAppDataBase.getDatabase().executeUpdate(query);
		
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1");
		
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO NSEQUENCE VALUES(?,?,?,?,?,   ?,?,?,?,?,   ?,?,?,?,?,   ?,?,?,?,? ,?,?,?,?,? ,?,?,?)");
		
		// Each old row becomes one new row of 28 columns. Parameters are set out of index order:
		// 14 comes before 13, and 13 and 15 to 20 depend on the case.
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setString(2,rs.getString("ACCNNO"));
			psStmt.setInt(3,rs.getInt("ORIGFORMAT"));
			psStmt.setString(4,rs.getString("DEFINITION"));
			psStmt.setInt(5,rs.getInt("SOURCE"));
			
			psStmt.setInt(6,rs.getInt("SEQLENGTH"));
			psStmt.setInt(7,rs.getInt("GINUMBER"));
			String strBases = "";
			// In case 1, BASES is read as raw bytes and decoded as US-ASCII. If that fails,
			// strBases stays "" and the row is still inserted with empty bases.
			if(itsUpdateCase ==1)
			{
				try
				{
				strBases = new String((byte[])rs.getObject("BASES"), "US-ASCII");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}
			else
			{
				strBases = rs.getString("BASES");
			}
			
			psStmt.setString(8, strBases);
			psStmt.setString(9,rs.getString("PRIMERSEARCHSTATUS"));
			
			psStmt.setString(10,rs.getString("TAQMANPRIMERSEARCHSTATUS"));
			
			psStmt.setString(11,rs.getString("PROBESEARCHSTATUS"));
			
			psStmt.setString(12,rs.getString("BEACONSEARCHSTATUS"));
			
			// SNPSTATUS lands in column 14 in every case; populateFeatureInfo and
			// populateFeaturesSelected later match it against 'Selected'.
			psStmt.setString(14,rs.getString("SNPSTATUS"));
			
			// Case 1 has none of columns 13 and 15 to 20 in its source and gets the default for
			// all of them. Case 2 has all of them except SYBRPRIMERSTATUS, so only column 19 gets
			// the default. Later cases copy all seven.
			if(itsUpdateCase == 1)
			{
				psStmt.setString(13,statusNotSearched);
				psStmt.setString(15,statusNotSearched);
				psStmt.setString(16,statusNotSearched);
				psStmt.setString(17,statusNotSearched);
				psStmt.setString(18,statusNotSearched);
				psStmt.setString(19,statusNotSearched);
				psStmt.setString(20,statusNotSearched);
			}
			else if(itsUpdateCase ==2)
			{
				psStmt.setString(13, rs.getString("BLASTSEARCHSTATUS"));
				psStmt.setString(15,rs.getString("ALPHAPRIMERSTATUS"));
				psStmt.setString(16,rs.getString("ALPHAPROBESTATUS"));
				psStmt.setString(17,rs.getString("FRETPRIMERSTATUS"));
				psStmt.setString(18,rs.getString("FRETPROBESTATUS"));
				psStmt.setString(19,statusNotSearched);
				psStmt.setString(20,rs.getString("SECSTRUCTSTATUS"));	
			}
			else
			{
				psStmt.setString(13, rs.getString("BLASTSEARCHSTATUS"));
				psStmt.setString(15,rs.getString("ALPHAPRIMERSTATUS"));
				psStmt.setString(16,rs.getString("ALPHAPROBESTATUS"));
				psStmt.setString(17,rs.getString("FRETPRIMERSTATUS"));
				psStmt.setString(18,rs.getString("FRETPROBESTATUS"));
				psStmt.setString(19,rs.getString("SYBRPRIMERSTATUS"));
				psStmt.setString(20,rs.getString("SECSTRUCTSTATUS"));	
			}
			
			// ORIGINALACCNO is read only from case 5 on; older layouts get an empty string.
			if(itsUpdateCase <=4)
				psStmt.setString(21,"");
			else
				psStmt.setString(21,rs.getString("ORIGINALACCNO"));
			
			// The five methylation status columns, 22 to 26, are copied only from case 6 on, and
			// get the default before that.
			if(itsUpdateCase <=5)
			{
				psStmt.setString(22,statusNotSearched);
				psStmt.setString(23,statusNotSearched);
				psStmt.setString(24,statusNotSearched);
				psStmt.setString(25,statusNotSearched);
				psStmt.setString(26,statusNotSearched);
			}
			else
			{
				psStmt.setString(22,rs.getString("CPGISLANDSEARCHSTATUS"));
				psStmt.setString(23,rs.getString("METHYLTAQMANPRIMERSEARCHSTATUS"));
				psStmt.setString(24,rs.getString("METHYLTAQMANSEARCHSTATUS"));
				psStmt.setString(25,rs.getString("METHYLBLASTSEARCHSTATUS"));
				psStmt.setString(26,rs.getString("METHYLSECSTRUCTSTATUS"));
			}
			// The two scorpion status columns are read only for a case above 6, so cases 1 to 6
			// always get the default here.
			if(itsUpdateCase <=6)
			{
				psStmt.setString(27,statusNotSearched);
				psStmt.setString(28,statusNotSearched);
			}
			else
			{
				psStmt.setString(27,rs.getString("SCORPIONPRIMERSEARCHSTATUS"));
				psStmt.setString(28,rs.getString("SCORPIONSEARCHSTATUS"));
			}
			
			psStmt.executeUpdate();
			 
		}
		// TEMP1 must be dropped before the next step calls createTempTable, which creates a table
		// with that same name.
		psStmt.close();
		rs.close();
		//Drop Temp table
		dropTable("TEMP1");
	}
	/**
	 *
	 * @param p_primerResultTable
	 * @throws SQLException
	 */
	private void updatePrimerResult(String p_primerResultTable) throws SQLException
	{
		//Create temp Table 
		createTempTable(p_primerResultTable);
		
		//Get query for Existing Table from map
		String query = (String)itsTableQueryMap.get(p_primerResultTable);
		
		itsTableQueryMap.remove(p_primerResultTable);
		
		//Run query to create table
		PAppDataBase.getDatabase().executeUpdate(query);
		
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP1");
		
		String sqlStmt = null;
		// The beacon layout takes 51 values (ten groups of five plus one) and the others take 47
		// (nine groups of five plus two). The difference comes from two zero columns inserted
		// below and two trailing columns set at the end.
		if(p_primerResultTable.equalsIgnoreCase("BEACONPRIMERRESULT"))
		{
			sqlStmt = new StringBuffer("INSERT INTO ")
						.append(p_primerResultTable)
						.append("  VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?  ,?)")
						.toString();
		}
		else
		{
			sqlStmt = new StringBuffer("INSERT INTO ")
			.append(p_primerResultTable)
			.append("  VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)")
			.toString();
		}
	
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlStmt);
		
		while(rs.next())
		{
			// columnIndex advances after every set, so the extra beacon columns shift all later
			// positions. The trailing comments give the position as other/beacon; for example,
			// SENSEGCPER is 8 in the 47-column layout and 9 in the beacon layout.
			int columnIndex = 1;
			psStmt.setInt(columnIndex++,rs.getInt("SEQNO")); 					//1
			psStmt.setInt(columnIndex++,rs.getInt("PRIMERPAIRNO"));				//2 
			
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSERATING"));			//3
			psStmt.setString(columnIndex++,rs.getString("SENSESEQBASE")); 		//4
			psStmt.setInt(columnIndex++,rs.getInt("SENSEPOS"));					//5 
			psStmt.setInt(columnIndex++,rs.getInt("SENSELENGTH"));				//6 
			
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSETM"));				//7 
			if(p_primerResultTable.equalsIgnoreCase("BEACONPRIMERRESULT")) 
				psStmt.setFloat(columnIndex++,Float.intBitsToFloat(0));			//8
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSEGCPER"));			//8/9
			
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSEHPDGINTR"));		//9/10 
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSEHPDG3END"));		//10/11
			
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSEDIMERDGINTR"));		//11/12
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSEDIMERDG3END"));		//12/13
			
			psStmt.setInt(columnIndex++,rs.getInt("SENSERUNLENGTH"));			//13/14
			psStmt.setInt(columnIndex++,rs.getInt("SENSEGCCLAMP"));				//14/15
			
			psStmt.setFloat(columnIndex++,rs.getFloat("SENSE3ENDDG"));			//15/16
			
			psStmt.setInt(columnIndex++,rs.getInt("SENSEHPBONDINTR"));			//16/17 
			psStmt.setInt(columnIndex++,rs.getInt("SENSEHPBOND3END"));			//17/18
			
			psStmt.setInt(columnIndex++,rs.getInt("SENSEDIMERBONDINTR"));		//18/19
			psStmt.setInt(columnIndex++,rs.getInt("SENSEDIMERBOND3END"));		//19/20
			
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTIRATING"));			//20/21
			psStmt.setString(columnIndex++,rs.getString("ANTISEQBASE")); 		//21/22
			psStmt.setInt(columnIndex++,rs.getInt("ANTIPOS"));					//22/23
			psStmt.setInt(columnIndex++,rs.getInt("ANTILENGTH"));				//23/24
			
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTITM"));				//24/25 
			
			if(p_primerResultTable.equalsIgnoreCase("BEACONPRIMERRESULT"))
				psStmt.setFloat(columnIndex++,Float.intBitsToFloat(0));			//26 for beaconResult table
			
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTISENSEGCPER"));		//25/27
			
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTIHPDGINTR")); 		//26/28
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTIHPDG3END")); 		//27/29
			
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTIDIMERDGINTR"));		//28/30
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTIDIMERDG3END"));		//29/31
			
			psStmt.setInt(columnIndex++,rs.getInt("ANTIRUNLENGTH"));			//30/32
			psStmt.setInt(columnIndex++,rs.getInt("ANTIGCCLAMP"));				//31/33
			
			psStmt.setFloat(columnIndex++,rs.getFloat("ANTI3ENDDG"));			//32/34
			
			psStmt.setInt(columnIndex++,rs.getInt("ANTIHPBONDINTR"));			//33/35 
			psStmt.setInt(columnIndex++,rs.getInt("ANTIHPBOND3END"));			//34/36
			
			psStmt.setInt(columnIndex++,rs.getInt("ANTIDIMERBONDINTR"));		//35/37
			psStmt.setInt(columnIndex++,rs.getInt("ANTIDIMERBOND3END"));		//36/38
			
			psStmt.setFloat(columnIndex++,rs.getFloat("PAIRRATING"));			//37/39
			psStmt.setInt(columnIndex++,rs.getInt("PRODLENGTH"));				//38/40 
			psStmt.setFloat(columnIndex++,rs.getFloat("PRODTM")); 				//39/41
			
			psStmt.setFloat(columnIndex++,rs.getFloat("PRODTAOPT"));			//40/42
			psStmt.setFloat(columnIndex++,rs.getFloat("AMBIGUOUSBASES"));		//41/43
			
			psStmt.setFloat(columnIndex++,rs.getFloat("CROSSDIMERDGINTR"));		//42/44
			psStmt.setInt(columnIndex++,rs.getInt("CROSSDIMERBONDSINTR"));		//43/45 
			psStmt.setFloat(columnIndex++,rs.getFloat("CROSSDIMERDG3END")); 	//44/46
			psStmt.setInt(columnIndex++,rs.getInt("CROSSDIMERBONDS3END"));		//45/47

			// The boolean CHECKED column is stored as 1 or 0 in the new layout.
			int checked =1; 
			if(!rs.getBoolean("CHECKED")) checked = 0;
		
			psStmt.setInt(columnIndex++,checked);					//46/48

			psStmt.setString(columnIndex++,rs.getString("STATUS"));
			// In the beacon layout STATUS sits at 49 (47 plus the two inserted zeros), so the last
			// two values go to positions 50 and 51. Every migrated row gets 16 and a single space
			// there.
			if(p_primerResultTable.equalsIgnoreCase("BEACONPRIMERRESULT"))
			{
				psStmt.setInt(50,16);
				psStmt.setString(51," ");
			}
				// One insert per old row, with no batching; a failing row throws out of the method
				// and leaves TEMP1 in place.
				psStmt.executeUpdate();
				
		}
		psStmt.close();
		rs.close();
		//Drop Temp table
		dropTable("TEMP1");
	}
	
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateTQTable() throws SQLException
	{
		//Create temp Table 
		createTempTable("TAQMANPROPERTIES");
			
		//Get query for Existing Table from map
		String query = (String)itsTableQueryMap.get("TAQMANPROPERTIES");
		// Removed so createNewTables does not create TAQMANPROPERTIES again.
		itsTableQueryMap.remove("TAQMANPROPERTIES");
		PAppDataBase.getDatabase().executeUpdate(query);
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP1");
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO TAQMANPROPERTIES VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
		// Columns 1 to 22 are copied from the old row. PPAIRLIST is passed through as a plain
		// object, and CHECKED becomes 1 or 0.
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setInt(2,rs.getInt("TAQMANNO"));
			psStmt.setInt(3,rs.getInt("TYPE"));
			psStmt.setFloat(4,rs.getFloat("RATING"));
			psStmt.setString(5,rs.getString("SEQBASE"));
			psStmt.setInt(6,rs.getInt("STARTPOS"));
			psStmt.setInt(7,rs.getInt("LENGTH"));
			psStmt.setFloat(8,rs.getFloat("TM"));
			
			psStmt.setFloat(9,rs.getFloat("GCPER"));
			
			psStmt.setFloat(10,rs.getFloat("HPDGINTR"));
			psStmt.setFloat(11,rs.getFloat("HPDG3END"));
			
			psStmt.setInt(12,rs.getInt("HPBONDINTR"));
			psStmt.setInt(13,rs.getInt("HPBOND3END"));
			
			psStmt.setFloat(14,rs.getFloat("DIMERDGINTR"));
			psStmt.setFloat(15,rs.getFloat("DIMERDG3END"));
			
			psStmt.setInt(16,rs.getInt("DIMERBONDINTR"));
			psStmt.setInt(17,rs.getInt("DIMERBOND3END"));
			psStmt.setInt(18,rs.getInt("RUNLENGTH"));
			
			int checked =1; 
			if(!rs.getBoolean("CHECKED")) checked = 0;
			
			psStmt.setInt(19,checked);
			
			psStmt.setString(20,rs.getString("STATUS"));
			psStmt.setObject(21,rs.getObject("PPAIRLIST"));
			
			psStmt.setInt(22,rs.getInt("SELPPAIRNO"));
			// Every migrated row gets the constant 11 in column 23, which the old layout does not
			// have.
			psStmt.setInt(23,11);
			
			psStmt.executeUpdate();
		}

		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateBLASTSearchParams() throws SQLException
	{
		//Create temp Table 
		createTempTable("BLASTSEARCHPARAMETERS");
		
		//Get query for Existing Table from map
		String query = (String)itsTableQueryMap.get("BLASTSEARCHPARAMETERS");
		// Removed so the table is not created a second time by createNewTables.
		itsTableQueryMap.remove("BLASTSEARCHPARAMETERS");
		
		PAppDataBase.getDatabase().executeUpdate(query);
				
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP1");
				
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO BLASTSEARCHPARAMETERS VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
		// Columns 1 to 12 are copied one to one from the old row.
		while(rs.next())
		{
					psStmt.setInt(1,rs.getInt("SEQNO"));
					psStmt.setString(2,rs.getString("SEARCHTYPE"));
					psStmt.setString(3,rs.getString("GENOMENAME"));
					psStmt.setString(4,rs.getString("PROGRAM"));
					psStmt.setString(5,rs.getString("DATABASE"));
					
					psStmt.setBoolean(6,rs.getBoolean("ISLAUNCHRESULT"));
					
					psStmt.setString(7,rs.getString("ADVANCEDOPTIONS"));
					psStmt.setFloat(8,rs.getFloat("EXPECT"));
					psStmt.setBoolean(9,rs.getBoolean("ISFILTER"));
					psStmt.setInt(10,rs.getInt("DESCRIPTION"));
					psStmt.setInt(11,rs.getInt("ALIGNMENT"));
					
					psStmt.setBoolean(12,rs.getBoolean("ISNCBIGI"));	
			
			// SEQSTRANDTYPE exists only from case 6 on; older rows get -1.
			if(itsUpdateCase <= 5)
				psStmt.setInt(13, -1);
			else
				psStmt.setInt(13, rs.getInt("SEQSTRANDTYPE"));
					psStmt.executeUpdate();		
		}

			psStmt.close();
			rs.close();
			dropTable("TEMP1");
	}
	
	
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateBeaconProp() throws SQLException
	{
		// Rebuilds BEACONRESULT into 19 columns. Column 18 is derived from the beacon sequence,
		// and column 19 starts at 0.
		String tableName = "BEACONRESULT";
		//Create temp Table 
		createTempTable(tableName);
		
		//Get query for Existing Table from map
		String query = (String)itsTableQueryMap.get(tableName);
		itsTableQueryMap.remove(tableName);
			
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
			
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO BEACONRESULT VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)");
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setInt(2,rs.getInt("BEACONNO"));
			psStmt.setInt(3,rs.getInt("TYPE"));
			psStmt.setFloat(4,rs.getFloat("BEACONRATING"));
			String seq = rs.getString("BEACONSEQ");
			// seq must not be null here: a null BEACONSEQ makes length() throw, and the whole
			// migration stops.
			int seqLen = seq.length();
			psStmt.setString(5,seq );//5
			psStmt.setInt(6,rs.getInt("BEACONPOS")); 
			int oligolen = rs.getInt("LENGTH"); 				
			psStmt.setInt(7,oligolen);//7
			psStmt.setFloat(8,rs.getFloat("PROBETM"));
			psStmt.setFloat(9,rs.getFloat("BEACONTM"));
			
			psStmt.setFloat(10,rs.getFloat("HPDGINTR")); //10
			psStmt.setFloat(11,rs.getFloat("DIMERDGINTR"));
			psStmt.setInt(12,rs.getInt("RUNLENGTH"));
			
			psStmt.setFloat(13,rs.getFloat("CROSSDIMERDG"));
			psStmt.setString(14,rs.getString("STRUCTURE"));//14
			
			psStmt.setString(15,rs.getString("ALLSTRUCTURE"));//15

			// CHECKED is stored as 1 or 0.
			if(rs.getBoolean("CHECKED")) 
				psStmt.setInt(16,1);//16
			else
				psStmt.setInt(16,0);//16
 			
			psStmt.setString(17,rs.getString("STATUS"));
			// the probe part lies between two equally long stem arms
			int len = (seqLen - oligolen)/2;
			// The middle part is passed through d.do_, and its result is what column 18 stores.
			psStmt.setString(18,d.do_(seq.substring(len,seqLen - len)));
			psStmt.setInt(19,0);
			psStmt.executeUpdate();
		}
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateBeaconGroup() throws SQLException
	{
		 // BEACONGROUP has no old data to keep, so there is no temp table. It is created empty
		 // from its definition and then filled through BeaconModule.
		 String tableName = "BEACONGROUP";
		 String query = (String)itsTableQueryMap.get(tableName);
		 itsTableQueryMap.remove(tableName);
			
		 PAppDataBase.getDatabase().executeUpdate(query);
		 //get distinct seqNo from BeaconResult table for group entries.
		 String sqlStmt = "SELECT DISTINCT SEQNO FROM BEACONRESULT";
		 // Reads the BEACONRESULT table that updateBeaconProp has just rebuilt, so this must run
		 // after it.
		 ResultSet rsSeqNo = PAppDataBase.getDatabase().executeQuery(sqlStmt);
		 //corresponding group entries are added by calling
		 // addBconGroup() method.
		 BeaconModule bBean = DBModuleFactory.getBeaconModuleInstance();
		 int seqNo;
		 // For each sequence number with beacon results, one addBconGroup call is made with that
		 // sequence's primer pair number and its checked beacon list, both taken from the module
		 // layer.
		 while(rsSeqNo.next())
		 {
			 seqNo = rsSeqNo.getInt("SEQNO");
			 bBean.addBconGroup(seqNo, 
					 DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(seqNo), 
					 bBean.getCheckedBeaconNoList(seqNo)
			 );
		 }
		 rsSeqNo.close();
	}
	
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateRCondTable() throws SQLException
	{
		//Create temp Table 
		createTempTable("RCONDITIONS");
			
		//Get query for RCONDITIONS Table from map
		String query = (String)itsTableQueryMap.get("RCONDITIONS");
		// Removed so createNewTables does not create RCONDITIONS a second time.
		itsTableQueryMap.remove("RCONDITIONS");
			
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO RCONDITIONS VALUES (?,?,?,?)");
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));	
			psStmt.setInt(2,rs.getInt("RCONDITIONTYPE"));	
			
			Object obj = rs.getObject("REACTIONCONDITION");
			// In case 1 the stored object must be a ReactionConditions, or the cast throws; it is
			// replaced by a fresh object built by getRCond. Other cases copy the stored object
			// through unchanged.
			if(itsUpdateCase ==1)
			{	com.braderen.common.oligo.data.ReactionConditions rcond = getRCond((ReactionConditions)obj);
				psStmt.setObject(3,rcond);
			}
			else 
				psStmt.setObject(3,rs.getObject("REACTIONCONDITION"));
			// MUXGROUPNO exists only from case 5 on; older rows get -1.
			if(itsUpdateCase <= 4)
				psStmt.setInt(4,-1);
			else
				psStmt.setInt(4,rs.getInt("MUXGROUPNO"));
			
			psStmt.executeUpdate();						
		}
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	/**
	 * 
	 * @throws SQLException
	 */
	private void updateBlastTable() throws SQLException
	{
		//Create temp Table 
		createTempTable("SEQBLASTINFO");
			
		//Get query for SEQBLASTINFO Table from map
		String query = (String)itsTableQueryMap.get("SEQBLASTINFO");
		// Removed so SEQBLASTINFO is not created again by createNewTables.
		itsTableQueryMap.remove("SEQBLASTINFO");
		
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO SEQBLASTINFO VALUES (?,?,?,?,? ,?,?,?)");
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setInt(2,rs.getInt("ALIGNMENTTYPE"));
			psStmt.setInt(3,rs.getInt("BLASTID"));
			psStmt.setString(4,rs.getString("GENOME"));
			psStmt.setString(5,rs.getString("DATABASE"));
			psStmt.setInt(6,rs.getInt("BLASTGROUP"));
			
			// MODE is read from case 5 on and defaults to 0 before that. SEQSTRANDTYPE is read
			// from case 6 on and defaults to -1 before that.
			if(itsUpdateCase <= 4)
				psStmt.setInt(7,0);
			else
				psStmt.setInt(7,rs.getInt("MODE"));
			if(itsUpdateCase <= 5)
				psStmt.setInt(8, -1);
			else
				psStmt.setInt(8, rs.getInt("SEQSTRANDTYPE"));
			psStmt.executeUpdate();
			
		}

		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	/**
	 * creates temporary table for existing table.
	 * 
	 * @param p_existingTable: existing table name
	 * 
	 * @throws SQLException
	 */
	private void createTempTable(String p_existingTable) throws SQLException
	{		
		// Copies a table's column names and types into a new TEMP1, copies all rows into it, and
		// then drops the original, so the caller can recreate it under the same name. Until the
		// rows are copied back, TEMP1 holds the only copy.
		ArrayList colName = new ArrayList();
		ArrayList colType = new ArrayList();
				
		Connection conn = PAppDataBase.getDatabase().getConnection();
		DatabaseMetaData meta = conn.getMetaData();
		// In JDBC getColumns results, column 4 is COLUMN_NAME and column 6 is TYPE_NAME; the rows
		// come ordered by ordinal position, so TEMP1 keeps the original column order.
		ResultSet rs = meta.getColumns(null, null, p_existingTable, null);
		while (rs.next()) 
		{
			colName.add(rs.getString(4)); //Get column name
			colType.add(rs.getString(6)); //Get column type
		}	
		rs.close();
		String str = "CREATE TABLE TEMP1 (";
		StringBuffer sBuff = new StringBuffer();
				
				
		// Each column adds ",NAME TYPE". Only the type name is used, with no length or precision
		// from the metadata.
		for(int i=0; i< colName.size(); i++)
		{
			sBuff = sBuff.append(new StringBuffer()
					.append(",")
					.append(colName.get(i))
					.toString())
					.append(new StringBuffer()
					.append(" ")
					.append(colType.get(i))
					.toString()); 
				}
		// Strips the leading comma. For columns SEQNO INTEGER and NAME VARCHAR the statement
		// becomes "CREATE TABLE TEMP1 (SEQNO INTEGER,NAME VARCHAR )". If no columns were found,
		// the buffer is empty and deleteCharAt(0) throws.
		sBuff.deleteCharAt(0);
		str = new StringBuffer().append(str)
		.append(sBuff.toString())
		.append(" )")
		.toString();
				
		PAppDataBase.getDatabase().executeUpdate(str);
		
		//insert data into temp table from existing table.
		str =  new StringBuffer().append("INSERT INTO TEMP1 SELECT * FROM ")
				.append(p_existingTable)
				.toString();
		// INSERT ... SELECT * works because TEMP1 was built with the same columns in the same
		// order.
		PAppDataBase.getDatabase().executeUpdate(str);
		
		str = new StringBuffer()
		.append("DROP TABLE ")
		.append(p_existingTable)
		.toString();
		// Dropping the original frees its name for the new definition that each caller runs next.
		PAppDataBase.getDatabase().executeUpdate(str);
		
	}
	
	/**
	 * converts an old format reaction condition object to the current one.
	 * 
	 * @param p_rcold
	 * @return
	 */
	private com.braderen.common.oligo.data.ReactionConditions getRCond(ReactionConditions p_rcold)
	{
		// The new object is built with constructor argument 0 and gets only five fields from the
		// old one: beacon temperature, Mg, monovalent and nucleic acid concentrations, and
		// temperature. Every other field keeps whatever that constructor sets.
		com.braderen.common.oligo.data.ReactionConditions rcnew = new com.braderen.common.oligo.data.ReactionConditions(0);
		rcnew.setBeaconTemperature(p_rcold.getBeaconTemperature());
		rcnew.setMgConc(p_rcold.getMgConc());
		rcnew.setMonovalentConc(p_rcold.getMonovalentConc());
		rcnew.setNucleicAcidConc(p_rcold.getNucleicAcidConc());
		rcnew.setTemperature(p_rcold.getTemperature());
		return rcnew;
		
	}
	
	/**
	 * drop table
	 * 
	 * @param p_tableName:table name
	 */
	private void dropTable(String p_tableName)
	{
		// The table name is concatenated straight into the statement, so callers pass only the
		// fixed names used in this class.
		String str = new StringBuffer()
			.append("DROP TABLE  ")
			.append(p_tableName)
			.toString();
		PAppDataBase.getDatabase().executeUpdate(str);
	}
		
	/**
	 * removes the tables that are not to be created from the query map
	 *
	 */
	private void removeTables()
	{
		// HashMap.remove on a missing key does nothing, so names that are absent from the map, or
		// removed more than once across the branches below, have no effect.
		itsTableQueryMap.remove("SNPINFO");
		itsTableQueryMap.remove("BEACONPRIMERERROR");
		itsTableQueryMap.remove("BEACONERROR");
		itsTableQueryMap.remove("TAQMANSEARCHTYPE");
		itsTableQueryMap.remove("TAQMANPRIMERERROR");
		itsTableQueryMap.remove("TAQMANERROR");
		itsTableQueryMap.remove("CROSSHOMOLOGYSEQS");

		// For every case but 1, the existing result, probe and BLAST tables are kept as they are,
		// so their definitions must not be run again.
		if(itsUpdateCase !=1 )
		{
			itsTableQueryMap.remove("BLASTRESULT");
			itsTableQueryMap.remove("SEQBLASTINFO");
			itsTableQueryMap.remove("PRIMERBLASTINFO");
			itsTableQueryMap.remove("CROSSHOMOLOGYSEQS");
			itsTableQueryMap.remove("CHOMOLOGYSTATUSTBL");
			itsTableQueryMap.remove("SEARCHPARAMS");
			
			itsTableQueryMap.remove("BEACONPRIMERERROR");
			
			itsTableQueryMap.remove("TAQMANPRIMERRESULT");
			itsTableQueryMap.remove("TAQMANPRIMERERROR");
			
			itsTableQueryMap.remove("ALPHAPRIMERRESULT");
			itsTableQueryMap.remove("ALPHAPRIMERERROR");
			
			itsTableQueryMap.remove("FRETPRIMERRESULT");
			itsTableQueryMap.remove("FRETPRIMERERROR");
			
			itsTableQueryMap.remove("BEACONRESULT");
			itsTableQueryMap.remove("BEACONERROR");
			itsTableQueryMap.remove("BEACONGROUP");
			
			itsTableQueryMap.remove("TAQMANPROPERTIES");
			itsTableQueryMap.remove("TAQMANERROR");
			itsTableQueryMap.remove("TAQMANSEARCHTYPE");
			
			itsTableQueryMap.remove("ALPHAPROBES");
			itsTableQueryMap.remove("ALPHAPROBESERROR");
			itsTableQueryMap.remove("ALPHAPROBESTAIL");
			itsTableQueryMap.remove("ALPHAPROBESGROUP");
			
			itsTableQueryMap.remove("FRETPROBES");
			itsTableQueryMap.remove("FRETPROBESERROR");
			itsTableQueryMap.remove("FRETPROBESGROUP");
			
			itsTableQueryMap.remove("PROJECTINFO"); 
		}
		
		// Cases 3 to 6 also keep the search-parameter, feature, SYBR and template tables that
		// their source layouts already have.
		if(itsUpdateCase == 3 || itsUpdateCase == 4  || itsUpdateCase == 5  || itsUpdateCase == 6)
		{
			itsTableQueryMap.remove("BEACONSEARCHPARAMETERS");
			itsTableQueryMap.remove("FRETSEARCHPARAMETERS");
			itsTableQueryMap.remove("FEATUREINFO");
			itsTableQueryMap.remove("FEATURESSELECTED");
			
			itsTableQueryMap.remove("SYBRGREENPRIMERERROR");
			itsTableQueryMap.remove("SYBRGREENPRIMERRESULT");
			itsTableQueryMap.remove("MUTANTSYBRPRIMERRESULT");
			
			itsTableQueryMap.remove("BLASTSEARCHPARAMETERS");
			itsTableQueryMap.remove("BLASTUSEDPARAMETERS");
			itsTableQueryMap.remove("BEACONPRIMERRESULT");
			itsTableQueryMap.remove("TEMPLATESTRUCTURE");
		}
		// Cases 5 and 6 already have the multiplex tables. MULTIPLEXSEQUENCEINFO is named only for
		// case 5, and its entry was already removed by updateMultiplexSeqInfo for both cases.
		if(itsUpdateCase == 5 || itsUpdateCase == 6)
		{
			itsTableQueryMap.remove("MULTIPLEXPRIMERRESULT");
			itsTableQueryMap.remove("MULTIPLEXGROUPINFO");
			itsTableQueryMap.remove("FEATURESUSED");
			itsTableQueryMap.remove("TAQMANMUXPARAMETERS");
			if(itsUpdateCase == 5)
			{
				itsTableQueryMap.remove("MULTIPLEXSEQUENCEINFO");
			}
			itsTableQueryMap.remove("MULTIPLEXSETINFO");
			itsTableQueryMap.remove("MULTIPLEXPROBERESULT");
			itsTableQueryMap.remove("TAQMANSEARCHPARAMETERS");
		}
		// Only case 6 already has the methylation and CpG island tables.
		if(itsUpdateCase == 6)
		{
			itsTableQueryMap.remove("METHYLTAQMANRESULT");
			itsTableQueryMap.remove("METHYLPRIMERRESULT");
			itsTableQueryMap.remove("METHYLSEARCHINFO");
			itsTableQueryMap.remove("METHYLTAQMANSEARCHPARAMS");
			itsTableQueryMap.remove("CPGISLANDINFO");
			itsTableQueryMap.remove("METHYLCONVERTEDSEQUENCEINFO");
		}
	}
	
	//drop unnessecary tables
	public void dropUnnessecaryTables()
	{
		// Only case 1 drops anything: the cross-homology table and SEQBRESULT. The other branches
		// do nothing.
		if(itsUpdateCase == 1)
		{
			dropTable("CROSSHOMOLOGYSEQS");
			dropTable("SEQBRESULT");
		}
		else if(itsUpdateCase == 2)
		{
		}
		else if(itsUpdateCase ==3)
		{
		}
	}
		
	/**
	 * creates new tables.
	 *
	 */
	private void createNewTables()
	{
		Iterator keys = itsTableQueryMap.keySet().iterator();
		String query = "";
		// Iterates over the definitions themselves; the key iterator created above is replaced
		// before use.
		keys = itsTableQueryMap.values().iterator();
		// HashMap gives no fixed order, so no definition may depend on another table from this map
		// being created first.
		while(keys.hasNext())
		{
			query = (String)keys.next();
			PAppDataBase.getDatabase().executeUpdate(query);
		}
	}
	/*
	 * populates all features from SnpInfo table to features info Table
	 */
	private void populateFeatureInfo()
	{
		try{
			// Each SNPINFO row becomes one single-position feature. For example, LOCATION 120
			// gives label "120" with start and end both 120.
			String query = "SELECT SEQNO,SNPNO,BASE,LOCATION FROM SNPINFO";
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO VALUES(?,?,?,?,?, ?,?,?,?,?, ?)");
			int seqno;
			while(rs.next())
			{
				seqno = rs.getInt("SEQNO");
				psStmt.setInt(1, seqno); //seqno
				psStmt.setInt(2, rs.getInt("SNPNO")); //snpno = featureno
				psStmt.setString(3, "Snp"); //type
				psStmt.setString(4, "");//name
				psStmt.setString(5, rs.getInt("LOCATION")+""); //featureLabel
				psStmt.setInt(6, rs.getInt("LOCATION")); //Start position
				psStmt.setInt(7, rs.getInt("LOCATION")); //End position
				psStmt.setString(8, rs.getString("BASE"));//feature base
				psStmt.setInt(9, -1);//fgroupno, single feature has group no -1
				psStmt.setString(10, "");//gene info
				// Runs one extra query per row against the rebuilt NSEQUENCE, so the result
				// follows the SNPSTATUS value that updateNSequenceTable copied into column 14.
				psStmt.setBoolean(11, this.getSnpStatusFromNSeqTable(seqno));	
				psStmt.executeUpdate();
			}	
			rs.close();
			psStmt.close();
		}
		catch(Exception e)
		{
			// Any failure is printed and the migration goes on, leaving FEATUREINFO with only the
			// rows inserted so far.
			e.printStackTrace();
		}
		
	}
	
	public boolean getSnpStatusFromNSeqTable(int p_seqNo)
	{
		boolean isSelected = false;
		// Returns true when NSEQUENCE has at least one row for the sequence with SNPSTATUS
		// 'Selected'. The #SEQNO# token is passed together with its replacement value to the query
		// manager's getQuery.
		String query = "SELECT * FROM NSEQUENCE WHERE SEQNO = #SEQNO# AND SNPSTATUS = 'Selected'";
		HashMap replaceKeys = new HashMap();
		replaceKeys.put("#SEQNO#", p_seqNo+"");		
		query = PAppDataBase.getQueryManager().getQuery(query, replaceKeys);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try
		{
			if(rs.next())
			{
				isSelected = true;
			}
			rs.close();
		}
		catch(SQLException sqle)
		{
			// On SQLException the error is printed and the method returns whatever was found
			// before it, false if nothing was.
			sqle.printStackTrace();
		}
		return isSelected;	
	}
	/*
	 * populate featureSelected table from recently populated featureInfo Table
	 */
	private void populateFeaturesSelected()
	{
		try{
				// Each selected sequence gets four FEATURESSELECTED rows with the same feature
				// number, one for each of types 0, 4, 1 and 5. For example, sequence 7 with SNPNO
				// 3 gives (7,3,0), (7,3,4), (7,3,1) and (7,3,5).
				String query = "SELECT SEQNO FROM NSEQUENCE WHERE SNPSTATUS = 'Selected'";
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
				PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATURESSELECTED VALUES(?,?,?)");
				int seqno,featureno;
				while(rs.next())
				{
					seqno = rs.getInt("SEQNO");
					featureno = this.getFeatureNofromSnpTable(seqno); 
					psStmt.setInt(1, seqno);  // seqno
					psStmt.setInt(2, featureno); //featureno from snpIno table
					psStmt.setInt(3, 0); //0 = beacon
					psStmt.executeUpdate();
					
					psStmt.setInt(1, seqno);  // seqno
					psStmt.setInt(2, featureno); //featureno from snpIno table
					psStmt.setInt(3, 4); //4 = TaqMan clips
					psStmt.executeUpdate();
					
					psStmt.setInt(1, seqno);  // seqno
					psStmt.setInt(2, featureno); //featureno from snpIno table
					psStmt.setInt(3, 1); //1= TaqMan Probe
					psStmt.executeUpdate();	
					
					psStmt.setInt(1, seqno);  // seqno
					psStmt.setInt(2, featureno); //featureno from snpIno table
					psStmt.setInt(3, 5); // 5= scorpion probe
					psStmt.executeUpdate();	
				}
				rs.close();
				psStmt.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// SNPINFO is dropped outside the try, so it goes even when inserting failed. That is why
		// populateFeatureInfo, which reads SNPINFO, must run first.
		this.dropTable("SNPINFO");	
	}
	
	public int getFeatureNofromSnpTable(int seqNo)
	{
		// Defaults to 1 when the sequence has no SNPINFO row. Only the first row returned is used,
		// and with no ORDER BY the database decides which row comes first.
		int featureNo = 1;
		String query = "SELECT SNPNO FROM SNPINFO WHERE SEQNO = #SEQNO#";
		HashMap replaceKeys = new HashMap();
		replaceKeys.put("#SEQNO#", seqNo+"");		
		query = PAppDataBase.getQueryManager().getQuery(query, replaceKeys);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try
		{
			if(rs.next())
			{
				featureNo = rs.getInt("SNPNO");
			}
			rs.close();
		}
		catch(SQLException sqle)
		{
			// On failure the error is printed and the default or any number already read is
			// returned.
			sqle.printStackTrace();
		}
		return featureNo;	
	}
	//converts the existing template structure table to the current layout
	public void updateTemplateStructure() throws SQLException
	{
		//Create temp Table 
		createTempTable("TEMPLATESTRUCTURE");
			
		//Get query for TEMPLATESTRUCTURE Table from map
		String query = (String)itsTableQueryMap.get("TEMPLATESTRUCTURE");
		// Removed so createNewTables does not create TEMPLATESTRUCTURE a second time.
		itsTableQueryMap.remove("TEMPLATESTRUCTURE");
		
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO TEMPLATESTRUCTURE VALUES (?,?,?,?,? ,?,?,?,?,?)");
		// Columns 1 to 7 are copied from the old row, with BONDLIST passed through as an object.
		// Columns 8 to 10 get fixed starting values for every row.
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setInt(2,rs.getInt("TEMPLATENO"));
			
			psStmt.setInt(3,rs.getInt("RANGEFROM"));
			psStmt.setInt(4,rs.getInt("RANGETO"));
			
			psStmt.setFloat(5,rs.getFloat("DG"));
			psStmt.setObject(6,rs.getObject("BONDLIST"));
			psStmt.setString(7,rs.getString("STRUCTUREPAGE"));
			
			psStmt.setFloat(8,50.0F);  // initial dg value
			psStmt.setFloat(9,3.0F);   // initial Hair pin loop value
			psStmt.setFloat(10,55.0F);  // Initial safe zone dg energy
			
			psStmt.executeUpdate();
		}

		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	private void updateTaqManSearchParam() throws SQLException
	{
		//Create temp Table 
		createTempTable("TAQMANSEARCHPARAMETERS");
		
		//Get query for Existing Table from map
		String query = (String)itsTableQueryMap.get("TAQMANSEARCHPARAMETERS");
		// Removed so the new table is not created again by createNewTables.
		itsTableQueryMap.remove("TAQMANSEARCHPARAMETERS");
			
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP1");
			
		//Update table
		String queryInsert = "INSERT INTO TAQMANSEARCHPARAMETERS VALUES (?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,? ,?)";
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement(queryInsert);

		// Columns 1 to 21 are copied one to one.
		while(rs.next())
		{
			psStmt.setInt(1, rs.getInt("SEQNO"));
			psStmt.setBoolean(2, rs.getBoolean("TAQMAN_MULTIPLEXED"));
			psStmt.setInt(3, rs.getInt("PROBEMINLENGTH"));
			psStmt.setInt(4, rs.getInt("PROBEMAXLENGTH"));
			psStmt.setInt(5, rs.getInt("STARTRANGE"));
			psStmt.setInt(6, rs.getInt("ENDRANGE"));
			psStmt.setFloat(7, rs.getFloat("TAQMAN_IDEALTM"));
			psStmt.setFloat(8, rs.getFloat("TAQMAN_TMTOLERANCE"));
			psStmt.setFloat(9, rs.getFloat("TQPRMTMDIFF"));
			psStmt.setFloat(10, rs.getFloat("TQPRMTMDIFFTOLERANCE"));
			psStmt.setBoolean(11, rs.getBoolean("GCCHECK"));
			psStmt.setFloat(12, rs.getFloat("TAQMAN_HAIRPININTERNALDG"));
			psStmt.setFloat(13, rs.getFloat("TAQMAN_HAIRPIN3ENDDG"));
			psStmt.setFloat(14, rs.getFloat("TAQMAN_SELFDIMERINTERNALDG"));
			psStmt.setFloat(15, rs.getFloat("TAQMAN_SELFDIMERDG3ENDDG"));
			psStmt.setInt(16, rs.getInt("TAQMAN_MAXRUNLEN"));
			psStmt.setFloat(17, rs.getFloat("TAQMAN_MULTIPLEXDGLIMIT"));
			psStmt.setInt(18, rs.getInt("MAXPRITQDIFF"));
			psStmt.setInt(19, rs.getInt("TAQMAN_ALTERNATEOLIGOCOUNT"));
			psStmt.setBoolean(20, rs.getBoolean("OUTPUTSENSEPROBE"));
			psStmt.setBoolean(21, rs.getBoolean("OUTPUTANTISENSEPROBE"));
			// Layouts up to case 4 lack the last five columns. They get TAQMANSEARCHTYPE 0, LNA
			// base frequency 4, LNA base count 3, LNA phase 3 and MUXGROUPNO -1.
			if(this.itsUpdateCase <= 4)
			{
				psStmt.setInt(22,0);
				psStmt.setInt(23,4);
				psStmt.setInt(24,3);
				psStmt.setInt(25,3);
				psStmt.setInt(26, -1);
			}
			else
			{
				psStmt.setInt(22,rs.getInt("TAQMANSEARCHTYPE"));
				psStmt.setInt(23,rs.getInt("LNABASEFREQUENCY"));
				psStmt.setInt(24,rs.getInt("LNABASESNUMBER"));
				psStmt.setInt(25,rs.getInt("LNAPHASEVALUE"));
				psStmt.setInt(26,rs.getInt("MUXGROUPNO"));
			}
			psStmt.executeUpdate();	
		}
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	private void updatePrimerParams() throws SQLException
	{
		//Create temp Table 
		createTempTable("PRIMERSEARCHPARAMETERS");
			
		//Get query for Existing Table from map
		String query = (String)itsTableQueryMap.get("PRIMERSEARCHPARAMETERS");
		// Removed so PRIMERSEARCHPARAMETERS is not created again by createNewTables.
		itsTableQueryMap.remove("PRIMERSEARCHPARAMETERS");
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP1");
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO PRIMERSEARCHPARAMETERS VALUES (?,?,?,?,?,   ?,?,?,?,?,   ?,?,?,?,?,   ?,?,?,?,?, ?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,?)");
		while(rs.next())
		{
			
			// Columns 1 to 30 are copied in order. Then columnIndex is 31, and the
			// version-dependent blocks below fill 31, then 32 and 33, then 34 and 35, matching the
			// 35 placeholders.
			int columnIndex = 1;
			psStmt.setInt(columnIndex++,rs.getInt("SEQNO")); 					//1
			psStmt.setInt(columnIndex++,rs.getInt("PARAMETERFOR"));				//2 
			psStmt.setBoolean(columnIndex++,rs.getBoolean("PRIMER_CROSSHOMOLOGYAVOIDED"));			//3
			psStmt.setBoolean(columnIndex++,rs.getBoolean("PRIMER_TEMPLATESTRUCTAVOIDED")); 	//4
			psStmt.setBoolean(columnIndex++,rs.getBoolean("PRIMER_MULTIPLEXED"));				//5 
			psStmt.setBoolean(columnIndex++,rs.getBoolean("PRIMER_SNPSELECTED"));				//6
			
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_SEARCHLOCATION"));				//7
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_OLIGOMINLENGTH"));				//8
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_OLIGOMAXLENGTH"));				//9
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_IDEALTM"));				//10
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_TMTOLERANCE"));				//11
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_IDEALTA"));				//12
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_TATOLERANCE"));				//13 
			psStmt.setBoolean(columnIndex++,rs.getBoolean("PRIMER_TMOPTIMISED")); 				//14
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_ALTERNATEOLIGOCOUNT"));					//15
			
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_MINPRODUCTLENGTH"));			//16
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_MAXPRODUCTLENGTH"));			//17
			                
			psStmt.setInt(columnIndex++,rs.getInt("MAXBASESFROMEND"));			//18 
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_HAIRPIN3ENDDG"));			//19
			
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_HAIRPININTERNALDG"));			//20
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER3ENDDGLIMIT"));			//21
			
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_SELFDIMER3ENDDG"));			//22
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_SELFDIMERINTERNALDG"));			//23
			
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_MAXRUNLEN"));			//24
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_MINGCCLAMP"));			//25
			psStmt.setInt(columnIndex++,rs.getInt("PRIMER_MAXAMPLICONN"));			//26
			
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_MAXTMMISMATCH"));			//27 
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_CROSSDIMERINTERNALDG")); 			//28
			
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_CROSSDIMER3ENDDG"));			//29
			psStmt.setFloat(columnIndex++,rs.getFloat("PRIMER_MULTIPLEXDGLIMIT"));				//30
			
			// MUXGROUPNO exists from case 5 on; older rows get -1.
			if(this.itsUpdateCase <= 4)
				psStmt.setInt(columnIndex++,-1);
			else		
				psStmt.setInt(columnIndex++,rs.getInt("MUXGROUPNO"));
			
			// The two CG count columns are read only from case 6 on, and get 0 before that.
			if(this.itsUpdateCase <= 5)
			{	
				psStmt.setInt(columnIndex++,0);
				psStmt.setInt(columnIndex++,0);
			}
			else
			{
				psStmt.setInt(columnIndex++,rs.getInt("SENSECGCOUNT"));
				psStmt.setInt(columnIndex++,rs.getInt("ANTISENSECGCOUNT"));
			}
			
			// The range columns are read only for a case above 6, so cases 1 to 6 get 0 for both.
			if(this.itsUpdateCase <= 6)
			{	
				psStmt.setInt(columnIndex++,0);
				psStmt.setInt(columnIndex++,0);
			}
			else
			{
				psStmt.setInt(columnIndex++,rs.getInt("RANGE_FROM"));
				psStmt.setInt(columnIndex++,rs.getInt("RANGE_TO"));
			}
			
			psStmt.executeUpdate();
		}
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
		
	}
	private void updateMultiplexSeqInfo() throws SQLException
	{
		//Create temp Table 
		createTempTable("MULTIPLEXSEQUENCEINFO");
				
		//Get query for MULTIPLEXSEQUENCEINFO Table from map
		String query = (String)itsTableQueryMap.get("MULTIPLEXSEQUENCEINFO");
		
		// Removed so MULTIPLEXSEQUENCEINFO is not created again by createNewTables.
		itsTableQueryMap.remove("MULTIPLEXSEQUENCEINFO");
				
		PAppDataBase.getDatabase().executeUpdate(query);
		
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP1");
				
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,   ?,?,?)");
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("MUXGROUPNO"));	
			psStmt.setInt(2,rs.getInt("SEQNO"));
			psStmt.setInt(3,rs.getInt("HKGSTATUS"));
			
			psStmt.setString(4,rs.getString("PROBESEARCHSTATUS"));
			psStmt.setString(5,rs.getString("PRIMERSEARCHSTATUS"));
			psStmt.setString(6,rs.getString("ERRORSTATUS"));
			
			// Cases up to 6 have no range columns, so 7 and 8 get 0. Above case 6, RANGETO goes to
			// 7 and RANGEFROM to 8.
			if(this.itsUpdateCase <= 6)
			{	
				psStmt.setInt(7,0);
				psStmt.setInt(8,0);
			}
			else
			{
				psStmt.setInt(7,rs.getInt("RANGETO"));
				psStmt.setInt(8,rs.getInt("RANGEFROM"));
			}
			psStmt.executeUpdate();						
		}
				
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	private void updateFeaturesUsed() throws SQLException
	{
		//Create temp Table 
		createTempTable("FEATURESUSED");
		
		//Get query for FEATURESUSED Table from map
		String query = (String)itsTableQueryMap.get("FEATURESUSED");
		// Removed so FEATURESUSED is not created again by createNewTables.
		itsTableQueryMap.remove("FEATURESUSED");
		
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATURESUSED VALUES (?,?,?,?,?)");
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));	
			psStmt.setInt(2,rs.getInt("FEATURENO"));	
			psStmt.setInt(3,rs.getInt("USEDFOR"));	
			psStmt.setInt(4,rs.getInt("OLIGONO"));	
			// MUXGROUPNO exists from case 5 on; older rows get -1.
			if(this.itsUpdateCase <= 4)
				psStmt.setInt(5,-1);
			else
				psStmt.setInt(5,rs.getInt("MUXGROUPNO"));		
			psStmt.executeUpdate();						
		}
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	private void updatePrimerBlastInfoTable() throws SQLException
	{
		//Create temp Table 
		createTempTable("PRIMERBLASTINFO");
			
		//Get query for PRIMERBLASTINFO Table from map
		String query = (String)itsTableQueryMap.get("PRIMERBLASTINFO");
		// Removed so PRIMERBLASTINFO is not created again by createNewTables.
		itsTableQueryMap.remove("PRIMERBLASTINFO");
		
		PAppDataBase.getDatabase().executeUpdate(query);
			
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
			
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO PRIMERBLASTINFO VALUES (?,?,?,?,?,  ?,?,?,?,?)");
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setInt(2,rs.getInt("PRIMERPAIRNO"));
			psStmt.setInt(3,rs.getInt("MODE"));
			psStmt.setInt(4,rs.getInt("BLASTFOR"));
			psStmt.setInt(5,rs.getInt("BLASTID"));
			psStmt.setString(6,rs.getString("GENOME"));
			psStmt.setString(7,rs.getString("DATABASE"));
			psStmt.setInt(8,rs.getInt("BLASTGROUP"));
			
			// Multiplex group and set numbers exist from case 5 on; older rows get -1 for both.
			if(this.itsUpdateCase <= 4)
			{
				psStmt.setInt(9,-1);
				psStmt.setInt(10,-1);
			}
			else
			{
				psStmt.setInt(9,rs.getInt("MUXGROUPNO"));
				psStmt.setInt(10,rs.getInt("MUXSETNO"));
			}
			
			psStmt.executeUpdate();
			
		}

		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
	private void updateBlastUsedParametersTable() throws SQLException
	{
		//Create temp Table 
		createTempTable("BLASTUSEDPARAMETERS");
		
		//Get query for BLASTUSEDPARAMETERS Table from map
		String query = (String)itsTableQueryMap.get("BLASTUSEDPARAMETERS");
		// Removed so BLASTUSEDPARAMETERS is not created again by createNewTables.
		itsTableQueryMap.remove("BLASTUSEDPARAMETERS");
		
		PAppDataBase.getDatabase().executeUpdate(query);
				
		//Run query to select rows
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp1 ");
				
		//Update table
		PreparedStatement psStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO BLASTUSEDPARAMETERS VALUES (?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?)");
		// Columns 1 to 13 are copied one to one, and column 14 depends on the case.
		while(rs.next())
		{
			psStmt.setInt(1,rs.getInt("SEQNO"));
			psStmt.setString(2,rs.getString("SEARCHTYPE"));
			psStmt.setString(3,rs.getString("GENOMENAME"));
			psStmt.setString(4,rs.getString("PROGRAM"));
			psStmt.setString(5,rs.getString("DATABASE"));
			
			psStmt.setBoolean(6,rs.getBoolean("ISLAUNCHRESULT"));
			
			psStmt.setString(7,rs.getString("ADVANCEDOPTIONS"));
			psStmt.setFloat(8,rs.getFloat("EXPECT"));
			psStmt.setBoolean(9,rs.getBoolean("ISFILTER"));
			psStmt.setInt(10,rs.getInt("DESCRIPTION"));
			psStmt.setInt(11,rs.getInt("ALIGNMENT"));
			psStmt.setBoolean(12,rs.getBoolean("ISNCBIGI"));
		
		
			psStmt.setInt(13,rs.getInt("USEDFOR"));			
			
			// MUXGROUPNO exists from case 5 on; older rows get -1.
			if(this.itsUpdateCase <= 4)
				psStmt.setInt(14,-1);
			else
				psStmt.setInt(14,rs.getInt("MUXGROUPNO"));
			
			
			psStmt.executeUpdate();
									
		}
		psStmt.close();
		rs.close();
		dropTable("TEMP1");
	}
	
}

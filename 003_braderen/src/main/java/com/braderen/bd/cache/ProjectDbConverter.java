/*
 * Converts a project database into a newly created Jds project database. convertProject opens the
 * source, creates and opens the target, runs each configured table definition against it, and then
 * copies rows table by table. The tableDefs map is built by pairing configuration entries with the
 * fixed table name list. It also tracks which tables are still unfilled, because each copied table
 * is removed from it. The keys left over decide whether RSMUTATION and HRMMUTANTRESULT rows are
 * instead derived from sequence and feature data, and projects older than version 8 then lose
 * their exon and intron features before the target is committed and closed.
 */
package com.braderen.bd.cache;

import com.braderen.common.database.JdsProjectDatabase;
import com.braderen.common.database.ProjectDatabase;
import com.braderen.oligoproject.general.database.DatabaseManager;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ProjectDbConverter {
   
   /**
    * Maps each table name to its definition statement, in configuration order; keys are removed as
    * source tables are copied, so whatever remains after the copy loop names tables the source
    * lacked.
    */
   private HashMap tableDefs = new LinkedHashMap();
   /**
    * Positional names for the TABLE_DEFINITIONS configuration list: entry idx of that list is
    * stored under tableNames[idx], so the two orders must match.
    */
   private String[] tableNames = new String[] { "NSEQUENCE", "BLASTRESULT", "SEQBLASTINFO", 
         "PRIMERBLASTINFO", "CROSSHOMOLOGYSEQS", "CHOMOLOGYSTATUSTBL", "RCONDITIONS", "SEARCHPARAMS", 
         "SYBRGREENPRIMERRESULT", "MUTANTSYBRPRIMERRESULT", "SYBRGREENPRIMERERROR", "BEACONPRIMERRESULT", 
         "BEACONPRIMERERROR", "TAQMANPRIMERRESULT", "TAQMANPRIMERERROR", "ALPHAPRIMERRESULT", 
         "ALPHAPRIMERERROR", "FRETPRIMERRESULT", "FRETPRIMERERROR", "BEACONRESULT", 
         "BEACONERROR", "BEACONGROUP", "TAQMANPROPERTIES", "TAQMANERROR", 
         "TAQMANSEARCHTYPE",  "ALPHAPROBES", "ALPHAPROBESERROR", "ALPHAPROBESTAIL",
         "ALPHAPROBESGROUP", "FRETPROBES", "FRETPROBESERROR", "FRETPROBESGROUP",
         "PROJECTINFO", "TEMPLATESTRUCTURE", "BEACONSEARCHPARAMETERS", "TAQMANSEARCHPARAMETERS",
         "FRETSEARCHPARAMETERS", "PRIMERSEARCHPARAMETERS", "FEATUREINFO", "FEATURESSELECTED",
         "FEATURESUSED", "BLASTSEARCHPARAMETERS", "BLASTUSEDPARAMETERS", "MULTIPLEXGROUPINFO",
         "MULTIPLEXSETINFO", "MULTIPLEXPRIMERRESULT", "MULTIPLEXPROBERESULT", "MULTIPLEXSEQUENCEINFO",
         "TAQMANMUXPARAMETERS", "CPGISLANDINFO", "METHYLCONVERTEDSEQUENCEINFO", "METHYLSEARCHINFO",
         "METHYLPRIMERRESULT", "METHYLPRIMERPAIRSETRESULT", "METHYLTAQMANRESULT", "METHYLPROBESETRESULT",
         "METHYLTAQMANSEARCHPARAMS",  "SCORPIONPRIMERRESULT", "SCORPIONPRIMERERROR", "SCORPBEACONRESULT",
         "SCORPIONERROR", "SCORPIONRESULT", "SCORPIONPROBETARGETHYBRIDRESULT", "PRIMERPARAMETERS", 
         "PRIMERPAIRINFO", "SCORPIONSEARCHPARAMETERS", "HRMPRIMERRESULT", "HRMPRIMERERROR", 
         "HRMMUTANTRESULT", "RSMUTATION", "RSMUTATIONUSEDINFO" };
   private int projectType = 0;
   /**
    * Recorded by convertProject from its version argument.
    */
   private float projectVersion = 0;
   private int unusedCount = 0;
   /**
    * Sequence numbers that have at least one exon or intron feature, gathered by
    * nameExonsAndIntrons; the set is never cleared, so repeated calls keep earlier numbers.
    */
   private Set exonIntronSeqNos = new HashSet();
   
   public ProjectDbConverter(int type) {
      super();
      projectType = type;
   }
   
   /**
    * Hands each stored definition string, not the table name, to the shared SQL executor in map
    * order; convertProject calls it only after createTarget has registered the target as
    * DatabaseManager's current database.
    */
   private void dropTables() {
      
      Iterator i = tableDefs.keySet().iterator();
      
      String tableName = "";
      Iterator c = tableDefs.values().iterator();
      
      while(c.hasNext()) {
         tableName = (String)c.next();
         DatabaseManager.getSqlExecutor().execute(tableName);
      }
   }
   
   /**
    * Sets SERVER_DB_VERSION to 1 on every MSPROFILEINFO row, but only when the COUNT(*) query
    * finds at least one row; any failure, such as the table not existing, is printed and ignored.
    */
   private void resetServerDbVersion(Connection conn) {
      
      try {
         
         String sql = "SELECT COUNT(*) FROM MSPROFILEINFO;";
         Statement stmt = conn.createStatement();
         ResultSet rs = stmt.executeQuery(sql);
         
         rs.next();
         
         int rCount = rs.getInt(1);
         
         rs.close();
         stmt.close();
         
         if (rCount > 0) {
            sql = "UPDATE MSPROFILEINFO SET SERVER_DB_VERSION = 1;";
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
         }
         
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
   }
   
   /**
    * Returns the directory the target was created in, or null if any step throws. The part of
    * srcfn before its last underscore becomes the target directory, and the part of dstfn before
    * its last underscore becomes the target name: srcfn "data/proj_1" and dstfn "copy_2" give
    * directory "data/proj" and name "copy". A name without an underscore makes substring throw,
    * and the method returns null.
    */
   public String convertProject(String srcfn, String dstfn, float version) {
      
      System.out.println("Project Version == "+version);
      
      // Re-adds every configured table, so the removal tracking below starts from the full list
      // even on a reused converter.
      loadTableDefinitions();
      String parentDir = "";
      ProjectDatabase src = null;
      ProjectDatabase dst = null;
      
      try {
         
         projectVersion = version;
         
         src = openSource(srcfn, dstfn);
         Connection srcConn = src.getConnection();
         
         String dstName = dstfn.substring(0,dstfn.lastIndexOf("_"));
         String dstDir = srcfn.substring(0,srcfn.lastIndexOf("_"));
         
         new File(dstDir).mkdirs();
         
         parentDir = dstDir;
         
         try {
            // Removes any existing .jds file of that name so create starts from a new file;
            // File.delete reports failure by returning false rather than throwing.
            new File(dstDir + File.separator + dstName + ".jds").delete();
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         
         dst = createTarget(dstDir,dstName);
         
         dst.open();
         
         // Runs after open and before any rows are copied, while the target is DatabaseManager's
         // current database.
         dropTables();
         
         Connection dstConn = dst.getConnection();
         
         
         
         DatabaseMetaData dbmd = srcConn.getMetaData();
         String[] types = { "TABLE" };
         ResultSet rs = dbmd.getTables(null,null,"%",types);
         
         // Only tables the source actually has are copied, and each is then dropped from
         // tableDefs; a source table with no configured definition is skipped inside copyTable.
         while (rs.next()) {
            String tableName = rs.getString(3);
            
            copyTable(tableName,srcConn,dstConn);
            this.tableDefs.remove(tableName);
         }
         
         // tables missing from the source project are filled from its sequences
         if (tableDefs.containsKey("RSMUTATION")) {
            copyRsMutations(srcConn,dstConn);
         }
         
         // Runs on the target connection, after its FEATUREINFO rows have been copied from the
         // source.
         if (version < 8) {
            deleteExonsAndIntrons(dstConn);
         }
         
         // Each database is set to null after a successful close so the finally block does not
         // close it a second time.
         src.close();
         src = null;
         
         // Commits the target's inserts before it is closed.
         dstConn.commit();
         
         dst.close();
         dst = null;
         
         return parentDir;
         
         
      } catch (SQLException ex) {
         ex.printStackTrace();
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         closeQuietly(src);
         closeQuietly(dst);
      }
      
      return null;
   }
   
   /**
    * Null-tolerant close used by convertProject's finally block; a failing close is printed and
    * does not change the method's result.
    */
   private void closeQuietly(ProjectDatabase db) {
      if (db == null)
         return;
      try {
         db.close();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }
   
   /**
    * Reads APPVALUE of the PROJECTTYPE row in PROJECTINFO as an int and deletes that row; returns
    * 0 when the row is absent or any query fails.
    */
   private int readAndRemoveProjectType(Connection conn) {
      int pType = 0;
      
      try {
             
         String sql = "SELECT * FROM PROJECTINFO WHERE APPKEY = 'PROJECTTYPE'";
         
         Statement stmt = conn.createStatement();
         ResultSet rs = stmt.executeQuery(sql);
         
         if (rs.next()) {
            pType = rs.getInt("APPVALUE");
            
            sql = "DELETE FROM PROJECTINFO WHERE APPKEY = 'PROJECTTYPE'";
            Statement delStmt = conn.createStatement();
            delStmt.executeUpdate(sql);
            delStmt.close();
         }
         
         rs.close();
         stmt.close();
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
      return pType;
   }
   
   /**
    * Opens a Jds project at the location named by the two strings; returns null instead of
    * throwing when setting the location or opening fails.
    */
   private ProjectDatabase openSource(String srcType, String fn) {
      
      ProjectDatabase src = null;
      
      try {
         
         src = new JdsProjectDatabase();
         src.setLocation(srcType, fn);
         
         src.open();
         
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
      
      return src;
      
   }
   
   /**
    * Registers the new database as DatabaseManager's current database before creating it at path
    * under the given name; returns null if creation fails.
    */
   private ProjectDatabase createTarget(String path, String hsName) {
      
      ProjectDatabase dst = null;
      
      try {
         
         dst = new JdsProjectDatabase();
         
         DatabaseManager.setCurrentDatabase(dst);
         dst.create(path, hsName);
         
         return dst;
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
      
      return null;
   }
   
   /**
    * Pairs the idx-th TABLE_DEFINITIONS entry with tableNames[idx]; if the configuration holds
    * more entries than the 71 names, the array index exception ends the loop and later entries are
    * left out.
    */
   private void loadTableDefinitions() {
      String path = "";
      
      try {
         
         List definitions = DatabaseManager.getConfiguration().getList("TABLE_DEFINITIONS");
         
         for (int idx = 0; idx < definitions.size(); idx++) {
            String tableDef = (String)definitions.get(idx);
            this.tableDefs.put(this.tableNames[idx], tableDef);
         }
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
   }
   
   /**
    * Copies every row of tableName from source to target by column position. The target's column
    * count sets the insert width, the first sColCount values are read by the source's own column
    * names, and any extra target columns are read by the target's names. Does nothing for a table
    * that is not, or is no longer, in tableDefs.
    */
   private void copyTable(String tableName, Connection srcConn, Connection dstConn) throws SQLException {
      
      if (!tableDefs.containsKey(tableName))
         return;
      
      String sql = "SELECT * FROM " + tableName;
      Statement dstStmt = dstConn.createStatement();
      // The target table was just created and is empty; it is queried only for its column
      // metadata.
      ResultSet dstRs = dstStmt.executeQuery(sql);
      ResultSetMetaData dstMd = dstRs.getMetaData();
      
      int dColCount = dstMd.getColumnCount();
      
      Statement stmt = srcConn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      ResultSetMetaData md = rs.getMetaData();
      
      int sColCount = md.getColumnCount();
      
      String x = "";
      
      // Builds one placeholder per target column and trims the trailing comma, e.g. three columns
      // give "?, ?, ?, " and then "?, ?, ?".
      for (int i = 1; i <= dColCount; i++)
         x += "?, ";
      
      String y = x.substring(0, x.lastIndexOf(","));
      
      PreparedStatement ps = dstConn.prepareStatement("INSERT INTO " + tableName + " VALUES (" + y + ")");
      String cName = "";
      int type;
      String tName; 
      
      while (rs.next()) {
         for (int i = 1; i <= dColCount; i++) {
            
            // columns the source lacks are described by the target table
            if (i <= sColCount) {
               cName = md.getColumnName(i);
               type = md.getColumnType(i);
               tName = md.getColumnTypeName(i);
            } else {
               cName = dstMd.getColumnName(i);
               type = dstMd.getColumnType(i);
               tName = dstMd.getColumnTypeName(i);
            }
            
            int intval = 0;
            float fval = 0.0f;
            double dval = 0.0;
            boolean bval = false;
            String sval = "";
            Object oval = null;
            
            // A target column missing from the source makes getObject fail on the unknown name,
            // and a conversion the driver rejects fails too; either way the catch writes a zero,
            // false, empty string or null object chosen by the column's type name.
            try {
               ps.setObject(i, rs.getObject(cName), type);
            } catch (Exception ex) {
               if (tName.equals("INT") || tName.equals("INTEGER")) {
                  ps.setInt(i, intval);
               }
               else if (tName.equals("FLOAT") || tName.equals("REAL")) {
                  ps.setFloat(i, fval);
               }
               else if (tName.equals("DOUBLE")) {
                  ps.setDouble(i, dval);
               }
               else if (tName.equals("BOOLEAN")) {
                  ps.setBoolean(i, bval);
               }
               else if (tName.equals("STRING") || tName.equals("VARCHAR") || tName.equals("CHARACTER VARYING")) {
                  ps.setString(i, sval);
               }
               else if (tName.equals("OBJECT")) {
                  ps.setObject(i, oval, Types.JAVA_OBJECT);
               }
            }
         }
         
         // One insert per source row; rows are not batched.
         ps.executeUpdate();
      }
      
      ps.close();
      rs.close();
      stmt.close();
      dstRs.close();
      dstStmt.close();
      
      
      
   }
   
   /**
    * Builds RSMUTATION rows from the target's own NSEQUENCE, FEATURESUSED and FEATUREINFO data,
    * which copyTable has already filled. Every Snp feature of a sequence becomes one mutation,
    * numbered from 1 in the order FEATUREINFO returns them. It also records the used mutation,
    * marks the sequence Selected when any Snp is flagged, and fills HRMMUTANTRESULT per sequence
    * when the source lacked that table. Any exception stops the whole pass and is printed.
    */
   private void copyRsMutations(Connection srcConn, Connection dstConn) {
      
      try {
         
         Statement dstStmt = dstConn.createStatement();
         Statement srcStmt = srcConn.createStatement();
         
         String sql = "SELECT SEQNO, BASES FROM NSEQUENCE;";
         ResultSet seqRst = dstStmt.executeQuery(sql);
         
         PreparedStatement pst_1 = null;
         ResultSet rst_1 = null;
         PreparedStatement ps = null;
         
         while (seqRst.next()) {
            
            int seqNo = seqRst.getInt("SEQNO");
            String bases = seqRst.getString("BASES");
            
            // HRMMUTANTRESULT still being a key means the source had no such table, so its rows
            // are derived from the source's HRMPRIMERRESULT rows.
            if (tableDefs.containsKey("HRMMUTANTRESULT"))
               copyHrmMutants(seqNo, bases, srcConn, dstConn);
            
            // Finds the feature this sequence uses under USEDFOR code 25; if several rows match,
            // the last one read wins, and -1 means none.
            pst_1 = dstConn.prepareStatement("SELECT FEATURENO FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ?");
            pst_1.setInt(1, seqNo);
            pst_1.setInt(2, 25);

            rst_1 = pst_1.executeQuery();
            int usedFeatNo = -1;

            while (rst_1.next()) {
               usedFeatNo = rst_1.getInt("FEATURENO");
            }

            pst_1.close();

            pst_1 = dstConn.prepareStatement("SELECT * FROM FEATUREINFO WHERE SEQNO = ? AND FEATURETYPE = ?");
            pst_1.setInt(1, seqNo);
            pst_1.setString(2, "Snp");


            rst_1 = pst_1.executeQuery();

            // usedMutNo stays 0 unless a Snp feature's FEATURENO equals usedFeatNo; 0 never
            // collides with a real mutation number because numbering starts at 1.
            int mutNo = 1;
            int hasSelected = 0;
            int featNo = 0;
            int usedMutNo = 0;

            while (rst_1.next()) {

               ps = dstConn.prepareStatement("INSERT INTO RSMUTATION VALUES (?,?,?,?,?,?,?,?,?,?,?);");

               ps.setInt(1, rst_1.getInt("SEQNO"));
               ps.setInt(2, mutNo);
               ps.setString(3, "Snp");
               ps.setString(4, "SNP");
               ps.setInt(5, rst_1.getInt("STARTPOS"));
               ps.setInt(6, rst_1.getInt("ENDPOS"));

               // STARTPOS is 1-based, so the reference base is the single character at index
               // STARTPOS-1: bases "ACGT" with STARTPOS 3 give "G", and a Snp base "T" then gives
               // the label "G/T".
               String refBase = bases.substring(rst_1.getInt("STARTPOS")-1,rst_1.getInt("STARTPOS"));
               String snpBase = rst_1.getString("BASES");

               ps.setString(7, refBase + "/" + snpBase);
               ps.setBoolean(8, rst_1.getBoolean("STATUS"));

               ps.setString(9, refBase);
               ps.setBoolean(10, false);
               List list = new ArrayList();
               list.add(snpBase);
               // The alternate bases are stored as a Java list object holding just this feature's
               // base.
               ps.setObject(11,list,Types.JAVA_OBJECT);

               ps.executeUpdate();

               if (rst_1.getInt("FEATURENO") == usedFeatNo)
                  usedMutNo = mutNo;

               mutNo++;

               if (rst_1.getBoolean("STATUS") == true)
                  hasSelected = 1;

               ps.close();
            }

            pst_1.close();

            // RSMUTATIONUSEDINFO gets a row only when the used feature was one of the Snp
            // features.
            if (usedMutNo != 0) {
               ps = dstConn.prepareStatement("INSERT INTO RSMUTATIONUSEDINFO VALUES (?,?);");
               ps.setInt(1, seqNo);
               ps.setInt(2, usedMutNo);
               ps.executeUpdate();
               ps.close();
            }


            //update sequence status
            if (hasSelected == 1) {

               // Any single Snp with STATUS true marks the whole sequence; sequences with none are
               // left unchanged.
               PreparedStatement pst_2 = dstConn.prepareStatement("UPDATE NSEQUENCE SET RSMUTATIONSTATUS = ? WHERE SEQNO = ?");
               pst_2.setInt(2, seqNo);
               pst_2.setString(1, "Selected");
               pst_2.executeUpdate();
               pst_2.close();
            }

         }
         
         if (rst_1 != null)
            rst_1.close();
         seqRst.close();
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }
   
   /**
    * Writes one HRMMUTANTRESULT row per HRMPRIMERRESULT row of the sequence, with the mutant
    * number fixed at 1 and the rating and temperatures copied across; the amplicons gain end bases
    * taken from the sequence at the 1-based SENSEPOS and ANTIPOS.
    */
   private void copyHrmMutants(int seqNo, String bases, Connection srcConn, Connection dstConn) {
      
      try {
         
         PreparedStatement pst = srcConn.prepareStatement("SELECT * FROM HRMPRIMERRESULT WHERE SEQNO = ?");
         pst.setInt(1, seqNo);
         
         ResultSet rst = pst.executeQuery();
         
         PreparedStatement ps = null;
         
         while (rst.next()) {
            
            ps = dstConn.prepareStatement("INSERT INTO HRMMUTANTRESULT VALUES (?,?,?,?,?,?,?,?)");
            ps.setInt(1, seqNo);
            ps.setInt(2, rst.getInt("PRIMERPAIRNO"));
            ps.setInt(3, 1);
            ps.setFloat(4, rst.getFloat("MUTANTPAIRRATING"));
            ps.setFloat(5, rst.getFloat("MUTANTPRODTM"));
            ps.setFloat(6, rst.getFloat("MUTANTPRODTAOPT"));
            
            int sensPos = rst.getInt("SENSEPOS");
            int antiPos = rst.getInt("ANTIPOS");
            int prodLen = rst.getInt("PRODLENGTH");
            
            // A wild amplicon two bases shorter than PRODLENGTH lacks both ends and gets both
            // bases, e.g. PRODLENGTH 10 with an 8-base amplicon gives 10 bases; any other length
            // gets only the sense base in front.
            if (rst.getString("WILDAMPLICON").length() == prodLen - 2) {
               
               ps.setString(7, bases.charAt(sensPos-1) + rst.getString("WILDAMPLICON") + bases.charAt(antiPos-1));
            } else {
               ps.setString(7, bases.charAt(sensPos-1) + rst.getString("WILDAMPLICON"));
            }
            
            
            // The mutant amplicon always gets both end bases, whatever its length.
            ps.setString(8, bases.charAt(sensPos-1) + rst.getString("MUTANTAMPLICON") + bases.charAt(antiPos-1));
            
            ps.executeUpdate();
            ps.close();
            
         }
         
         rst.close();
         pst.close();
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }
   
   /**
    * Renames exon and intron features per sequence. The first query collects the SEQNOs that have
    * any, and then each sequence's features are numbered in the order its query returns them. Rows
    * whose type contains EXON, ignoring case, become Exon1, Exon2 and so on; every other row of
    * that sequence, whatever its type, becomes Intron1, Intron2 and so on. Both counters restart
    * for each sequence.
    */
   public void nameExonsAndIntrons(Connection srcConn) {
      
      try {
         
         String sql = "SELECT * FROM FEATUREINFO WHERE (FEATURETYPE LIKE '%exon%' OR FEATURETYPE LIKE '%intron%')";
         ResultSet rs = srcConn.createStatement().executeQuery(sql);
         
         while (rs.next()) {
            // The set keeps each sequence once even when it has several such features.
            exonIntronSeqNos.add(rs.getInt("SEQNO"));
         }
         
         int exonCnt = 0;
         int intronCnt = 0;
         
         Iterator it = exonIntronSeqNos.iterator();
         int cSeqNo = 0;
         
         while (it.hasNext()) {
            
            cSeqNo = (Integer)it.next();
            sql = "SELECT * FROM FEATUREINFO WHERE SEQNO = " + cSeqNo;
            
            Statement featStmt = srcConn.createStatement();
            ResultSet featRs = featStmt.executeQuery(sql);
            
            exonCnt = 0;
            intronCnt = 0;
            
            while (featRs.next()) {
               
               String fn = "";
               String ft = "";
               
               if (featRs.getString("FEATURETYPE").toUpperCase().indexOf("EXON") > -1) {
                  ft="exon";
                  fn = "Exon" + (++exonCnt);
               } else {
                  ft="intron";
                  fn = "Intron" + (++intronCnt);
               }
                  
               
               
               // Filters on both SEQNO and FEATURENO, so only the current feature row is renamed.
               sql = "UPDATE FEATUREINFO SET FEATURENAME = '" + fn + "' WHERE SEQNO = " + featRs.getInt("SEQNO")
                       + " AND FEATURENO = " + featRs.getInt("FEATURENO");
               
               Statement updStmt = srcConn.createStatement();
               updStmt.executeUpdate(sql);
               updStmt.close();
            }
            
            featRs.close();
            featStmt.close();
         }
         
         rs.close();
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
   }
   
   /**
    * Removes every FEATUREINFO row whose type matches exon or intron under LIKE; failures are
    * printed and ignored.
    */
   public void deleteExonsAndIntrons(Connection srcConn) {
      
      try {
         
         String sql = "DELETE FROM FEATUREINFO WHERE (FEATURETYPE LIKE '%exon%' OR FEATURETYPE LIKE '%intron%')";
         srcConn.createStatement().executeUpdate(sql);
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
   }
   
  

}

/*
 * Copies every table in the PUBLIC schema of a legacy project database into a newly created Jds
 * project database. copyProject loads the TABLE_DEFINITIONS configuration, opens the source,
 * deletes any old target file, then creates and opens the target. It runs each definition against
 * the target through the shared SQL executor and then copies rows table by table. The row copy
 * matches columns by position and fills any target column the source lacks with a default chosen
 * from its type name.
 */
package com.braderen.bd.cache;

import com.braderen.common.database.JdsProjectDatabase;
import com.braderen.common.database.LegacyProjectDatabase;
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
import java.util.LinkedList;
import java.util.List;

public class ProjectDbCopier {
   
   /**
    * Holds the definition strings from configuration, not table names; dropTables runs them in
    * list order.
    */
   private List tableNames = new LinkedList();

   /**
    * The part of srcDb before its last underscore becomes the target directory, and the part of
    * dstDb before its last underscore becomes the target name; both full strings also locate the
    * source. Any failure is printed and ends the copy.
    */
   public void copyProject(String srcDb, String dstDb) {
      
      loadTableDefinitions();
      
      try {
         
         String srcType = srcDb;
         String fn = dstDb;
         
         String dstPath = srcDb.substring(0,srcDb.lastIndexOf("_"));
         String dstName = dstDb.substring(0,dstDb.lastIndexOf("_"));
         
         String pType = "";
         
        
         ProjectDatabase src = openSource(srcType, fn);
         
         Connection srcConn = src.getConnection();
         
         new File(dstPath + File.separator + dstName + ".jds").delete();
         
         ProjectDatabase dst = createTarget(dstPath,dstName);
         
         dst.open();
         
         // Runs after createTarget has made the target DatabaseManager's current database and
         // before any rows are copied.
         dropTables();
         
         Connection dstConn = dst.getConnection();
         
         DatabaseMetaData dbmd = srcConn.getMetaData();
         String[] types = { "TABLE" };
         // Every table found in the source's PUBLIC schema is copied, with no filter by name.
         ResultSet rs = dbmd.getTables(null,"PUBLIC","%",types);
         
         while (rs.next()) {
            String tableName = rs.getString(3);
            copyTable(tableName,srcConn,dstConn);            
         }
         
         
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
   }
   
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
    * Opens the source as a legacy project database; returns null on failure.
    */
   private ProjectDatabase openSource(String srcType, String fn) {
      
      ProjectDatabase src = null;
      
      try {
         
         src = new LegacyProjectDatabase();
         
         src.setLocation(srcType, fn);
         
         src.open();
         
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
      
      return src;
      
   }
   
   /**
    * Appends each TABLE_DEFINITIONS entry in configuration order.
    */
   private void loadTableDefinitions() {
      String path = "";
      
      try {
         
         List definitions = DatabaseManager.getConfiguration().getList("TABLE_DEFINITIONS");
         
         for (int idx = 0; idx < definitions.size(); idx++) {
            String tableDef = (String)definitions.get(idx);
            this.tableNames.add(tableDef);
         }
         
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
   }
   
   private void dropTables() {
      
      String tableName = "";
      
      for (int idx = 0; idx < tableNames.size(); idx++) {
         tableName = (String)this.tableNames.get(idx);
         DatabaseManager.getSqlExecutor().execute(tableName);
      }
   
   }
   
   /**
    * Copies rows by column position, reading extra target columns by their target names. When
    * reading or setting a value fails, a target column type that is not listed falls back to
    * setNull. Closing the statements in finally also closes their result sets.
    */
   private void copyTable(String tableName, Connection srcConn, Connection dstConn) throws SQLException {
      
      String sql = "SELECT * FROM " + tableName;
      Statement dstStmt = dstConn.createStatement();
      Statement stmt = null;
      PreparedStatement ps = null;
      try {
      // This first result set comes from the empty target table and serves only for column
      // metadata; rs is then reused for the source rows.
      ResultSet rs = dstStmt.executeQuery(sql);
      ResultSetMetaData dstMd = rs.getMetaData();
      
      int dColCount = dstMd.getColumnCount();
      
      stmt = srcConn.createStatement();
      rs = stmt.executeQuery(sql);
      ResultSetMetaData md = rs.getMetaData();
      
      int sColCount = md.getColumnCount();
      
      String x = "";
      
      for (int i = 1; i <= dColCount; i++)
         x += "?, ";
      
      String y = x.substring(0, x.lastIndexOf(","));
      
      ps = dstConn.prepareStatement("INSERT INTO " + tableName + " VALUES (" + y + ")");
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
               else {
                  ps.setNull(i, type);
               }
            }
         }
            ps.executeUpdate();
      }
      } finally {
         if (ps != null) ps.close();
         if (stmt != null) stmt.close();
         dstStmt.close();
      }
   }
}

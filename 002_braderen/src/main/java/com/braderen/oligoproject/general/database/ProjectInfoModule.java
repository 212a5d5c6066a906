package com.braderen.oligoproject.general.database;

/**
 * The PROJECTINFO table: the program version (APPVERSION) and the OS (OSINFO) that wrote the project.
 */
public class ProjectInfoModule extends DbModule
{
	public ProjectInfoModule()
	{
		super(new String[] {"PROJECTINFO"});
	}

	/** 2 for a project written on a Mac, 1 otherwise; throws when the project records no OS. */
	public int getOsType()
	{
		String os = getValue("OSINFO");
		if (os == null)
			throw new IllegalStateException("No OSINFO in project");
		return os.equals("MAC") ? 2 : 1;
	}

	/** The version that wrote the project; throws when the project records none. */
	public float getVersion()
	{
		String version = getValue("APPVERSION");
		if (version == null)
			throw new IllegalStateException("No APPVERSION in project");
		return Float.parseFloat(version);
	}

	/** Records pVersion and this OS as the writer of the project. */
	public void setVersion(float pVersion)
	{
		setValue("APPVERSION", String.valueOf(pVersion));
		setValue("OSINFO", System.getProperty("os.name", "").toLowerCase().startsWith("mac") ? "MAC" : "PC");
	}

	public String getValue(String pKey)
	{
		return (String) queryValue("SELECT APPVALUE FROM PROJECTINFO WHERE APPKEY = ?", new Object[] {pKey});
	}

	public void setValue(String pKey, String pValue)
	{
		update("DELETE FROM PROJECTINFO WHERE APPKEY = ?", new Object[] {pKey});
		update("INSERT INTO PROJECTINFO (APPKEY, APPVALUE) VALUES (?, ?)", new Object[] {pKey, pValue});
	}
}

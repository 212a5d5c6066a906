package com.braderen.common.taqman.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import com.braderen.oligoproject.FileBundle;

/**
 * The parameter sets of a TaqMan search: index 0 standard (type 11), index 1 LNA (type 12), and
 * which one is in use. Saved with a search and as named user-defined sets (one file for single,
 * one for multiplex searches) in the data folder.
 */
public class TaqManParamsFactory implements Serializable {
	private static final long serialVersionUID = 1L;

	private final TaqManSearchParameters[] itsParams = new TaqManSearchParameters[2];
	private int itsCurrentModeType;

	public TaqManParamsFactory() {
		itsParams[0] = new TaqManSearchParameters(11);
		itsParams[1] = new TaqManSearchParameters(12);
	}

	/** A deep copy of pOther. */
	public TaqManParamsFactory(TaqManParamsFactory pOther) {
		itsParams[0] = new TaqManSearchParameters(pOther.itsParams[0]);
		itsParams[1] = new TaqManSearchParameters(pOther.itsParams[1]);
		itsCurrentModeType = pOther.itsCurrentModeType;
	}

	/** pIndex 0 standard, 1 LNA. */
	public TaqManSearchParameters getProbeParametere(int pIndex) {
		return itsParams[pIndex];
	}

	public int getCurrentModeType() { return itsCurrentModeType; }
	public void setCurrentModeType(int pIndex) { itsCurrentModeType = pIndex; }

	/** Index of a probe type: 12 (LNA) gives 1, any other 0. */
	public static int indexOf(int pProbeType) {
		return pProbeType == 12 ? 1 : 0;
	}

	private static File setsFile(boolean pMultiplex) {
		return new File(System.getProperty("user.dir") + File.separator + FileBundle.getValue("DATA_FILES_FOLDER"),
				pMultiplex ? "TaqManMuxUserParamSets.dat" : "TaqManUserParamSets.dat");
	}

	/** The user-defined sets, name to TaqManParamsFactory in the order added; empty if none. */
	public static Map loadUserSets(boolean pMultiplex) {
		File file = setsFile(pMultiplex);
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				return (Map) in.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new LinkedHashMap();
	}

	public static void saveUserSets(Map pSets, boolean pMultiplex) throws java.io.IOException {
		File file = setsFile(pMultiplex);
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new LinkedHashMap(pSets));
		}
	}
}

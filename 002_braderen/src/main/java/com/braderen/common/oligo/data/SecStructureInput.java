package com.braderen.common.oligo.data;

import com.braderen.common.beacon.data.Beacon;

/**
 * What the secondary structure dialog shows: the reaction conditions, the sequence name and the
 * oligos (in the order the caller's index array labels them), with the oligo type or app mode the
 * caller gives and, for NASBA primers, the purine tag of the antisense primer.
 */
public class SecStructureInput {
    private final ReactionConditions itsConditions;
    private final String itsSeqName;
    private final String[] itsOligos;
    private final int itsType;
    private final String itsTag;

    public SecStructureInput(ReactionConditions pConditions, String pSeqName, String pOligo1, String pOligo2) {
        this(pConditions, pSeqName, new String[] {pOligo1, pOligo2}, -1, "");
    }

    public SecStructureInput(ReactionConditions pConditions, String pSeqName, String pOligo1, String pOligo2, int pType) {
        this(pConditions, pSeqName, new String[] {pOligo1, pOligo2}, pType, "");
    }

    /** Two beacons (either may be null): their whole sequences, stem arms included. */
    public SecStructureInput(ReactionConditions pConditions, String pSeqName, Beacon pBeacon1, Beacon pBeacon2) {
        this(pConditions, pSeqName, new String[] {pBeacon1 == null ? "" : pBeacon1.getSequence(),
            pBeacon2 == null ? "" : pBeacon2.getSequence()}, -1, "");
    }

    /** Beacon primers: pType is the primer type (14 = NASBA) or the app mode, pTag the purine tag. */
    public SecStructureInput(ReactionConditions pConditions, int pType, String pSeqName, String pSense,
                             String pAntisense, String pTag) {
        this(pConditions, pSeqName, new String[] {pSense, pAntisense}, pType, pTag);
    }

    protected SecStructureInput(ReactionConditions pConditions, String pSeqName, String[] pOligos, int pType,
                                String pTag) {
        itsConditions = pConditions;
        itsSeqName = pSeqName;
        itsOligos = new String[pOligos.length];
        for (int i = 0; i < pOligos.length; i++) {
            itsOligos[i] = pOligos[i] == null ? "" : pOligos[i].trim();
        }
        itsType = pType;
        itsTag = pTag == null ? "" : pTag;
    }

    public ReactionConditions getReactionConditions() { return itsConditions; }
    public String getSeqName() { return itsSeqName; }
    public int getOligoCount() { return itsOligos.length; }
    public String getOligo(int pIndex) { return itsOligos[pIndex]; }
    /** Oligo type or app mode given by the caller; -1 if none was given. */
    public int getType() { return itsType; }
    public String getTag() { return itsTag; }
}

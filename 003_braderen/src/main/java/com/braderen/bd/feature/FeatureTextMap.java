/*
 * Turns feature descriptors into display text for one sequence index. describeFeature and
 * describeWindow switch on the feature's numeric type and subtype and pull whole sequences,
 * subsequences, primer pairs or stored values from the AssayDataManager modules and the shared
 * AppConstants.itsSeqModule. The constructors copy parallel key and value lists into the inherited
 * textMap and into the local keys and values lists, which getKeys, getValues and removeEntry
 * expose and edit. The four-argument constructor also records the window bounds that every window
 * lookup sends to the multiplex taqman module. Primer pairs are rendered as "forward;reverse", and
 * sequence cuts treat primer positions as 1-based and inclusive.
 */
package com.braderen.bd.feature;

import com.braderen.common.blast.data.FeatureData;
import com.braderen.common.blast.data.TextMapBase;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;

import java.util.ArrayList;
import java.util.List;

public class FeatureTextMap extends TextMapBase {

    /**
     * Both bounds stay 0 under the two-list constructor, so window lookups then query the window 0
     * to 0.
     */
    private int windowStart;

    private int windowEnd;

    /**
     * keys and values are index-aligned copies of the constructor lists. removeEntry drops the
     * same position from both, which keeps them aligned, and leaves textMap as it is.
     */
    List values = new ArrayList();

    List keys = new ArrayList();

    /**
     * The two lists must be index-aligned, and valueList must be at least as long as keyList, or
     * get throws IndexOutOfBoundsException. A duplicate key is added to keys twice, as two
     * separate positions.
     */
    public FeatureTextMap(List keyList, List valueList) {
        // text map
        for (int iInd = 0; iInd < keyList.size(); iInd++) {
            textMap.put(keyList.get(iInd),
                    valueList.get(iInd));

            // temp list for keys and values
            keys.add(keyList.get(iInd));
            values.add(valueList.get(iInd));
        }
    }

    /**
     * Copies the lists exactly as the two-list constructor does, and also stores the window bounds
     * used by getWindowPair, getWindowSequence and getWindowText.
     */
    public FeatureTextMap(List keyList, List valueList, int windowStart, int windowEnd) {
        // window start and end
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;

        // text map
        for (int iInd = 0; iInd < keyList.size(); iInd++) {
            textMap.put(keyList.get(iInd),
                    valueList.get(iInd));

            // temp list for keys and values
            keys.add(keyList.get(iInd));
            values.add(valueList.get(iInd));
        }
    }

    /**
     * Chooses by feature type. Type 100 returns the whole sequence, or with subtype 8 the sequence
     * stored for the feature's tab. Type 101 returns the subsequence between primer positions and
     * 102 the primer pair text. Types 104, 105, 106, 107 and 109 return the value stored under the
     * feature key in the beacon, taqman, FRET, methyl taqman and scorpion modules. Type 103 and
     * any other type return an empty string.
     */
    public String describeFeature(int seqIndex, FeatureData feature) {

        String featureText = "";

        switch (feature.getType()) {
            case 100:{
                // whole sequence
                if ((feature.getSubType() == 8)) {
                    // sequence of the given tab
                    int tabId = feature.getTabId();
                    featureText = AssayDataManager.getSequenceTabModule().getSequence(seqIndex, tabId);
                } else {
                    featureText = AppConstants.itsSeqModule.getSequence(seqIndex);
                }
            }
            break;
            case 101:{
                // subsequence
                featureText = getSubsequence(seqIndex, feature);
            }
            break;
            case 102:{
                // primer pair
                featureText = describeSequencePair(seqIndex, feature);

            }
            break;
            case 104:{
                // beacon
                featureText = getSourceText(seqIndex, feature);
            }
            break;
            case 105:{
                // taqman
                featureText = getSearchText(seqIndex, feature);
            }
            break;
            case 106:{
                // FRET
                featureText = getProbeText(seqIndex, feature);
            }
            break;
            case 107:{
                // methyl taqman
                featureText = getRangeText(seqIndex, feature);
            }
            break;
            case 109:{
                // scorpion
                featureText = getDesignText(seqIndex, feature);
            }
            break;
            default:
                break;
        }

        return featureText;
    }

    public List getValues() {

        return values;
    }


    public List getKeys() {

        return keys;
    }

    /**
     * The key is looked up as the decimal string of index, so removeEntry(3) searches for "3" and
     * keys must be stored as Strings to match. On a hit, the value at that position is cast to
     * List, removed from both lists and returned. On a miss, or when keys is empty, a new empty
     * list is returned. A value that is not a List throws ClassCastException before anything is
     * removed.
     */
    public List removeEntry(int index) {

        List values = new ArrayList();

        int locationId = -1;
        if (!keys.isEmpty()) {
            locationId = keys.indexOf(String.valueOf(index));
        }

        if (locationId != -1) {
            values = (List) this.values.get(locationId);
            keys.remove(locationId);
            this.values.remove(locationId);
        }

        return values;
    }

    /**
     * Joins the forward and reverse primer sequences with ";", giving for example "ACGT;TTGA".
     * Subtypes 0, 1, 4, 5, 8, 10 and 11 each select a primer module, and subtype 8 looks the pair
     * up per tab. Any other subtype leaves both parts empty, and the result is just ";".
     */
    private String describeSequencePair(int seqIndex, FeatureData feature) {

        String pairText = "";
        String seq1 = "";
        String seq2 = "";

        switch (feature.getSubType()) {

            case 0: {
                // beacon primer
                seq1 = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getSequence();
            }
            break;

            case 1: {
                // taqman primer
                seq1 = AssayDataManager.getTaqmanPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getTaqmanPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getSequence();
            }
            break;

            case 4: {
                // FRET primer
                seq1 = AssayDataManager.getFretPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getFretPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getSequence();
            }
            break;

            case 5: {
                // sybr green primer
                seq1 = AssayDataManager.getSybrGreenPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getSybrGreenPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getSequence();
            }
            break;

            case 8: {
                // methyl taqman primer
                int tabId = feature.getTabId();
                seq1 = AssayDataManager.getMethylTaqmanPrimerModule().getPrimerPairForTab(seqIndex, tabId).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getMethylTaqmanPrimerModule().getPrimerPairForTab(seqIndex, tabId).getReversePrimer().getSequence();
            }
            break;

            case 10: {
                // scorpion primer
                seq1 = AssayDataManager.getScorpionPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getScorpionPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getSequence();
            }
            break;

            case 11: {
                // HRM primer
                seq1 = AssayDataManager.getHrmPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getSequence();
                seq2 = AssayDataManager.getHrmPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getSequence();
            }
            break;

        }

        pairText = seq1 + ";" + seq2;
        return pairText;
    }

    /**
     * Chooses the primer module by the same subtypes as describeSequencePair, but reads primer
     * positions instead of sequences. The cut is 1-based and inclusive: forward 5 and reverse 12
     * give substring(4, 12), the eight characters at positions 5 to 12.
     */
    private String getSubsequence(int seqIndex, FeatureData feature) {

        // get sequence
        String wholeSequence = AppConstants.itsSeqModule.getSequence(seqIndex);

        // local var
        int segmentStart = 0;
        int segmentEnd = 0;

        switch (feature.getSubType()) {

            case 0: {
                // beacon primer
                segmentStart = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getPosition();
            }
            break;

            case 1: {
                // taqman primer
                segmentStart = AssayDataManager.getTaqmanPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getTaqmanPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getPosition();
            }
            break;

            case 4: {
                // FRET primer
                segmentStart = AssayDataManager.getFretPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getFretPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getPosition();
            }
            break;

            case 5: {
                // sybr green primer
                segmentStart = AssayDataManager.getSybrGreenPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getSybrGreenPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getPosition();
            }
            break;

            case 8: {
                // methyl taqman primer
                int tabId = feature.getTabId();
                segmentStart = AssayDataManager.getMethylTaqmanPrimerModule().getPrimerPairForTab(seqIndex, tabId).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getMethylTaqmanPrimerModule().getPrimerPairForTab(seqIndex, tabId).getReversePrimer().getPosition();
            }
            break;

            case 10: {
                // scorpion primer
                segmentStart = AssayDataManager.getScorpionPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getScorpionPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getPosition();
            }
            break;

            case 11: {
                // HRM primer
                segmentStart = AssayDataManager.getHrmPrimerModule().getPrimerPair(seqIndex).getForwardPrimer().getPosition();
                segmentEnd = AssayDataManager.getHrmPrimerModule().getPrimerPair(seqIndex).getReversePrimer().getPosition();
            }
            break;
        }

        // cut the segment
        String subSequence = wholeSequence.substring(segmentStart - 1, segmentEnd);

        return subSequence;
    }

    /**
     * This and the four value lookups below (methyl taqman, scorpion, beacon, FRET) pass the
     * feature key to one module's getter for this sequence index and return its string unchanged.
     */
    private String getSearchText(int seqIndex, FeatureData feature) {

        String keyString = "";
        keyString = AssayDataManager.getTaqmanModule().getTaqmanValue(seqIndex, feature.getKey());

        return keyString;
    }

    private String getRangeText(int seqIndex, FeatureData feature) {

        String keyString = "";

        // get range info  
        return AssayDataManager.getMethylTaqmanModule().getMethylTaqmanValue(seqIndex, feature.getKey());

    }

    private String getDesignText(int seqIndex, FeatureData feature) {

        String description = AssayDataManager.getScorpionModule().getScorpionValue(seqIndex, feature.getKey());
        return description;
    }

    private String getSourceText(int seqIndex, FeatureData feature) {
        return AssayDataManager.getBeaconModule().getBeaconValue(seqIndex, feature.getKey());
    }

    private String getProbeText(int seqIndex, FeatureData feature) {

        String keyString = "";
        return AssayDataManager.getFretModule().getFretValue(seqIndex, feature.getKey());

    }

    /**
     * Window counterpart of describeFeature, driven by the stored windowStart and windowEnd rather
     * than per-assay primer modules. Type 101 cuts the window primers' span, 102 gives the window
     * primer pair as "forward;reverse", and 103 gives the stored window value. Type 100 and every
     * other type return an empty string.
     */
    public String describeWindow(int seqIndex,
                                 FeatureData feature) {

        String windowText = "";
        switch (feature.getType()) {
            case 101:{

                // subsequence
                windowText = getWindowSequence(seqIndex, feature);
            }
            break;
            case 102:{

                // primer pair
                windowText = getWindowPair(seqIndex, feature);
            }
            break;
            case 103:{
                windowText = getWindowText(seqIndex, feature);
            }
            break;
            default:
                break;

        }
        return windowText;
    }

    // window pair
    private String getWindowPair(int seqIndex, FeatureData feature) {

        String windowText = "";
        String seq1 = "";
        String seq2 = "";

        // Both primers come from the same getWindowPrimerPair query, which is made twice with
        // identical arguments.
        seq1 = AssayDataManager.getMultiplexTaqmanModule().getWindowPrimerPair(windowStart, windowEnd, seqIndex).getForwardPrimer().getSequence();
        seq2 = AssayDataManager.getMultiplexTaqmanModule().getWindowPrimerPair(windowStart, windowEnd, seqIndex).getReversePrimer().getSequence();

        windowText = seq1 + ";" + seq2;

        return windowText;
    }  // end of get window pair

    // window sequence
    private String getWindowSequence(int seqIndex, FeatureData feature) {

        // get sequence
        String wholeSequence = AppConstants.itsSeqModule.getSequence(seqIndex);

        // local var
        int segmentStart = 0;
        int segmentEnd = 0;
        String subSequence = "";

        // The cut is the same 1-based inclusive one as in getSubsequence: positions 20 and 45 give
        // substring(19, 45), which is 26 characters.
        segmentStart = AssayDataManager.getMultiplexTaqmanModule().getWindowPrimerPair(windowStart, windowEnd, seqIndex).getForwardPrimer().getPosition();
        segmentEnd = AssayDataManager.getMultiplexTaqmanModule().getWindowPrimerPair(windowStart, windowEnd, seqIndex).getReversePrimer().getPosition();

        // cut the segment
        subSequence =  wholeSequence.substring(segmentStart - 1, segmentEnd);

        return subSequence;
    }  // end of get window sequence

    // window text
    private String getWindowText(int seqIndex, FeatureData feature) {

        String windowText = "";
        // Only the window bounds and the sequence index are sent, and the feature argument plays
        // no part in the lookup.
        windowText = AssayDataManager.getMultiplexTaqmanModule().getWindowValue(windowStart, windowEnd, seqIndex);
        return windowText;
    }  // end of get window text

}

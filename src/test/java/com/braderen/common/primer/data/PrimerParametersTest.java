/*
 * Tests the primer parameter classes. The range setters must refuse bad ranges without changing
 * state. BeaconPrimerParamFactory must survive Java serialization and still give standard and
 * NASBA defaults. isAcceptable must judge a pair by amplicon length and Tm. ManualPrimerParams
 * must carry the assay settings and the typed bases. Each test builds its own objects, so they
 * don't depend on run order.
 */
package com.braderen.common.primer.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class PrimerParametersTest {

    @Test
    void invertedOrEmptyRangesAreRefusedAndLeaveTheOldRange() {
        PrimerParameters p = new SYBRGreenPrimerParams();
        // The refused cases are an inverted length, a zero minimum length, GC above 100, an
        // inverted product range, an inverted search range and a negative Tm tolerance.
        assertThrows(IllegalArgumentException.class, () -> p.setLengthRange(25, 20));
        assertThrows(IllegalArgumentException.class, () -> p.setLengthRange(0, 20));
        assertThrows(IllegalArgumentException.class, () -> p.setGCRange(30, 101));
        assertThrows(IllegalArgumentException.class, () -> p.setProductLengthRange(200, 100));
        assertThrows(IllegalArgumentException.class, () -> p.setSearchRange(50, 10));
        assertThrows(IllegalArgumentException.class, () -> p.setTm(60, -1));
        // The defaults of 18-24 bases and a 75-base minimum product survive all six refusals, so
        // each setter checks its range before assigning it.
        assertEquals(18, p.getMinLength());
        assertEquals(24, p.getMaxLength());
        assertEquals(75, p.getMinProductLength());
        // A 0 to 0 search range is accepted, unlike 50 to 10.
        p.setSearchRange(0, 0);
        p.setSearchRange(10, 300);
        assertEquals(10, p.getRangeFrom());
        assertEquals(300, p.getRangeTo());
    }

    @Test
    void factoryGivesStandardAndNasbaBeaconPrimerDefaults() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // After the round trip through bytes, the defaults checked below come from a deserialized
        // factory.
        out.writeObject(new BeaconPrimerParamFactory());
        out.close();
        BeaconPrimerParamFactory factory = (BeaconPrimerParamFactory) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // Index 0 gives search type 16 with an empty purine tag and at most 150 bases; index 1
        // gives type 14 with the AGAAGG tag and a 120-250 product.
        BeaconPrimerParams standard = (BeaconPrimerParams) factory.getPrimerParametere(0);
        BeaconPrimerParams nasba = (BeaconPrimerParams) factory.getPrimerParametere(1);
        assertEquals(16, standard.getPrimerSearchType());
        assertEquals("", standard.getPurineTag());
        assertEquals(150, standard.getMaxProductLength());
        assertEquals(14, nasba.getPrimerSearchType());
        assertEquals("AGAAGG", nasba.getPurineTag());
        assertEquals(120, nasba.getMinProductLength());
        assertEquals(250, nasba.getMaxProductLength());
        assertEquals(20, nasba.getMinLength());
    }

    @Test
    void pairIsCheckedAgainstLengthTmAndAmpliconRanges() {
        PrimerParameters p = new TaqManPrimerParams();
        Primer sense = new Primer("ACGTGCTAGCTAGGCTAGCA", 100, true);
        Primer anti = new Primer("TGCATCGGATCGATCGTAGC", 199, false);
        sense.setTm(60f);
        anti.setTm(61f);
        sense.setGCClamp(1);
        anti.setGCClamp(1);
        PrimerPair pair = new PrimerPair(sense, anti);
        // The product runs from the sense start to the antisense end: 199 - 100 + 1 = 100.
        assertEquals(100, pair.getProductLength());
        assertTrue(p.isAcceptable(pair));

        // Moving the antisense end to 400 gives 400 - 100 + 1 = 301 bases.
        anti.setPosition(400);
        assertFalse(p.isAcceptable(pair), "301 bp amplicon is above the TaqMan range");
        anti.setPosition(199);
        // With the sense Tm at 60, an antisense Tm of 66 falls outside 60 ± 3.
        anti.setTm(66f);
        assertFalse(p.isAcceptable(pair), "Tm outside 60 +/- 3");
    }

    @Test
    void manualParamsKeepTheAssaySettingsAndTypedBases() {
        BeaconPrimerParams nasba = new BeaconPrimerParams(14);
        // The sense bases come back without their spaces, and the NASBA settings are held as the
        // same object, not a copy.
        ManualPrimerParams m = new ManualPrimerParams(nasba, new String[] {" ACGTACGTACGTACGTAC ", "ggcatgcatgcatgcatg"});
        assertEquals(14, m.getPrimerSearchType());
        assertEquals(250, m.getMaxProductLength());
        assertEquals("ACGTACGTACGTACGTAC", m.getSensePrimer());
        assertSame(nasba, m.getAssayParameters());
    }
}

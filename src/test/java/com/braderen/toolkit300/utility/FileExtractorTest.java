/*
 * Builds a small jar in a temporary directory holding a manifest and two entries under Prod/, one
 * of them in a subfolder. It checks that FileExtractor copies only the Prod entries, strips the
 * Prod/ prefix, keeps the sub/ path and reports a count of 2.
 */
package com.braderen.toolkit300.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileExtractorTest {

    @Test
    void extractsOnlyTheNamedFolderWithoutItsPrefix(@TempDir Path pDir) throws Exception {
        String userDir = System.getProperty("user.dir");
        Path archive = pDir.resolve("data.jar");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive.toFile()))) {
            put(zip, "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n");
            put(zip, "Prod/params.txt", "Tm=60\n");
            put(zip, "Prod/sub/dimers.txt", "dG=-9\n");
        }
        Path dest = pDir.resolve("out");
        // The archive is passed by bare name, and user.dir is set to the folder holding it;
        // finally restores the old value for later tests.
        System.setProperty("user.dir", pDir.toString());
        try {
            assertEquals(2, new FileExtractor().extractFile("data.jar", dest.toString(), "Prod"));
        } finally {
            System.setProperty("user.dir", userDir);
        }
        assertEquals("Tm=60\n", Files.readString(dest.resolve("params.txt")));
        assertEquals("dG=-9\n", Files.readString(dest.resolve("sub/dimers.txt")));
        // The manifest lies outside Prod/, so it must not be extracted.
        assertFalse(Files.exists(dest.resolve("META-INF")));
    }

    private static void put(ZipOutputStream pZip, String pName, String pText) throws Exception {
        pZip.putNextEntry(new ZipEntry(pName));
        pZip.write(pText.getBytes(StandardCharsets.UTF_8));
        pZip.closeEntry();
    }
}

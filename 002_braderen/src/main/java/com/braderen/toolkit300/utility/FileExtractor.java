package com.braderen.toolkit300.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the program's data archives (jar or zip) into folders at start-up.
 */
public class FileExtractor {

    /**
     * Extracts the entries below pFolder/ of archive pArchiveName into pDestPath, with that folder
     * prefix removed; existing files are overwritten. The archive is taken from the class path,
     * otherwise from the working directory, otherwise it is taken unpacked from the class path folder
     * named like it (proddata.jar: proddata/Prod/...), whose files are copied only where missing,
     * since they keep the user's answers. Returns the number of files written.
     */
    public int extractFile(String pArchiveName, String pDestPath, String pFolder) {
        int count = 0;
        String prefix = pFolder + "/";
        InputStream in = null;
        try {
            in = FileExtractor.class.getClassLoader().getResourceAsStream(pArchiveName);
            if (in == null) {
                File archive = new File(System.getProperty("user.dir"), pArchiveName);
                if (!archive.exists()) {
                    return copyFolder(pArchiveName.replaceFirst("\\.jar$", "") + "/" + pFolder, pDestPath);
                }
                in = new FileInputStream(archive);
            }
            ZipInputStream zip = new ZipInputStream(in);
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (!name.startsWith(prefix) || name.length() == prefix.length()) {
                    continue;
                }
                File target = new File(pDestPath, name.substring(prefix.length()));
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int read;
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
                count++;
            }
            zip.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /** Copies the files below class path folder pFolder (a plain folder) that pDestPath lacks. */
    private int copyFolder(String pFolder, String pDestPath) throws Exception {
        URL url = FileExtractor.class.getClassLoader().getResource(pFolder);
        if (url == null) {
            System.out.println("FileExtractor: " + pFolder + " not found");
            return 0;
        }
        Path root = Paths.get(url.toURI());
        int count = 0;
        for (Iterator it = Files.walk(root).iterator(); it.hasNext();) {
            Path file = (Path) it.next();
            File target = new File(pDestPath, root.relativize(file).toString());
            if (Files.isRegularFile(file) && !target.exists()) {
                target.getParentFile().mkdirs();
                Files.copy(file, target.toPath());
                count++;
            }
        }
        return count;
    }
}

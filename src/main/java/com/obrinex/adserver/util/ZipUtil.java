/*
 * Extracts every entry of a zip archive into a destination directory, creating needed directories
 * and rejecting any entry whose resolved path leaves that directory. The archive stream and each
 * output file are closed in finally blocks, so an exception partway through leaves the files
 * already written in place.
 */
package com.obrinex.adserver.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil
{

    /**
     * Given a zip file will decompress the files on the destination directory
     * @param zip, location of the zip file
     * @param destDir, destination directory
     * @throws IOException
     */
    public static void unzip(File zip, File destDir) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // The canonical form resolves .. and symbolic links, so the containment check compares
            // real paths.
            String destPath = destDir.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null)
            {
                File file = new File(destDir, ze.getName());
                // Reject entries that would end up outside the destination directory
                String filePath = file.getCanonicalPath();
                // With destination /data/ads, entry ../x resolves to /data/x and is rejected; the
                // appended separator also stops /data/ads2/y from passing the prefix test.
                if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try
                {
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // this loop copies exactly one file.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally
                {
                    fout.close();
                }
            }
        }
        finally
        {
            zis.close();
        }
    }
}

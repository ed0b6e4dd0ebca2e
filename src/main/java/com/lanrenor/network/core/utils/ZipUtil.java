/*
 * Unpacks zip archives into a directory and packs files or directory trees into a zip file.
 * Extraction goes from either unZip overload into pUnZip. pUnZip streams each entry to disk after
 * checking that the entry's resolved path stays inside the target directory, and extraction errors
 * reach the caller as IOException. Packing goes from zip into the recursive zipFileOrDirectory,
 * which builds entry names from a growing path prefix. Packing errors are logged and swallowed, so
 * a caller cannot tell a partial archive from a complete one.
 */
package com.lanrenor.network.core.utils;

import com.rallebex.lib.app_proxy.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * The file stream is closed here when extraction ends, whether it succeeds or throws.
     */
    public static void unZip(File zipFile, File targetDirectory) throws IOException {
        try (FileInputStream fis = new FileInputStream(zipFile)) {
            unZip(fis, targetDirectory);
        }
    }

    /**
     * 解压缩 zip 文件，如果目标目录是新建的且解压缩失败，则尝试删除该目录。
     */
    public static void unZip(InputStream in, File targetDir) throws IOException {

        // Create target directory (if it doesn't exist)
        boolean newlyCreated = false;
        if(!targetDir.exists()){
            boolean successful = targetDir.mkdirs(); // creates missing parent dirs along the way
            if(!successful)  throw new IOException("create dir failed");
            newlyCreated = true;
        }
        try {
            pUnZip(in, targetDir);
        } catch (IOException e){
            // Only a directory that this call created is removed, so a directory that existed
            // beforehand is left in place; the exception is rethrown in both cases.
            if(newlyCreated){
                targetDir.delete(); // clean up
            }
            throw e;
        }
    }

    private static void pUnZip(InputStream in, File targetDir) throws IOException {
        if(!targetDir.isDirectory()){
            throw new IOException("Invalid Unzip destination "+targetDir);
        }
        if(in == null){
            throw new IOException("InputStream is null");
        }

        // Closing the ZipInputStream also closes the caller's stream, so the stream must not be
        // used after this method returns.
        try(ZipInputStream zin = new ZipInputStream(in)) {
            ZipEntry zipEntry;
            File newDir = null;
            while ((zipEntry = zin.getNextEntry())!= null){
                String strEntry = targetDir.getAbsolutePath() + File.separator + zipEntry.getName();
                // reject entries that would be written outside the target directory
                String canonicalTarget = targetDir.getCanonicalPath();
                String canonicalEntry = new File(strEntry).getCanonicalPath();
                // Resolving both paths canonically removes ".." parts before they are compared.
                // With target /data/out, entry "../x" resolves to /data/x and is rejected. Entry
                // "../outx/a" resolves to /data/outx/a, which starts with /data/out but not
                // /data/out/, so the added separator is what rejects it.
                if (!canonicalEntry.equals(canonicalTarget)
                        && !canonicalEntry.startsWith(canonicalTarget + File.separator)) {
                    throw new IOException("Invalid zip entry " + zipEntry.getName());
                }
                String entryName = zipEntry.getName();
                // Zip entry names use '/', so this test finds folder entries only where
                // File.separatorChar is also '/'.
                if(entryName.charAt(entryName.length()-1) == File.separatorChar){
                    // entry name ends with '/' hence it's a folder
                    newDir = new File(strEntry);
                    if(!newDir.exists()){
                        boolean success = newDir.mkdirs();
                        if(!success){
                            throw new IOException("Unable to create folder "+newDir);
                        }
                    }
                } else {
                    // File to be unzipped; its folder may come without an entry of its own
                    new File(strEntry).getParentFile().mkdirs();
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one entry; closeEntry then lets getNextEntry
                    // move on.
                    try (FileOutputStream fos = new FileOutputStream(strEntry)) {
                        int chunkSize;
                        byte[] buffer = new byte[1024];
                        while ((chunkSize = zin.read(buffer)) != -1) {
                            fos.write(buffer, 0, chunkSize);
                        }
                        zin.closeEntry();
                    }
                }
            }
        }
    }


    /**
     * Any existing zipFile is replaced, so old entries are not kept alongside the new ones.
     */
    public static void zip(File zipDirectory, File zipFile, final String nameTag) {
        ZipOutputStream os = null;
        try {
            if (zipFile.exists()) {
                zipFile.delete();
            }
            os = new ZipOutputStream(new FileOutputStream(zipFile));
            if (zipDirectory.isFile()) {
                // A single file becomes one entry named after the file, with no folder prefix.
                zipFileOrDirectory(os, zipDirectory, "");
            } else {
                // Only top-level names are filtered: with nameTag "log", app.log and log_old are
                // kept and data.txt is skipped, but everything inside a kept subdirectory is
                // included whatever its name. A null or empty nameTag keeps every child.
                File[] zipDirFiles = zipDirectory.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String name) {
                        if (nameTag == null || nameTag.isEmpty()) {
                            return true;
                        } else {
                            return name.contains(nameTag);
                        }
                    }
                });
                // listFiles returns null when zipDirectory cannot be listed; the finally block
                // still closes the stream, which leaves an archive with no entries.
                if (zipDirFiles == null) {
                    return;
                }
                // Children are added with an empty prefix, so the selected directory's own name
                // does not appear in the archive.
                for(int i = 0; i < zipDirFiles.length; i++) {
                    zipFileOrDirectory(os, zipDirFiles[i], "");
                }
            }
        } catch (IOException e) {
            LogUtil.e("kitt", "[cached]", e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * stuffPath is the folder prefix for entry names and ends with '/' when not empty. For a child
     * directory logs holding x.txt, the recursion passes "logs/" and the file becomes entry
     * "logs/x.txt"; deeper folders extend the prefix the same way. Directories get no entries of
     * their own, so empty ones are not stored.
     */
    private static void zipFileOrDirectory(ZipOutputStream os, File fileOrDirectory, String stuffPath) {
        FileInputStream in = null;
        try {
            if (!fileOrDirectory.isDirectory()) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                in = new FileInputStream(fileOrDirectory);
                os.putNextEntry(new ZipEntry(stuffPath + fileOrDirectory.getName()));
                while ((bytesRead = in.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                os.closeEntry();
            } else {
                File[] entries = fileOrDirectory.listFiles();
                for (int i = 0; entries != null && i < entries.length; i++) {
                    zipFileOrDirectory(os, entries[i], stuffPath + fileOrDirectory.getName() + "/");
                }
            }
        } catch (IOException e) {
            // A failure on one file is logged, and the loop in the caller goes on with the
            // remaining siblings.
            LogUtil.e("kitt", "[cached]", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
    }
}

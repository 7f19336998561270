/*
 * Static file helpers built on java.io, java.util.zip and the XZ library: recursive listing with
 * name filters, zip entry scanning, reading and writing text, lines, bytes and longs, copying,
 * moving, comparing, hashing and deleting files. Many operations open buffered streams through
 * openInput, openOutput, openReader or openWriter and pass failures to LangHelper instead of
 * declaring checked exceptions. Listing is recursive: collectFiles adds a directory's accepted
 * children before descending into its subdirectories, and getFilesMatching, collectFilesMatching
 * and findFileByName each wrap it with a filter. Zip entries found by collectZipEntries carry
 * their archive's path in the entry comment, and readZipEntryText needs that path to reopen the
 * archive.
 */
package common.util.lang;

import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.io.IOHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2InputStream;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.UnsupportedOptionsException;

/**
 * All members are static, so the class is used only through its name.
 */
public class FileUtils extends ReadFileUtils {

    public static class FileNameByPatternFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return StringHelper.wildcardMatch(name, null);
        }
    }


    public static class FileNameMatchByPattenrsFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return StringHelper.matchesAnyPattern(name, null);
        }
    }

    /** Accepts the files whose name holds one of the parts. */
    public static class FileNameContainsFilters implements EachElementAction<File> {
        /**
         * Case-sensitive substrings; the array is kept as passed, not copied.
         */
        public final String[] parts;

        public FileNameContainsFilters(String... parts) {
            this.parts = parts;
        }

        /**
         * Returns at the first part found in the name. The index argument is ignored, and an empty
         * parts array rejects every file.
         */
        @Override
        public boolean run(File file, int index) {
            String name = file.getName();
            for (String part : parts) {
                if (name.contains(part)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class FileNameEqualsFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String n) {
            throw new NullPointerException();
        }

    }


    public static class FileNameMatchOrEndsByFilter implements FilenameFilter {
        /**
         * Lower-cased names or suffixes; null makes accept pass every name.
         */
        public String[] endValues;

        public FileNameMatchOrEndsByFilter(String... endValues) {
            // An array that is null or all null leaves endValues null, so the filter accepts
            // everything.
            this.endValues = ArrayUtils.isNullOrAllNull(endValues) ? null : endValues;

            int len = endValues.length;
            for (int i = 0; i < len; ++i) {//normalize
                // Lower-casing is done in place, so the caller's array changes too.
                endValues[i] = endValues[i].toLowerCase();
            }
        }

        @Override
        public boolean accept(File dir, String name) {
            if (this.endValues == null)
                return true;
            // Both sides are lower case, so matching ignores case: with "TXT" given, "B.Txt" is
            // tested as "b.txt" against "txt".
            return StringHelper.matchesOrEndsWithAny(name.toLowerCase(), this.endValues);
        }
    }

    /**
     * Orders files by their absolute path strings, which getAbsolutePath never returns as null.
     */
    public final static Comparator<File> pathComparator = new Comparator<File>() {

        @Override
        public int compare(File o1, File o2) {
            return CalcUtils.compareNullable(o1.getAbsolutePath(), o2.getAbsolutePath());
        }

    };
    /**
     * The arguments are swapped, o2 before o1, so sorting puts the most recently modified file
     * first; a missing file reports 0 and sorts last.
     */
    public final static Comparator<File> modifiedComparator = new Comparator<File>() {

        @Override
        public int compare(File o1, File o2) {
            return CalcUtils.compareLongs(o2.lastModified(), o1.lastModified());
        }

    };
    /**
     * Maps a File to its absolute path; a non-File argument fails with ClassCastException.
     */
    public static Callable.CRP<String, File> absolutePathMapper = new Callable.CRP() {

        @Override
        public Object call(Object o) {
            return ((File) o).getAbsolutePath();
        }

    };

    static {
        new SimpleDateFormat("yyyyMMDDhhmmss", Locale.ENGLISH);
        ObjectsCall extensionMatcher = (ObjectsCall<File, String>) (file, s) -> getExtension(file).equals(s);
    }


    /**
     * Returns only non-directory entries, at any depth under root, whose lower-cased name matches
     * or ends with one of endValues.
     */
    public static ArrayList<File> getFilesMatching(File root, String... endValues) {
        ArrayList<File> ret = LangHelper.newEmptyArrayList();
        collectFilesMatching(root, ret, endValues);
        return ret;
    }

    public static void collectFiles(File root, List<File> collector, FilenameFilter filter, boolean collectDirs) {

        try {
            // This check sits inside the try, so whatever it raises for a missing root reaches the
            // catch and failWithCause.
            LangHelper.validateWithMessage(root.exists(), "getFiles parent is not exists " + root);
            // listFiles returns null when root is not a directory or cannot be read, and then
            // nothing is added.
            File[] subfiles = root.listFiles();
            if (subfiles != null) {
                for (File chilf : subfiles) {
                    // The filter only decides what is added; a directory it rejects is still
                    // searched by the second loop.
                    if (filter != null && !filter.accept(root, chilf.getName()))
                        continue;
                    if (!collectDirs && chilf.isDirectory()) {//add only file
                        continue;
                    }
                    collector.add(chilf);
                }
                //EXPAND all
                for (File chilf : subfiles) {
                    // Descent starts only after every child of this level is added, so root
                    // holding a.txt and directory d with b.txt yields a.txt before b.txt.
                    if (chilf.isDirectory()) {
                        collectFiles(chilf, collector, filter, collectDirs);
                    }
                }
            }
        } catch (Exception e) {
            LangHelper.failWithCause("", e);
        }
    }

    public static void collectFilesMatching(File root, List<File> collector, String... endings) {
        // Passing false means directories are searched but never collected.
        collectFiles(root, collector, new FileNameMatchOrEndsByFilter(endings), false);
    }

    /**
     * Scans the entries of a zip file; a selected entry gets the zip file's path as comment.
     *
     * @param root
     * @param ZipEntrySelector {@link Filter} that select ZipEntry from ZipFile
     * @param collectInto
     */
    public static void collectZipEntries(File root, Filter<ZipEntry> ZipEntrySelector,
                                         Collection collectInto) {
        try {
            // The collector is checked before root, so a null collector is reported even for a
            // missing zip.
            LangHelper.validateWithMessage(collectInto != null, "collectInto is null.");
            if (!root.exists()) // return empty
                return;
            // Opening a file that is not a zip archive throws, and the exception goes to
            // failCause.
            ZipFile zipfile = new ZipFile(root);

            final String absPath = root.getAbsolutePath();
            Enumeration<? extends ZipEntry> entry = zipfile.entries();

            while (entry.hasMoreElements()) {
                ZipEntry ze = entry.nextElement();
                if (ZipEntrySelector.accept(ze)) {
                    // The archive path overwrites any comment the entry had, so readZipEntryText
                    // can reopen the archive from the entry alone.
                    ze.setComment(absPath);
                    collectInto.add(ze);
                }
            }
            IOHelper.closeQuietly(zipfile);
        } catch (Exception e) {
            LangHelper.failCause(e);
        }
    }

    /**
     * A null file gives false instead of throwing.
     */
    public static boolean isExisting(File root){
        if(root ==null){
            return false;
        }
        return root.exists();
    }

    //-----------------------------------------------------------------------
    public static boolean startsWithHeader(File file, String validHeaderASCII) {
        InputStream in = null;
        try {

            in = openInput(file);
            // The buffer holds one byte per header character; ISO-8859-1 maps each byte to one
            // char, so an ASCII header is compared byte by byte.
            byte[] bytes = new byte[validHeaderASCII.length()];
            // A file shorter than the header leaves zero bytes at the end of the buffer, so the
            // comparison fails.
            in.read(bytes);
            return StringHelper.isEqual(validHeaderASCII, new String(bytes, "ISO_8859_1"));
        } catch (IOException e) {
            // Print out the exception that occurred
            e.printStackTrace();
        } finally {
            IOHelper.closeQuietly(in);
        }
        // Reached only after an IOException, which is printed and reported as false.
        return false;
    }

    /**
     * Files are sorted newest first before the list is trimmed, so which files get deleted depends
     * on modification times. For example, 5 files with keepCount 2 pass 2 to dropFirst.
     */
    public static void keepLatestFiles(File[] files, int keepCount) {
        // A null or all-null array leaves nothing to delete.
        if (ArrayUtils.isNullOrAllNull(files))
            return;
        ArrayList<File> del = LangHelper.asArrayList(files);
        if (!ArrayUtils.isNullOrEmptyCollection(del)) {
            ArrayUtils.sortWith(del, modifiedComparator);//sort
            // After the newest-first sort, removing the first keepCount entries leaves only the
            // older files in del, and those are deleted recursively.
            ArrayUtils.removeFirstN(del, keepCount);
            deleteAll(del);
        }
        PoolLv1.release(del);
    }

    public static void mkParentDirs(File file) {
        if (file != null) {
            // Needs a parent path: getParentFile returns null for a bare name such as "a.txt".
            file.getParentFile().mkdirs();
        }
    }

    public static boolean ensureParentDir(File file) {
        // Same precondition: file must have a parent path.
        File parent = file.getParentFile();
        if (!parent.isDirectory()) {
            // mkdirs returns false when creation fails, including when a regular file already
            // holds that path.
            return parent.mkdirs();
        }
        return true;
    }

    public static boolean ensureDir(File dir) {
        // Only existence is checked, so a regular file at this path also gives true.
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    public static void mkDirsOrThrow(File file) throws IOException {
        // An existing path of any kind passes; only a failed mkdirs becomes an IOException.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new IOException("Failed to created directory " + file.getAbsolutePath());
            }
        }
    }


    /**
     * warning will delete target
     *
     * @param src
     * @param target
     * @return
     */
    public static long moveFile(File src, File target) {
        LangHelper.validateWithMessage(src.exists(), "File to move does not exists " + src);
        // Clearing the target first lets renameTo work where the platform refuses to rename onto
        // an existing file; a non-empty directory target is not removed by delete.
        if (target.exists())
            target.delete();
        target.getParentFile().mkdirs();
        // The rename result is not checked; target.length() is 0 if no file ended up at target.
        src.renameTo(target);
        return target.length();

    }

    public static String[] readLinesArray(File file) {
        ArrayList<String> list = readLines(file);
        // The array is filled before the list goes back to PoolLv1, so the result does not share
        // the list's storage.
        String[] ret = list.toArray(new String[list.size()]);
        PoolLv1.release(list);
        return ret;
    }

    public static ArrayList<String> readLines(File file) {
        ArrayList<String> ret = LangHelper.newEmptyArrayList();
        readLinesInto(file, ret);
        return ret;
    }

    public static String readText(File file) {
        try {
            byte[] bytes;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Both close flags are true, so the stream from openInput is closed even after a
                // partial read.
                copyStream(openInput(file), out, true, true);
                bytes = out.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                bytes = null;
            }
            //utf-8 is default encoding
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Any other failure, including decoding, is printed and turned into null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * read {@link ZipEntry} as text with UTF-8 encoding<br>
     * * getZipFiles method must place zip file path into comment
     *
     * @param zipEntry
     * @return
     */
    public static String readZipEntryText(ZipEntry zipEntry) {
        if (zipEntry == null) {
            return null;
        }
        // The comment must hold the archive path, as collectZipEntries sets it.
        LangHelper.validateWithMessage(zipEntry.getComment() != null, "getZipFiles method must place zip file path into comment");
        try {
            IOHelper.ByteArrayOutStream temp = new IOHelper.ByteArrayOutStream();
            // The archive is reopened by path on every call, so reading many entries opens it many
            // times.
            ZipFile zipfile = new ZipFile(zipEntry.getComment());
            try {
                InputStream in = zipfile.getInputStream(zipEntry);

                copyStream(in, temp, true, true);
            } finally {
                IOHelper.closeQuietly(zipfile);
            }
            // IOHelper.ByteArrayOutStream exposes the copied bytes through its buffer field,
            // decoded here as UTF-8.
            String ret = new String(temp.buffer.toByteArray(), "UTF-8");
            IOHelper.closeQuietly(temp);
            return ret;
        } catch (IOException e) {
            LangHelper.failCause(e);
        }
        return null;
    }

    public static void readLinesInto(File file, ArrayList<String> collector) {
        BufferedReader in = null;
        try {
            // A missing file leaves collector unchanged instead of failing.
            if (!file.exists())
                return;
            in = openReader(file, "UTF-8");
            String line;
            // readLine strips the terminators \n, \r or \r\n, so collector gets only the line
            // contents.
            while ((line = in.readLine()) != null)
                collector.add(line);
        } catch (IOException e) {
            // a read failure keeps the lines read so far
        } catch (Exception e) {
            // Non-IO failures go to rethrowUnchecked instead of being swallowed.
            LangHelper.rethrowUnchecked(e);
        } finally {
            IOHelper.closeQuietly(in);
        }
    }

    public static ArrayList<Long> readLongs(File path) {
        ArrayList<String> lines = LangHelper.newEmptyArrayList();
        readLinesInto(path, lines);
        ArrayList<Long> result = LangHelper.newEmptyArrayList();
        int K = IArrayUtils.sizeOf(lines);
        for (int i = 0; i < K; ++i) {
            // Every line yields exactly one value, with 0L given to parseLong as its fallback.
            long modifiedDateMS = StringHelper.parseLong(lines.get(i), 0L);
            result.add(modifiedDateMS);
        }
        PoolLv1.release(lines);
        return result;
    }

    /**
     * @param f1
     * @param f2
     * @return newer file overwrite older one.<br>
     * true for synced | false for skip
     */
    public static boolean syncNewerFile(File f1, File f2) {
        // equals compares abstract pathnames, so one file reached by two different paths is not
        // caught here.
        if (f1.equals(f2))
            return false;
        boolean newerIsFile1 = f2.lastModified() > f1.lastModified(),
                newerIsFile2 = f1.lastModified() > f2.lastModified();
        // Files with equal content are left alone whatever their modification times.
        if (!isSameContent(f2, f1)) {
            copyFile(newerIsFile1 ? f2 : f1, newerIsFile2 ? f2 : f1);
            return true;
        }
        return false;
    }

    public static File changeExtension(File file, String extension) {
        // A leading dot is added when missing, so "txt" and ".txt" give the same result: /a/b.md
        // becomes /a/b.txt.
        if (!extension.startsWith(
            "."))
            extension = "." + extension;
        // getBaseName strips only the last extension: "x.tar.gz" with "zip" gives "x.tar.zip". A
        // null parent leaves the result a bare name.
        return new File(file.getParent(), getBaseName(file) + extension);
    }

    public static InputStream wrapLzma2Input(InputStream inputStream) {
        // Reads a raw LZMA2 stream with no XZ container; the data must have been compressed with a
        // dictionary no larger than 4096 bytes, and null means no preset dictionary.
        return new LZMA2InputStream(inputStream, 4096, null);
    }

    public static OutputStream wrapXzOutput(OutputStream output) {
        try {
            // Preset 9 is then cut to a 4096-byte dictionary, the size wrapLzma2Input passes.
            LZMA2Options lzma2Options = new LZMA2Options(9);
            lzma2Options.setDictSize(4096);
            // LZMA2Options.getOutputStream writes raw LZMA2 with no container, so wrapLzma2Input
            // reads it back; FinishableWrapperOutputStream adapts a plain OutputStream to the
            // finishable type that call needs.
            OutputStream xzOut = lzma2Options.getOutputStream(new FinishableWrapperOutputStream(output),
                    ArrayCache.getDefaultCache());
            return xzOut;
        } catch (UnsupportedOptionsException e) {
            // An unsupported option goes to failCause; null is returned only if that call returns.
            LangHelper.failCause(e);
        }
        return null;
    }

    /**
     * @param file
     * @param lines
     */
    public static void writeLines(File file, List<String> lines) {
        // openWriter writes UTF-8, creates missing parent directories and truncates an existing
        // file.
        BufferedWriter writer = FileUtils.openWriter(file);
        // The platform separator is used, so the bytes written differ between Windows (\r\n) and
        // Unix (\n).
        String line_separator = System.getProperty("line.separator");
        LangHelper.validateWithMessage(true, "writer is null.");

        try {
            if (!lines.isEmpty()) {
                // The separator goes only between lines, with none at the end: ["a","b"] becomes
                // "a", separator, "b"; an empty list leaves an empty file.
                final int L1 = lines.size() - 1;
                for (int i = 0; i < L1; ++i) {
                    writer.write(lines.get(i));
                    writer.write(line_separator);
                }
                writer.write(lines.get(lines.size() - 1));
            }
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
        } finally {
            IOHelper.closeQuietly(writer);
        }
    }


    public static void writeBytes(File to, byte[] data) {
        try {
            BufferedOutputStream out = FileUtils.openOutput(to);
            try {
                out.write(data);
                // The explicit close flushes inside the try, so write errors reach the catch; the
                // later closeQuietly then acts on a closed stream.
                out.close();
            } finally {
                IOHelper.closeQuietly(out);
            }
        } catch (IOException e) {
            LangHelper.rethrowUnchecked(e);
        }
    }

    public static boolean writeText(File to, String text) {
        BufferedWriter bw = null;
        try {
            bw = openWriter(to);
            bw.write(text);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure is printed and reported as false; a failure to open comes from
            // openWriter's rethrowUnchecked instead.
            return false;
        } finally {
            IOHelper.closeQuietly(bw);
        }
        return true;
    }


    public static void writeLongs(File file, List<Long> longs) {
        // Each value becomes one line, the format readLongs reads back.
        ArrayList<String> longs_ = StringHelper.toStringList(longs);
        writeLines(file, longs_);
        PoolLv1.release(longs_);
    }


    /**
     * Opens a buffered input with the given buffer size.
     *
     * @param file
     * @param bufferSize
     * @return will not return null
     */
    public static BufferedInputStream openBufferedInput(File file, int bufferSize) {
        BufferedInputStream is;
        try {
            is = new BufferedInputStream(new FileInputStream(file), bufferSize);
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
            return null;
        }
        return is;
    }

    public static InputStream openInput(File file) {
        InputStream is;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
            return null;
        }
        return is;
    }

    public static BufferedOutputStream openOutput(File file) {
        BufferedOutputStream os = null;
        try {
            // Missing parent directories and the file itself are created before FileOutputStream
            // opens and truncates it.
            createFileIfAbsent(file);
            os = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            LangHelper.rethrowUnchecked(e);
        }
        return os;
    }

    //-----------------------------------------------------------------------
    public static InputStream buffered(InputStream input) {
        try {
            return new BufferedInputStream(input);
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
        }
        return null;
    }   //----------------------------------------------------------------------- some wrappers

    /**
     * @param file
     * @param charset (optional) the name of a supported
     *                {@linkplain Charset charset}
     * @return null if not exists file
     */
    public static BufferedReader openReader(File file, String charset) {
        // A missing file gives null, not an exception; readLinesInto checks existence before
        // calling.
        if (!file.exists())
            return null;
        try {
            return new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
        } catch (IOException e) {
            // UnsupportedEncodingException for a bad charset name and FileNotFoundException for an
            // unreadable file are both IOExceptions, so both give null.
            return null;
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
            return null;
        }
    }

    public static BufferedWriter openWriter(File file) {
        return openWriterWithCharset(file, "UTF-8");
    }

    public static BufferedWriter openWriterWithCharset(File file, String charset) {
        try {
            //ensure parent is dir
            File file1 = file.getParentFile();
            if (file1 != null && !file1.isDirectory())
                file1.mkdirs();

            // FileOutputStream without append truncates an existing file.
            OutputStreamWriter ow = new OutputStreamWriter(new FileOutputStream(file), charset);
            return new BufferedWriter(ow);
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
            return null;
        }
    }


    /**
     * Return true if both files exist and have the same length and bytes.
     *
     * @param f0
     * @param f1
     * @return
     */
    public static boolean isSameContent(File f0, File f1) {
        // Different lengths return false without reading either file.
        if (!(f0.exists() && f1.exists() && f0.length() == f1.length()))//check file exists before(1) exists;(2)length ok;(3)reuse
            return false;
        BufferedInputStream b0 = null, b1 = null;
        try {
            b0 = new BufferedInputStream(new FileInputStream(f0), 20480);
            b1 = new BufferedInputStream(new FileInputStream(f1), 20480);
            int c0 = 0;
            int c1 = 0;
            // Both streams advance one byte per pass; with equal lengths they reach -1 together
            // unless a file changes during the read.
            while (!(c0 == -1 || c1 == -1)) {
                c0 = b0.read();
                c1 = b1.read();
                if (c0 != c1)
                    return false;
            }
            return c0 == c1;
        } catch (IOException e) {
            // An IO failure goes to failCause, and false is returned if that call returns.
            LangHelper.failCause(e);
        } finally {
            IOHelper.closeAll(b0, b1);
        }
        return false;
    }

    /**
     * Compares two files by length first, then byte by byte;
     * files that are not both regular files are compared by absolute path.
     *
     * @param f1
     * @param f2
     * @return
     */
    public static int compareContent(File f1, File f2) {
        if (f1.isFile() && f2.isFile()) {
            {//compare size first
                // Size decides first: a 10-byte file orders before a 12-byte file whatever the
                // bytes.
                int ret = CalcUtils.compareLongs(f1.length(), f2.length());
                if (ret != 0)
                    return ret;
            }

            BufferedInputStream b0 = null, b1 = null;
            try {
                b0 = new BufferedInputStream(new FileInputStream(f1), 20480);
                b1 = new BufferedInputStream(new FileInputStream(f2), 20480);
                int c0 = 0;
                int c1 = 0;
                while (!(c0 == -1 || c1 == -1)) {
                    c0 = b0.read();
                    c1 = b1.read();
                    // The first unequal byte decides, compared as unsigned values 0 to 255 from
                    // read().
                    if (c0 != c1)
                        return CalcUtils.compareInts(c0, c1);
                }
                // With equal lengths both streams end together, so this is normally 0.
                return c0 == c1 ? 0 : CalcUtils.compareInts(c0, c1);
            } catch (IOException e) {
                LangHelper.failCause(e);
            } finally {
                IOHelper.closeAll(b0, b1);
            }
            return 0;
        }
        // If either file is a directory or missing, the order is by absolute path string only.
        return StringHelper.compare(f1.getAbsolutePath(), f2.getAbsolutePath());
    }

    public static long copyFile(File src, File dst) {
        // Reference check first, then existence, then path strings, so two File objects naming the
        // same path are rejected by the second validate.
        LangHelper.validate(src != dst);
        {//validateS file
            LangHelper.validateWithMessage(src.exists(), "Copy input file must exists, (1 arg) " + src);
            LangHelper.validate(!src.getAbsolutePath().equals(dst.getAbsolutePath()));
        }
        // dst needs a parent path, since getParentFile returns null for a bare name.
        dst.getParentFile().mkdirs();
        long totalBytes = 0;
        try {
            totalBytes = IOHelper.copyWithBuffer(openInput(src), openOutput(dst),
                    0L, -1L, null, true, true);
        } catch (Exception e) {
            LangHelper.rethrowUnchecked(e);
        }
        try {//keep the source's timestamp
            dst.setLastModified(src.lastModified());
        } catch (Exception exx) {
            LangHelper.rethrowUnchecked(exx);
        }
        return totalBytes;
    }


    public static long copyStreamToFile(InputStream inputStream, File targetFile) {
        BufferedOutputStream outbufferedInputStream = null;
        try {
            long totalBytes = -1;
            // targetFile needs a parent path; missing directories are created, or an IOException
            // is thrown.
            mkDirsOrThrow(targetFile.getParentFile());
            outbufferedInputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            totalBytes = IOHelper.copyWithBuffer(inputStream, outbufferedInputStream,
                    0L, -1L, null, false, true);
            return totalBytes;
        } catch (Exception ex) {
            LangHelper.rethrowUnchecked(ex);
        } finally {
            IOHelper.closeQuietly(outbufferedInputStream);
        }
        return -1;
    }

    public static long copyStream(InputStream in, OutputStream stream, boolean closeInput,
                                  boolean closeOutput) throws IOException {
        try {
            long count = 0;
            // Copies 16 KiB chunks; write uses n, not buf.length, because a read can return a
            // partial buffer.
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                stream.write(buf, 0, n);
                count += n;
            }
            // count sums the bytes written: 40000 bytes read in full chunks take 16384, 16384 and
            // 7232.
            return count;
        } finally {
            // Closing happens in finally, so the flags apply on failure too; with closeOutput
            // false, a buffered output is not flushed here.
            if (closeInput)
                IOHelper.closeQuietly(in);
            if (closeOutput)
                IOHelper.closeQuietly(stream);
        }
    }

    /**
     * Creates the file and its parent dirs if the file does not exist.
     *
     * @param file
     * @return true if the file was created
     */
    public static boolean createFileIfAbsent(File file) {
        try {
            if (!file.exists()) {
                File p = file.getParentFile();
                if (p != null) {
                    // The mkdirs result is not checked; createNewFile throws IOException if the
                    // parent is still missing.
                    p.mkdirs();
                }
                // createNewFile returns false if the file appeared between the exists check and
                // this call.
                return file.createNewFile();
            }
        } catch (IOException e) {
            LangHelper.failCause(e);
        }
        // An existing file also gives false, as nothing was created.
        return false;
    }

    /**
     * @param file
     * @return
     */
    public static long hashFile(File file) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e1) {
            LangHelper.failCause(e1);
            return -1;
        }
        // Seed 1 is folded through hashBytes chunk by chunk, so an empty file returns 1.
        long ret = 1;
        try {
            int read;
            byte[] data = new byte[10 * 1024];
            while (true) {
                try {
                    read = in.read(data);
                } catch (IOException e) {
                    LangHelper.failCause(e);
                    return -1;
                }
                if (read > 0)
                    ret = ArrayUtils.hashBytes(ret, data, 0, read);
                if (read == -1) {
                    break;
                }
            }
        } finally {
            IOHelper.closeQuietly(in);
        }
        return ret;
    }

    /**
     * 分块检验和
     *
     * @param path
     * @param sums      out
     * @param compareTo in
     * @return false if a block checksum differs from compareTo
     */
    public static boolean computeChecksums(File path, int[] sums, int[] compareTo) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
        } catch (FileNotFoundException e1) {
            LangHelper.failCause(e1);
            return false;
        }
        // The last slot of sums holds the whole-file value, so sums needs at least two slots; a
        // single slot divides by zero. For example, 1000 bytes with 5 slots gives blocks of 250;
        // the length is rounded up, so the blocks never outnumber the slots before the last.
        int each_len = (int) ((path.length() + sums.length - 2) / (sums.length - 1));
        // An empty file returns true without filling sums.
        if (each_len == 0) {
            IOHelper.closeQuietly(in);
            return true;
        }
        // ret is a running base-31 polynomial over signed bytes and is never reset, so each block
        // slot holds the hash of the file from its start to that block's end, not of the block
        // alone.
        int ret = 1;
        try {
            int read;
            int idx = 0;
            byte[] data = new byte[5 * 1024];
            while (true) {
                try {
                    read = in.read(data);
                } catch (IOException e) {
                    LangHelper.failCause(e);
                    return false;
                }
                if (read > 0) {
                    final int read2 = Math.min(read, 5 * 1024);
                    for (int i = 0; i < read2; ++i) {
                        ret = ret * 31 + data[i];
                        ++idx;
                        // A slot is written each time idx reaches a multiple of each_len: 1000
                        // bytes with each_len 250 fill slots 0 to 3 after bytes 250, 500, 750 and
                        // 1000, while 1001 bytes give each_len 251 and slot 3 is never reached.
                        if (idx % each_len == 0) {
                            sums[idx / each_len - 1] = ret;
                            // With compareTo given, the first mismatching block stops the scan
                            // with false, and later slots of sums keep their old values.
                            if (compareTo != null && compareTo[idx / each_len - 1] != ret)
                                return false;
                        }
                    }
                }
                if (read == -1) {
                    break;
                }
            }
        } finally {
            IOHelper.closeQuietly(in);
        }
        // The final slot gets the whole-file hash, which equals the last block slot when the
        // length is an exact multiple of each_len.
        sums[sums.length - 1] = ret;
        return true;
    }

    public static void deleteAll(Collection<File> allFiles) {
        for (File file : allFiles) {
            // deleteRecursive's result is ignored, so one failure does not stop the rest.
            deleteRecursive(file);
        }
    }

    public static boolean deleteRecursive(File file) {
        try {
            if (file.exists() && file.isDirectory()) {

                // Children go first because File.delete refuses a non-empty directory; the first
                // child that fails stops the walk with false and leaves the rest in place.
                File[] subFiles = file.listFiles();
                for (int i = 0; i < subFiles.length; i++) {
                    if (!deleteRecursive(subFiles[i]))
                        return false;
                }
            }

            // A path that does not exist gives false, so deleting an absent file reports failure.
            if (file.exists()) {
                return file.delete();
            } else
                return false;
        } catch (Exception e) {
            LangHelper.failWithCause("Cannot delete " + file, e);
        }
        return false;

    }

    public static boolean deleteEach(File... file) {
        boolean sync = false;
        for (File file2 : file) {
            // The non-short-circuit |= keeps deleting after a failure; the result is true if any
            // one deletion succeeded.
            sync |= deleteRecursive(file2);
        }
        return sync;
    }

    public static File findFileByName(File root, String name) {
        ArrayList<File> n = LangHelper.newEmptyArrayList();
        // root is created when missing before the search.
        ensureDir(root);
        // Directories are searched but never returned, and the first name match in listing order
        // is the one returned.
        FileUtils.collectFiles(root, n, new IOHelper.NameContainsFilter(name), false);
        File ret = IArrayUtils.firstElementOfList(n);
        PoolLv1.release(n);
        return ret;
    }


    public static File toFile(String path) {
        path = IOHelper.expandSystemProperties(path);
        // Only paths containing "../" are resolved against the working directory's URI. The six
        // "file:" prefix is then cut off, keeping the leading slash where the separator is '/'.
        if (path.indexOf("../") != -1) {//特別STEP
            path = new File(".").toURI().resolve(path).toString();
            if (path.startsWith("file:/"))
                path = path.substring(File.separatorChar == '/' ? 5 : 6);
        }
        // Relative paths without "../" stay relative to the working directory.
        return new File(path);
    }

    public static final char[] illegalNameChars = new char[]{'[', ':', '*', '?', '"', '<', '>', '|', ']'};

    public static String getExtension(File file) {
        String name = file.getName();
        int ind = name.lastIndexOf(".");
        String suffix;
        // No dot, or a dot as the last character, gives "": "a.tar.gz" gives "gz", "name." and
        // "README" give "", and ".bashrc" gives "bashrc".
        if (ind == -1 || ind >= name.length() - 1)
            suffix = "";
        else
            suffix = name.substring(ind + 1);
        return suffix;
    }

    public static String getBaseName(File file) {
        return stripExtension(file.getName());
    }

    public static String stripExtension(String name) {
        int ind = name.lastIndexOf(".");
        // Same rule as getExtension, so "name." stays as it is and ".bashrc" becomes "".
        if (ind == -1 || ind >= name.length() - 1)
            return name;
        return name.substring(0, ind);
    }

    public static String toUnixPath(File resource) {
        // Only backslashes change; a relative path stays relative.
        return resource.getPath().replace('\\', '/');
    }
}

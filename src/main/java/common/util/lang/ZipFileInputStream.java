/*
 * An input stream filter whose close first closes the wrapped stream, then closes zipFile through
 * IOHelper.closeQuietly and drops that reference.
 */
package common.util.lang;

import common.util.io.IOHelper;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * when close, also close ZipFile
 */
public class ZipFileInputStream extends FilterInputStream {
    public ZipFile zipFile;

    protected ZipFileInputStream() {
        super(null);
    }

    @Override
    public void close() throws IOException {
        super.close();
        IOHelper.closeQuietly(zipFile);
        zipFile = null;
    }
}

/*
 * Maps a ZipEntry to its text, as read by FileUtils.readZipEntryText.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.util.zip.ZipEntry;

public final class ZipEntryTextMapper implements Callable.CRP {

    @Override
    public Object call(Object t) {
        return FileUtils.readZipEntryText((ZipEntry) t);
    }
}

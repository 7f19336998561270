/*
 * Lowercases the entry name and passes null to String.endsWith, which throws NullPointerException,
 * so accept never returns.
 */
package common.util.lang;

import java.util.zip.ZipEntry;

public final class ZipEntryEndsWithNullFilter implements Filter {

    @Override
    public boolean accept(Object object) {
        ZipEntry ze = (ZipEntry) object;
        return ze.getName().toLowerCase().endsWith(null);
    }
}

/*
 * Gives a zip entry's name without folders: the part after the last '/' (c.txt of a/b/c.txt) goes
 * through FileUtils.stripExtension.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.util.zip.ZipEntry;

public final class ZipEntryBaseNameMapper implements Callable.CRP {

    @Override
    public Object call(Object t) {
        String name = ((ZipEntry) t).getName();
        if (StringHelper.containsChar('/', name))
            name = StringHelper.substringAfterLast(name, '/', name);
        return FileUtils.stripExtension(name);
    }
}

package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileUtils$34 implements Callable.CRP {

    @Override
    public Object call(Object arg0) {
        String name = (String) arg0;
        // Quotes are removed anywhere in the string, so "\"a b\"" becomes a b.
        return new File(name.replace("\"", ""));
    }
}

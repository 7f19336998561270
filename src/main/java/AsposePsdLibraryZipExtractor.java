/*
 * Supplies small callback objects: FileCallback casts the object it receives to File, and the two
 * EachElementAction classes test each element as a String against a literal text prefix.
 */
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;

import java.io.File;

/**
 * Declares no members; the callbacks are the nested classes FileCallback, StartsWithClass and StartsWithFinalClass.
 */
public class AsposePsdLibraryZipExtractor {
    public static final class FileCallback implements Callable.CP {
        @Override
       public void call(Object o) {
            File file = (File) o;
            throw null;
        }
    }

    /**
     * Matches only text beginning with "class " including the space, so "classic" fails; the index
     * is ignored and a non-String element throws ClassCastException.
     */
    public static final class StartsWithClass implements EachElementAction {
       @Override
       public boolean run(Object element, int index) { return ((String)element).startsWith("class ");}
    }

    /**
     * Text that starts with "final class " fails StartsWithClass, so this separate check is needed
     * to match it.
     */
    public static final class StartsWithFinalClass implements EachElementAction {
       @Override
       public boolean run(Object element, int index) { return ((String)element).startsWith("final class ");}
    }
}

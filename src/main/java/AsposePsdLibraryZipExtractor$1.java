import common.util.interfaces.Callable;

import java.io.File;

public final class AsposePsdLibraryZipExtractor$1 implements Callable.CP {
    @Override
   public void call(Object o) {
        // Any argument that is not a File fails here with ClassCastException.
        File file = (File) o;
        throw null;
    }
}

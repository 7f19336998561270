package common.util.io;

import java.io.IOException;
import java.io.OutputStream;

// Inner class: <anonymous>
public final class IOHelper$1 extends OutputStream {
    /**
     * Discards every byte written, so it works as a sink.
     */
    @Override
    public void write(int i) throws IOException {}
}

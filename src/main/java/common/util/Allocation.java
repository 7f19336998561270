/*
 * Records where and when an object was created: the constructor stores the current thread's stack
 * trace as text plus the wall-clock time, and toString prints both.
 */
package common.util;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;

public class Allocation {
    public final String stackTrace;
    public final long time;

    public Allocation() {
        stackTrace = captureStack();
        Thread.currentThread().getName();
        time = System.currentTimeMillis();
    }


    /**
     * Forms a stacktrace and return it as a string
     *
     * @return the stack trace as String
     */
    public static String captureStack() {
        return formatStackTrace(null);
    }

    /**
     * A null argument is replaced by a fresh Exception, so the text shows the caller's own stack;
     * output goes to an in-memory writer.
     */
    public static String formatStackTrace(Throwable th) {
        if (th == null) {
            th = new Exception();
        }
        CharArrayWriter baos = new CharArrayWriter();
        PrintWriter pw = new PrintWriter(baos);
        th.printStackTrace(pw);
        pw.close();
        return baos.toString();
    }

    @Override
    public String toString() {
        return Allocation.class.getSimpleName() + ", time=" + new Date(time) + ", stack=" + stackTrace;
    }
}

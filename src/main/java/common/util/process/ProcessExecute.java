/*
 * Runs an external command and returns its output as text, ending each line with a newline. In
 * local mode, two threads copy stdout and stderr into one shared builder while echoing them to
 * this console. Otherwise stderr goes straight to this process's stderr and stdout is read on the
 * calling thread. Any failure is rethrown as IllegalStateException.
 */
package common.util.process;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Scanner;

public class ProcessExecute {

    static {
        System.getProperty("os.name").startsWith("Windows");
    }

    public static String execute(boolean isLocal, String... args) {
        for (String a : args) {
            System.out.println("executeProcess() " + a);
        }
        System.out.println("executeProcess ............... ");
        ProcessBuilder pb = new ProcessBuilder(args);
        final StringBuilder sb = new StringBuilder();
        try {
            // Inheriting stderr sends it straight to this JVM's stderr, so it is not captured and
            // cannot fill its pipe while stdout is read.
            if (!isLocal) {
                pb.redirectError(ProcessBuilder.Redirect.INHERIT);
            }
            Process p = pb.start();
            if (isLocal) {
                // Both streams are drained concurrently, so neither pipe can fill and block the
                // child; lines from the two streams interleave in arrival order.
                Thread outPipe = pipeThread(p.getInputStream(), sb, System.out);
                Thread errPipe = pipeThread(p.getErrorStream(), sb, System.err);
                // Joining after waitFor ensures the threads have appended their last lines before
                // the builder is read.
                p.waitFor();
                outPipe.join();
                errPipe.join();
            }
            else {
                Scanner scanner = new Scanner(p.getInputStream());
                try {
                    // Stdout is read to its end before waitFor, keeping the pipe drained while the
                    // child runs.
                    while (scanner.hasNextLine()) {
                        String nextLine = scanner.nextLine();
                        sb.append(nextLine);
                        sb.append("\n");
                    }
                }
                finally {
                    scanner.close();
                }
                p.waitFor();
            }
        }
        catch (Exception e) {
            // Restores the interrupt flag that catching InterruptedException cleared, before
            // wrapping the error.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            System.out.println(e.toString());
            e.printStackTrace();
            throw new IllegalStateException("Process execution failed", e);
        }
        return sb.toString();
    }

    // Copies each line of the stream into the builder and echoes it on a background thread
    public static void pipeToBuilder(final InputStream is, final StringBuilder builder, final PrintStream out) {
        pipeThread(is, builder, out);
    }

    private static Thread pipeThread(final InputStream is, final StringBuilder builder, final PrintStream out) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Scanner scanner = new Scanner(is);
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    // Locked because in local mode both pipe threads append to the same
                    // StringBuilder, which has no locking of its own.
                    synchronized (builder) {
                        builder.append(line).append("\n");
                    }
                    out.println(line);
                }
            }
        });
        t.start();
        return t;
    }
}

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
            Process p = pb.start();
            if (isLocal) {
                pipeToBuilder(p.getInputStream(), sb, System.out);
                pipeToBuilder(p.getErrorStream(), sb, System.err);
                p.waitFor();
            }
            else {
                Scanner scanner = new Scanner(p.getInputStream());
                while (scanner.hasNextLine()) {
                    String nextLine = scanner.nextLine();
                    sb.append(nextLine);
                    sb.append("\n");
                }
            }
        }
        catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        return sb.toString();
    }

    // Copies each line of the stream into the builder and echoes it on a background thread
    public static void pipeToBuilder(final InputStream is, final StringBuilder builder, final PrintStream out) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Scanner scanner = new Scanner(is);
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    builder.append(line).append("\n");
                    out.println(line);
                }
            }
        }).start();
    }
}

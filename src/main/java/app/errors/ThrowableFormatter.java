package app.errors;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Turns a throwable into the text a crash report carries. */
public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    /** The throwable's stack trace, causes included, as printStackTrace writes it. */
    public static String formatStackTrace(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}

/*
 * Exception base whose fillInStackTrace returns null, so no stack trace is captured on
 * construction.
 */
package barcode;

/**
 * Base exception that skips capturing a stack trace.
 */
public abstract class LightweightException extends Exception {

  public static final boolean inTestRun;

  static {
    // True only when the JVM has the surefire.test.class.path system property set.
    String gradleTask = System.getProperty("surefire.test.class.path");
    if (gradleTask != null)
      inTestRun = true;
    else
      inTestRun = false;
  }

  public static final StackTraceElement[] noStackTrace = new StackTraceElement[0];

  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}

package barcode;

/**
 * Shared exception instance without a stack trace.
 */
public final class SingletonException extends LightweightException {

  /**
   * One shared instance, so throwing it never allocates and carries no per-throw state.
   */
  public static final SingletonException INSTANCE = new SingletonException();

  static {
    // An empty trace makes this shared instance report no stack frames.
    INSTANCE.setStackTrace(noStackTrace);
  }
}

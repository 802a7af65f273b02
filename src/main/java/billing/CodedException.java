package billing;

/**
 * A checked exception whose message is formatted from a pattern and its arguments (when there are any),
 * with a code.
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(String message, Object[] args, int code) {
        super(args.length == 0 ? message : String.format(message, args));
        this.code = code;
    }
}

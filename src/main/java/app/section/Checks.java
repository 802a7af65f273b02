package app.section;

/** Argument checks (the Firebase components' precondition helpers). */
public final class Checks {
    private Checks() {
    }

    /** Returns [reference], or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws IllegalArgumentException when [expression] is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

/*
 * Abstract unchecked exception base with no members beyond its serial version.
 */
package app.errors;

public abstract class AppRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -6298857009889503852L;
}

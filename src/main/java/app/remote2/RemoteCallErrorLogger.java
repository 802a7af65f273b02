/*
 * Coroutine exception handler that prints the stack trace of each uncaught throwable passed to it
 * and does nothing else with the exception.
 */
package app.remote2;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;

public final class RemoteCallErrorLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The given key decides which coroutine context slot this element occupies.
     */
    public RemoteCallErrorLogger(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        th.printStackTrace();
    }
}

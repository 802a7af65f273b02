/*
 * Kotlin continuation for SessionConfigFetcher.fetchConfigs that keeps that method's state and
 * result across suspension and, when resumed, re-enters fetchConfigs with itself.
 */
package app.session;

import K9.a_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object value;
    public a_2 collector;
    public Object result;          // raw result field
    public int resultState;        // label; the sign bit marks a resumed call
    public final SessionConfigFetcher owner;

    public SessionContinuation(SessionConfigFetcher owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With this bit set, fetchConfigs continues from the stored label instead of starting
        // over.
        this.resultState |= Integer.MIN_VALUE;
        return owner.fetchConfigs(this);
    }
}

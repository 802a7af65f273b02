package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;               // field holding the raw coroutine result
    public int resultState;             // label; the sign bit marks a resumed call
    public final PreferenceStore owner;

    public SyncContinuation(PreferenceStore newOwner, ContinuationImpl completion) {
        super(completion);
        this.owner = newOwner;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters sync with null for both leading arguments, after result and flag are stored.
        return owner.sync(null, null, this);
    }
}

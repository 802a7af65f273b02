package app.session;

import j9.c_2;

public final class SyncContinuation extends c_2 {
    public Object result;               // field holding the raw coroutine result
    public int resultState;             // label; the sign bit marks a resumed call
    public final PreferenceStore owner;

    public SyncContinuation(PreferenceStore newOwner, c_2 completion) {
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

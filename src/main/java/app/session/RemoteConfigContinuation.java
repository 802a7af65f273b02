/*
 * Kotlin continuation for ConfigRepository.loadConfig that stores the resumed result, marks the
 * call as resumed and re-enters loadConfig with itself.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigContinuation extends ContinuationImpl {
    public Object result;
    public ConfigRepository repository;
    public int resultState;        // label; the sign bit marks a resumed call
    public final ConfigRepository owner;

    public RemoteConfigContinuation(ConfigRepository newOwner, ContinuationImpl completion) {
        super(completion);
        this.owner = newOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit before re-entry lets loadConfig tell a resumption from a fresh
        // call.
        this.resultState |= Integer.MIN_VALUE;
        return owner.loadConfig(this);
    }
}

/*
 * Forces the four scheduler holders to initialize in a fixed order (trampoline, IO, computation,
 * single) and checks that each instance is non-null before moving on to the next.
 */
package app.schedulers;

import errors.ThrowableWrapper;
import scheduler.CoinBinding;
import scheduler.PostDetailsViewModel;

import java.util.Objects;

/**
 * Checks the scheduler holders and keeps a static reference to the computation scheduler.
 */
public abstract class RxSchedulers {

    public static final PostDetailsViewModel COMPUTATION;

    static {
        // Any failure, including the NullPointerException from requireNonNull, is rethrown through
        // ThrowableWrapper.wrap; thrown from a static initializer, it aborts initialization of
        // RxSchedulers itself.
        try {
            Objects.requireNonNull(TrampolineSchedulerHolder.TRAMPOLINE, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ThrowableWrapper.wrap(error);
        }
        try {
            Objects.requireNonNull(IoSchedulerHolder.IO, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ThrowableWrapper.wrap(error);
        }
        PostDetailsViewModel computation;
        try {
            computation = ComputationSchedulerHolder.COMPUTATION;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ThrowableWrapper.wrap(error);
        }
        // Assigned outside the try, after its check has passed, so the final field is definitely
        // assigned exactly once.
        COMPUTATION = computation;
        int ignoredValue = CoinBinding.value;
        try {
            Objects.requireNonNull(SingleSchedulerHolder.SINGLE, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ThrowableWrapper.wrap(error);
        }
    }
}

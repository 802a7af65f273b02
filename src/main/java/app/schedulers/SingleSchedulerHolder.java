/*
 * Holds one shared SinglePool, created when this holder class initializes.
 */
package app.schedulers;

import scheduler.SinglePool;

public abstract class SingleSchedulerHolder {
    public static final SinglePool SINGLE = new SinglePool();
}

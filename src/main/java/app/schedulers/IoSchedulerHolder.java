/*
 * Holds one shared scheduler.IoPool, created when this holder class initializes.
 */
package app.schedulers;

public abstract class IoSchedulerHolder {
    public static final scheduler.IoPool IO = new scheduler.IoPool();
}

/*
 * Holds one shared AlertViewCallback, created when this holder class initializes.
 */
package app.schedulers;

import scheduler.AlertViewCallback;

public abstract class TrampolineSchedulerHolder {
    public static final AlertViewCallback TRAMPOLINE = new AlertViewCallback();
}

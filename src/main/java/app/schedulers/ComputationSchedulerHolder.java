/*
 * Holds one shared PostDetailsViewModel, created when this holder class initializes.
 */
package app.schedulers;

import scheduler.PostDetailsViewModel;

public abstract class ComputationSchedulerHolder {
    public static final PostDetailsViewModel COMPUTATION = new PostDetailsViewModel();
}

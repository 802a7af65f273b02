/*
 * Lifecycle states for a task: failed, succeeded, ready to run, running.
 */
package app.tasks;

public enum TaskState {
    FAILED,
    SUCCESS,
    READY_TO_RUN,
    RUNNING
}

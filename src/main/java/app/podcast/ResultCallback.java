/*
 * Callback with separate success and failure signals, both without arguments.
 */
package app.podcast;

public interface ResultCallback {

    void onSuccess();

    void onFailure();

}

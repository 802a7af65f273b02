package app.podcast;

/**
 * A view that reflects the podcast playback state.
 *
 * @see NotificationViewHolder
 */ 
public interface NotificationUpdater {

    /**
     * Gets a player state code and a message; implementations may ignore it.
     */
    void onStatus(int playerState, String message);

    /*
    * Shows the view with the current podcast's details.
    */
    void show();

    /*
    * Hides the view.
    */
    void hide();

    /*
    * Updates the view for the playing state.
    */
    void showPlay();

    /*
    * Updates the view for the paused state.
    */
    void showPause();

    void onPause();
}

/*
 * Combined listener type joining E0, PodcastController and session.SessionEventListener.
 */
package app.player.events;

import com.google.android.exoplayer2.E0;

import app.feed2.PodcastController;

public interface PlayerEventListener extends E0, PodcastController, session.SessionEventListener {
}

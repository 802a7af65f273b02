package app.player;

import android.view.View;

import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity;
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity;

/**
 * The tracks and live-channel screens' kinds (1 and 6) of the feed SDK's app.feed.ActionClickListener,
 * standing alone so that those screens do not wait for the SDK's parts of that class. Same codes.
 */
public final class ScreenTouchListener implements View.OnClickListener {

    public final int action;

    public ScreenTouchListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // several branches only read a static field, which initialises its class
        switch (action) {
            case 1:
                int tracksMarker = TracksActivity.initMarker;
                break;
            case 6:
                int liveChannelMarker = LiveChannelActivity.initMarker;
                break;
        }
    }
}

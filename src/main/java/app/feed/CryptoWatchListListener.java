package app.feed;

import java.util.ArrayList;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public interface CryptoWatchListListener {
    /**
     * Receives the whole updated watch list.
     */
    void onCryptoWatchListUpdated(ArrayList<FeedItem> watchList);
}

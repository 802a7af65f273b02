package app.feed;

import java.util.ArrayList;

public interface CryptoWatchListListener {
    /**
     * Receives the whole updated watch list, as a raw untyped ArrayList.
     */
    void onCryptoWatchListUpdated(ArrayList watchList);
}

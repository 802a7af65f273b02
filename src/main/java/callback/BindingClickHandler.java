package callback;

import android.view.View;

/**
 * Receives the clicks of a binding's views; sourceId tells which view was clicked. The bindings
 * implement it under one of three names (onClick, handleClick, onItemClick), so each passes on to
 * the next and an implementation overrides the one it uses.
 */
public interface BindingClickHandler {
    default void onClick(int sourceId, View view) {
        handleClick(sourceId, view);
    }

    default void handleClick(int sourceId, View view) {
        onItemClick(sourceId, view);
    }

    default void onItemClick(int sourceId, View view) {
    }
}

package app.callbacks;

/**
 * A feed view or list that reloads its content when the user's settings changed, and whose
 * pull-to-refresh indicator stops when the reload came. Each implementer overrides what it does.
 */
public interface AlertRefreshable {
    default void refresh() {
    }

    default void stopRefreshing() {
    }
}

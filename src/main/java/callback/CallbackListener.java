package callback;

import android.view.View;

/** BindingClickHandler under the name and method that some bindings implement. */
public interface CallbackListener extends BindingClickHandler {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);

    @Override
    default void onClick(int sourceId, View view) {
        _internalCallbackOnClick(sourceId, view);
    }
}

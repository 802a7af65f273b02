package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the label. Any other argument a constructor accepts is not stored.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final TextView label;

    public SingleTextBinding(@NonNull View rootView, @NonNull TextView label) {
        this.label = label;
    }

    public SingleTextBinding(@NonNull TextView label) {
        this.label = label;
    }

    public SingleTextBinding(@NonNull TextView label, @NonNull TextView otherLabel) {
        this.label = label;
    }
}

package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the image, text and list views. The root passed to the constructor is not stored in any
 * field.
 */
public final class CardListBinding implements ViewBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView list;

    public CardListBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull TextView text, @NonNull RecyclerView list) {
        this.image = image;
        this.text = text;
        this.list = list;
    }
}

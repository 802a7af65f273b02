/*
 * Abstract data-binding holder for an ad row. It keeps the LinearLayout that receives the ad, the
 * card and the item list. Subclasses implement setItems and do the rebinding.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import java.util.ArrayList;

public abstract class AdBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout adContainer;

    public Card mFeedItem;
    public ArrayList mItems;

    public AdBindingBase(DataBindingComponent dataBindingComponent, View root,
                         LinearLayout container) {
        // A local field count of zero means no observable fields are watched; views change only
        // through explicit setters.
        super(dataBindingComponent, root, 0);
        this.adContainer = container;
    }

    public abstract void setItems(@Nullable ArrayList items);

}

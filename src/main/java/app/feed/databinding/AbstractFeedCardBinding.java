/*
 * Base for card layouts bound to a single Card. Subclasses get the card view and its inner
 * container from their own view lookup and implement setFeed. Zero is passed as the observed-field
 * count, so no field changes trigger rebinds.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class AbstractFeedCardBinding extends ViewDataBinding {
    public final CardView card;
    public final LinearLayout container;
    /**
     * Set by the subclass setFeed and read in its executeBindings; assigning it directly skips the
     * dirty flag, so no rebind follows.
     */
    public Card feed;

    public AbstractFeedCardBinding(DataBindingComponent component, View view, LinearLayout container, CardView card) {
        super(component, view, 0);
        this.container = container;
        this.card = card;
    }

    public abstract void setFeed(Card feed);
}

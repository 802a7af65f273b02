/*
 * Abstract binding base for a tab layout: stores the label and badge views passed by the subclass
 * constructor, passes 0 local fields to ViewDataBinding, and leaves setting the Card to the
 * subclass.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class TabItemBaseBinding extends ViewDataBinding {
    public final TextView tabText;
    public final AppCompatTextView badgeText;
    public Card feedItem;

    public TabItemBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final TextView tabText, final AppCompatTextView badgeText) {
        super(dataBindingComponent, view, 0);
        this.tabText = tabText;
        this.badgeText = badgeText;
    }

    public abstract void setFeedItem(final Card feedItem);
}

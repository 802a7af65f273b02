/*
 * Base for a tab chip: a card and label supplied by the subclass, plus the FeedItem shown, the
 * selected tab index and a CricketTabsState presenter. Subclasses set these through the three
 * abstract setters and read them when binding or handling clicks.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.CricketTabsState;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public abstract class AbstractTabItemBinding extends ViewDataBinding {
    public final CardView card;
    public final TextView label;
    public Integer selectedTab;
    public FeedItem item;
    public CricketTabsState tabPresenter;

    public AbstractTabItemBinding(DataBindingComponent component, View view, CardView card, TextView label) {
        super(component, view, 0);
        this.card = card;
        this.label = label;
    }

    public abstract void setTabPresenter(CricketTabsState tabPresenter);

    public abstract void setSelectedTab(Integer selectedTab);

    public abstract void setItem(FeedItem item);
}

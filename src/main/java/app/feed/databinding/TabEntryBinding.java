package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.CricketTabsState;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/** Base of a cricket tab cell: its label and badge, the tab shown, its position and the tabs' listener. */
public abstract class TabEntryBinding extends ViewDataBinding {
    public final TextView tabText;
    public final View badgeText;
    public FeedItem tab;
    public Integer position;
    public CricketTabsState tabListener;

    public TabEntryBinding(DataBindingComponent component, View root, TextView tabText, View badgeText) {
        super(component, root, 0);
        this.tabText = tabText;
        this.badgeText = badgeText;
    }

    /** The colour of the resource colorRes for view. */
    protected static int e(int colorRes, View view) {
        return getColorFromResource(view, colorRes);
    }

    public abstract void setTab(FeedItem tab);

    public abstract void setPosition(Integer position);

    public abstract void setTabListener(CricketTabsState tabListener);
}

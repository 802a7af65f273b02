/*
 * Abstract base for the title card binding: it holds the card and title views passed in by a
 * subclass constructor plus three bound values, and leaves the handler and position setters to the
 * subclass, which marks them dirty.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.CricketTabsState;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public abstract class FeedCardBinding extends ViewDataBinding {

    public FeedCardBinding(DataBindingComponent component, View view,
                           CardView card, TextView title) {
        super(component, view, 0);
        this.card = card;
        this.title = title;
    }

    public abstract void setHandler(CricketTabsState home);

    public abstract void setPosition(Integer position);

    /**
     * Read when the title text is bound; no setter for it is declared here.
     */
    public FeedItem item;
    public final CardView card;
    public CricketTabsState handler;
    public final TextView title;
    public Integer position;
}

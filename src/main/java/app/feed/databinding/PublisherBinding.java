/*
 * Abstract binding for a publisher row. It holds a FeedItem, a FeedAdapter handler and an Integer
 * index, plus name, profile image, info and action views passed in by a subclass. setViewModel
 * forwards to the abstract setHandler, and getViewModel reads the handler field, so the view-model
 * accessors and the handler refer to the same value.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedAdapter;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PublisherBinding extends ViewDataBinding {

    public FeedItem item;
    public FeedAdapter handler;
    public Integer index;
    public final AppCompatTextView nameTextView;
    public final CircleImageView profileImageView;
    public final TextView infoTextView;
    public final AppCompatTextView actionTextView;

    public PublisherBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView nameTextView, CircleImageView profileImageView, TextView infoTextView, AppCompatTextView actionTextView) {
        // No observable local fields are registered, so the row refreshes only through its
        // setters.
        super(dataBindingComponent, view, 0);
        this.nameTextView = nameTextView;
        this.profileImageView = profileImageView;
        this.infoTextView = infoTextView;
        this.actionTextView = actionTextView;
    }

    public abstract void setHandler(FeedAdapter handler);

    public abstract void setIndex(Integer index);

    /** The row's adapter under the name FeedAdapter sets it by. */
    public FeedAdapter getViewModel() {
        return handler;
    }

    public void setViewModel(FeedAdapter viewModel) {
        // Goes through setHandler rather than writing the field, so the subclass's dirty flag and
        // rebind still run.
        setHandler(viewModel);
    }
}

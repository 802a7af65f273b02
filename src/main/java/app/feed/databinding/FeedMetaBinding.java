/*
 * Abstract holder for three label views and the FeedItem they show; it declares no setters, so a
 * subclass decides how item reaches the labels.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public abstract class FeedMetaBinding extends ViewDataBinding {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    /**
     * Public and not final, so it is assigned directly.
     */
    public FeedItem item;

    public FeedMetaBinding(DataBindingComponent component, View root, TextView textFirst, TextView textSecond, TextView textThird) {
        super(component, root, 0);
        this.firstLabel = textFirst;
        this.secondLabel = textSecond;
        this.thirdLabel = textThird;
    }
}

package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.callbacks.BindableInterest;
import app.model.Interest;
import com.calvetec.newsfeedsdk.activity.AddInterestsActivity;

/** Base of an interest to choose (item_choose_interest): its title, the interest, the list's adapter and the row's position. */
public abstract class TitleBinding extends ViewDataBinding {
    public final AppCompatTextView title;
    public Interest interest;
    public AddInterestsActivity.InterestChooserAdapter handler;
    public Integer position;

    public TitleBinding(DataBindingComponent component, View root, AppCompatTextView title) {
        super(component, root, 0);
        this.title = title;
    }

    public abstract void setHandler(BindableInterest handler);

    public abstract void setPosition(Integer position);
}

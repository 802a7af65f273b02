/*
 * Holds the views of a post header, together with the card, click handler and position that a
 * subclass binds into them. The views are a name, a subtitle, two icons, a profile image and
 * twelve labels. The constructor only stores the views it is given; storing the variables and
 * refreshing the views is left to the abstract setters.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedClickHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;

/**
 * Registers no observable fields (0 is passed to the super constructor), so the variables reach
 * the views only through the setters.
 */
public abstract class PostHeaderBindingBase extends ViewDataBinding {
    public final ImageView badgeIcon;
    public final AppCompatTextView eighthLabel;
    public final AppCompatTextView eleventhLabel;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView fifthLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fullnameText;
    public final AppCompatTextView ninthLabel;
    public final AppCompatImageView profileIcon;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView seventhLabel;
    public final AppCompatTextView sixthLabel;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView tenthLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView twelfthLabel;
    public final ImageView verifiedIcon;
    /**
     * Written by implementations of the setters below. They are null until set, since nothing here
     * gives them a value.
     */
    public FeedClickHandler callback;
    public Card item;
    public Integer position;

    /**
     * Argument order differs from the field declarations: name, subtitle, verified, badge and
     * profile come first, then the twelve labels in order. A subclass must pass its views in
     * exactly this order, or they land in the wrong fields.
     */
    public PostHeaderBindingBase(DataBindingComponent iBinding, View root, AppCompatTextView fullnameText, AppCompatTextView subtitleText, ImageView verifiedIcon, ImageView badgeIcon, AppCompatImageView profileIcon, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel, AppCompatTextView seventhLabel, AppCompatTextView eighthLabel, AppCompatTextView ninthLabel, AppCompatTextView tenthLabel, AppCompatTextView eleventhLabel, AppCompatTextView twelfthLabel) {
        super(iBinding, root, 0);
        this.fullnameText = fullnameText;
        this.subtitleText = subtitleText;
        this.verifiedIcon = verifiedIcon;
        this.badgeIcon = badgeIcon;
        this.profileIcon = profileIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
    }

    /**
     * Takes FeedClickHandler directly, unlike ItemFeedBigBinding, whose setter takes
     * ActionListener. No cast is needed for callers here.
     */
    public abstract void setCallback(FeedClickHandler feedClickHandler);

    public abstract void setItem(Card card);

    /**
     * The boxed type allows a null position; how null is treated is up to the implementation.
     */
    public abstract void setPosition(Integer num);
}

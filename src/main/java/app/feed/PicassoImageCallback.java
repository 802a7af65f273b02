package app.feed;

import android.graphics.drawable.Drawable;

import app.listeners.ResultCallback;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Shows the supplied drawable on success; on failure loads the item's first media entry instead.
 */
public final class PicassoImageCallback implements ResultCallback {

    public final CardFooterHolder holder;
    public final FeedItem.ArticleItem item;

    public PicassoImageCallback(CardFooterHolder holder, FeedItem.ArticleItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onFailure() {
        // media_list must be non-empty with a String at index 0, or this throws.
        RequestCreator callback = Picasso.get().load(this.item.getContent().getMedia_list().get(0)).noFade();
        callback.into(this.holder.binding.iconView, new ImageLoadCallback(this.holder, 0));
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        try {
            // Any exception while setting the drawable is caught and dropped here.
            holder.binding.iconView.setImageDrawable(drawable);
        } catch (Exception e) {
        }
    }
}

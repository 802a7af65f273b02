/*
 * Binds a HomeAdapter row built from pairs of views. The constructor looks up two RelativeLayouts,
 * two images, two CardViews and two TextViews, then two more TextViews, and keeps seven of the ten
 * in a MusicRowBinding. The CardViews and the TextView at 2131363471 only have to exist. The first
 * missing child throws a NullPointerException naming its resource, and getContext returns the
 * creating HomeAdapter.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ThumbRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned only when all ten lookups succeed.
     */
    public final MusicRowBinding binding;

    public final HomeAdapter adapter;

    public ThumbRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131363010;
        // Each lookup sits inside the previous non-null branch, so a missing view stops the search
        // at once.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363010);
        if (relativeLayout != null) {
            id = 2131363011;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363011);
            if (relativeLayout2 != null) {
                id = 2131363018;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363018);
                if (imageView != null) {
                    id = 2131363019;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131363019);
                    if (imageView2 != null) {
                        id = 2131363020;
                        // Both CardViews are presence checks; they are not passed to the binding.
                        if (((CardView) ViewBindings.findChildViewById(view, 2131363020)) != null) {
                            id = 2131363021;
                            if (((CardView) ViewBindings.findChildViewById(view, 2131363021)) != null) {
                                id = 2131363022;
                                // 2131363022 is also the TextView id TitleViewHolder requires.
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363022);
                                if (textView != null) {
                                    id = 2131363023;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363023);
                                    if (textView2 != null) {
                                        id = 2131363471;
                                        // This presence check is shared with CardRowViewHolder,
                                        // DetailRowViewHolder and ItemRowViewHolder.
                                        if (((TextView) ViewBindings.findChildViewById(view, 2131363471)) != null) {
                                            id = 2131363834;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363834);
                                            if (textView3 != null) {
                                                // The root must be a LinearLayout, or this cast
                                                // throws ClassCastException after all lookups
                                                // passed.
                                                LinearLayout linearLayout = (LinearLayout) view;
                                                this.binding = new MusicRowBinding(relativeLayout, relativeLayout2, imageView, imageView2, textView, textView2, textView3, 16);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both RelativeLayouts are found but 2131363018 is missing, id is 2131363018
        // and that resource's name ends the message.
        String string = "Missing required view with ID: ";
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }

    /** HomeAdapter reads the owning adapter as the holder's `context`. */
    public HomeAdapter getContext() {
        return adapter;
    }
}

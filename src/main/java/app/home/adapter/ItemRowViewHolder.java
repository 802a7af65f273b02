/*
 * Binds the children of a HomeAdapter row whose lookups come in runs of four. The constructor
 * finds four RelativeLayouts, four images, four CardViews and four TextViews by resource id, then
 * two further TextViews. Thirteen of the eighteen found views go into a GamingRowBinding; the four
 * CardViews and the TextView at 2131363471 only have to exist. The first missing child stops the
 * chain and throws a NullPointerException naming its resource, and the creating HomeAdapter is
 * kept for getContext.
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

public final class ItemRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only after all eighteen lookups succeed; it holds the kept views in lookup order.
     */
    public final GamingRowBinding binding;

    /**
     * Stored before the lookups run; getContext returns it unchanged.
     */
    public final HomeAdapter adapter;

    /**
     * Precondition: view must hold all eighteen ids with matching view classes and must itself be
     * a LinearLayout; otherwise the constructor throws and no holder is produced.
     */
    public ItemRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131362552;
        // Each lookup runs only inside the previous one's non-null branch, so after the first
        // missing view nothing further is searched.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362552);
        if (relativeLayout != null) {
            id = 2131362553;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362553);
            if (relativeLayout2 != null) {
                id = 2131362554;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362554);
                if (relativeLayout3 != null) {
                    id = 2131362555;
                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362555);
                    if (relativeLayout4 != null) {
                        id = 2131362556;
                        // The four kept images follow the four RelativeLayouts and become the
                        // binding's fifth to eighth arguments.
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362556);
                        if (imageView != null) {
                            id = 2131362557;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362557);
                            if (imageView2 != null) {
                                id = 2131362558;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362558);
                                if (imageView3 != null) {
                                    id = 2131362559;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362559);
                                    if (imageView4 != null) {
                                        id = 2131362560;
                                        // The four CardViews are checked and discarded. They must
                                        // be present in the layout but cannot be reached through
                                        // the binding.
                                        if (((CardView) ViewBindings.findChildViewById(view, 2131362560)) != null) {
                                            id = 2131362561;
                                            if (((CardView) ViewBindings.findChildViewById(view, 2131362561)) != null) {
                                                id = 2131362562;
                                                if (((CardView) ViewBindings.findChildViewById(view, 2131362562)) != null) {
                                                    id = 2131362563;
                                                    if (((CardView) ViewBindings.findChildViewById(view, 2131362563)) != null) {
                                                        id = 2131362564;
                                                        // These four kept TextViews are passed as the
                                                        // binding's ninth to twelfth arguments.
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362564);
                                                        if (textView != null) {
                                                            id = 2131362565;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362565);
                                                            if (textView2 != null) {
                                                                id = 2131362566;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362566);
                                                                if (textView3 != null) {
                                                                    id = 2131362567;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362567);
                                                                    if (textView4 != null) {
                                                                        id = 2131363471;
                                                                        // This presence check uses the same id that
                                                                        // CardRowViewHolder, DetailRowViewHolder and
                                                                        // ThumbRowViewHolder also require.
                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131363471)) != null) {
                                                                            id = 2131363832;
                                                                            // This is the last lookup and gives the thirteenth
                                                                            // kept view.
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363832);
                                                                            if (textView5 != null) {
                                                                                // The root must be a LinearLayout; otherwise
                                                                                // ClassCastException is thrown here after every
                                                                                // child was found.
                                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                                // Argument order mirrors lookup order minus the
                                                                                // presence-only views. Swapping two arguments of the
                                                                                // same type still compiles but passes different
                                                                                // views.
                                                                                this.binding = new GamingRowBinding(relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, imageView, imageView2, imageView3, imageView4, textView, textView2, textView3, textView4, textView5);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the four RelativeLayouts and four images found but 2131362561 missing, id
        // is 2131362561 and the exception names that resource.
        String string = "Missing required view with ID: ";
        // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
        // view's resources.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }

    /** HomeAdapter reads the owning adapter as the holder's `context`. */
    public HomeAdapter getContext() {
        return adapter;
    }
}

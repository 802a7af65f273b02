/*
 * Binds the child views of a HomeAdapter row with the longest lookup chain among these holders.
 * The constructor runs 38 lookups by resource id in a fixed order, keeps 22 of the found views in
 * a GridCellsBinding, and treats the other 16 as presence checks only. The lookups come mostly in
 * groups of three of the same view type. The first null result ends the chain and the constructor
 * throws a NullPointerException naming that resource; otherwise the binding is set and
 * construction returns. The creating HomeAdapter is stored and handed back by getContext.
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

/**
 * All state is set in the constructor, and both fields are final.
 */
public final class DetailRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Built only once every lookup has succeeded. It holds 22 views in the order they were found:
     * three images, three LinearLayouts, three RelativeLayouts, nine TextViews, three more images
     * and one last TextView.
     */
    public final app.binding.GridCellsBinding binding;

    /**
     * Assigned before the lookups and exposed unchanged through getContext.
     */
    public final HomeAdapter adapter;

    /**
     * Precondition: view must contain every one of the 38 ids below with a matching view class,
     * and must itself be a LinearLayout. Failing any of these throws before binding is assigned,
     * so no holder is produced.
     */
    public DetailRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131362665;
        // First of three images that are kept. Each later step runs only inside the previous
        // non-null branch, so lookups after a missing view are never attempted.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362665);
        // No if in this chain has an else; a null result falls out of all enclosing blocks to the
        // throw at the end.
        if (imageView != null) {
            id = 2131362666;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362666);
            if (imageView2 != null) {
                id = 2131362667;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362667);
                if (imageView3 != null) {
                    id = 2131362841;
                    // This run of three images is checked but not stored. The binding never
                    // receives them, yet removing any of them from the layout still makes
                    // construction fail.
                    if (((ImageView) ViewBindings.findChildViewById(view, 2131362841)) != null) {
                        id = 2131362842;
                        if (((ImageView) ViewBindings.findChildViewById(view, 2131362842)) != null) {
                            id = 2131362843;
                            if (((ImageView) ViewBindings.findChildViewById(view, 2131362843)) != null) {
                                id = 2131362847;
                                // These three TextViews are again presence checks only. A view
                                // with the right id but another class fails the cast with
                                // ClassCastException instead of the NullPointerException below.
                                if (((TextView) ViewBindings.findChildViewById(view, 2131362847)) != null) {
                                    id = 2131362848;
                                    if (((TextView) ViewBindings.findChildViewById(view, 2131362848)) != null) {
                                        id = 2131362849;
                                        if (((TextView) ViewBindings.findChildViewById(view, 2131362849)) != null) {
                                            id = 2131362943;
                                            // The three LinearLayouts kept for the binding start
                                            // here; they become its fourth to sixth arguments.
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362943);
                                            if (linearLayout != null) {
                                                id = 2131362944;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362944);
                                                if (linearLayout2 != null) {
                                                    id = 2131362945;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362945);
                                                    if (linearLayout3 != null) {
                                                        id = 2131362957;
                                                        // These three RelativeLayouts are kept and passed to
                                                        // the binding as its seventh to ninth arguments.
                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362957);
                                                        if (relativeLayout != null) {
                                                            id = 2131362958;
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362958);
                                                            if (relativeLayout2 != null) {
                                                                id = 2131362959;
                                                                // The RelativeLayout at 2131362959 is the ninth kept
                                                                // view; its lookup runs only after 2131362957 and
                                                                // 2131362958 were found.
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362959);
                                                                if (relativeLayout3 != null) {
                                                                    id = 2131362962;
                                                                    // Start of nine kept TextViews, the longest unbroken
                                                                    // run; they fill the binding's tenth to eighteenth
                                                                    // arguments in this order.
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362962);
                                                                    if (textView != null) {
                                                                        id = 2131362963;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362963);
                                                                        if (textView2 != null) {
                                                                            id = 2131362964;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362964);
                                                                            if (textView3 != null) {
                                                                                id = 2131362965;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362965);
                                                                                if (textView4 != null) {
                                                                                    id = 2131362966;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362966);
                                                                                    if (textView5 != null) {
                                                                                        id = 2131362967;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362967);
                                                                                        if (textView6 != null) {
                                                                                            id = 2131362968;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362968);
                                                                                            if (textView7 != null) {
                                                                                                id = 2131362969;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362969);
                                                                                                if (textView8 != null) {
                                                                                                    id = 2131362970;
                                                                                                    // Last of the nine. If only this lookup fails, the
                                                                                                    // exception names the resource for 2131362970,
                                                                                                    // because id was set to it just above.
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131362970);
                                                                                                    if (textView9 != null) {
                                                                                                        id = 2131362971;
                                                                                                        // Three more LinearLayouts that are checked but not
                                                                                                        // stored, unlike the three kept earlier.
                                                                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362971)) != null) {
                                                                                                            id = 2131362972;
                                                                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362972)) != null) {
                                                                                                                id = 2131362973;
                                                                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362973)) != null) {
                                                                                                                    id = 2131363471;
                                                                                                                    // The id 2131363471 is also required by
                                                                                                                    // CardRowViewHolder, ItemRowViewHolder and
                                                                                                                    // ThumbRowViewHolder, each time as a presence check
                                                                                                                    // only, so changing that resource affects all four
                                                                                                                    // holders.
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131363471)) != null) {
                                                                                                                        id = 2131363657;
                                                                                                                        // The id 2131363657 here is also looked up by
                                                                                                                        // PhotoViewHolder and TitleViewHolder. These three
                                                                                                                        // images become the binding's nineteenth to
                                                                                                                        // twenty-first arguments.
                                                                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131363657);
                                                                                                                        if (imageView4 != null) {
                                                                                                                            id = 2131363658;
                                                                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, 2131363658);
                                                                                                                            if (imageView5 != null) {
                                                                                                                                id = 2131363659;
                                                                                                                                // When this third image is found, all twenty-one
                                                                                                                                // views placed before textView10 in the binding call
                                                                                                                                // are already in hand.
                                                                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, 2131363659);
                                                                                                                                if (imageView6 != null) {
                                                                                                                                    id = 2131363660;
                                                                                                                                    // These three CardViews are checked for presence
                                                                                                                                    // only, like the CardView checks in the other row
                                                                                                                                    // holders.
                                                                                                                                    if (((CardView) ViewBindings.findChildViewById(view, 2131363660)) != null) {
                                                                                                                                        id = 2131363661;
                                                                                                                                        if (((CardView) ViewBindings.findChildViewById(view, 2131363661)) != null) {
                                                                                                                                            id = 2131363662;
                                                                                                                                            if (((CardView) ViewBindings.findChildViewById(view, 2131363662)) != null) {
                                                                                                                                                id = 2131363833;
                                                                                                                                                // This is the only kept view after the images, and
                                                                                                                                                // it is passed last to the binding.
                                                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131363833);
                                                                                                                                                // A null here means 2131363833 is missing; the kept
                                                                                                                                                // views found so far are dropped and the message
                                                                                                                                                // names this resource.
                                                                                                                                                if (textView10 != null) {
                                                                                                                                                    id = 2131363858;
                                                                                                                                                    // The final three lookups are presence checks.
                                                                                                                                                    // Reaching the innermost block means all 38 lookups
                                                                                                                                                    // returned non-null.
                                                                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131363858)) != null) {
                                                                                                                                                        id = 2131363859;
                                                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131363859)) != null) {
                                                                                                                                                            id = 2131363860;
                                                                                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131363860)) != null) {
                                                                                                                                                                // Casting the root is the last requirement: a root
                                                                                                                                                                // that is not a LinearLayout throws
                                                                                                                                                                // ClassCastException here even though every child
                                                                                                                                                                // was found.
                                                                                                                                                                LinearLayout linearLayout4 = (LinearLayout) view;
                                                                                                                                                                // Argument order follows lookup order with the
                                                                                                                                                                // presence-only views left out. Swapping two
                                                                                                                                                                // arguments of the same type still compiles but
                                                                                                                                                                // passes a different view into each parameter.
                                                                                                                                                                this.binding = new app.binding.GridCellsBinding(imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, imageView4, imageView5, imageView6, textView10);
                                                                                                                                                                // Returning here skips the throw below, which is
                                                                                                                                                                // reached only when some lookup returned null.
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
            }
        }
        // Reached from whichever nesting level failed; id still carries the value assigned just
        // before the failing lookup. Example: if 2131362841 is missing, the first three images
        // were found, id is 2131362841, and the message ends with that resource's name.
        String string = "Missing required view with ID: ";
        // getResourceName throws Resources.NotFoundException for an id the resources do not know,
        // and that exception would take the place of this NullPointerException.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }

    /** HomeAdapter reads the owning adapter as the holder's `context`. */
    public HomeAdapter getContext() {
        // Returns the reference stored by the constructor. The field is final and has no setter,
        // so it stays the same for the holder's life.
        return adapter;
    }
}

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
 * Row holder for the largest layout here: 38 children are looked up, 22 are kept in binding, and
 * the other 16 are only required to exist.
 */
public final class DetailRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only on the success path; never null once the constructor returns.
     */
    public final app.binding.GridCellsBinding binding;

    /**
     * Stored as given; the constructor does not check it for null.
     */
    public final HomeAdapter adapter;

    /**
     * Any absent child stops the chain at that point and the constructor throws, so a partly
     * filled holder is never returned.
     */
    public DetailRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131362665;
        // Each id assignment must stay paired with its lookup; if a lookup moves without its
        // assignment, a failure reports the wrong child.
        ImageView imageView = (ImageView) ViewBindings.a(2131362665, view);
        // The first three images are kept and, like every kept group, are passed to the binding in
        // the order they are looked up here.
        if (imageView != null) {
            id = 2131362666;
            ImageView imageView2 = (ImageView) ViewBindings.a(2131362666, view);
            if (imageView2 != null) {
                id = 2131362667;
                ImageView imageView3 = (ImageView) ViewBindings.a(2131362667, view);
                if (imageView3 != null) {
                    id = 2131362841;
                    // Three images and, below, three text views are checked for presence only;
                    // removing any of them from the layout makes every construction of this row
                    // fail.
                    if (((ImageView) ViewBindings.a(2131362841, view)) != null) {
                        id = 2131362842;
                        if (((ImageView) ViewBindings.a(2131362842, view)) != null) {
                            id = 2131362843;
                            if (((ImageView) ViewBindings.a(2131362843, view)) != null) {
                                id = 2131362847;
                                if (((TextView) ViewBindings.a(2131362847, view)) != null) {
                                    id = 2131362848;
                                    if (((TextView) ViewBindings.a(2131362848, view)) != null) {
                                        id = 2131362849;
                                        if (((TextView) ViewBindings.a(2131362849, view)) != null) {
                                            id = 2131362943;
                                            // Three layouts are kept next; they fill the fourth to
                                            // sixth binding arguments.
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.a(2131362943, view);
                                            if (linearLayout != null) {
                                                id = 2131362944;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.a(2131362944, view);
                                                if (linearLayout2 != null) {
                                                    id = 2131362945;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.a(2131362945, view);
                                                    if (linearLayout3 != null) {
                                                        id = 2131362957;
                                                        // The three RelativeLayouts fill the seventh to
                                                        // ninth arguments.
                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.a(2131362957, view);
                                                        if (relativeLayout != null) {
                                                            id = 2131362958;
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.a(2131362958, view);
                                                            if (relativeLayout2 != null) {
                                                                id = 2131362959;
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.a(2131362959, view);
                                                                if (relativeLayout3 != null) {
                                                                    id = 2131362962;
                                                                    // Nine text views follow, filling the tenth to
                                                                    // eighteenth arguments; their lookup order is their
                                                                    // argument order.
                                                                    TextView textView = (TextView) ViewBindings.a(2131362962, view);
                                                                    if (textView != null) {
                                                                        id = 2131362963;
                                                                        TextView textView2 = (TextView) ViewBindings.a(2131362963, view);
                                                                        if (textView2 != null) {
                                                                            id = 2131362964;
                                                                            TextView textView3 = (TextView) ViewBindings.a(2131362964, view);
                                                                            if (textView3 != null) {
                                                                                id = 2131362965;
                                                                                TextView textView4 = (TextView) ViewBindings.a(2131362965, view);
                                                                                if (textView4 != null) {
                                                                                    id = 2131362966;
                                                                                    TextView textView5 = (TextView) ViewBindings.a(2131362966, view);
                                                                                    if (textView5 != null) {
                                                                                        id = 2131362967;
                                                                                        TextView textView6 = (TextView) ViewBindings.a(2131362967, view);
                                                                                        if (textView6 != null) {
                                                                                            id = 2131362968;
                                                                                            TextView textView7 = (TextView) ViewBindings.a(2131362968, view);
                                                                                            if (textView7 != null) {
                                                                                                id = 2131362969;
                                                                                                TextView textView8 = (TextView) ViewBindings.a(2131362969, view);
                                                                                                if (textView8 != null) {
                                                                                                    id = 2131362970;
                                                                                                    TextView textView9 = (TextView) ViewBindings.a(2131362970, view);
                                                                                                    if (textView9 != null) {
                                                                                                        id = 2131362971;
                                                                                                        // Three layouts checked for presence only; they are
                                                                                                        // not among the 22 binding arguments.
                                                                                                        if (((LinearLayout) ViewBindings.a(2131362971, view)) != null) {
                                                                                                            id = 2131362972;
                                                                                                            if (((LinearLayout) ViewBindings.a(2131362972, view)) != null) {
                                                                                                                id = 2131362973;
                                                                                                                if (((LinearLayout) ViewBindings.a(2131362973, view)) != null) {
                                                                                                                    id = 2131363471;
                                                                                                                    // Also presence-only; the item, thumb and card row
                                                                                                                    // holders require this id too, so the child must be
                                                                                                                    // present in all four layouts.
                                                                                                                    if (((TextView) ViewBindings.a(2131363471, view)) != null) {
                                                                                                                        id = 2131363657;
                                                                                                                        // These three images fill the nineteenth to
                                                                                                                        // twenty-first arguments; the photo and title
                                                                                                                        // holders also require the first of these ids.
                                                                                                                        ImageView imageView4 = (ImageView) ViewBindings.a(2131363657, view);
                                                                                                                        if (imageView4 != null) {
                                                                                                                            id = 2131363658;
                                                                                                                            ImageView imageView5 = (ImageView) ViewBindings.a(2131363658, view);
                                                                                                                            if (imageView5 != null) {
                                                                                                                                id = 2131363659;
                                                                                                                                ImageView imageView6 = (ImageView) ViewBindings.a(2131363659, view);
                                                                                                                                if (imageView6 != null) {
                                                                                                                                    id = 2131363660;
                                                                                                                                    // The three CardView results are discarded but must
                                                                                                                                    // be non-null.
                                                                                                                                    if (((CardView) ViewBindings.a(2131363660, view)) != null) {
                                                                                                                                        id = 2131363661;
                                                                                                                                        if (((CardView) ViewBindings.a(2131363661, view)) != null) {
                                                                                                                                            id = 2131363662;
                                                                                                                                            if (((CardView) ViewBindings.a(2131363662, view)) != null) {
                                                                                                                                                id = 2131363833;
                                                                                                                                                // The last kept child, the twenty-second and final
                                                                                                                                                // binding argument.
                                                                                                                                                TextView textView10 = (TextView) ViewBindings.a(2131363833, view);
                                                                                                                                                if (textView10 != null) {
                                                                                                                                                    id = 2131363858;
                                                                                                                                                    // Three final presence-only text views; because they
                                                                                                                                                    // come last, a layout missing only these still
                                                                                                                                                    // fails, after all 35 earlier lookups have run.
                                                                                                                                                    if (((TextView) ViewBindings.a(2131363858, view)) != null) {
                                                                                                                                                        id = 2131363859;
                                                                                                                                                        if (((TextView) ViewBindings.a(2131363859, view)) != null) {
                                                                                                                                                            id = 2131363860;
                                                                                                                                                            if (((TextView) ViewBindings.a(2131363860, view)) != null) {
                                                                                                                                                                // The unused cast still requires a LinearLayout root
                                                                                                                                                                // and throws ClassCastException otherwise; this
                                                                                                                                                                // happens only after every child has been found.
                                                                                                                                                                LinearLayout linearLayout4 = (LinearLayout) view;
                                                                                                                                                                // Argument order must match the binding constructor
                                                                                                                                                                // exactly: 3 images, 3 LinearLayouts, 3
                                                                                                                                                                // RelativeLayouts, 9 text views, 3 images, 1 text
                                                                                                                                                                // view, 22 in all.
                                                                                                                                                                this.binding = new app.binding.GridCellsBinding(imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, imageView4, imageView5, imageView6, textView10);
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
        String string = "Missing required view with ID: ";
        // The message names whichever child's id was assigned last, which is the one that was
        // null; an unknown id makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Holds the inflated icon picker layout: its root LinearLayout and the RecyclerView found under
 * R.id.recyclerView. The constructor is private, so inflate is the only way to build one.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.newsfeedsdk.R;

/**
 * The view binding of the notification icon picker (layout fragment_icon_picker): its grid of
 * icons.
 */
public final class IconPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    private IconPickerBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IconPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_icon_picker, parent, false);
        // Inflated with attachToRoot false, so the caller adds the root to parent. A layout
        // without that id leaves recyclerView null.
        return new IconPickerBinding(root, root.findViewById(R.id.recyclerView));
    }
}

package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of a coin's links row (layout item_coin_links), which binds no variable. */
public class CryptoLinksBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public CryptoLinksBinding(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        setRootTag(root);
    }

    public void invalidateBindings() {
        invalidateAll();
    }

    // It binds no variable: a bind only clears the flags.
    @Override protected void executeBindings() { dirtyFlags = 0L; }
    @Override public boolean hasPendingBindings() { return dirtyFlags != 0L; }
    @Override public void invalidateAll() { dirtyFlags = 1L; requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}

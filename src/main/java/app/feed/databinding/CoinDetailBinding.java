/*
 * Binds a coin detail layout to the inherited coin field, showing the coin's name and symbol and
 * applying fonts to the five text views. Eight binding slots are mapped: slots 0 to 5 come from
 * tagged views, and the chart and coin image come through the static viewIds table. setVariable
 * accepts no variable and no method here sets bit 1. A new coin therefore reaches the views only
 * when bit 4 is set and a rebind runs.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.github.mikephil.charting.charts.LineChart;

public final class CoinDetailBinding extends CoinChartBindingBase {
    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    // binding slots of views that have an id but no binding expression
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362197, 6);
        viewIds.put(2131362286, 7);
    }

    public CoinDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        // Uses eight slots: 0 to 5 from tagged views, and 6 and 7 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, CoinDetailBinding.viewIds));
    }

    // receives the layout's views, mapped once by the public constructor
    private CoinDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order differs from parameter order: slot 6 is the chart, slot 7 the image, slot 4
        // the price and slot 3 the market cap.
        super(bindingComponent, root, ((LineChart) bindings[6]), ((TextView) bindings[1]), ((TextView) bindings[2]), ((AppCompatImageView) bindings[7]), ((TextView) bindings[4]), ((TextView) bindings[5]), ((TextView) bindings[3]));
        this.mDirtyFlags = -1;
        this.coinNameText.setTag((Object)null);
        this.coinSymbolText.setTag((Object)null);
        this.priceText.setTag((Object)null);
        this.changeText.setTag((Object)null);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.marketCapText.setTag((Object)null);
        this.setRootTag(root);
        synchronized (this) {
            // Bit 4 requests the first full pass, which binds the names and applies the fonts.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final FeedItem coin = this.coin;
        // Mask 5 covers bit 1 and bit 4. For example, invalidateAll gives 4 & 5 = 4, so both texts
        // are rebound from whatever coin is current.
        final long dirtyFlagsForCoin = mDirtyFlags & 5;
        String coinSymbol = null;
        String coinName = null;
        // A null coin leaves both strings null, and they are still passed to the text views.
        if (dirtyFlagsForCoin != 0 && coin != null) {
            coinSymbol = coin.getCoinSymbol();
            coinName = coin.getCoinName();
        }
        if (dirtyFlagsForCoin != 0) {
            TextViewBindingAdapter.setText(this.coinNameText, coinName);
            TextViewBindingAdapter.setText(this.coinSymbolText, coinSymbol);
        }
        if ((mDirtyFlags & 4) != 0) {
            FeedItem.setFontFamily(this.coinNameText, 0, true);
            FeedItem.setFontFamily(this.coinSymbolText, 0, false);
            FeedItem.setFontFamily(this.priceText, 0, true);
            FeedItem.setFontFamily(this.changeText, 0, false);
            FeedItem.setFontFamily(this.marketCapText, 0, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables. The coin field is only read under bit 4, so assigning it changes
        // nothing on screen until invalidateAll triggers a rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }
}

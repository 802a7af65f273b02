/*
 * Holds the views of a coin chart layout for subclasses, plus the coin they show; it observes no
 * fields and passes 0 as the field count to ViewDataBinding.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.github.mikephil.charting.charts.LineChart;

public abstract class CoinChartBindingBase extends ViewDataBinding {

    public final LineChart chart;

    public final TextView changeText;

    public final AppCompatImageView coinImage;

    public final TextView coinSymbolText;
    /**
     * Has no setter here; subclasses read it directly when they rebind.
     */
    public FeedItem coin;

    /**
     * Parameters map by position, not by name: icon becomes coinImage, priceChange becomes
     * priceText and card becomes marketCapText.
     */
    public CoinChartBindingBase(DataBindingComponent c, View v, LineChart chart,
                                TextView coinNameText, TextView coinSymbolText, AppCompatImageView icon,
                                TextView priceChange, TextView changeText, TextView card) {
        super(c, v, 0);
        this.chart = chart;
        this.changeText = changeText;
        this.coinSymbolText = coinSymbolText;
        this.coinImage = icon;
        this.coinNameText = coinNameText;
        this.priceText = priceChange;
        this.marketCapText = card;
    }

    public final TextView coinNameText;

    public final TextView priceText;

    public final TextView marketCapText;
}

/*
 * Binds a Card to a view tree. The constructor maps views by slot index into the inherited header
 * fields and this class's own fields. executeBindings then writes the card's first FeedItem into
 * the image, the container and the category text. Each setter records which variable changed as a
 * bit in mDirtyFlags and requests a rebind. executeBindings copies and clears those bits under the
 * lock, so changes made during a pass are queued for the next pass. The two buttons send clicks
 * through onClick to whatever callback and position are current at click time.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.google.android.material.textfield.TextInputLayout;

import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;

import java.util.List;

public final class CovidItemBinding extends PostHeaderBindingBase implements BindingClickHandler {

  /**
   * Maps the three views that have an id but no binding expression to slots 27, 28 and 29 of the
   * array that mapBindings fills, so the constructor can fetch them by index. The static block
   * fills it once, when the class loads.
   */
  @NonNull
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.box, 27);
    sViewsWithIds.put(R.id.et_search, 28);
    sViewsWithIds.put(R.id.rv_languages, 29);
  }

  /**
   * Bit 0x1 means item changed, 0x2 callback, 0x4 position and 0x8 a full pass. Starting at -1L
   * sets every bit until the constructor replaces it with 8L. It is read and written only inside
   * synchronized(this).
   */
  public long mDirtyFlags = -1L;

  // The base's views under the names this card reads them by (same order as the base's).
  public final AppCompatTextView label1 = fullnameText;
  /**
   * These initializers, like the one above, run right after the super constructor returns. Each
   * alias therefore holds the same view object the base already stored, and work done through
   * label2 acts on the base's subtitleText view.
   */
  public final AppCompatTextView label2 = subtitleText;
  public final ImageView firstButton = verifiedIcon;
  public final ImageView secondButton = badgeIcon;
  public final AppCompatImageView image = profileIcon;
  public final AppCompatTextView label3 = firstLabel;
  public final AppCompatTextView label4 = secondLabel;
  public final AppCompatTextView label5 = thirdLabel;
  public final AppCompatTextView label6 = fourthLabel;
  public final AppCompatTextView label7 = fifthLabel;
  public final AppCompatTextView label8 = sixthLabel;
  public final AppCompatTextView label9 = seventhLabel;
  public final AppCompatTextView label10 = eighthLabel;
  public final AppCompatTextView label11 = ninthLabel;
  public final AppCompatTextView label12 = tenthLabel;
  public final AppCompatTextView label13 = eleventhLabel;
  public final AppCompatTextView label14 = twelfthLabel;

  // views
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView footerText;

  // listeners
  @NonNull
  public final BindingClickListener clickListener1;

  /**
   * The source ids 1 and 2 given to these listeners in the constructor are the cases onClick
   * switches on to tell the two buttons apart.
   */
  @NonNull
  public final BindingClickListener clickListener2;

  public CovidItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root and fills a 30-slot array: each tagged view goes to its binding
    // index, and the ids in sViewsWithIds go to slots 27 to 29.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
  }

  /**
   * Hands 17 views to the base in the base's parameter order. The slot each one is read from is
   * what ties it to the layout. A slot holding a different view type throws ClassCastException at
   * its cast.
   */
  private CovidItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[18],
        (ImageView) bindings[25],
        (ImageView) bindings[26],
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[23],
        (AppCompatTextView) bindings[24],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[14],
        (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[22],
        (AppCompatTextView) bindings[19],
        (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[16]);
    // views that carry an id but no binding expression
    AutoCompleteTextView searchInput = (AutoCompleteTextView) bindings[28];
    // These three are only cast into locals and never stored, so the binding keeps no reference to
    // them.
    RecyclerView languageList = (RecyclerView) bindings[29];
    TextInputLayout searchBox = (TextInputLayout) bindings[27];
    // Clearing each bound view's tag removes the marker that mapBindings used to find it, so later
    // tag reads on these views return null.
    this.label1.setTag(null);
    this.label2.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.image.setTag(null);
    this.label3.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.sourceText = (TextView) bindings[12];
    this.sourceText.setTag(null);
    this.timeText = (TextView) bindings[15];
    this.timeText.setTag(null);
    this.titleText = (TextView) bindings[17];
    this.titleText.setTag(null);
    this.categoryText = (AppCompatTextView) bindings[2];
    this.categoryText.setTag(null);
    this.descriptionText = (TextView) bindings[20];
    this.descriptionText.setTag(null);
    this.authorText = (TextView) bindings[3];
    this.authorText.setTag(null);
    this.dateText = (AppCompatTextView) bindings[5];
    this.dateText.setTag(null);
    this.shareText = (TextView) bindings[6];
    this.shareText.setTag(null);
    this.footerText = (TextView) bindings[9];
    this.footerText.setTag(null);
    this.label4.setTag(null);
    this.label5.setTag(null);
    this.label6.setTag(null);
    this.label7.setTag(null);
    this.label8.setTag(null);
    this.label9.setTag(null);
    this.label10.setTag(null);
    this.label11.setTag(null);
    this.label12.setTag(null);
    this.label13.setTag(null);
    this.label14.setTag(null);
    // Stores this binding on the root view so it can be looked up again from the root.
    setRootTag(root);
    // listeners
    this.clickListener1 = new BindingClickListener(this, 1, 0);
    this.clickListener2 = new BindingClickListener(this, 2, 0);
    synchronized(this) {
      // Assigning 8 rather than OR-ing it clears the -1 start value. The first pass then runs the
      // static-setup branch, and because 8 is inside the 0x9 mask it also runs the item branch.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setItem(@Nullable Card Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setCallback(@Nullable FeedClickHandler Callback) {
    this.callback = Callback;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setPosition(@Nullable Integer Position) {
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Card item = this.item;
    // Example: after setItem and then setPosition, the flags are 0x5, and 0x5 & 0x9 = 0x1, so the
    // item branch runs. After only setCallback the flags are 0x2, and 0x2 & 0x9 = 0, so no view is
    // touched.
    long itemDirtyFlags = dirtyFlags & 0x9L;
    String itemString = null;
    FeedItem itemGetItemsGet0;
    String stringValue;

    if (itemDirtyFlags != 0) {
      // A null card and a null list both lead to a null first item. getFromList also returns null
      // for an empty list, because index 0 is then out of range.
      List<FeedItem> items = (item != null) ? item.getItems() : null;
      // first entry of the item list, if any
      itemGetItemsGet0 = (items != null) ? ViewDataBinding.getFromList(items, 0) : null;
      // The first item's id goes to the category text and its link to the image. With no first
      // item, both stay null and the setters below receive null.
      if (itemGetItemsGet0 != null) {
        stringValue = itemGetItemsGet0.getId();
        itemString = itemGetItemsGet0.getLink();
      } else {
        stringValue = null;
      }
    } else {
      itemGetItemsGet0 = null;
      stringValue = null;
    }
    // static setup on the first binding pass
    if ((dirtyFlags & 0x8L) != 0) {
      // This branch runs again after invalidateAll, which resets the flags to 8. categoryText is
      // the only view that gets true as the last argument.
      FeedItem.setFontFamily(this.label1, 0, false);
      FeedItem.setFontFamily(this.label2, 0, false);
      this.firstButton.setOnClickListener(clickListener1);
      this.secondButton.setOnClickListener(clickListener2);
      FeedItem.setFontFamily(this.label3, 0, false);
      FeedItem.setFontFamily(this.sourceText, 0, false);
      FeedItem.setFontFamily(this.timeText, 0, false);
      FeedItem.setFontFamily(this.titleText, 0, false);
      FeedItem.setFontFamily(this.categoryText, 0, true);
      FeedItem.setFontFamily(this.descriptionText, 0, false);
      FeedItem.setFontFamily(this.authorText, 0, false);
      FeedItem.setFontFamily(this.dateText, 0, false);
      FeedItem.setFontFamily(this.shareText, 0, false);
      FeedItem.setFontFamily(this.footerText, 0, false);
      FeedItem.setFontFamily(this.label4, 0, false);
      FeedItem.setFontFamily(this.label5, 0, false);
      FeedItem.setFontFamily(this.label6, 0, false);
      FeedItem.setFontFamily(this.label7, 0, false);
      FeedItem.setFontFamily(this.label8, 0, false);
      FeedItem.setFontFamily(this.label9, 0, false);
      FeedItem.setFontFamily(this.label10, 0, false);
      FeedItem.setFontFamily(this.label11, 0, false);
      FeedItem.setFontFamily(this.label12, 0, false);
      FeedItem.setFontFamily(this.label13, 0, false);
      FeedItem.setFontFamily(this.label14, 0, false);
    }
    // The three item-derived writes run on an item change or a full pass. They pass nulls when
    // there is no first item, so the previous card's content is replaced either way.
    if (itemDirtyFlags != 0) {
      FeedItem.setImage(this.image, itemString);
      Card.setCovidItem(this.container, itemGetItemsGet0);
      TextViewBindingAdapter.setText(this.categoryText, stringValue);
    }
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View view) {
    // Reads position and callback at click time. A null callback drops the click, and any id other
    // than 1 or 2 is ignored. Button 1 passes false and button 2 passes true as the last argument.
    switch(sourceId) {
      case 1: {
        final Integer position = this.position;
        final FeedClickHandler listener = this.callback;
        if ((listener) != null) {
          listener.handleClick(view, position, false);
        }
        break;
      }
      case 2: {
        final Integer position = this.position;
        final FeedClickHandler listener = this.callback;
        if ((listener) != null) {
          listener.handleClick(view, position, true);
        }
        break;
      }
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 8 instead of OR-ing, which is the same state the constructor
            // leaves. The next pass redoes the font and listener setup and rebinds the item.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true when the BR id names one of the three variables and false otherwise. A
        // non-null value of the wrong type throws ClassCastException at the cast; null passes
        // through.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.callback == variableId) {
            setCallback((FeedClickHandler) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no change inside an observed object marks this binding dirty.
        // Updates arrive only through the setters.
        return false;
    }
}

/*
 * Maps Android layout resource ids to the generated ViewDataBinding classes for this module's 68
 * data-bound layouts, as the DataBinderMapper the data binding runtime asks for bindings. A static
 * SparseIntArray first turns each R.layout id into a dense local id from 1 to 68. getDataBinder
 * then switches on that local id, checks the root view's tag against the one "layout/<name>_0"
 * string the layout expects, and constructs the matching binding. Local ids 1 to 50 go through one
 * switch and 51 to 68 through a second switch keyed on the id minus 50. Three layouts build their
 * binding inline from a view array instead of through a two-argument constructor, and
 * collectDependencies returns the base-adapters mapper as this mapper's single dependency.
 */
package com.calvetec.newsfeedsdk;

import app.feed.databinding.PublisherItemBinding;
import app.feed.databinding.ItemTrendingPostsBinding;
import app.feed.databinding.ItemCoinOverviewBinding;
import app.feed.databinding.CategoryTabBinding;
import app.feed.databinding.FeedItemBinding;
import app.feed.databinding.TabItemBinding;
import app.feed.databinding.InterestItemBinding;
import app.feed.databinding.VideoFeedItemBinding;
import app.feed.databinding.CoinCardBinding;
import app.feed.databinding.InterestsCardBinding;
import app.feed.databinding.CryptoItemsBinding;
import app.feed.databinding.CoinDetailBinding;
import app.feed.databinding.LanguageCardBinding;
import app.feed.databinding.CryptoWatchlistBinding;
import databinding.ItemCryptoLearnTabBinding;
import app.feed.databinding.ItemAlertSelectBinding;
import app.feed.databinding.SelectableRadioBinding;
import app.feed.databinding.SearchBinding;
import app.feed.databinding.ItemCryptoPodcastsBinding;
import app.feed.databinding.EmptyBinding;
import app.feed.databinding.FeedDetailBinding;
import app.feed.databinding.FeedTitleBinding;
import app.feed.databinding.SuggestionItemBinding;
import app.feed.databinding.FeedFooterBinding;
import app.feed.databinding.ClickableFeedCardBinding;
import app.feed.databinding.FeedVideoItemBinding;
import app.feed.databinding.ItemNewsFeedSmallBinding;
import app.feed.databinding.CoinSymbolBinding;
import app.feed.databinding.ItemBindingImpl;
import app.feed.databinding.DescriptionBinding;
import app.feed.databinding.PopularAccountsBinding;
import app.feed.databinding.TextBinding;
import app.feed.databinding.ActionRowBinding;
import app.feed.databinding.ItemFeedBigBindingImpl;
import app.feed.databinding.ProfileAvatarBinding;
import app.feed.databinding.CovidItemBinding;
import app.feed.databinding.RatingPromptBinding;
import app.feed.databinding.HashtagsBinding;
import app.feed.databinding.ReelsItemBinding;
import app.feed.databinding.ItemFeedInterestBinding;
import app.feed.databinding.NewsCardBinding;
import app.feed.databinding.LanguageItemBinding;
import app.feed.databinding.QuizCardBinding;
import app.feed.databinding.ItemSearchFeedBigBindingImpl;
import app.feed.databinding.RatingCardBinding;
import app.feed.databinding.ExploreItemBinding;
import app.feed.databinding.PostItemBindingImpl;
import app.feed.databinding.FeedPostsBindingImpl;
import app.feed.databinding.FontTextBindingImpl;
import app.feed.databinding.AdBindingImpl;
import app.feed.databinding.ReelsBindingImpl;
import app.feed.databinding.ProfileBindingImpl;
import app.feed.databinding.LargeAdItemBinding;
import app.feed.databinding.ShareAppBinding;
import app.feed.databinding.ItemAddInterestBindingImpl;
import app.feed.databinding.FeedVideoPostBinding;
import app.feed.databinding.PostFooterBinding;
import app.feed.databinding.NewsFeedCardBinding;
import app.feed.databinding.FeedHeaderBinding;
import app.feed.databinding.ItemChooseInterestBinding;
import app.feed.databinding.HorizontalVideosBinding;
import app.feed.databinding.FeedLinkBinding;
import app.feed.databinding.CryptoLinksBinding;
import app.feed.databinding.ItemHashtagsCircleBindingImpl;
import app.feed.databinding.NativePostItemBinding;
import app.feed.databinding.DetailsBinding;
import databinding.LayoutSelectLocationBinding;
import databinding.ListItemStateCovidTrackerBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and filled once when the class loads, so instances carry no fields of their
 * own and each override only reads the shared lookup table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 68 without gaps, in alphabetical order of layout name. 0 is never
   * used, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as a
   * layout this mapper does not own. Adding a layout needs a new constant here, a put in the
   * static block and a case in whichever switch covers its value.
   */
  private static final int LAYOUT_CRYPTORATINGCARD = 1;

  private static final int LAYOUT_ITEMADLAYOUT = 2;

  private static final int LAYOUT_ITEMADLAYOUTLARGE = 3;

  private static final int LAYOUT_ITEMADDINTEREST = 4;

  private static final int LAYOUT_ITEMALERTSELECT = 5;

  private static final int LAYOUT_ITEMCHOOSEINTEREST = 6;

  /**
   * Its case is the first in getDataBinder that builds the binding by hand instead of through the
   * (component, view) constructor the other cases use.
   */
  private static final int LAYOUT_ITEMCOINLINKS = 7;

  private static final int LAYOUT_ITEMCOINMARKET = 8;

  private static final int LAYOUT_ITEMCOINOVERVIEW = 9;

  /**
   * This id is item_cricket_tab, whose case builds TabItemBinding; binding class names here do not
   * follow layout names, so the switch is the only reliable record of which class a layout gets.
   */
  private static final int LAYOUT_ITEMCRICKETTAB = 10;

  private static final int LAYOUT_ITEMCRYPTOALERTLIST = 11;

  private static final int LAYOUT_ITEMCRYPTOGAINERS = 12;

  private static final int LAYOUT_ITEMCRYPTOLEARNTAB = 13;

  private static final int LAYOUT_ITEMCRYPTOPODCASTS = 14;

  private static final int LAYOUT_ITEMCRYPTOSEARCH = 15;

  private static final int LAYOUT_ITEMCRYPTOTAB = 16;

  private static final int LAYOUT_ITEMCRYPTOWATCHLIST = 17;

  private static final int LAYOUT_ITEMDESCRIPTION = 18;

  private static final int LAYOUT_ITEMEMPTY = 19;

  private static final int LAYOUT_ITEMFEEDBIG = 20;

  private static final int LAYOUT_ITEMFEEDCOVIDTRACKER = 21;

  private static final int LAYOUT_ITEMFEEDHASHTAGS = 22;

  private static final int LAYOUT_ITEMFEEDINTEREST = 23;

  private static final int LAYOUT_ITEMFEEDLANGUAGE = 24;

  private static final int LAYOUT_ITEMFEEDLIKEINTERESTS = 25;

  private static final int LAYOUT_ITEMFEEDPOSTCATEGORY = 26;

  private static final int LAYOUT_ITEMFEEDPOSTSCATEGORYCARD = 27;

  private static final int LAYOUT_ITEMFEEDREELSCARD = 28;

  private static final int LAYOUT_ITEMFEEDREPORTISSUE = 29;

  private static final int LAYOUT_ITEMFEEDVIDEO = 30;

  private static final int LAYOUT_ITEMFEEDVIDEOHORIZONTAL = 31;

  private static final int LAYOUT_ITEMFEEDVIDEOSHORIZONTALCARD = 32;

  private static final int LAYOUT_ITEMHASHTAGSCIRCLE = 33;

  private static final int LAYOUT_ITEMHASHTAGSPLATFORM = 34;

  private static final int LAYOUT_ITEMINTEREST = 35;

  private static final int LAYOUT_ITEMINTERESTNEW = 36;

  private static final int LAYOUT_ITEMINTERESTSCARD = 37;

  private static final int LAYOUT_ITEMLANGUAGECARD = 38;

  private static final int LAYOUT_ITEMLANGUAGES = 39;

  private static final int LAYOUT_ITEMLOADMORE = 40;

  private static final int LAYOUT_ITEMLOCATION = 41;

  private static final int LAYOUT_ITEMMEDIAPODCAST = 42;

  private static final int LAYOUT_ITEMNEWSFEEDSMALL = 43;

  private static final int LAYOUT_ITEMPOPULARACCOUNT = 44;

  private static final int LAYOUT_ITEMPOPULARACCOUNTCARD = 45;

  private static final int LAYOUT_ITEMPREFERENCE = 46;

  private static final int LAYOUT_ITEMPUBLISHERBLOCK = 47;

  private static final int LAYOUT_ITEMRATINGCARD = 48;

  private static final int LAYOUT_ITEMREEL = 49;

  /**
   * Highest id handled by the first switch in getDataBinder; every id above it is dispatched by
   * the second switch after subtracting 50.
   */
  private static final int LAYOUT_ITEMREGIONALNEWS = 50;

  /**
   * First id of the second switch: 51 - 50 gives case key 1 there.
   */
  private static final int LAYOUT_ITEMRELATEDNATIVEPOST = 51;

  private static final int LAYOUT_ITEMSEARCHFEEDBIG = 52;

  private static final int LAYOUT_ITEMSEARCHFEEDSMALL = 53;

  private static final int LAYOUT_ITEMSEARCHSTICKYHEADER = 54;

  /**
   * Key 5 in the second switch (55 - 50), whose case builds ProfileBindingImpl from a five-entry
   * view array.
   */
  private static final int LAYOUT_ITEMSEARCHSTICKYICON = 55;

  private static final int LAYOUT_ITEMSHARECARD = 56;

  private static final int LAYOUT_ITEMTELEGRAMCARD = 57;

  private static final int LAYOUT_ITEMTITLE = 58;

  private static final int LAYOUT_ITEMTITLEICON = 59;

  private static final int LAYOUT_ITEMTRENDINGPOSTCARD = 60;

  private static final int LAYOUT_ITEMTRENDINGPOSTS = 61;

  private static final int LAYOUT_ITEMVIDEOBIG = 62;

  private static final int LAYOUT_ITEMVIDEOBIG2 = 63;

  private static final int LAYOUT_LAYOUTCRYPTOGAINERS = 64;

  private static final int LAYOUT_LAYOUTCRYPTOWATCHLIST = 65;

  private static final int LAYOUT_LAYOUTINTRESTSELECT = 66;

  /**
   * Key 17 in the second switch (67 - 50); that case builds LayoutSelectLocationBinding from an
   * eleven-entry view array.
   */
  private static final int LAYOUT_LAYOUTSELECTLOCATION = 67;

  /**
   * Highest local id. It equals the lookup's initial capacity of 68 and the upper bound tested
   * before the second switch, so a 69th layout would need all three changed.
   */
  private static final int LAYOUT_LISTITEMSTATECOVIDTRACKER = 68;

  /**
   * Keyed by R.layout resource id and valued by the local ids above. The capacity of 68 matches
   * the number of puts, so filling it needs no growth. The field is public and mutable, so a put
   * made elsewhere would change which binding getDataBinder creates for a layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Runs once at class load, before any lookup can happen. A layout left out of these puts makes
    // getDataBinder return null for it even if a case exists, because get then yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crypto_rating_card, LAYOUT_CRYPTORATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_layout, LAYOUT_ITEMADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_layout_large, LAYOUT_ITEMADLAYOUTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_interest, LAYOUT_ITEMADDINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alert_select, LAYOUT_ITEMALERTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_interest, LAYOUT_ITEMCHOOSEINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_links, LAYOUT_ITEMCOINLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_market, LAYOUT_ITEMCOINMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_overview, LAYOUT_ITEMCOINOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cricket_tab, LAYOUT_ITEMCRICKETTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_alert_list, LAYOUT_ITEMCRYPTOALERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_gainers, LAYOUT_ITEMCRYPTOGAINERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_learn_tab, LAYOUT_ITEMCRYPTOLEARNTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_podcasts, LAYOUT_ITEMCRYPTOPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_search, LAYOUT_ITEMCRYPTOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_tab, LAYOUT_ITEMCRYPTOTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_watchlist, LAYOUT_ITEMCRYPTOWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_description, LAYOUT_ITEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_big, LAYOUT_ITEMFEEDBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_covid_tracker, LAYOUT_ITEMFEEDCOVIDTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_hashtags, LAYOUT_ITEMFEEDHASHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_interest, LAYOUT_ITEMFEEDINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_language, LAYOUT_ITEMFEEDLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_like_interests, LAYOUT_ITEMFEEDLIKEINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_post_category, LAYOUT_ITEMFEEDPOSTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_posts_category_card, LAYOUT_ITEMFEEDPOSTSCATEGORYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_reels_card, LAYOUT_ITEMFEEDREELSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_report_issue, LAYOUT_ITEMFEEDREPORTISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_video, LAYOUT_ITEMFEEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_video_horizontal, LAYOUT_ITEMFEEDVIDEOHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_videos_horizontal_card, LAYOUT_ITEMFEEDVIDEOSHORIZONTALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtags_circle, LAYOUT_ITEMHASHTAGSCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtags_platform, LAYOUT_ITEMHASHTAGSPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest, LAYOUT_ITEMINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_new, LAYOUT_ITEMINTERESTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interests_card, LAYOUT_ITEMINTERESTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_card, LAYOUT_ITEMLANGUAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_languages, LAYOUT_ITEMLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_more, LAYOUT_ITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location, LAYOUT_ITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_podcast, LAYOUT_ITEMMEDIAPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_feed_small, LAYOUT_ITEMNEWSFEEDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_account, LAYOUT_ITEMPOPULARACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_account_card, LAYOUT_ITEMPOPULARACCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference, LAYOUT_ITEMPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publisher_block, LAYOUT_ITEMPUBLISHERBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rating_card, LAYOUT_ITEMRATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reel, LAYOUT_ITEMREEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_regional_news, LAYOUT_ITEMREGIONALNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_native_post, LAYOUT_ITEMRELATEDNATIVEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_big, LAYOUT_ITEMSEARCHFEEDBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_small, LAYOUT_ITEMSEARCHFEEDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_sticky_header, LAYOUT_ITEMSEARCHSTICKYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_sticky_icon, LAYOUT_ITEMSEARCHSTICKYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_card, LAYOUT_ITEMSHARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_telegram_card, LAYOUT_ITEMTELEGRAMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_icon, LAYOUT_ITEMTITLEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_post_card, LAYOUT_ITEMTRENDINGPOSTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_posts, LAYOUT_ITEMTRENDINGPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_big, LAYOUT_ITEMVIDEOBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_big2, LAYOUT_ITEMVIDEOBIG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_crypto_gainers, LAYOUT_LAYOUTCRYPTOGAINERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_crypto_watchlist, LAYOUT_LAYOUTCRYPTOWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_intrest_select, LAYOUT_LAYOUTINTRESTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_location, LAYOUT_LAYOUTSELECTLOCATION);
    // Last of the 68 puts. A duplicate key anywhere in this block would overwrite the earlier
    // value instead of adding an entry, leaving the earlier layout unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_state_covid_tracker, LAYOUT_LISTITEMSTATECOVIDTRACKER);
  }

  /**
   * Builds a new one-element list on each call, so a caller that changes the returned list does
   * not affect later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base-adapters mapper is the only dependency; its own layouts are resolved by
    // it, not by the lookup in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated layout. It returns null when layoutId is not in the
   * lookup, throws RuntimeException when the root view has no tag, and throws
   * IllegalArgumentException when the tag is not the expected string. Example:
   * R.layout.item_feed_big maps to local id 20, the tag must equal "layout/item_feed_big_0", and
   * an ItemFeedBigBindingImpl is returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout not put in the lookup, get returns its default of 0, which fails the test below
    // and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local ids 1 to 50. Each case calls equals on the string literal, so a tag of
      // another type simply fails the match instead of throwing ClassCastException. Every case
      // either returns a binding or throws, so none falls through to the code after this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_CRYPTORATINGCARD: {
          if ("layout/crypto_rating_card_0".equals(tag)) {
            // crypto_rating_card gives RatingCardBinding, while item_rating_card at local id 48
            // gives RatingPromptBinding; the two names are easy to swap by mistake.
            return new RatingCardBinding(component, view);
          }
          // Reached when a tag exists but names another layout or variant; the message includes
          // the received tag so the mismatched inflation can be traced.
          throw new IllegalArgumentException("The tag for crypto_rating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADLAYOUT: {
          if ("layout/item_ad_layout_0".equals(tag)) {
            // item_ad_layout builds AdBindingImpl, while the large variant at local id 3 builds
            // LargeAdItemBinding; the two bindings are not interchangeable.
            return new AdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADLAYOUTLARGE: {
          if ("layout/item_ad_layout_large_0".equals(tag)) {
            return new LargeAdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_layout_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDINTEREST: {
          if ("layout/item_add_interest_0".equals(tag)) {
            // item_add_interest (local id 4) and item_choose_interest (local id 6) use different
            // binding classes even though both names concern interests.
            return new ItemAddInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERTSELECT: {
          if ("layout/item_alert_select_0".equals(tag)) {
            return new ItemAlertSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEINTEREST: {
          if ("layout/item_choose_interest_0".equals(tag)) {
            return new ItemChooseInterestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOINLINKS: {
          if ("layout/item_coin_links_0".equals(tag)) {
            // Only element 0 of the returned array is read, and it is cast to LinearLayout; if the
            // layout's root stops being a LinearLayout this cast throws ClassCastException before
            // any binding exists.
            LinearLayout rootLayout = (LinearLayout) EmptyBinding.i(view, 1, null)[0];
            // Takes the extracted root layout as a third argument, unlike the two-argument form
            // most cases use.
            CryptoLinksBinding binding = new CryptoLinksBinding(component, view, rootLayout);
            // -1L sets all 64 bits of the flag word before the tags are touched and the bindings
            // invalidated.
            binding.dirtyFlags = -1L;
            // The tag is cleared only after the tag string was read and matched above, so clearing
            // it does not affect validation.
            binding.rootLayout.setTag(null);
            // register the binding as the root view's tag
            view.setTag(2131362307, binding);
            // Comes last, once the flag word and tags are set, so it runs against a fully set-up
            // binding.
            binding.invalidateBindings();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_coin_links is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOINMARKET: {
          if ("layout/item_coin_market_0".equals(tag)) {
            // item_coin_market builds DetailsBinding and item_coin_overview (local id 9) builds
            // ItemCoinOverviewBinding.
            return new DetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coin_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOINOVERVIEW: {
          if ("layout/item_coin_overview_0".equals(tag)) {
            return new ItemCoinOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coin_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRICKETTAB: {
          if ("layout/item_cricket_tab_0".equals(tag)) {
            return new TabItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cricket_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOALERTLIST: {
          if ("layout/item_crypto_alert_list_0".equals(tag)) {
            // item_crypto_alert_list gives CoinCardBinding, and item_crypto_gainers (local id 12)
            // gives CoinDetailBinding.
            return new CoinCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_alert_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOGAINERS: {
          if ("layout/item_crypto_gainers_0".equals(tag)) {
            return new CoinDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_gainers is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOLEARNTAB: {
          if ("layout/item_crypto_learn_tab_0".equals(tag)) {
            return new ItemCryptoLearnTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_learn_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOPODCASTS: {
          if ("layout/item_crypto_podcasts_0".equals(tag)) {
            return new ItemCryptoPodcastsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_podcasts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOSEARCH: {
          if ("layout/item_crypto_search_0".equals(tag)) {
            // item_crypto_search builds FeedTitleBinding, and item_crypto_tab (local id 16) builds
            // ClickableFeedCardBinding.
            return new FeedTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOTAB: {
          if ("layout/item_crypto_tab_0".equals(tag)) {
            return new ClickableFeedCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOWATCHLIST: {
          if ("layout/item_crypto_watchlist_0".equals(tag)) {
            // item_crypto_watchlist gives CoinSymbolBinding, while layout_crypto_watchlist (local
            // id 65) gives CryptoWatchlistBinding in the second switch.
            return new CoinSymbolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_watchlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESCRIPTION: {
          if ("layout/item_description_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            // item_empty builds TextBinding; EmptyBinding is used for item_load_more at local id
            // 40, not for this layout.
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBIG: {
          if ("layout/item_feed_big_0".equals(tag)) {
            return new ItemFeedBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDCOVIDTRACKER: {
          if ("layout/item_feed_covid_tracker_0".equals(tag)) {
            // item_feed_covid_tracker gives CovidItemBinding, distinct from
            // list_item_state_covid_tracker at local id 68, which gives
            // ListItemStateCovidTrackerBinding.
            return new CovidItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_covid_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDHASHTAGS: {
          if ("layout/item_feed_hashtags_0".equals(tag)) {
            return new HashtagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_hashtags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDINTEREST: {
          if ("layout/item_feed_interest_0".equals(tag)) {
            return new ItemFeedInterestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDLANGUAGE: {
          if ("layout/item_feed_language_0".equals(tag)) {
            return new LanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDLIKEINTERESTS: {
          if ("layout/item_feed_like_interests_0".equals(tag)) {
            // item_feed_like_interests gives QuizCardBinding, so a rename of either side has to be
            // made here by hand.
            return new QuizCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_like_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDPOSTCATEGORY: {
          if ("layout/item_feed_post_category_0".equals(tag)) {
            return new ExploreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_post_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDPOSTSCATEGORYCARD: {
          if ("layout/item_feed_posts_category_card_0".equals(tag)) {
            // item_feed_posts_category_card gives FeedPostsBindingImpl, while
            // item_feed_post_category (local id 26) gives ExploreItemBinding.
            return new FeedPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_posts_category_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDREELSCARD: {
          if ("layout/item_feed_reels_card_0".equals(tag)) {
            return new ReelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_reels_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDREPORTISSUE: {
          if ("layout/item_feed_report_issue_0".equals(tag)) {
            // item_feed_report_issue builds FeedFooterBinding.
            return new FeedFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_report_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDVIDEO: {
          if ("layout/item_feed_video_0".equals(tag)) {
            return new FeedVideoPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDVIDEOHORIZONTAL: {
          if ("layout/item_feed_video_horizontal_0".equals(tag)) {
            // item_feed_video_horizontal gives NewsFeedCardBinding, while the plural
            // item_feed_videos_horizontal_card (local id 32) gives HorizontalVideosBinding.
            return new NewsFeedCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_video_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDVIDEOSHORIZONTALCARD: {
          if ("layout/item_feed_videos_horizontal_card_0".equals(tag)) {
            return new HorizontalVideosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_videos_horizontal_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHASHTAGSCIRCLE: {
          if ("layout/item_hashtags_circle_0".equals(tag)) {
            return new ItemHashtagsCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hashtags_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHASHTAGSPLATFORM: {
          if ("layout/item_hashtags_platform_0".equals(tag)) {
            // item_hashtags_platform gives PublisherItemBinding, and item_feed_hashtags (local id
            // 22) gives HashtagsBinding.
            return new PublisherItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hashtags_platform is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEREST: {
          if ("layout/item_interest_0".equals(tag)) {
            // item_interest builds CategoryTabBinding and item_interest_new (local id 36) builds
            // InterestItemBinding.
            return new CategoryTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTNEW: {
          if ("layout/item_interest_new_0".equals(tag)) {
            return new InterestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTSCARD: {
          if ("layout/item_interests_card_0".equals(tag)) {
            return new InterestsCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interests_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGECARD: {
          if ("layout/item_language_card_0".equals(tag)) {
            return new LanguageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGES: {
          if ("layout/item_languages_0".equals(tag)) {
            // item_languages gives SelectableRadioBinding, item_feed_language (local id 24) gives
            // LanguageItemBinding, and item_language_card (local id 38) gives LanguageCardBinding.
            return new SelectableRadioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADMORE: {
          if ("layout/item_load_more_0".equals(tag)) {
            // EmptyBinding's constructor is used here for item_load_more, and the same class's
            // static i is called in the three inline cases.
            return new EmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATION: {
          if ("layout/item_location_0".equals(tag)) {
            return new SuggestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAPODCAST: {
          if ("layout/item_media_podcast_0".equals(tag)) {
            return new FeedVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSFEEDSMALL: {
          if ("layout/item_news_feed_small_0".equals(tag)) {
            return new ItemNewsFeedSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_feed_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARACCOUNT: {
          if ("layout/item_popular_account_0".equals(tag)) {
            // item_popular_account gives ItemBindingImpl and item_popular_account_card (local id
            // 45) gives PopularAccountsBinding.
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARACCOUNTCARD: {
          if ("layout/item_popular_account_card_0".equals(tag)) {
            return new PopularAccountsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_account_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCE: {
          if ("layout/item_preference_0".equals(tag)) {
            return new ActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHERBLOCK: {
          if ("layout/item_publisher_block_0".equals(tag)) {
            // item_publisher_block builds ProfileAvatarBinding.
            return new ProfileAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publisher_block is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATINGCARD: {
          if ("layout/item_rating_card_0".equals(tag)) {
            return new RatingPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREEL: {
          if ("layout/item_reel_0".equals(tag)) {
            return new ReelsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGIONALNEWS: {
          if ("layout/item_regional_news_0".equals(tag)) {
            // Local id 50 is the last case of the first switch; it is still the lower edge of the
            // range check below, but it never reaches that check because this case returns or
            // throws.
            return new NewsCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_regional_news is invalid. Received: " + tag);
        }
      }
      // Reached only when the first switch had no case. Since ids 1 to 50 each return or throw
      // above, this in practice means ids 51 to 68. Values below 50 or above 68 return null here
      // before the offset is applied.
      if(localizedLayoutId <= 49 || localizedLayoutId > 68) {
        return null;
      }
      // Keys are the local id minus 50, so ids 51 to 68 become 1 to 18; for example
      // item_share_card, local id 56, is case 6 here.
      switch(localizedLayoutId - 50) {
        case  LAYOUT_ITEMRELATEDNATIVEPOST - 50: {
          if ("layout/item_related_native_post_0".equals(tag)) {
            // Key 1 (51 - 50): item_related_native_post gives NativePostItemBinding.
            return new NativePostItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_native_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHFEEDBIG - 50: {
          if ("layout/item_search_feed_big_0".equals(tag)) {
            return new ItemSearchFeedBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_feed_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHFEEDSMALL - 50: {
          if ("layout/item_search_feed_small_0".equals(tag)) {
            // item_search_feed_small builds FeedDetailBinding, while item_search_feed_big (key 2)
            // builds ItemSearchFeedBigBindingImpl.
            return new FeedDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_feed_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSTICKYHEADER - 50: {
          if ("layout/item_search_sticky_header_0".equals(tag)) {
            // item_search_sticky_header gives FontTextBindingImpl, unrelated by name to the sticky
            // icon case that follows.
            return new FontTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_sticky_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSTICKYICON - 50: {
          if ("layout/item_search_sticky_icon_0".equals(tag)) {
            Object viewsWithIds = ProfileBindingImpl.viewsWithIds;
            // Five entries are read at indices 0 to 4 and each is cast to the type the constructor
            // expects; a layout change that reorders or retypes these views throws
            // ClassCastException here.
            Object[] views = EmptyBinding.i(view, 5, ProfileBindingImpl.viewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) views[4];
            CircleImageView circleImageView = (CircleImageView) views[3];
            FrameLayout frameLayout = (FrameLayout) views[2];
            LinearLayout rootLayout = (LinearLayout) views[0];
            TextView textView = (TextView) views[1];
            // The constructor receives the views in index order 4, 3, 2, 0, 1, so its parameter
            // order does not match the array order.
            ProfileBindingImpl binding = new ProfileBindingImpl(component, view, imageView, circleImageView, frameLayout, rootLayout, textView);
            // All 64 flag bits are set, then the root and text view tags are cleared; the root's
            // tag has already been checked above.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.textView.setTag(null);
            // register the binding as the root view's tag
            view.setTag(2131362307, binding);
            // Finishes with refreshBindings, whereas the item_coin_links case finishes with
            // invalidateBindings; the two paths do not end with the same call.
            binding.refreshBindings();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_search_sticky_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARECARD - 50: {
          if ("layout/item_share_card_0".equals(tag)) {
            return new ShareAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTELEGRAMCARD - 50: {
          if ("layout/item_telegram_card_0".equals(tag)) {
            // item_telegram_card builds PostFooterBinding.
            return new PostFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_telegram_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE - 50: {
          if ("layout/item_title_0".equals(tag)) {
            // item_title gives FeedHeaderBinding and item_title_icon (key 9) gives
            // FeedLinkBinding.
            return new FeedHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEICON - 50: {
          if ("layout/item_title_icon_0".equals(tag)) {
            return new FeedLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRENDINGPOSTCARD - 50: {
          if ("layout/item_trending_post_card_0".equals(tag)) {
            // item_trending_post_card gives PostItemBindingImpl, while item_trending_posts (key
            // 11) gives ItemTrendingPostsBinding.
            return new PostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trending_post_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRENDINGPOSTS - 50: {
          if ("layout/item_trending_posts_0".equals(tag)) {
            return new ItemTrendingPostsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trending_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOBIG - 50: {
          if ("layout/item_video_big_0".equals(tag)) {
            // item_video_big builds VideoFeedItemBinding and item_video_big2 (key 13) builds
            // FeedItemBinding.
            return new VideoFeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOBIG2 - 50: {
          if ("layout/item_video_big2_0".equals(tag)) {
            return new FeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_big2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCRYPTOGAINERS - 50: {
          if ("layout/layout_crypto_gainers_0".equals(tag)) {
            // layout_crypto_gainers gives CryptoItemsBinding, separate from item_crypto_gainers at
            // local id 12.
            return new CryptoItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_crypto_gainers is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCRYPTOWATCHLIST - 50: {
          if ("layout/layout_crypto_watchlist_0".equals(tag)) {
            return new CryptoWatchlistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_crypto_watchlist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTRESTSELECT - 50: {
          if ("layout/layout_intrest_select_0".equals(tag)) {
            // layout_intrest_select gives SearchBinding; the resource name and the tag string both
            // use this exact spelling and must keep matching.
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_intrest_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTLOCATION - 50: {
          if ("layout/layout_select_location_0".equals(tag)) {
            Object viewsWithIds = LayoutSelectLocationBinding.viewsWithIds;
            // Eleven entries are read. Every cast below runs, so a type change at any index throws
            // ClassCastException. Indices 3, 7, 5, 9, 8, 10 and 2 are passed to the constructor in
            // that order.
            Object[] views = EmptyBinding.i(view, 11, LayoutSelectLocationBinding.viewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) views[3];
            TextView textView = (TextView) views[7];
            AppCompatEditText editText = (AppCompatEditText) views[5];
            AppCompatTextView appCompatTextView = (AppCompatTextView) views[9];
            FrameLayout frameLayout = (FrameLayout) views[4];
            LinearLayout linearLayout = (LinearLayout) views[6];
            FrameLayout listContainer = (FrameLayout) views[8];
            RecyclerView recyclerView = (RecyclerView) views[10];
            AppCompatTextView headerTextView = (AppCompatTextView) views[2];
            LinearLayout headerLayout = (LinearLayout) views[1];
            // Takes seven of the cast views after component and view, in the order imageView,
            // textView, editText, appCompatTextView, listContainer, recyclerView, headerTextView.
            LayoutSelectLocationBinding binding = new LayoutSelectLocationBinding(component, view, imageView, textView, editText, appCompatTextView, listContainer, recyclerView, headerTextView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) views[0]).setTag(null);
            binding.m(view);
            // The write happens under the binding's own monitor, so code that reads the flags
            // while holding that lock sees the new value. It replaces the -1L set above, leaving
            // only bit 0 set when j runs.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.j();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_select_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTATECOVIDTRACKER - 50: {
          if ("layout/list_item_state_covid_tracker_0".equals(tag)) {
            // Key 18 (68 - 50), the last case; list_item_state_covid_tracker gives
            // ListItemStateCovidTrackerBinding.
            return new ListItemStateCovidTrackerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_state_covid_tracker is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0 for layoutId; a null result tells the caller that this mapper
    // has no binding for the layout.
    return null;
  }

  /** A layout of several roots: none of these layouts is one. */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /** The layout id of a binding tag ("layout/<name>_0"), or 0 when it is not one of these layouts. */
  @Override
  public final int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}

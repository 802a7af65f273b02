/*
 * Drives the games home list: each entry of dataList becomes one row whose kind is picked from
 * which of its lists holds data, and each kind gets its own holder and layout. onCreateViewHolder
 * also fetches the shared SharedPrefUtil instance that the ad row reads later, so creation must
 * come before binding, which RecyclerView already ensures. Section rows hand their entry's list to
 * a horizontal RecyclerView, either through GamePlatformAdapter or through the GameItemViewHolder
 * bind methods. The banner row always reads the first entry's banners, and its pager page is saved
 * back into that entry when the holder is recycled and restored on the next bind.
 */
package app.games2

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GameBanner
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem
import org.json.JSONObject
import app.prefs.SharedPrefUtil
import app.adapters.BannerPagerAdapter
import ui.ViewInflater

class GameHomeAdapter(
    // The Java holders (GameItemViewHolder) read it as a field.
    @JvmField
    val context: FragmentActivity,
    val dataList: ArrayList<GamesResponseItem>,
    lifecycle: Lifecycle
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on every onCreateViewHolder call to the process-wide instance; reading it before any
     * holder has been created throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    // The "view all" click (TabClickActionListener kind 13) starts its screen from here.
    val activity: FragmentActivity get() = context

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    companion object{
        const val NATIVE_AD = 1
        const val BANNER_SECTION = 10
        const val GAMESPAGE_HORIZONTAL_SECTION = 11
        const val LATEST_GAMES_HORIZONTAL_SECTION = 12
        const val RECENT_GAMES_HORIZONTAL_SECTION = 13
        const val ATOZ_GAMES_HORIZONTAL_SECTION = 14
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The checks run in a fixed order and the first match wins, so an entry with both banners and
     * a game page becomes BANNER_SECTION, and an entry matching none of them falls to
     * ATOZ_GAMES_HORIZONTAL_SECTION.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]

        return when {
            item.nativeAdString == "MaxAd" -> {
                NATIVE_AD
            }
            item.gameBanners.isNotEmpty() -> {
                BANNER_SECTION
            }

            item.gamePage.isNotEmpty() -> {
                GAMESPAGE_HORIZONTAL_SECTION
            }

            item.latestStreams.isNotEmpty() -> {
                LATEST_GAMES_HORIZONTAL_SECTION
            }

            item.particularGameStream.isNotEmpty() -> {
                RECENT_GAMES_HORIZONTAL_SECTION
            }
            else -> {
                ATOZ_GAMES_HORIZONTAL_SECTION
            }
        }

    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown while binding, such as a failed cast or bad JSON, is printed and
        // swallowed, so the row keeps whatever its holder showed before.
        try {
            when (getItemViewType(position)) {

                NATIVE_AD -> {
                    val frameLayout: FrameLayout = (holder as FrameViewHolder).frame
                    // A missing SHOW_ADS key counts as true, so ads stay on unless the flag was
                    // stored as false; when off, the frame is removed from layout with GONE.
                    val showGoogleAds =
                        (sharedPrefUtil.shared as SharedPreferences?)!!.getBoolean("SHOW_ADS", true)
                    if (showGoogleAds) {
                        val colors = sharedPrefUtil.getPref("native_ad_colors").toString()
                        val jsonObject = JSONObject(colors.toString())
                    } else {
                        frameLayout.visibility = View.GONE
                    }
                }


                BANNER_SECTION -> {
                    val bannerViewHolder: BannerViewHolder = holder as BannerViewHolder
                    // Banners and the saved pager page come from the first entry, the same one
                    // onViewRecycled writes to.
                    val bannerModels: ArrayList<GameBanner> =
                        dataList[0].gameBanners as java.util.ArrayList<GameBanner>
                    val currentItem: Int = dataList[0].currentBannerPosition as Int
                    val bannerAdapter = BannerPagerAdapter(
                        bannerViewHolder.adapter.context,
                        bannerModels,
                        2
                    )
                    val viewPager: ViewPager = bannerViewHolder.viewPager
                    // The pager gets its adapter before the indicator is attached and before the
                    // saved page is selected; ViewPager ignores setCurrentItem while it has no
                    // adapter.
                    viewPager.setAdapter(bannerAdapter)
                    bannerViewHolder.indicator.setViewPager(viewPager)
                    viewPager.setCurrentItem(currentItem)
                }


                GAMESPAGE_HORIZONTAL_SECTION -> {

                    val holderSection = holder as GameSectionViewHolder
                    val recyclerView = holderSection.recyclerView

                    if (position < dataList.size) {
                        val gameHomeModel = dataList[position]

                        // A new horizontal LinearLayoutManager and adapter replace the previous
                        // ones on each bind, so a recycled holder shows only this entry's
                        // platforms.
                        val layoutManager =
                            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                        recyclerView.layoutManager = layoutManager
                        val adapter =
                            GamePlatformAdapter(holderSection.adapter.context, gameHomeModel.gamePage)
                        recyclerView.adapter = adapter
                        // The title is always the categorie_4k string resource, whatever the entry
                        // holds.
                        holderSection.binding.title.text =
                            holderSection.adapter.context.getString(R.string.categorie_4k)
                    }
                }


                LATEST_GAMES_HORIZONTAL_SECTION -> {

                    val holderSection = holder as GameItemViewHolder
                    val recyclerView = holderSection.recyclerView

                    if (position < dataList.size) {
                        val gameHomeModel = dataList[position]

                        val layoutManager =
                            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                        recyclerView.layoutManager = layoutManager
                        // Latest-stream rows and recent-stream rows share GameItemViewHolder and
                        // differ only in which bind method fills the inner list.
                        holderSection.bindLatestStreams(gameHomeModel)
                    }
                }
                RECENT_GAMES_HORIZONTAL_SECTION -> {

                    val holderSection = holder as GameItemViewHolder
                    val recyclerView = holderSection.recyclerView

                    if (position < dataList.size) {
                        val gameHomeModel = dataList[position]

                        val layoutManager =
                            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                        recyclerView.layoutManager = layoutManager
                        holderSection.bindGameStreams(gameHomeModel)
                    }
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Creates the shared SharedPrefUtil lazily with double-checked locking on its class, so
        // concurrent first calls still end up with one instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        return when (viewType){

            BANNER_SECTION -> {
                BannerViewHolder(this, ViewInflater.inflate(
                    viewGroup,
                    R.layout.item_banner,
                    viewGroup,
                    false
                )
                )
            }

            GAMESPAGE_HORIZONTAL_SECTION -> {
                GameSectionViewHolder(this, ViewInflater.inflate(
                    viewGroup,
                    R.layout.item_horizontal_recycler2,
                    viewGroup,
                    false
                )
                )
            }

            NATIVE_AD -> {
                FrameViewHolder(
                    ViewInflater.inflate(
                        viewGroup,
                        R.layout.item_native_ad_layout,
                        viewGroup,
                        false
                    )
                )
            }


            else -> {
                // Every view type not matched above, which here means the latest, recent and
                // A-to-Z sections, gets a GameItemViewHolder.
                GameItemViewHolder(
                    this, ViewInflater.inflate(
                        viewGroup,
                        R.layout.item_nativere_layout_new,
                        viewGroup,
                        false
                    )
                )
            }
        }
    }




    /**
     * Saves the banner pager's page into the first entry when its holder is recycled, so the next
     * BANNER_SECTION bind can restore it; other holders keep nothing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BannerViewHolder) {
            dataList[0].currentBannerPosition = holder.viewPager.currentItem
        }
    }

}

// The categories row's binding (GameSectionViewHolder) holds its title as `label`.
private val app.binding.SingleTextBinding.title: android.widget.TextView get() = label

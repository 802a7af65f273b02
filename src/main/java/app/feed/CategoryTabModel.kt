package app.feed

import app.adapter.BindingTabModel
import com.calvetec.newsfeedsdk.customview.NewsFeedList

/**
 * The model of the category tab strip: state holds the feed view whose pager a tapped tab moves
 * (CategoryTabBinding.onClick).
 */
class CategoryTabModel(@JvmField val state: State) : BindingTabModel {

    class State(@JvmField var feedList: NewsFeedList? = null)
}

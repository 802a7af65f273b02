package app.tabs

import app.games.GamesFragment
import app.lifestyle.LifestyleFragment

/**
 * The tab pages' ad refresh tasks of app.feed.TaskRunnable (types 19 and 25), standing alone so
 * that the pages do not wait for the other screens that runnable serves. data must be the object
 * that type's branch casts to.
 */
class TabTaskRunnable(val data: Any, val type: Int) : Runnable {

    override fun run() {

        when (this.type) {
            19 -> (this.data as GamesFragment).loadData()
            25 -> (this.data as LifestyleFragment).loadData()
        }

    }
}

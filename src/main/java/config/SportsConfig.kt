package config

import app.podcast.AppConfig

/** The user's cricket team, whose match news the "<team>Cricket" push topic carries. */
object SportsConfig {
    @JvmStatic
    val team: String
        get() = AppConfig.getInstance().getString("cricket_team") ?: ""
}

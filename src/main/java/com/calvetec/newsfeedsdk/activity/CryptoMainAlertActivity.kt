package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R

/**
 * The crypto price alerts screen: it opens on the coin search; picking a coin stacks the target
 * price page (CoinAlertFragment) and the alerts list over it in the same container, and back
 * steps through them (see ActionClickListener).
 */
class CryptoMainAlertActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crypto_main_alert)
        AppConfig.alertActivity = this
        if (savedInstanceState == null) {
            val search = supportFragmentManager.fragmentFactory.instantiate(classLoader, COIN_SEARCH)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_coin_details, search, "coinSearch")
                .commit()
        }
    }

    companion object {
        /** The coin search page (app.seldador.ui.CryptoDetailFragment), by name. */
        private const val COIN_SEARCH = "app.seldador.ui.CryptoDetailFragment"
    }

    override fun onDestroy() {
        if (AppConfig.alertActivity === this) AppConfig.alertActivity = null
        super.onDestroy()
    }
}

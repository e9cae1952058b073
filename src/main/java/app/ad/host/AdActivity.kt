package app.ad.host

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader

/** The screen that AdGate opens from the background: shows slot 1021's ad over itself and closes with it. */
class AdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdLoader.getInstance().requestAd(1021, callback = { finish() }, scope = lifecycleScope)
    }
}

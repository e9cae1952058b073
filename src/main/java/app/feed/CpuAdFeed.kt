package app.feed

import app.ad.express.AdConfig
import app.ad.express.AdFeed
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuAdFeed(val cpuData: IBasicCPUData) : AdFeed {
    override fun getView(): View? {
        return null
    }

    override fun getData(): Any? {
        return cpuData
    }

    override fun getTrackInfo(): AdConfig? {
     return null
    }
}

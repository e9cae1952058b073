/*
 * Wraps one Baidu content data item as an AdFeed that exposes only its data, with no view and no
 * tracking config.
 */
package app.feed

import app.ad.express.AdConfig
import app.ad.express.AdFeed
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuAdFeed(val cpuData: IBasicCPUData) : AdFeed<IBasicCPUData> {
    override val view: View?
        get() = null

    override val data: IBasicCPUData
        get() = cpuData

    override val trackInfo: AdConfig?
        get() = null
}

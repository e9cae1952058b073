package D4eDeee648e

import android.app.Activity
import android.view.ViewGroup

interface AdAdapter{

    fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    )
    fun getPlatformType(): Int
    fun destroy()

    fun reset()

    fun getTimestamp(): Long

}

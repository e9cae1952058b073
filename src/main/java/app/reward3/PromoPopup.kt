/*
 * Builds a full-screen promotional popup from logo, picture, title and description resources, and
 * keeps the current one in a shared companion slot. The Launcher methods dismiss the popup in that
 * slot, build a new one for the activity and fill its views. showOnCurrentActivity also shows it,
 * while showPromo only fills it, so showCurrent is needed to display it. Each show schedules a
 * dismiss after five seconds, which also empties the slot.
 */
package app.reward3

import app.base.BaseUi
import app.base.PopupHolder
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.b.w.mobile.ui.core.R

class PromoPopup(context: Context) {

    companion object Launcher {
        /**
         * Shared slot for the current popup; dismiss() resets it to null through clearInstance.
         */
        private var instance: PromoPopup? = null

        fun getInstance(): PromoPopup? = instance

        fun setInstance(popup: PromoPopup?) {
            instance = popup
        }

        fun clearInstance() {
            setInstance(null)
        }

        fun getPopup(holder: PromoPopup): PopupHolder = holder.popup

        fun showPromo(activity: Activity, logoRes: Int, picRes: Int, titleRes: Int, descRes: Int, clickListener: View.OnClickListener?) {
            if (activity.isFinishing) return

            // This must run before setInstance, because dismiss clears the slot and would
            // otherwise wipe the new popup.
            getInstance()?.dismiss()

            setInstance(PromoPopup(activity))

            val popup = getInstance()?.let { getPopup(it) }
            if (popup == null) {
                getInstance()?.dismiss()
                return
            }

            getInstance()?.setClickListener(clickListener)
            getInstance()?.setLogo(logoRes)
            getInstance()?.setPic(picRes)
            getInstance()?.setTitle(titleRes)
            getInstance()?.setDesc(descRes)
        }

        fun showCurrent(activity: Activity) {
            getInstance()?.show(activity)
        }

        fun showOnCurrentActivity(logoRes: Int, picRes: Int, titleRes: Int, descRes: Int, clickListener: View.OnClickListener?) {
            // Uses whichever activity BaseUi reports as current; with none, nothing is built or
            // shown.
            val activity = BaseUi.getInstanceLazy().currentActivity ?: return
            if (activity.isFinishing) return

            getInstance()?.dismiss()

            setInstance(PromoPopup(activity))

            val popup = getInstance()?.let { getPopup(it) }
            if (popup == null) {
                getInstance()?.dismiss()
                return
            }

            getInstance()?.setClickListener(clickListener)
            getInstance()?.setLogo(logoRes)
            getInstance()?.setPic(picRes)
            getInstance()?.setTitle(titleRes)
            getInstance()?.setDesc(descRes)

            getInstance()?.show(activity)
        }
    }

    /**
     * Sized to fill the window, and set neither focusable nor outside-touchable.
     */
    val popup: PopupHolder = PopupHolder(
        context,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        R.layout.promo_popup
    ).apply {
        window?.isFocusable = false
        window?.isOutsideTouchable = false
        window?.animationStyle = R.style.PromoPopupAnimation
    }

    /**
     * Every view is looked up in the inflated layout; the !! throws during construction if the
     * holder has no root view.
     */
    val rootView: View = popup.rootView!!.findViewById(R.id.promo_root)
    val logoView: ImageView = popup.rootView!!.findViewById(R.id.promo_logo)
    val picView: ImageView = popup.rootView!!.findViewById(R.id.promo_picture)
    val titleView: TextView = popup.rootView!!.findViewById(R.id.promo_title)
    val descView: TextView = popup.rootView!!.findViewById(R.id.promo_description)

    private val handler: Handler = Handler(Looper.getMainLooper())

    fun setClickListener(listener: View.OnClickListener?) {
        rootView.setOnClickListener(listener)
    }

    fun setLogo(resId: Int) {
        // A 0 id leaves the logo as the layout defines it.
        if (resId != 0) {
            logoView?.setImageResource(resId)
        }
    }

    fun setPic(resId: Int) {
        // A 0 id hides the picture with GONE, so it takes no space in the layout.
        if (resId != 0) {
            picView?.setImageResource(resId)
        } else {
            picView?.visibility = View.GONE
        }
    }

    fun setTitle(resId: Int) {
        titleView?.text = rootView.context?.getString(resId)
    }

    fun setDesc(resId: Int) {
        descView?.text = rootView.context?.getString(resId)
    }

    fun show(activity: Activity) {
        val decorView = activity.window.decorView

        // Without a window token the popup cannot attach, so showIfReady gets one retry 200 ms
        // later.
        if (decorView.windowToken == null) {
            // Decor view not attached yet; try again shortly
            handler?.postDelayed({
                showIfReady(decorView, activity)
            }, 200)
        } else {
            popup.showAtLocation(decorView, 0, 0)
        }

        // Auto-dismiss after five seconds
        handler?.postDelayed({
            dismiss()
        }, 5000)
    }

    fun tryShow(view: View, activity: Activity) {
        if (view?.windowToken != null && !activity.isFinishing) {
            popup.showAtLocation(view, 0, 0)
        }
    }

    fun showIfReady(view: View, activity: Activity) {
        // Does nothing if the view is still unattached or the activity is finishing.
        if (view?.windowToken != null && !activity.isFinishing) {
            popup.showAtLocation(view, 0, 0)
        }
    }

    fun dismiss() {
        popup.dismiss()
        // Cancels a pending retry and the auto-dismiss, so an early dismiss stops this popup from
        // reappearing or from clearing a newer popup's slot later.
        handler?.removeCallbacksAndMessages(null)
        clearInstance()
    }
}

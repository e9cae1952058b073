/*
 * Collects Kotlin extension helpers for Android views, text, activities and fragments: unit
 * conversion from display metrics, visibility toggles, animator factories, span styling,
 * touch-area expansion, result-launcher registration and activity launching. The helpers are
 * independent of each other. Every animator factory returns its animator unstarted, so the caller
 * decides when to start and cancel it. Two reflection helpers look up framework members by names
 * taken from StringUtils.process, and they print and suppress any Exception. The window-focus flow
 * registers its listener only while it is collected and removes it when collection ends.
 */
package app.util2

import app.base.GridSpacingItemDecoration
import ZenmeTix.StringUtils
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Adds 0.5 so that a later truncation rounds to the nearest pixel, and keeps that offset in the
 * Float result; for example, 10dp at density 2.0 returns 20.5. The density comes from
 * Resources.getSystem() rather than from any Context.
 */
fun Float.dpToPx(): Float {
    val metrics = Resources.getSystem().displayMetrics
    val pxValue: Float = (this * metrics.density) + 0.5f
    return pxValue
}

/**
 * Rounds half up by adding 0.5 before toInt truncates. For example, 3dp at density 2.625 gives
 * 7.875 + 0.5 = 8.375, which becomes 8. A negative input truncates toward zero: -3dp gives -7.375,
 * which becomes -7.
 */
fun Int.dpToPxInt(): Int {
    val metrics = Resources.getSystem().displayMetrics
    val pxValue: Int = ((this * metrics.density) + 0.5f).toInt()
    return pxValue
}

/**
 * scaledDensity includes the user's font scale. The 0.5 offset stays in the Float result, so 30px
 * at scaledDensity 3.0 returns 10.5, not 10.
 */
fun Float.pxToSp(context: Context): Float {
    val metrics = context.resources.displayMetrics
    val spValue: Float = (this / metrics.scaledDensity) + 0.5f
    return spValue
}

/**
 * Uses the same scaledDensity factor and offset as pxToSp, so 10sp at scaledDensity 3.0 returns
 * 30.5.
 */
fun Float.spToPx(context: Context): Float {
    val metrics = context.resources.displayMetrics
    val pxValue: Float = (this * metrics.scaledDensity) + 0.5f
    return pxValue
}

fun Context.getColorCompat(@ColorRes resId: Int): Int = resources.getColor(resId, theme)

/**
 * The nullable receiver lets callers pass a view that may be absent; a null receiver makes this a
 * no-op, as in setVisible and setInvisible.
 */
fun View?.setGone() {
    this?.visibility = View.GONE
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View.isGone(): Boolean = visibility == View.GONE

/**
 * The launcher has to be registered before the activity is started, for example during onCreate.
 * After that, launch takes the Intent, and each result reaches callback unchanged.
 */
fun AppCompatActivity.registerActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { deliverActivityResult(callback, it) }
}

private fun deliverActivityResult(callback: (ActivityResult) -> Unit, result: ActivityResult) {
    callback(result)
}

/**
 * Follows the same rule as the activity version: register while the fragment is being created,
 * then launch later with an Intent.
 */
fun Fragment.registerFragmentActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { forwardResult(callback, it) }
}

private fun forwardResult(callback: (ActivityResult) -> Unit, result: ActivityResult) {
    callback(result)
}

/**
 * Passes the same value for both spacing parameters. Each call adds another decoration rather than
 * replacing an earlier one.
 */
fun RecyclerView.addGridSpacing(spanCount: Int, spacing: Int) {
    addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, false))
}

/**
 * Runs one full turn, 0 to 360, in 1500 ms. The linear interpolator keeps the speed constant
 * across restarts. With repeat set, the animator never ends on its own, so the caller must cancel
 * it.
 */
fun View.createRotationAnimator(repeat: Boolean = true): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, StringUtils.process("", ""), 0f, 360f).apply {
        duration = 1500
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        interpolator = LinearInterpolator()
    }
}

/**
 * Uses the same timing as createRotationAnimator, but writes view.rotation from an update listener
 * rather than animating a property by name.
 */
fun View.createSpinAnimator(repeat: Boolean = true): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1500
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { forwardRotationUpdate(this@createSpinAnimator,it) }
    }
}

private fun forwardRotationUpdate(view: View, animation: ValueAnimator) { applyRotationUpdate(view, animation) }

private fun applyRotationUpdate(view: View, animation: ValueAnimator) {
    // The cast holds because ofFloat only produces Float values.
    val value = animation.animatedValue as Float
    view.rotation = value
}

/**
 * The five keyframes are spread evenly, so the default 2000 ms gives each step 500 ms. Because the
 * cycle starts and ends at 1, a RESTART loop does not jump.
 */
fun View.createPulseAnimator(repeat: Boolean = true, animDuration: Long = 2000): ValueAnimator {
    return ValueAnimator.ofFloat(
        1f, 1.05f, 1f, 0.95f, 1f
    ).apply {
        this@apply.duration = animDuration
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { forwardScaleUpdate(this@createPulseAnimator,it) }
    }
}

private fun forwardScaleUpdate(view: View, animation: ValueAnimator) { applyScaleUpdate(view, animation) }

/**
 * Applying the same factor to both axes keeps the view's proportions.
 */
private fun applyScaleUpdate(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
}

/**
 * A repeatCount of 1 plays the sequence twice, for 1000 ms in total, and it finishes at 0. The
 * return type is ValueAnimator even though an ObjectAnimator is built.
 */
fun View.createShakeAnimator(): ValueAnimator {
    return ObjectAnimator.ofFloat(this, StringUtils.process("", ""), -10f, 0f, 10f, 0f).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 1
        repeatMode = ValueAnimator.RESTART
    }
}

/**
 * Underlines only the first match. For example, in "a b a" with target "a", only index 0 to 1 is
 * underlined. The spannable is built from toString(), so any earlier spans on the text are not
 * carried over.
 */
fun TextView.underlineText(targetText: String) {
    val text = this.text.toString()
    // The explicit empty-target check is needed because contains("") is true for every string.
    if (text.isEmpty() || !text.contains(targetText) || targetText.isEmpty()) return

    val spannable = SpannableString(text)
    val start = text.indexOf(targetText)
    val end = start + targetText.length

    spannable.setSpan(UnderlineSpan(), start, end, 0)
    this.text = spannable
}

fun TextView.applyStrikethrough() {
    val text = this.text
    val spannable = SpannableString(text)
    spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
}

/**
 * The view must already have a View parent, or the cast throws. post defers the hit-rect read
 * until after layout, so the rect has real bounds in the parent's coordinates. With size 20, a
 * 40x40 px view gets an 80x80 px touch area. A parent holds only one TouchDelegate, so calling
 * this on a sibling replaces the earlier delegate.
 */
fun View.expandParentTouchArea(size: Int = 20) {
    val parent = this.parent as View
    parent.post {
        val rect = Rect()
        this.getHitRect(rect)
        rect.top -= size
        rect.bottom += size
        rect.left -= size
        rect.right += size
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

// Reads an int[] styleable through reflection and passes the styled attributes to a static ActivityInfo method.
fun Activity.readThemeBoolean(): Boolean {
    return try {
        val themeClass = Class.forName(StringUtils.process("", ""))
        val fieldID = themeClass.getField(StringUtils.process("", "")).get(null) as IntArray
        val typedArray = obtainStyledAttributes(fieldID)
        val activityInfoClass = ActivityInfo::class.java
        val getThemeResource = activityInfoClass.getMethod(StringUtils.process("", ""), TypedArray::class.java)
        // Accessibility is switched on only around the invoke and reset afterwards.
        getThemeResource.isAccessible = true

        // A null receiver means the looked-up method is called as a static method.
        val result = getThemeResource.invoke(null, typedArray) as Boolean
        getThemeResource.isAccessible = false
        result
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// Sets the orientation of the activity's ActivityInfo, read from a private field, to unspecified.
fun Activity.unlockOrientation() {
    try {
        // getDeclaredField searches only fields declared on Activity itself, not on its
        // superclasses.
        val field = Activity::class.java.getDeclaredField(StringUtils.process("", ""))
        field.isAccessible = true
        val info = field.get(this) as ActivityInfo
        // This changes the ActivityInfo object the activity holds, not a copy.
        info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        field.isAccessible = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Each collector gets its own listener. trySend does not suspend, so a value the channel cannot
 * take is dropped instead of blocking the listener. awaitClose keeps the producer alive until
 * collection is cancelled.
 */
val View.windowFocusFlow: Flow<Boolean>
    get() = callbackFlow {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            sendFocusChange(hasFocus)
        }
        viewTreeObserver.addOnWindowFocusChangeListener(listener)
        awaitClose { viewTreeObserver.removeOnWindowFocusChangeListener(listener) }
    }

private fun ProducerScope<Boolean>.sendFocusChange(hasFocus: Boolean) { trySend(hasFocus) }

/**
 * Returns the same flow as the property.
 */
fun View.windowFocusFlow(): Flow<Boolean> = windowFocusFlow


/**
 * Styles only the text between the first startStr and the last endStr, leaving the delimiters
 * themselves unstyled. For example, "a[bc]d" with "[" and "]" gives start 2 and end 4, so "bc" is
 * styled. This expects both delimiters to be present, with startStr before endStr.
 */
fun highlightBetween(
    str: String,
    startStr: String,
    endStr: String,
    color: Int
): SpannableStringBuilder {
    val start = str.indexOf(startStr) + startStr.length
    val end = str.lastIndexOf(endStr)

    return SpannableStringBuilder(str).apply {
        setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The dialog is shown only when its context is an AppCompatActivity; otherwise nothing happens.
 */
fun DialogFragment.showDialogIfActivity(tag: String = StringUtils.process("", "")) {
    if (context != null && context is AppCompatActivity) {
        show((context as AppCompatActivity).supportFragmentManager, tag)
    }
}

/**
 * reified lets T's class be read at runtime to build the explicit Intent.
 */
inline fun <reified T : AppCompatActivity> Context.startAppCompatActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.startAppCompatActivityFrom() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : AppCompatActivity> Fragment.startAppCompatActivityFromFragment() {
    // requireContext throws if the fragment is not attached.
    startActivity(Intent(requireContext(), T::class.java))
}

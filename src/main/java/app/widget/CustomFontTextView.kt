/*
 * Sets the typeface while the view is being built, loading it from an app asset chosen by XML
 * attributes. An explicit font_asset path wins. Otherwise font_style selects one of four paths
 * produced by StringCodec.decode.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.b.w.mobile.ui.core.R
import codec.StringCodec

class CustomFontTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CenteredTextView(context, attrs, defStyle) {
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        val fontPath = typedArray.getString(R.styleable.CustomFontTextView_font_asset)
        // The font_asset attribute is only consulted once, so changing it later in code has no
        // effect.
        if (fontPath != null) {
            typeface = Typeface.createFromAsset(context.assets, fontPath)
        } else {
            // Values 1 to 3 each pick their own path. Any other value, including the default 0,
            // uses the last branch.
            when (typedArray.getInt(R.styleable.CustomFontTextView_font_style, 0)) {
                1     -> typeface = Typeface.createFromAsset(context.assets,
                        StringCodec.decode("", ""))
                2     -> typeface = Typeface.createFromAsset(context.assets,
                        StringCodec.decode("", ""))
                3     -> typeface = Typeface.createFromAsset(context.assets,
                        StringCodec.decode("", ""))
                else  -> typeface = Typeface.createFromAsset(context.assets,
                        StringCodec.decode("", ""))
            }
        }
        // The TypedArray must be recycled after every read and must not be used afterwards.
        typedArray.recycle()
    }
}

/*
 * Text view that sets its typeface from an asset font in the constructor, based on XML attributes.
 * An explicit font_asset path wins; otherwise font_style picks one of four asset fonts.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.b.w.mobile.ui.core.R

class FontTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //获取自定义组件的属性数组并解析样式表
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        // 获取font_asset的属性值
        val typeface = ta.getString(R.styleable.FontTextView_font_asset)
        if (typeface != null) {
            setTypeface(Typeface.createFromAsset(context?.assets, typeface))
        } else {
            // font_style values 1, 2 and 3 each map to their own font; 0, a missing attribute or
            // any other value falls to the last branch.
            when (ta.getInt(R.styleable.FontTextView_font_style, 0)) {
                1 -> setTypeface(Typeface.createFromAsset(context?.assets, ZenmeTix.StringUtils.process("", "")))
                2 -> setTypeface(Typeface.createFromAsset(context?.assets, ZenmeTix.StringUtils.process("", "")))
                3 -> setTypeface(Typeface.createFromAsset(context?.assets, ZenmeTix.StringUtils.process("", "")))
                else -> setTypeface(Typeface.createFromAsset(context?.assets, ZenmeTix.StringUtils.process("", "")))
            }
        }
        // Recycled only after both attribute values have been read.
        ta.recycle()
    }
}

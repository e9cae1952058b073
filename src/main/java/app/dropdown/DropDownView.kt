/*
 * Makes a text view that opens and closes a popup list when it is tapped. The list shows an
 * adapter in which the current choice is hidden. The constructors run initAttributes, which reads
 * styled attributes and then builds the RecyclerView before the PopupWindow, because the popup
 * takes the list as its content. onMeasure sets the popup width to the view's width and sets the
 * height with computeHeight. show, dismiss and the dismiss listener switch the backgrounds and
 * turn the arrow, but the arrow only turns while locked is false.
 */
package app.dropdown

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import neo.android.tjb.R
import strings.Strings

class DropDownView<DataType> : AppCompatTextView {

  lateinit var recyclerView: RecyclerView
  lateinit var popupWindow: PopupWindow

  var arrowDrawable: Drawable? = null
  var popupBackground: Drawable? = null

  var popupWidth = 0
  var popupMaxHeight = 0

  var opened : Boolean = false
  var locked : Boolean = false

  var toggleOnClick : Boolean = false

  /*
   * 아이템 바인더들.
   * setAdapter 함수와 충돌하지 않도록 필드로 노출한다.
   */
  @JvmField var adapter: DropDownAdapter<DataType, *>? = null

  var collapsedBackgroundResId : Int = -1
  var expandedBackgroundResId : Int = -1
  var selectedPosition = -1

  companion object {
    /**
     * Runs for every dismissal, including a touch outside the popup that never goes through
     * dismiss().
     */
    private fun onDismissed(button: DropDownView<*>) {
      if (!button.locked) {
        button.rotateArrow(false)
        // 닫힐 때의 백그라운드를 설정한다.
        if (button.collapsedBackgroundResId != -1) {
          button.setBackgroundResource(button.collapsedBackgroundResId)
        }
      }
    }
  }

  /**
   * Animates an int property on the arrow drawable between 0 and 10000, in the direction given by
   * shouldRotateUp; nothing happens when there is no arrow.
   */
  @SuppressLint("ObjectAnimatorBinding")
  fun rotateArrow(shouldRotateUp: Boolean) {
    val start: Int
    val end: Int
    if (shouldRotateUp) {
      start = 0
      end = 10000
    } else {
      start = 10000
      end = 0
    }
    arrowDrawable?.run {
      ObjectAnimator.ofInt(this, Strings.decode("", ""), start, end).start()
    }
  }

  /**
   * Multiplies popupWidth, which is read from the itemHeight attribute, by the item count and caps
   * the result at popupMaxHeight. For example, 48 × 5 = 240, which is capped to 200 when the max
   * is 200. If popupMaxHeight was left at WRAP_CONTENT, that value is returned instead.
   */
  fun computeHeight(): Int {
    // 항목 수만큼의 높이를 최대 높이로 제한한다.
    val ww = popupWidth
    val itemCount = adapter?.itemCount ?: 0
    var hh: Int
    if (popupMaxHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
      val requiredHeight = ww * itemCount
      hh = requiredHeight.coerceAtMost(popupMaxHeight)
    } else
      hh = ViewGroup.LayoutParams.WRAP_CONTENT
    return hh
  }

  constructor(pContext: Context) : super(pContext) {
    initAttributes(pContext, null)
  }

  constructor(pContext: Context, pAttrs: AttributeSet?) : super(pContext, pAttrs) {
    initAttributes(pContext, pAttrs)
  }

  constructor(pContext: Context, pAttrs: AttributeSet?, pDefStyleAttr: Int) : super(pContext, pAttrs, pDefStyleAttr) {
    initAttributes(pContext, pAttrs)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(pEvent: MotionEvent?): Boolean {
    if (pEvent != null) {
      // 버튼이 눌려졌을 때.
      if (pEvent.action == MotionEvent.ACTION_UP && isEnabled && isClickable) {
        if (!popupWindow.isShowing) {
          show()
        } else {
          dismiss()
        }
      }
    }
    return super.onTouchEvent(pEvent)
  }

  /**
   * Property initializers run before the secondary constructor bodies, so this listener already
   * exists when createPopupWindow attaches it.
   */
  val dismissListener = PopupWindow.OnDismissListener { onDismissed(this@DropDownView) }

  fun initAttributes(context: Context, attrs: AttributeSet?) {
    opened = true
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownView)
    popupWidth = typedArray.getLayoutDimension(R.styleable.DropDownView_itemHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
    popupMaxHeight = typedArray.getDimensionPixelSize(R.styleable.DropDownView_popupMaxHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
    collapsedBackgroundResId = typedArray.getResourceId(R.styleable.DropDownView_collapsedBackground, -1)
    expandedBackgroundResId = typedArray.getResourceId(R.styleable.DropDownView_expandedBackground, -1)
    if (typedArray.hasValue(R.styleable.DropDownView_popupBackground))
      popupBackground = typedArray.getDrawable(R.styleable.DropDownView_popupBackground)
    if (typedArray.hasValue(R.styleable.DropDownView_arrowDrawable)) {
      arrowDrawable = typedArray.getDrawable(R.styleable.DropDownView_arrowDrawable)
      setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
    }
    toggleOnClick = typedArray.getBoolean(R.styleable.DropDownView_toggleOnClick, false)
    typedArray.recycle()
    recyclerView = createRecyclerView(context)
    popupWindow = createPopupWindow(context)
  }

  fun createRecyclerView(context: Context): RecyclerView {
    val recyclerView = RecyclerView(context)
    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    return recyclerView
  }

  fun createPopupWindow(context: Context): PopupWindow {
    val popupWindow = PopupWindow(context)
    popupWindow.contentView = recyclerView
    popupWindow.isOutsideTouchable = true
    popupWindow.isFocusable = true
    popupWindow.setOnDismissListener(dismissListener)
    popupBackground?.let { popupWindow.setBackgroundDrawable(it) }
    return popupWindow
  }

  fun show() {
    // Nothing opens when there is no adapter or the adapter is empty.
    if ((adapter?.itemCount ?: 0) <= 0) return
    if (expandedBackgroundResId != -1) {
      setBackgroundResource(expandedBackgroundResId)
    }
    if (!locked)
      rotateArrow(true)
    opened = true
    // Anchors the popup just below this view.
    popupWindow.showAsDropDown(this)
  }

  fun dismiss() {
    if (collapsedBackgroundResId != -1) {
      setBackgroundResource(collapsedBackgroundResId)
    }
    if (!locked)
      rotateArrow(false)
    // This also fires dismissListener, so the background and arrow updates run again through
    // onDismissed.
    popupWindow.dismiss()
  }

  /**
   * Indexes the raw item list, not the visible positions. It is null before any selection (-1) and
   * for any index out of range.
   */
  val selectedItem: DataType?
    get() = adapter?.getItemOrNull(selectedPosition)

  /*
   * 현재 선택된 항목을 변경합니다.
   */
  fun selectItem(text: String?, index: Int) {
    selectedPosition = index
    setText(text)
    dismiss()
    adapter?.setHiddenPosition(index)
    updatePopupHeight()
  }

  /*
   * 숨길 항목 번호와 표시 텍스트를 변경합니다.
   */
  fun updateItem(index: Int, title: String) {
    adapter?.setHiddenPosition(index)
    setText(title)
    updatePopupHeight()
  }

  fun updatePopupHeight() {
    popupWindow.height = computeHeight()
  }

  /**
   * Keeps the field and the RecyclerView on the same adapter. Setting only one of them would make
   * the counts in computeHeight disagree with what is shown.
   */
  fun setAdapter(adapter: DropDownAdapter<DataType, *>) {
    this.adapter = adapter
    recyclerView.adapter = adapter
  }

  fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    recyclerView.addItemDecoration(itemDecoration)
  }

  /**
   * The popup width follows the size in the width spec on every measure pass.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val wsize = View.MeasureSpec.getSize(widthMeasureSpec)
    // 팝업 메뉴의 크기 처리.
    popupWindow.width = wsize
    popupWindow.height = computeHeight()

    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}

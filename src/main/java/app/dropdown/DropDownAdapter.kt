package app.dropdown

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.base.BindingRecyclerAdapter

/**
 * Drop down list behavior 를 개선하기 위한 데이터 아답터
 */
abstract class DropDownAdapter<DataType, VB: ViewBinding>(context: Context) : BindingRecyclerAdapter<DataType, VB>(context) {
  /** 화면에 표시하지 않을 항목 번호. -1 이면 숨기기 처리를 하지 않습니다. */
  @JvmField var hiddenPosition = -1

  /**
   * 화면 위치에 해당하는 실제 데이터 항목을 반환합니다.
   * 만일 position 이 숨겨진 아이템 번호보다 크거나 같으면 다음 항목을 반환해요.
   */
  fun getVisibleItem(position: Int): DataType {
    return if ((position >= hiddenPosition) && (hiddenPosition != -1)) {
      items[position + 1]
    } else {
      items[position]
    }
  }

  fun adjustPosition(position: Int): Int {
    return if ((position >= hiddenPosition) && (hiddenPosition != -1)) {
      position + 1
    } else {
      position
    }
  }

  fun getItemOrNull(position: Int): DataType? {
    return if (position < 0 || position >= items.size) null else items[position]
  }

  fun getHiddenPosition(): Int {
    return hiddenPosition
  }

  fun setHiddenPosition(hiddenPosition: Int) {
    this.hiddenPosition = hiddenPosition
    notifyDataSetChanged()
  }
}

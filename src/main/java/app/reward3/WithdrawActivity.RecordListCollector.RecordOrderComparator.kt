package app.reward3

import ZenmeTix.StringUtils

// Orders records by the number after the last delimiter of their label
class RecordOrderComparator : Comparator<CoinState?> {
  override fun compare(o1: CoinState?, o2: CoinState?): Int {
    val t1 =
        o1?.additional?.label?.split(StringUtils.process("", ""))?.last()?.toInt()
    val t2 =
        o2?.additional?.label?.split(StringUtils.process("", ""))?.last()?.toInt()
    return compareValues(t1, t2)
  }
}

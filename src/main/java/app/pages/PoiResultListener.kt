package app.pages

interface PoiResultListener {
  /**
   * 接收Poi检索结果的监听
   *
   * @param poiResultDataList 结果集
   * @param page              当前页
   */
  fun onPoiResult(poiResultDataList: List<BusStop>?, page: Int)
}

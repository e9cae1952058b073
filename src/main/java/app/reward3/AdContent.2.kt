package app.reward3

/**
 * 广告数据实体
 */
data class AdContent(val content:String)

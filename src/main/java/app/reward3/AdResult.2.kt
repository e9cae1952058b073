package app.reward3

/**
 * 广告返回数据实体
 */
data class AdResult(val code: Int, val message: String?, val data: AdContent?)

/*
 * Holds one ad setting record and turns JSON text into it through adConfigFromJson.
 */
package api.model

data class AdConfig(
    //广告播放间隔
    val duration:Int,
    //平台ID
    val platformId:Int,
    //平台广告商ID
    val platformAppId:String?,
    val platformAdId:String?,
) {
    companion object {
        fun fromJson(json: String?): AdConfig? = adConfigFromJson(json)
    }
}

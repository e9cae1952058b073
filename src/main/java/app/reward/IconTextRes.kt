package app.reward

/**
 * 图文资源容器
 */
data class IconTextRes(val iconRes: Int, val textRes: Int)

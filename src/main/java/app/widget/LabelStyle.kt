package app.widget

/**
 * 标签样式（名称与背景色）
 */
data class LabelStyle (val name: String, val backgroundColor: Int)

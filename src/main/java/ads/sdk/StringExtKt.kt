package ads.sdk

/** 安全字符串转 Double（失败得 0.0） */
fun String.toDoubleOrZero(): Double = runCatching { this.toDouble() }.getOrElse { 0.0 }

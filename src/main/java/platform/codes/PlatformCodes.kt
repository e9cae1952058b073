/*
 * Defines integer platform codes and a test for codes above 1000.
 */
package platform.codes

/**
 * 平台代码常量。
 */
object PlatformCodes {
    const val PLATFORM_1 = 1
    const val PLATFORM_2 = 2
    const val PLATFORM_3 = 3
    const val PLATFORM_4 = 4
    const val PLATFORM_5 = 5
    const val PLATFORM_6 = 6
    const val PLATFORM_7 = 7
    const val PLATFORM_8 = 8
    const val PLATFORM_9 = 9
    const val PLATFORM_10 = 10

    /**
     * isExtendedCode compares strictly, so 1000 itself and null (read as 0) give false, while 1001
     * to 1003 give true.
     */
    const val PLATFORM_1000 = 1000
    const val PLATFORM_1001 = 1001
    const val PLATFORM_1002 = 1002

    const val PLATFORM_1003 = 1003





    /** 平台代码是否大于 1000（null 按 0 处理） */
    fun isExtendedCode(platformCode: Int?): Boolean = (platformCode ?: 0) > PLATFORM_1000
}

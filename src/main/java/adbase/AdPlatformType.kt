/*
 * Groups platform-type Int constants and tags values holding them, readable only in source.
 * NoOpAdAdapter returns TYPE_0, FailedAdAdapter returns TYPE_5, and AdAdapter defaults to TYPE_1.
 */
package adbase

/**
 * 广告平台类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class AdPlatformType {

    companion object PlatformTypes {
        /** 空的适配器 */
        const val TYPE_0 = 0

        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        /** 失败广告的占位 */
        const val TYPE_5 = 5

        const val TYPE_6 = 6
    }
}

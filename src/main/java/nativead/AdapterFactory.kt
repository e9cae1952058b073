/*
 * Creates native ad wrappers by reflection, choosing the class from a model id.
 */
package nativead

import textcodec.Strings

import com.qq.e.ads.nativ.NativeUnifiedADData

internal object AdapterFactory {
    /**
     * The class name is a fixed prefix plus modelId, and a null id appends "null". The class needs
     * a public NativeUnifiedADData constructor and must extend NativeAdWrapper.
     */
    fun createAdapter(modelId: String?, nativeUnifiedADData: NativeUnifiedADData): NativeAdWrapper? {
        return try {
            // 拼接完整的类名
            val adapterClassName = Strings.process("", "")+ modelId
            // 反射加载类
            val adapterClass = Class.forName(adapterClassName)
            // 获取带 NativeUnifiedADData 参数的构造函数
            val constructor = adapterClass.getConstructor(NativeUnifiedADData::class.java)
            (constructor.newInstance(nativeUnifiedADData)) as NativeAdWrapper
        } catch (e: Exception) {
            // Any failure, such as a missing class, a missing constructor or the wrong type,
            // yields null.
            null
        }
    }
}

package ads.sdk

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * AppConduct 代理实现
 *
 * 原理：
 *  - 利用 JDK 动态代理，把接口方法调用转发到真实实现。
 *  - 伴生对象中有个单例，通过 [getInstance] 懒加载得到代理后的 AppConduct 接口。
 *
 * 使用：
 *  val conduct = AppConductProxy.getInstance()
 *  conduct.init(strategy)
 */
class AppConductProxy(private val appConduct: AppConduct) : InvocationHandler {

    /**
     * 生成对 AppConduct 的动态代理
     */
    private fun createProxy(): Any {
        return Proxy.newProxyInstance(
            appConduct.javaClass.classLoader,            // 1. 使用真实实现类的 ClassLoader
            appConduct.javaClass.interfaces,             // 2. 只代理它实现的接口
            this                                         // 3. 把方法调用交给本类的 invoke()
        )
    }

    /**
     * 代理方法转发逻辑
     *
     * @param proxy  动态代理对象（一般用不到）
     * @param method 被调用的接口方法，例如 AppConduct.init
     * @param args   方法参数
     * @return       真实方法的返回值（method 为 null 时返回 null）
     *
     * 注意：
     *  - 这里只是简单地 method.invoke(appConduct, ...)，
     *    也就是“直通透传”到真实实现，不做额外逻辑。
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        // 把调用转发给真实对象 appConduct
        return method?.invoke(appConduct, *(args ?: emptyArray()))
    }

    companion object {

        /**
         * 单例持有（懒加载，线程安全）
         *
         * - 使用 SYNCHRONIZED 模式，保证多线程下只会创建一次。
         * - 这里 value 是 AppConduct 类型，底层是 AppConductImpl 的代理对象。
         */
        private val instanceLazy =
            lazy<AppConduct>(LazyThreadSafetyMode.SYNCHRONIZED) {
                AppConductProxy(AppConductImpl()).createProxy() as AppConduct
            }

        /**
         * 获取代理后的 AppConduct 实例
         * 调用方依然把它当成普通的 AppConduct 使用即可。
         */
        @JvmStatic
        fun getInstance(): AppConduct = instanceLazy.value
    }
}

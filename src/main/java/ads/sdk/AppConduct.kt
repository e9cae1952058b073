package ads.sdk

import android.app.Application

/**
 * SDK 总线接口
 *
 * - init(strategy): 初始化入口
 * - init(application, clusterConfig): 用宿主的 Application 与 SDK 配置启动
 */
interface AppConduct {

    /**
     * 初始化入口。
     */
    fun init(strategy: String)

    /**
     * 启动 SDK。
     *
     * @param application 宿主传入的 Application
     * @param clusterConfig SDK 的配置模型
     */
    fun init(application: Application, clusterConfig: ClusterConfig)
}

package app.eventbus

import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide single instances by class (the event bus and the queues that screens share), each made on first
 * request with its no-argument constructor.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T =
        services.getOrPut(type) { type.getDeclaredConstructor().newInstance() } as T

    inline fun <reified T : Any> get(): T = get(T::class.java)

    @JvmStatic
    fun <T : Any> getService(type: Class<T>): T = get(type)

    @JvmStatic
    fun <T : Any> getViewModel(type: Class<T>): T = get(type)

    val instance: ServiceLocator get() = this

    @Suppress("PropertyName")
    val INSTANCE: ServiceLocator get() = this
}

typealias ServiceLocator2 = ServiceLocator
typealias EventBusProvider = ServiceLocator

/*
 * Wraps a Class in a TypeToken. typeOf, tokenOf and typeTokenOf all just call of.
 */
package app.base

import app.rpc.types.TypeToken

object TypeTokens {
    @JvmStatic
    fun <T> of(type: Class<T>): TypeToken<T> = TypeToken(type)

    @JvmStatic
    fun <T> typeOf(type: Class<T>): TypeToken<T> = of(type)

    @JvmStatic
    fun <T> tokenOf(type: Class<T>): TypeToken<T> = of(type)

    @JvmStatic
    fun <T> typeTokenOf(type: Class<T>): TypeToken<T> = of(type)
}

/*
 * Looks up string resources through the context from AppContextHolder; getString forwards to
 * getString2.
 */
package app.base

import app.provider.AppContextHolder

object ResourceStrings {


    fun getString(resId: Int): String = getString2(resId)

    fun getString2(resId: Int): String {
        return AppContextHolder.getInstance().getContext().getString(resId)
    }

    const val DEFAULT_CONFIG_ID = 10000
}

/*
 * A function object that builds a new default AdConfig through AdConfig.Builder.create on each
 * invocation.
 */
package app.splash

import app.coinreward.AdConfig
import app.text.Strings

object DefaultAdConfigFactory: () -> AdConfig {

    override fun invoke() = AdConfig.Builder.create(
        Strings.decode("", ""),
        Strings.decode("", "")
    )
}

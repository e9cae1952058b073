/*
 * Holds a platform id and an optional app id; toString writes both after text prefixes and ends
 * with a closing parenthesis.
 */
package platform

import strings.Strings

data class PlatformConfig(
  val platformId: Int,
  val platformAppId: String?,
  ) {
  override fun toString(): String {
    return buildString {
      append(Strings.decrypt("", ""))
      append(platformId)
      append(Strings.decrypt("", ""))
      append(platformAppId)
      append(')')
    }
  }
}

/*
 * Data class pairing a numeric platform ID with a nullable id string.
 */
package platform

data class PlatformConfig(val platformId: Int, val id: String?)

/*
 * Holds the Upgrade entries, in array order, that UpgradeParser.parseList builds.
 */
package app.reward3

data class UpgradeList(
    val upgrades: List<Upgrade>
)

/*
 * Response that pairs a nullable user list with an Offer total, both defaulted.
 */
package app.game

data class UsersResponse(
    var users: ArrayList<User?>? = ArrayList(),
    var totalData: Offer? = Offer(8, 128)
)

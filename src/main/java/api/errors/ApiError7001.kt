/*
 * Fixed error with code -7001 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError7001 : ApiError(-7001, Strings.decode("", ""))

/*
 * Fixed error with code -7002 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError7002 : ApiError(-7002, Strings.decode("", ""))

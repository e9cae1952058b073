/*
 * Fixed error with code -7005 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError7005 : ApiError(-7005, Strings.decode("", ""))

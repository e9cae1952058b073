/*
 * Fixed error with code -7003 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError7003 : ApiError(-7003, Strings.decode("", ""))

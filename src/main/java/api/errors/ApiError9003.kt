/*
 * Fixed error with code -9003 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9003 : ApiError(-9003, Strings.decode("", ""))

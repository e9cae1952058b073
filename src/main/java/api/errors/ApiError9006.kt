/*
 * Fixed error with code -9006 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9006 : ApiError(-9006, Strings.decode("", ""))

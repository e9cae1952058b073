/*
 * Fixed error with code -7006 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError7006 : ApiError(-7006, Strings.decode("", ""))

/*
 * Fixed error with code -9005 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9005 : ApiError(-9005, Strings.decode("", ""))

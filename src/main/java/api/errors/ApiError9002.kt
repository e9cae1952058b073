/*
 * Fixed error with code -9002 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9002 : ApiError(-9002, Strings.decode("", ""))

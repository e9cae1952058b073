/*
 * Fixed error with code -9001 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9001 : ApiError(-9001, Strings.decode("", ""))

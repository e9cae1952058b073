/*
 * Fixed error with code -9004 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9004 : ApiError(-9004, Strings.decode("", ""))

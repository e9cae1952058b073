/*
 * Fixed error with code -4001 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError4001 : ApiError(-4001, Strings.decode("", ""))

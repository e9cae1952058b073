/*
 * Fixed error with code -8001 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError8001 : ApiError(-8001, Strings.decode("", ""))

/*
 * Fixed error with code -8002 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError8002 : ApiError(-8002, Strings.decode("", ""))

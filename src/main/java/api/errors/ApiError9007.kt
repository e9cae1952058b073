/*
 * Fixed error with code -9007 and a decoded constant message.
 */
package api.errors

import text.Strings

class ApiError9007 : ApiError(-9007, Strings.decode("", ""))

/*
 * Data holder wrapping a single function name string, compared by value.
 */
package app.base

data class FunctionName(val functionName: String)

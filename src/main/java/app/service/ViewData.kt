/*
 * Carries one nullable string, dataString, supplied to the constructor.
 */
package app.service

class ViewData(val dataString: String?,)

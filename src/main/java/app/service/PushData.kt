/*
 * Holder of one nullable string, dataString, passed in at construction.
 */
package app.service

class PushData(val dataString: String?,)

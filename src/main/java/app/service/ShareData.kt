/*
 * Wraps a single nullable string, dataString, fixed when constructed.
 */
package app.service

class ShareData(val dataString: String?,)

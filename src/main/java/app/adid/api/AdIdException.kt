/*
 * The error an AdIdCallback receives; it carries only a message.
 */
package app.adid.api

class AdIdException(message: String) : Exception(message)

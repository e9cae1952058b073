/*
 * Declares an empty class carrying no fields or methods.
 */
package app.service

class ChannelIds

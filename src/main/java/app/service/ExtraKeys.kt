/*
 * Declares an empty class with nothing inside it.
 */
package app.service

class ExtraKeys

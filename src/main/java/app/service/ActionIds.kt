/*
 * Declares an empty class with no members or behavior.
 */
package app.service

class ActionIds

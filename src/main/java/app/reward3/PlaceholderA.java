/*
 * Declares an empty final class that holds no state or behaviour.
 */
package app.reward3;

public final class PlaceholderA {}

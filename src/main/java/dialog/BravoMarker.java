/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package dialog;

public final class BravoMarker {
}

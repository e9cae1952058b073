/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package app.input;

public final class DeltaMarker {
}

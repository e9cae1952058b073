/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package LordaNo;

public final class AdTaskRecord {
}

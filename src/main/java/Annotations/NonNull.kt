/*
 * Gives androidx's NonNull annotation the name NonNull in the Annotations package.
 */
package Annotations

typealias NonNull = androidx.annotation.NonNull

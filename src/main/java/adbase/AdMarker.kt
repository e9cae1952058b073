/*
 * Declares an interface with no members, adding no behaviour to implementers.
 */
package adbase

interface AdMarker

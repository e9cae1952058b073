/*
 * Lets package network1001 name the mediation SDK manager Network1001Adapter.
 */
package network1001

typealias Network1001Adapter = mediation.AdSdkManager

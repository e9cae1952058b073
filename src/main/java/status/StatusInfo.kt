/*
 * Lets package status name app.ads2.AdRecord as StatusInfo.
 */
package status

typealias StatusInfo = app.ads2.AdRecord

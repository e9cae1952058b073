/*
 * Gives app.analytics.EventReporter the name Analytics in the ad.analytics package.
 */
package ad.analytics

typealias Analytics = app.analytics.EventReporter

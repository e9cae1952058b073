package app.stats

typealias Analytics = app.analytics.EventReporter

package app.report

typealias EventReporter = app.analytics.EventReporter

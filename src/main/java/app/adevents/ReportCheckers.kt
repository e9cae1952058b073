package app.adevents

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportValidator = adcore.AdReportChecker

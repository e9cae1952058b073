package app.ads.events

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportChecker = adcore.AdReportChecker

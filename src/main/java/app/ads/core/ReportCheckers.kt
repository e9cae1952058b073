package app.ads.core

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportUtils = adcore.AdReportChecker
typealias ReportChecker = adcore.AdReportChecker

package app.adkit

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias ReportChecker = adcore.AdReportChecker

package core

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportHelper = adcore.AdReportChecker

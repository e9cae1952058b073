package adsdk

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReport = adcore.AdReportChecker
typealias AdReportValidator = adcore.AdReportChecker
typealias AdReporter = adcore.AdReportChecker
typealias ReportValidator = adcore.AdReportChecker

package adkit

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportChecker = adcore.AdReportChecker
typealias ReportChecker = adcore.AdReportChecker
typealias ReportValidator = adcore.AdReportChecker

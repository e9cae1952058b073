package ads

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportChecker = adcore.AdReportChecker
typealias AdReporter = adcore.AdReportChecker
typealias ReportChecker = adcore.AdReportChecker
typealias ReportParams = adcore.AdReportChecker

package app.adkit

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias ReportChecker = adcore.AdReportChecker

// The ad layer's show listener and closable full-screen ad under this package's names
typealias AdEventListener = adbase.AdEventListener
typealias CloseableAd = core.InterstitialAdContract

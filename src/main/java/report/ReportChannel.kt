package report

/** Where a report is filed. */
enum class ReportChannel { DEFAULT }

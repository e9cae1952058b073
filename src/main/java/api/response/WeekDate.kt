package api.response

//  日期
data class WeekDate(
    var week: String,       // 周
    var date: String,       // 日期
)

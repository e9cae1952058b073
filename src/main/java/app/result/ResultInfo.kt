package app.result

data class ResultInfo(
    val errorCode: Int,
    val code: String?,
    val stateStr: String?,
)

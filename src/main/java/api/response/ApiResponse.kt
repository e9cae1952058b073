package api.response

//  公共响应参数
data class ApiResponse(
    val status: Int,          // 状态
    val code: Int,            // 状态码
    val message: String,      // 提示信息
    val data: String,
)

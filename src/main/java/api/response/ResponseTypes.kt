package api.response

/** A train's route: its code, direction flag, number of groups and its stops (data.stations). */
data class Forecast(
    val trainCode: String,
    val terminateUp: Boolean,
    val groupCount: Int,
    val data: StationList,
)

data class ResponseHeader(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String,
)

data class ResponseData(
    val list: List<String>,
    val cityType: String,
    val path: String,
    val encryption: String,
    val positions: Map<String, String>,
)

/** An article record: subtitle is its author, detail its content, extra its creation date. */
data class ItemRecord(
    val id: String,
    val title: String,
    val subtitle: String,
    val category: String,
    val detail: String,
    val extra: String,
)

data class ListResponse(
    val items: List<ItemRecord>,
    val isSuccess: Boolean,
    val message: String,
)

/** A train search's result: body.items, one "|"-separated row per train. */
data class TrainRows(val body: RowList?)

data class RowList(val items: List<String>)

package taskdata

import app.dao.NoviceAwardTask
import app.dao.toJson
import org.json.JSONObject

/* The novice award's tasks and their database under the names that the award page uses. */
typealias NoviceTask = NoviceAwardTask
internal typealias TaskDatabase = app.dao.NoviceAwardPrefillSource

fun toJsonObject(task: NoviceTask): JSONObject = task.toJson()

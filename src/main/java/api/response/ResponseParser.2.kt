package api.response

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

object ResultParser {

/// 최상위 객체 파싱
@JvmStatic
fun parseResult(json: String?): ApiResult? {
	return try {
		val safeJson = json ?: ""
		val rootObject = JSONObject(safeJson)

		// 각 필드를 유틸리티 함수로 읽어 객체를 생성
		ApiResult(
			status = rootObject.optInt(StringUtils.process("", "")),
			code = rootObject.optInt(StringUtils.process("", "")),
			message = rootObject.optString(StringUtils.process("", "")),
			data = rootObject.optString(StringUtils.process("", ""))
		)
	} catch (e: JSONException) {
		null
	}
}

/// 관련 리스트들 파싱
@JvmStatic
fun parseItem(json: String?): ListResponse? {
	return try {
		val safeJson = json ?: ""
		val rootObject = JSONObject(safeJson)

		// 1. JSON에서 배열을 찾아옵니다. 배열이 없으면 null을 반환합니다.
		val dataArray = rootObject.optJSONArray(StringUtils.process("", ""))

		if (dataArray == null) {
			return null
		}

		// 2. 배열의 각 항목을 서브 파서에 넘겨 반복 파싱합니다. 파싱에 실패한 항목은 건너뜁니다.
		val itemList = mutableListOf<ItemRecord>()
		for (i in 0 until dataArray.length()) {
			val item = parseRecord(dataArray.optJSONObject(i).toString())
			if (item != null) {
				itemList.add(item)
			}
		}

		// 3. 나머지 필드는 값이 없으면 기본값으로 읽습니다.
		val isSuccess = rootObject.optBoolean(StringUtils.process("", ""))
		val message = rootObject.optString(StringUtils.process("", ""))
		// 4. 완성된 객체 반환
		ListResponse(
			items = itemList,
			isSuccess = isSuccess,
			message = message
		)
	} catch (e: JSONException) {
		null
	}
}

/// 최하위 아이템 통째로 파싱하기
@JvmStatic
fun parseRecord(json: String?): ItemRecord? {
	return try {
		val safeJson = json ?: ""
		val rootObject = JSONObject(safeJson)

		ItemRecord(
			id = rootObject.optString(StringUtils.process("", "")),
			title = rootObject.optString(StringUtils.process("", "")),
			subtitle = rootObject.optString(StringUtils.process("", "")),
			category = rootObject.optString(StringUtils.process("", "")),
			detail = rootObject.optString(StringUtils.process("", "")),
			extra = rootObject.optString(StringUtils.process("", "")),
		)
	} catch (e: JSONException) {
		null
	}
}
}

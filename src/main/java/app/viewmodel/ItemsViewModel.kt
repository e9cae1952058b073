/*
 * Reads a JSON asset as UTF-8 and parses it, then publishes the parsed items through a state flow
 * that starts as null.
 */
package app.viewmodel

import android.app.Application
import app.asset.AssetReader
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import strings.Strings

// 保存任务清单
class ItemsViewModel(application: Application) : BaseViewModel(application) {

    val itemsFlow = MutableStateFlow<List<TimerItem>?>(null)

    // 读取 assets 保存的 JSON 文件
    fun loadItems() {
        // 从 assets 读取 JSON 文件并解析
        val jsonStr =
            String(AssetReader.readAssetBytes(getApplication(), Strings.decrypt("", "")), Charsets.UTF_8)
        // If parsing gives null, the flow stays null.
        itemsFlow.value = RewardDialogFactory.parse(jsonStr)?.items
    }
}

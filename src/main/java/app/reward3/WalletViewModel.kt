package app.reward3

import android.app.Application
import app.base.BaseViewModel
import app.strings.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class WalletViewModel(application: Application): BaseViewModel(application) {
    val itemsLazy = lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    val items = MutableStateFlow<List<String>>(defaultItems())

    fun defaultItems(): List<String> {
        return itemsLazy.value
    }
}

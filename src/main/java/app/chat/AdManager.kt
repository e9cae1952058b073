package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.store.DbStreamProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The group chat's view model: the messages already in the chat when it opens, the ones that come in one by one
 * while it is open, and the red packets that are opened (kept as type 6 in the message database).
 */
class AdManager : ViewModel() {

    private val _messages = MutableStateFlow<List<GroupMessage>?>(null)
    val messages: StateFlow<List<GroupMessage>?> = _messages

    private val _newMessage = MutableSharedFlow<GroupMessage?>(extraBufferCapacity = 1)
    val newMessage: SharedFlow<GroupMessage?> = _newMessage

    /** (position, type) of a message whose type changed. */
    private val _itemTypeChange = MutableSharedFlow<Pair<Int, Int>?>(extraBufferCapacity = 1)
    val itemTypeChange: SharedFlow<Pair<Int, Int>?> = _itemTypeChange

    fun loadMessages(groupType: Int, groupName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = DbStreamProvider.getDao()
            var lastId = SHOWN_AT_OPEN
            _messages.value = dao.findUpToId(lastId)
            while (true) {
                delay(NEW_MESSAGE_DELAY_MS)
                val next = dao.findById(++lastId).firstOrNull() ?: break
                _newMessage.emit(next)
            }
        }
    }

    /** The red packet [messageId] at [position] was opened: it stays opened. */
    fun unlockMessage(messageId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DbStreamProvider.getDao().markAsType6(messageId)
            _itemTypeChange.emit(position to 6)
        }
    }

    private companion object {
        const val SHOWN_AT_OPEN = 8
        const val NEW_MESSAGE_DELAY_MS = 3000L
    }
}

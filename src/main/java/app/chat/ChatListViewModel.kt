package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.store.DbStreamProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The messages of a group chat from [loadChats]'s first message id to its last, as ChatListFragment lists them. */
class ChatListViewModel : ViewModel() {

    private val _messages = MutableStateFlow<List<GroupMessage>>(emptyList())
    val messages: StateFlow<List<GroupMessage>> = _messages

    fun loadChats(firstId: Int, lastId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _messages.value = DbStreamProvider.getDao().findUpToId(lastId).filter { (it.messageId ?: 0) >= firstId }
        }
    }
}

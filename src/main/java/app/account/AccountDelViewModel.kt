/*
 * Holds the state of the account deletion screen: a fixed menu of four entries exposed as a flow,
 * and the result of a deletion request. deleteAccount sends a signed RPC on viewModelScope and
 * fills delResult only when the response code is 200.
 */
package app.account

import android.app.Application
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.TypeTokens
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.request.ApiSigner
import app.request.CommonParams
import ZenmeTix.StringUtils

class AccountDelViewModel(application: Application) : BaseViewModel(application) {
    
    /**
     * Stays null until a deletion call returns code 200.
     */
    val delResult = MutableStateFlow<AccountDel.AccountDelResp?>(null)

    val defaultItems: List<FunctionItem> by lazy {
        listOf(
            FunctionItem(R.string.account_mine, R.drawable.account_item_account, 1),
            FunctionItem(R.string.account_deletion_terms, R.drawable.account_item_terms, 2),
            FunctionItem(R.string.account_more_settings, R.drawable.account_item_more, 3),
            FunctionItem(R.string.account_delete, R.drawable.account_item_delete, 4),
        )
    }

    val items: MutableStateFlow<List<FunctionItem>> = MutableStateFlow(defaultItems)

    fun fetchItems() {
        // Reassigns the same list instance, so StateFlow collectors see no new emission once it is
        // already set.
        items.value = defaultItems
    }

    fun deleteAccount() {
        // The openid is read once here, so a later change to the session does not affect this
        // request.
        val req = AccountDel.AccountDelReq.newBuilder().setCommon(CommonParams.common()).setOpenid(
            UserSessionManager.userInfoFlow.value?.openid
        ).build()

        
        viewModelScope.launch { 
            val s = StringUtils.process("", "")
            val call = ApiSigner.createRpcCall(s, req)
            val type = TypeTokens.typeOf(Response.CommonResponse::class.java)
            // Errors and responses with any code other than 200 both leave delResult at its
            // previous value.
            FlowUtils.mergeFlows("", "", type, call, type)    .catch {}
                .collect { data -> if (data.code == 200) delResult.value = AccountDel.AccountDelResp.parseFrom(data.data.value) }
        }
        
    }
}

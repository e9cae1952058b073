package app.rpc.stream

import kotlinx.coroutines.flow.Flow

/** The cold flow of one call's response: each collection sends the request once and emits the read response. */
class RpcFlow<T>(flow: Flow<T>) : Flow<T> by flow

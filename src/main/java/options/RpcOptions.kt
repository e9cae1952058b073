package options

/** Options of one RPC call: its connect and read timeout in milliseconds (null: the client's default). */
class RpcOptions(val timeoutMillis: Int?)

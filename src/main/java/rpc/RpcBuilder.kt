package rpc

/** The builder steps (url, withOptions, queryParam, build) and the call are one object. */
typealias RpcBuilder = app.rpc.call.RpcCall

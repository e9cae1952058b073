/*
 * Lets package rpc name app.rpc.call.RpcCall as RpcCall.
 */
package rpc

typealias RpcCall = app.rpc.call.RpcCall

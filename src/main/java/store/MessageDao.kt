/*
 * Lets package store name app.data.store.GroupMessageDao as MessageDao.
 */
package store

typealias MessageDao = app.data.store.GroupMessageDao

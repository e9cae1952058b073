/*
 * Makes app.dao.NoviceAwardTask usable in package dao as AdTaskRecord.
 */
package dao

typealias AdTaskRecord = app.dao.NoviceAwardTask

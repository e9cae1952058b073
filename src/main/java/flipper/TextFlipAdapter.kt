/*
 * Names the notice flipper view TextFlipAdapter here, keeping its type parameter.
 */
package flipper

typealias TextFlipAdapter<T> = app.notice.NoticeFlipperView<T>

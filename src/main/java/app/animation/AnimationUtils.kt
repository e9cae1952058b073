/*
 * Lets app.animation callers reach app.anim's animation helpers by name.
 */
package app.animation

typealias AnimationUtils = app.anim.AnimationUtils

/*
 * The same alias of app.anim.AnimationUtils, for the animation package.
 */
package animation

typealias AnimationUtils = app.anim.AnimationUtils

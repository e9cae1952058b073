/*
 * Lets anim code reach app.anim.AnimationUtils by a short name.
 */
package anim

typealias AnimationUtils = app.anim.AnimationUtils

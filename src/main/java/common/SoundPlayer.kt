/*
 * Makes app.sound.SoundPlayer usable in package common under the same name.
 */
package common

typealias SoundPlayer = app.sound.SoundPlayer

/*
 * Lets app.audio callers use app.sound's SoundPlayer by name.
 */
package app.audio

typealias SoundPlayer = app.sound.SoundPlayer

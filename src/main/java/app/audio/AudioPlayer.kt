/*
 * In app.audio, AudioPlayer names the sound state holder sound.SoundStateHolder.
 */
package app.audio

typealias AudioPlayer = sound.SoundStateHolder

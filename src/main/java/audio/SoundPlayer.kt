/*
 * Gives app.sound.SoundPlayer a name within the audio package.
 */
package audio

typealias SoundPlayer = app.sound.SoundPlayer

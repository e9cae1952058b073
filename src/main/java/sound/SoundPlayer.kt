/*
 * Lets package sound name app.sound.SoundPlayer as SoundPlayer.
 */
package sound

typealias SoundPlayer = app.sound.SoundPlayer

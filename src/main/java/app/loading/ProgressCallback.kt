/*
 * Declares one callback for being told that a progress run has finished.
 */
package app.loading

interface ProgressCallback {
   fun onProgressFinished()
}

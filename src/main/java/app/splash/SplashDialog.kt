/*
 * Lets code in this package use the generic splash fragment base type as SplashDialog, with the
 * same binding parameter.
 */
package app.splash

typealias SplashDialog<VB> = splash.BaseSplashFragment<VB>

/*
 * Provides one shared BackgroundStateRunner as the module-wide default runner.
 */
package co.touchlab.stately.isolate

internal val defaultStateRunner: StateRunner = BackgroundStateRunner()

/*
 * Gives AppUiState a function form of its loading flag.
 */
package world.respect.shared.util.ext

import world.respect.shared.viewmodel.app.appstate.AppUiState

fun AppUiState.isLoading() = loading

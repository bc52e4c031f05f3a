package world.respect.shared.viewmodel.app.appstate

/**
 * State of the app around the current screen: loading is true while a request is running.
 */
data class AppUiState(
    val loading: Boolean = false,
)

/*
 * Holds the login form state and runs sign-in. Text changes update uiState. onClickLogin checks
 * that both fields are filled, then calls signIn in viewModelScope while appUiState.loading is
 * true. An accepted sign-in navigates to Home and a refused one sets errorText. The other two
 * buttons only navigate by name.
 */
package world.respect.shared.viewmodel.manageuser.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import world.respect.shared.domain.account.username.validateusername.ValidateUsernameUseCase
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.invalid_username_or_password
import world.respect.shared.generated.resources.required
import world.respect.shared.util.UiText
import world.respect.shared.viewmodel.app.appstate.AppUiState

/**
 * signIn checks a username and password with the school's sign-in server; navigate takes the app
 * to another screen by its name.
 */
class LoginViewModel(
    isSharedDevice: Boolean,
    private val signIn: suspend (username: String, password: String) -> Boolean,
    private val navigate: (destination: String) -> Unit,
) : ViewModel() {

    /**
     * sharedDevice is set once here and is never changed afterwards.
     */
    private val _uiState = MutableStateFlow(LoginUiState(sharedDevice = isSharedDevice))
    val uiState = _uiState.asStateFlow()

    private val _appUiState = MutableStateFlow(AppUiState())
    val appUiState = _appUiState.asStateFlow()

    fun onUsernameChanged(username: String) {
        // Drops whitespace instead of rejecting the input, so typing "ann smith" stores
        // "annsmith".
        _uiState.update { it.copy(username = username.filter(ValidateUsernameUseCase::isValidUsernameChar)) }
    }

    fun onPasswordChanged(password: String) {
        _uiState.update { it.copy(password = password) }
    }

    fun onClickLogin() {
        // updateAndGet returns the state with the fresh errors, so the check below reads exactly
        // what was set. It also clears any earlier errorText.
        val state = _uiState.updateAndGet {
            it.copy(
                usernameError = if (it.username.isBlank()) UiText(Res.string.required) else null,
                passwordError = if (it.password.isBlank()) UiText(Res.string.required) else null,
                errorText = null,
            )
        }
        // Whitespace-only input counts as blank. A password of three spaces gets Required, and
        // signIn is not called.
        if (state.usernameError != null || state.passwordError != null) return

        viewModelScope.launch {
            _appUiState.update { it.copy(loading = true) }
            // Sends the values captured at the click, so edits made while the request runs are not
            // sent.
            val accepted = signIn(state.username, state.password)
            _appUiState.update { it.copy(loading = false) }
            if (accepted) {
                navigate("Home")
            } else {
                // Keeps the typed username and password so the user can correct them.
                _uiState.update { it.copy(errorText = UiText(Res.string.invalid_username_or_password)) }
            }
        }
    }

    fun onClickInviteCode() = navigate("EnterInviteCode")

    fun onClickSelectAnotherSchool() = navigate("SelectSchool")
}

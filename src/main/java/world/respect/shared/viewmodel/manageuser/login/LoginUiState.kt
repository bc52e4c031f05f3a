/*
 * Holds the login form's text, its error messages and the shared-device flag. A null error shows
 * nothing.
 */
package world.respect.shared.viewmodel.manageuser.login

import world.respect.shared.util.UiText

data class LoginUiState(
    val username: String = "",
    val password: String = "",
    val usernameError: UiText? = null,
    val passwordError: UiText? = null,
    val errorText: UiText? = null,
    val sharedDevice: Boolean = false,
) {
    fun isSharedDevice() = sharedDevice
}

/*
 * Opens a desktop window showing the login screen, backed by a LoginViewModel that signs in
 * against the stub server and only prints navigation targets.
 */
package world.respect.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import world.respect.app.view.manageuser.login.LoginScreen
import world.respect.shared.viewmodel.manageuser.login.LoginViewModel
import world.respect.stubs.SignInServer

fun main() {
    // Only a sharedDevice property equal to true, ignoring case, turns shared-device mode on; a
    // missing property gives false.
    val viewModel = LoginViewModel(
        isSharedDevice = System.getProperty("sharedDevice").toBoolean(),
        signIn = SignInServer::signIn,
        navigate = { println("Navigate to $it") },
    )
    application {
        Window(onCloseRequest = ::exitApplication, title = "Log in") {
            MaterialTheme {
                LoginScreen(viewModel)
            }
        }
    }
}

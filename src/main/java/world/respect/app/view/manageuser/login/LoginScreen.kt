/*
 * Draws the login form. A wrapper collects the view model's login state and app state and hands
 * them, along with the view model's handlers, to a stateless overload that draws everything. The
 * username field, password field and login button are disabled while the app state reports
 * loading. Field errors appear under their fields, and a general error appears below the buttons.
 * The school-switch button is shown only when the login state marks the device as shared.
 */
package world.respect.app.view.manageuser.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import org.jetbrains.compose.resources.stringResource

import world.respect.app.components.defaultItemPadding
import world.respect.app.components.defaultScreenPadding
import world.respect.app.components.RespectPasswordField
import world.respect.app.components.RespectShortVersionInfoText
import world.respect.app.components.uiTextStringResource
import world.respect.shared.domain.account.username.validateusername.ValidateUsernameUseCase
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.enter_invite_code
import world.respect.shared.generated.resources.log_in
import world.respect.shared.generated.resources.password
import world.respect.shared.generated.resources.select_another_school
import world.respect.shared.generated.resources.username
import world.respect.shared.util.ext.isLoading
import world.respect.shared.viewmodel.app.appstate.AppUiState
import world.respect.shared.viewmodel.manageuser.login.LoginUiState
import world.respect.shared.viewmodel.manageuser.login.LoginViewModel

/**
 * Stateful entry point. Every new value on either state flow recomposes the form below with the
 * latest snapshot.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
) {
    val uiState by viewModel.uiState.collectAsState()
    val appUiState by viewModel.appUiState.collectAsState()

    // Passes method references, so the stateless overload depends only on the values and lambdas
    // it receives, not on the view model.
    LoginScreen(
        uiState = uiState,
        appUiState = appUiState,
        onUsernameChanged = viewModel::onUsernameChanged,
        onPasswordChanged = viewModel::onPasswordChanged,
        onClickLogin = viewModel::onClickLogin,
        onClickInviteCode = viewModel::onClickInviteCode,
        onClickSelectAnotherSchool = viewModel::onClickSelectAnotherSchool,
    )
}

/**
 * The invite-code handler defaults to a no-op, so a caller that omits it still gets the button,
 * but tapping it does nothing.
 */
@Composable
fun LoginScreen(
    uiState: LoginUiState,
    appUiState: AppUiState,
    onUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onClickLogin: () -> Unit,
    onClickInviteCode: () -> Unit = { },
    onClickSelectAnotherSchool: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .defaultScreenPadding()
    ) {
        // Username field. The key filter returns true only for a key-down whose character fails
        // the username check, which consumes the event so it never reaches the field; key-ups and
        // allowed characters return false and are handled normally. The supporting slot is null
        // unless there is a username error, and isError uses the same null check, so the message
        // and the error styling always appear together.
        OutlinedTextField(
            value = uiState.username,
            onValueChange = onUsernameChanged,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("username")
                .defaultItemPadding()
                .onKeyEvent {
                    // Swallow key presses of characters that are not allowed in a username
                    it.type == KeyEventType.KeyDown
                            && !ValidateUsernameUseCase.isValidUsernameChar(it.utf16CodePoint.toChar())
                },
            readOnly = false,
            enabled = !appUiState.isLoading(),
            label = {
                Text(text = stringResource(Res.string.username))
            },
            supportingText = uiState.usernameError?.let { { Text(uiTextStringResource(it)) } },
            isError = uiState.usernameError != null,
            singleLine = true,
        )

        // Follows the username field's pattern for enabling and errors, but has no key filter, so
        // any character can be typed.
        RespectPasswordField(
            password = uiState.password,
            onPasswordChanged = onPasswordChanged,
            modifier = Modifier
                .fillMaxWidth()
                .defaultItemPadding()
                .testTag("password"),
            enabled = !appUiState.isLoading(),
            isError = uiState.passwordError != null,
            label = { Text(stringResource(Res.string.password)) },
            supportingText = uiState.passwordError?.let { { Text(uiTextStringResource(it)) } },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            )
        )
        // Disabled while the app is loading, so further taps have no effect until loading ends.
        Button(
            onClick = onClickLogin,
            modifier = Modifier
                .fillMaxWidth()
                .defaultItemPadding(),
            enabled = !appUiState.isLoading(),
        ) {
            Text(stringResource(Res.string.log_in))
        }

        // This button stays enabled during loading, unlike the fields and the login button.
        if (uiState.isSharedDevice()) {
            OutlinedButton(
                onClick = onClickSelectAnotherSchool,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultItemPadding(),
            ) {
                Text(stringResource(Res.string.select_another_school))
            }
        }

        // Always shown, and, like the school button, not disabled during loading.
        OutlinedButton(
            onClick = onClickInviteCode,
            modifier = Modifier
                .fillMaxWidth()
                .defaultItemPadding(),
        ) {
            Text(stringResource(Res.string.enter_invite_code))
        }

        // A form-level error, separate from the per-field errors. When it is null, nothing is
        // drawn here.
        uiState.errorText?.also {
            Text(
                uiTextStringResource(it),
                modifier = Modifier.defaultItemPadding(),
                color = MaterialTheme.colorScheme.error,
            )
        }

        // Version text is the last item in the column, below any error.
        RespectShortVersionInfoText(
            modifier = Modifier
                .defaultItemPadding()
                .fillMaxWidth()
        )
    }
}

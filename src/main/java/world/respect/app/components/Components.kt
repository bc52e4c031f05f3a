/*
 * Shared Compose building blocks for the screens: padding modifiers, a masked single-line password
 * field, a version label and a helper that turns a UiText into its string. The password field
 * hands each argument straight to OutlinedTextField and adds only the masking and single-line
 * input.
 */
package world.respect.app.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import world.respect.app.BuildConfig
import world.respect.shared.util.UiText

/**
 * Adds vertical padding only. Items add their 16dp sides through defaultItemPadding.
 */
fun Modifier.defaultScreenPadding() = padding(vertical = 8.dp)

fun Modifier.defaultItemPadding() = padding(horizontal = 16.dp, vertical = 8.dp)

/**
 * An OutlinedTextField that masks the password.
 */
@Composable
fun RespectPasswordField(
    password: String,
    onPasswordChanged: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    isError: Boolean,
    label: @Composable () -> Unit,
    supportingText: (@Composable () -> Unit)?,
    keyboardOptions: KeyboardOptions,
) {
    // PasswordVisualTransformation changes only what is drawn. onPasswordChanged still receives
    // the typed text.
    OutlinedTextField(
        value = password,
        onValueChange = onPasswordChanged,
        modifier = modifier,
        enabled = enabled,
        label = label,
        supportingText = supportingText,
        isError = isError,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}

@Composable
fun RespectShortVersionInfoText(modifier: Modifier) {
    // Shows BuildConfig's version name as plain text.
    Text(BuildConfig.VERSION_NAME, modifier = modifier)
}

/**
 * Must be called from a composable, because stringResource is composable and resolves the text
 * during composition.
 */
@Composable
fun uiTextStringResource(uiText: UiText) = stringResource(uiText.resource)

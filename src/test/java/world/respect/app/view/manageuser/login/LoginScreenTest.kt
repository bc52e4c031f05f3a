/*
 * Drives LoginScreen through the Compose test rule with a real LoginViewModel whose signIn and
 * navigate are test lambdas. The default signIn counts its calls and accepts only the password
 * "pw". navigate appends to navigated, so tests check both the screen and the calls the view model
 * made. Text fields are found by test tag and everything else by visible text.
 */
package world.respect.app.view.manageuser.login

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import world.respect.shared.viewmodel.manageuser.login.LoginViewModel

class LoginScreenTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit creates a new instance for each test, so this list and the counter below start empty
     * and at zero every time.
     */
    private val navigated = mutableListOf<String>()
    private var signIns = 0

    /**
     * Builds the view model, makes it the content and returns it so tests can read uiState.
     */
    private fun show(
        isSharedDevice: Boolean = false,
        signIn: suspend (String, String) -> Boolean = { _, password -> signIns++; password == "pw" },
    ) = LoginViewModel(isSharedDevice, signIn) { navigated += it }.also { rule.setContent { LoginScreen(it) } }

    private fun type(tag: String, text: String) = rule.onNodeWithTag(tag).performTextInput(text)

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    @Test
    fun showsScreen_inviteCodeNavigates() {
        show()
        listOf("Username", "Password", "Log in", "1.0.23").forEach { rule.onNodeWithText(it).assertExists() }
        // With isSharedDevice false, the test expects this button to be absent.
        rule.onNodeWithText("Select another school").assertDoesNotExist()
        click("Enter invite code")
        assertEquals(listOf("EnterInviteCode"), navigated)
    }

    @Test
    fun typedTextReachesViewModel_usernameWithoutSpaces() {
        val viewModel = show()
        type("username", "ann smith")
        // Backspace removes the final h. The space from the first input was already filtered out,
        // leaving "annsmit".
        rule.onNodeWithTag("username").performKeyInput { pressKey(Key.Backspace) }
        type("password", "p w")
        assertEquals("annsmit", viewModel.uiState.value.username)
        assertEquals("p w", viewModel.uiState.value.password)
    }

    @Test
    fun logIn_blankShowsErrors_refusedShowsErrorText_acceptedNavigatesHome() {
        show()
        click("Log in")
        rule.onAllNodesWithText("Required").assertCountEquals(2)
        // Blank fields stop onClickLogin before signIn is reached, so the counter stays at 0.
        assertEquals(0, signIns)
        type("username", "ann")
        type("password", "p")
        click("Log in")
        // signIn runs in a coroutine, so the test waits for the error text instead of asserting at
        // once.
        rule.waitUntil { rule.onAllNodesWithText("Invalid username or password").fetchSemanticsNodes().any() }
        rule.onNodeWithText("Required").assertDoesNotExist()
        // Appends to the existing "p" to make "pw", which the default signIn accepts.
        type("password", "w")
        click("Log in")
        rule.waitUntil { navigated == listOf("Home") }
        rule.onNodeWithText("Invalid username or password").assertDoesNotExist()
    }

    @Test
    fun logIn_disablesUsernameAndLogInWhileSigningIn() {
        // A signIn that never returns keeps loading true, so the disabled state stays observable.
        show(signIn = { _, _ -> awaitCancellation() })
        type("username", "ann")
        type("password", "pw")
        click("Log in")
        // Retries the assertion until the screen reflects loading.
        rule.waitUntil { runCatching { rule.onNodeWithTag("username").assertIsNotEnabled() }.isSuccess }
        rule.onNodeWithText("Log in").assertIsNotEnabled()
    }

    @Test
    fun sharedDevice_selectAnotherSchoolNavigates() {
        show(isSharedDevice = true)
        click("Select another school")
        assertEquals(listOf("SelectSchool"), navigated)
    }
}

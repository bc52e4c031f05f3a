/*
 * Stand-in for the school's sign-in server, which is not part of this code: it holds two accounts
 * of its own and accepts a username and password only when they match one of them.
 */
package world.respect.stubs

object SignInServer {

    private val accounts = mapOf(
        "teacher" to "teach123",
        "student" to "learn123",
    )

    fun signIn(username: String, password: String) = accounts[username] == password
}

/*
 * Declares the strings the login code uses. Each string is built lazily on first access as a
 * StringResource whose one ResourceItem, with no qualifiers, points at a byte range in a single
 * shared strings file.
 */
@file:OptIn(InternalResourceApi::class)

package world.respect.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * String resources in the form Compose's resource generator writes: each points at its record in
 * strings.commonMain.cvr by byte offset and size.
 */
object Res {
    /**
     * Has no members of its own. The string entries are the extension properties below.
     */
    object string
}

/**
 * The id gets a "string:" prefix while the key stays bare.
 */
private fun stringResource(key: String, offset: Long, size: Long) = StringResource(
    "string:$key", key, setOf(
        ResourceItem(
            setOf(),
            "composeResources/world.respect.shared.generated.resources/values/strings.commonMain.cvr",
            offset,
            size,
        )
    )
)

/**
 * Each record starts one byte past the end of the one before. For example, 0 plus 49 ends at 49
 * and the next starts at 50.
 */
val Res.string.enter_invite_code by lazy { stringResource("enter_invite_code", 0, 49) }
val Res.string.invalid_username_or_password by lazy { stringResource("invalid_username_or_password", 50, 76) }
val Res.string.log_in by lazy { stringResource("log_in", 127, 22) }
val Res.string.password by lazy { stringResource("password", 150, 28) }
val Res.string.required by lazy { stringResource("required", 179, 28) }
val Res.string.select_another_school by lazy { stringResource("select_another_school", 208, 57) }
val Res.string.username by lazy { stringResource("username", 266, 28) }

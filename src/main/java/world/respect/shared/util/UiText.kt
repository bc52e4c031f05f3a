package world.respect.shared.util

import org.jetbrains.compose.resources.StringResource

/**
 * A text to show, from a string resource.
 */
data class UiText(
    val resource: StringResource,
)

package world.respect.shared.domain.account.username.validateusername

class ValidateUsernameUseCase {

    companion object {

        /**
         * Whitespace is not allowed in a username. Key codes that are not characters (Backspace as
         * '\b', arrows as '\uFFFF') are allowed, so key filters let them through.
         */
        fun isValidUsernameChar(char: Char) = !char.isWhitespace()
    }
}

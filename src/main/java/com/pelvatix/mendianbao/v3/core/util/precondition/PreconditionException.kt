package com.pelvatix.mendianbao.v3.core.util.precondition

/**
 * A rule an operation broke. The message is for the user; the level tells how loudly to say it:
 * below WARNING a toast is enough.
 */
class PreconditionException(message: String, val level: Level) : RuntimeException(message) {

    constructor(message: String) : this(message, Level.INFO)

    enum class Level {
        INFO,
        WARNING,
        ERROR
    }

    object Builder {
        fun forWarning(message: String) = PreconditionException(message, Level.WARNING)
        fun forError(message: String) = PreconditionException(message, Level.ERROR)
    }
}

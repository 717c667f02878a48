package com.pelvatix.mendianbao.v3.core.util.precondition

import android.content.Context
import android.support.annotation.StringRes

/**
 * One check before an operation:
 * Precondition.with(context).check { ... }.onFail(R.string.x).validate()
 * gives a Result that holds the PreconditionException with the onFail message when the check is
 * false.
 */
class Precondition private constructor(private val context: Context) {

    private var condition: () -> Boolean = { true }
    private var message: () -> String = { "" }

    fun check(condition: () -> Boolean): Precondition {
        this.condition = condition
        return this
    }

    fun <T> check(subj: T, condition: (T) -> Boolean): Precondition {
        this.condition = { condition(subj) }
        return this
    }

    fun <A, B> check(subj1: A, subj2: B, condition: (A, B) -> Boolean): Precondition {
        this.condition = { condition(subj1, subj2) }
        return this
    }

    fun onFail(@StringRes messageResId: Int): Precondition {
        this.message = { context.getString(messageResId) }
        return this
    }

    fun onFail(messageResId: () -> Int): Precondition {
        this.message = { context.getString(messageResId()) }
        return this
    }

    fun onFail(message: String): Precondition {
        this.message = { message }
        return this
    }

    fun validate(): Result =
        if (condition()) Result(true, null) else Result(false, PreconditionException(message()))

    /**
     * cause is only there when the check failed.
     */
    class Result(val success: Boolean, private val failure: PreconditionException?) {
        val cause: PreconditionException
            get() = failure ?: throw IllegalStateException("The precondition was met")

        /** Throws the failure, if the check failed. */
        fun throwIfError() {
            if (!success) throw cause
        }
    }

    companion object {
        fun with(context: Context) = Precondition(context)
    }
}

/**
 * The next check runs only when this one passed; the first failure is the result.
 */
inline fun Precondition.Result.and(next: () -> Precondition.Result): Precondition.Result =
    if (success) next() else this

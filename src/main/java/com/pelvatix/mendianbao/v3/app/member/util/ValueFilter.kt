/*
 * Restricts typed text to an unsigned decimal number with at most 8 integer digits and 2 fraction
 * digits by default; the chained setters change either limit. DigitsKeyListener's filtering of
 * digits and a single dot runs first. The integer-length, leading-zero and fraction-length checks
 * then run on what is left. Returning "" rejects the edit, and returning a builder over the kept
 * source range accepts it.
 */
package com.pelvatix.mendianbao.v3.app.member.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

class ValueFilter : DigitsKeyListener(false, true) {
    private var mDecimalLength = 2
    private var mBeforeDecimalLength = 8

    companion object {
        private const val TAG = "ValueFilter"
    }

    fun setDecimalLength(decimalLength: Int): ValueFilter {
        mDecimalLength = decimalLength
        return this
    }

    fun setBeforeDecimalLength(beforeDecimalLength: Int): ValueFilter {
        mBeforeDecimalLength = beforeDecimalLength
        return this
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence {
        var start = start
        var end = end
        var source = source
        val superFilter = super.filter(source, start, end, dest, dstart, dend)
        if (superFilter != null) {
            source = superFilter
            start = 0
            end = superFilter.length
        }
        val sourceCount = end - start
        if (sourceCount == 0) {
            return source
        }
        // A dot typed at the very start becomes "0.", so the field never begins with a bare dot.
        if (source.toString() == "." && dstart == 0) {
            return "0."
        }
        // When the field holds just "0", only a dot may follow, so an entry such as "05" cannot be
        // typed.
        if (source.toString() != "." && dest.toString() == "0") {
            return ""
        }
        val destLength = dest.length

        // 控制整数位长度
        val sourceIntCount = source.subSequence(start, end).toString().substringBefore('.').length
        // Example: dest "12345678" with "9" inserted gives 8 - 0 + 1 = 9, which is more than 8, so
        // the edit is rejected. This check is skipped once dest already contains a dot.
        if (destLength - (dend - dstart) + sourceIntCount > mBeforeDecimalLength &&
            !dest.toString().contains(".") &&
            source.toString() != "."
        ) {
            return ""
        }

        //若要覆盖的位置前面已经有小数点了
        run {
            var i = 0
            // If a dot comes before the insertion point, the fraction is counted instead. For dest
            // "1.23" with input at dstart 4, i ends at 2 and 4 - 2 + 1 = 3 > 2, so the edit is
            // rejected.
            while (i < dstart) {
                if (dest[i] == '.') {
                    i++
                    return if (destLength - i + sourceCount > mDecimalLength) {
                        ""
                    } else SpannableStringBuilder(source, start, end)
                }
                i++
            }
        }

        //若输入了小数点
        var i = start
        // If the input holds a dot, the characters after it plus the dest text after dend form the
        // fraction. Inserting "." into "123" at position 1 gives 3 - 1 + 0 = 2, which is accepted.
        while (i < end) {
            if (source[i] == '.') {
                i++
                return if (destLength - dend + (end - i) > mDecimalLength) {
                    ""
                } else SpannableStringBuilder(source, start, end)
            }
            i++
        }
        return SpannableStringBuilder(source, start, end)
    }
}

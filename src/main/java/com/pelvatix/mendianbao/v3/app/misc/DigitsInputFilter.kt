package com.pelvatix.mendianbao.v3.app.misc

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

open class DigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) : InputFilter {
    private val pattern: Pattern
            = Pattern.compile("^([0-9]{0,$digitsBeforeZero})?+(\\.[0-9]{0,$digitsAfterZero})?$")

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The new text replaces dstart..dend of the old before checking. Returning "" rejects the
        // edit; null keeps it.
        return if (!pattern.matcher(dest.toString().substring(0, dstart) + source.subSequence(start, end).toString() + dest.toString().substring(dend)).matches()) "" else null
    }
}

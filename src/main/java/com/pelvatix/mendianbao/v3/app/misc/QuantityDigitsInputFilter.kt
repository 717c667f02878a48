/*
 * DigitsInputFilter subclass whose two arguments default to 10 and 2.
 */
package com.pelvatix.mendianbao.v3.app.misc

class QuantityDigitsInputFilter constructor(
        beforeZero: Int = 10,
        afterZero: Int = 2
) : DigitsInputFilter(beforeZero, afterZero)

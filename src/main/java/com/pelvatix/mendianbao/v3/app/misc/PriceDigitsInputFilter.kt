/*
 * DigitsInputFilter subclass with its two arguments fixed at 8 and 2.
 */
package com.pelvatix.mendianbao.v3.app.misc

class PriceDigitsInputFilter : DigitsInputFilter(8, 2)

/*
 * Callback contract for keyboard events: typed text or digits as strings, grid keys as candidate
 * lists, backspace, clear and keyboard switching.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard

interface KeyBoardChangeListener {

    fun fullKeyboardInput(inputMessage: String)

    fun gridKeyboardInput(list: List<String>)

    fun numberKeyboardInput(inputMessage: String)

    fun backSpace(isGridKeyboard: Boolean)

    fun clear()

    fun changeKeyboard(keyboardType: Int)

}

/*
 * Builds the ordered key lists for the order-taking, table, "more" and checkout keypads. Each
 * companion factory either returns a page preset from Config or makes a fresh ButtonPadPage and
 * appends CustomButtonPadKey entries in display order. Labels come from string resources through
 * getString, which reads App.context. The checkout factories turn PaySubjectModel lists into keys
 * in one of two ways: by following a configured page's key order, or by filtering through
 * addCheckOutMenuKey. Afterwards they pad the list with blank keys so it holds at least six. After
 * building, the public keys list can be edited by position with getKeyAt, removeKey and the
 * positional addKey.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.buttonpad

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey.*
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_CASH_FREE
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_LOAD_ORDER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_MEMBER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_OPEN_CASH_BOX
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_PROMOTION
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SUBMIT_ORDER
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

/**
 * 选单页面小键盘
 */
class ButtonPadPage {

    /**
     * Every factory that consults Config returns the Config page as soon as it is non-null, so
     * none of the default keys below apply to it. The factories that never read Config (table,
     * checkout, tea-all, all-menu and the pay-subject ones) always build a new page.
     */
    companion object {
        /**
         * The default has 16 keys, and the key order is the order of these calls. Digits run
         * 7-8-9, 4-5-6, 1-2-3, then dot-0-backspace, and every fourth entry is an action key:
         * return/delete, free, pack and more.
         */
        fun forMenuPage(): ButtonPadPage {
            return Config.placeOrderButtonPageMenuPage ?: ButtonPadPage().apply {
                addKey(BUTTON_MENU_7, getString(R.string.c_place_order_button_pad_7))
                addKey(BUTTON_MENU_8, getString(R.string.c_place_order_button_pad_8))
                addKey(BUTTON_MENU_9, getString(R.string.c_place_order_button_pad_9))
                addKey(BUTTON_MENU_RETURN_OR_DELETE, getString(R.string.c_place_order_button_pad_return_or_delete))
                addKey(BUTTON_MENU_4, getString(R.string.c_place_order_button_pad_4))
                addKey(BUTTON_MENU_5, getString(R.string.c_place_order_button_pad_5))
                addKey(BUTTON_MENU_6, getString(R.string.c_place_order_button_pad_6))
                addKey(BUTTON_MENU_FREE, getString(R.string.c_place_order_button_pad_free))
                addKey(BUTTON_MENU_1, getString(R.string.c_place_order_button_pad_1))
                addKey(BUTTON_MENU_2, getString(R.string.c_place_order_button_pad_2))
                addKey(BUTTON_MENU_3, getString(R.string.c_place_order_button_pad_3))
                addKey(BUTTON_MENU_PACK, getString(R.string.c_place_order_button_pad_pack))
                addKey(BUTTON_MENU_DOT, getString(R.string.c_place_order_button_pad_dot))
                addKey(BUTTON_MENU_0, getString(R.string.c_place_order_button_pad_0))
                addKey(BUTTON_MENU_BACKSPACE, getString(R.string.c_place_order_button_pad_backspace))
                addKey(BUTTON_MENU_MORE, getString(R.string.c_place_order_button_pad_more))
            }
        }

        /**
         * The default is the same digit sequence as forMenuPage, but it drops return/delete, free
         * and pack, which leaves 13 keys ending with backspace and more.
         */
        fun forMenuBigPage(): ButtonPadPage {
            return Config.placeOrderButtonPageMenuBigPage ?: ButtonPadPage().apply {
                addKey(BUTTON_MENU_7, getString(R.string.c_place_order_button_pad_7))
                addKey(BUTTON_MENU_8, getString(R.string.c_place_order_button_pad_8))
                addKey(BUTTON_MENU_9, getString(R.string.c_place_order_button_pad_9))
                addKey(BUTTON_MENU_4, getString(R.string.c_place_order_button_pad_4))
                addKey(BUTTON_MENU_5, getString(R.string.c_place_order_button_pad_5))
                addKey(BUTTON_MENU_6, getString(R.string.c_place_order_button_pad_6))
                addKey(BUTTON_MENU_1, getString(R.string.c_place_order_button_pad_1))
                addKey(BUTTON_MENU_2, getString(R.string.c_place_order_button_pad_2))
                addKey(BUTTON_MENU_3, getString(R.string.c_place_order_button_pad_3))
                addKey(BUTTON_MENU_DOT, getString(R.string.c_place_order_button_pad_dot))
                addKey(BUTTON_MENU_0, getString(R.string.c_place_order_button_pad_0))
                addKey(BUTTON_MENU_BACKSPACE, getString(R.string.c_place_order_button_pad_backspace))
                addKey(BUTTON_MENU_MORE, getString(R.string.c_place_order_button_pad_more))
            }
        }

        /**
         * There is no Config lookup here. It has 16 keys: eight table operations (combine,
         * connect, transfer, split and their cancels), then common order actions, with
         * BUTTON_TABLE_MORE last.
         */
        fun forTablePage(): ButtonPadPage {
            return ButtonPadPage().apply {
                addKey(BUTTON_TABLE_COMBINE, getString(R.string.c_place_order_button_pad_combine_table))
                addKey(BUTTON_TABLE_CONNECT, getString(R.string.c_place_order_button_pad_connect_table))
                addKey(BUTTON_TABLE_TRANSFER, getString(R.string.c_place_order_button_pad_transfer_table))
                addKey(BUTTON_TABLE_SPLIT, getString(R.string.c_place_order_button_pad_split_table))
                addKey(BUTTON_TABLE_CANCEL_COMBINE, getString(R.string.c_place_order_button_pad_cancel_combine_table))
                addKey(BUTTON_TABLE_CANCEL_CONNECT, getString(R.string.c_place_order_button_pad_cancel_connect_table))
                addKey(BUTTON_TABLE_CANCEL_OPEN, getString(R.string.c_place_order_button_pad_cancel_open_table))
                addKey(BUTTON_TABLE_CANCEL_SPLIT, getString(R.string.c_place_order_button_pad_cancel_split_table))
                addKey(BUTTON_COMMON_COPY_ORDER, getString(R.string.c_place_order_button_pad_copy_order))
                addKey(BUTTON_COMMON_TRANSFER_FOOD, getString(R.string.c_place_order_button_pad_transfer_food))
                addKey(BUTTON_COMMON_FREE, getString(R.string.c_place_order_button_pad_free))
                addKey(BUTTON_COMMON_RETURN_OR_DELETE, getString(R.string.c_place_order_button_pad_return_or_delete))
                addKey(BUTTON_COMMON_PRINT_PRE_CHECKOUT, getString(R.string.c_place_order_button_pad_print_pre_checkout))
                addKey(BUTTON_COMMON_PRINT_DETAIL, getString(R.string.c_place_order_button_pad_print_detail))
                addKey(BUTTON_COMMON_PRINT_MAKING_LIST, getString(R.string.c_place_order_button_pad_additional_print))
                addKey(BUTTON_TABLE_MORE, getString(R.string.c_place_order_button_pad_more))
            }
        }

        /**
         * There is no Config override. It has 16 keys in the same digit order as the menu pad,
         * with 20, 50 and 100 in every fourth slot and confirm as the last key.
         */
        fun forCheckoutPage(): ButtonPadPage {
            return ButtonPadPage().apply {
                addKey(BUTTON_CHECKOUT_7, getString(R.string.c_place_order_button_pad_7))
                addKey(BUTTON_CHECKOUT_8, getString(R.string.c_place_order_button_pad_8))
                addKey(BUTTON_CHECKOUT_9, getString(R.string.c_place_order_button_pad_9))
                addKey(BUTTON_CHECKOUT_20, getString(R.string.c_place_order_button_pad_20))
                addKey(BUTTON_CHECKOUT_4, getString(R.string.c_place_order_button_pad_4))
                addKey(BUTTON_CHECKOUT_5, getString(R.string.c_place_order_button_pad_5))
                addKey(BUTTON_CHECKOUT_6, getString(R.string.c_place_order_button_pad_6))
                addKey(BUTTON_CHECKOUT_50, getString(R.string.c_place_order_button_pad_50))
                addKey(BUTTON_CHECKOUT_1, getString(R.string.c_place_order_button_pad_1))
                addKey(BUTTON_CHECKOUT_2, getString(R.string.c_place_order_button_pad_2))
                addKey(BUTTON_CHECKOUT_3, getString(R.string.c_place_order_button_pad_3))
                addKey(BUTTON_CHECKOUT_100, getString(R.string.c_place_order_button_pad_100))
                addKey(BUTTON_CHECKOUT_DOT, getString(R.string.c_place_order_button_pad_dot))
                addKey(BUTTON_CHECKOUT_0, getString(R.string.c_place_order_button_pad_0))
                addKey(BUTTON_CHECKOUT_BACKSPACE, getString(R.string.c_place_order_button_pad_backspace))
                addKey(BUTTON_CHECKOUT_CONFIRM, getString(R.string.c_place_order_button_pad_confirm))
            }
        }

        /**
         * The default has 13 keys. Compared with forMorePage it omits return/delete, free and
         * pack, and it ends with BUTTON_MORE_BACK.
         */
        fun forMoreBigPage(): ButtonPadPage {
            return Config.placeOrderButtonPageMoreBigPage ?: ButtonPadPage().apply {
                addKey(BUTTON_COMMON_URGENT, getString(R.string.c_place_order_button_pad_urgent))
                addKey(BUTTON_COMMON_HOLD, getString(R.string.c_place_order_button_pad_wait_call))
                addKey(BUTTON_COMMON_SERVE, getString(R.string.c_place_order_button_pad_immediate))
                addKey(BUTTON_COMMON_OPEN_CASH_DRAWER, getString(R.string.c_place_order_button_pad_open_cash))
                addKey(BUTTON_COMMON_CHANGE_PRICE, getString(R.string.c_place_order_button_pad_change_price))
                addKey(BUTTON_COMMON_CHANGE_QUANTITY, getString(R.string.c_place_order_button_pad_change_quantity))
                addKey(BUTTON_COMMON_PRINT_DETAIL, getString(R.string.c_place_order_button_pad_print_detail))
                addKey(BUTTON_COMMON_APPEND_ORDER, getString(R.string.c_place_order_button_pad_additional_order))
                addKey(BUTTON_COMMON_PRINT_MAKING_LIST, getString(R.string.c_place_order_button_pad_additional_print))
                addKey(BUTTON_COMMON_BULK_OPERATION, getString(R.string.c_place_order_button_pad_bulk_operation))
                addKey(BUTTON_COMMON_INCREASE, getString(R.string.c_place_order_button_pad_increase))
                addKey(BUTTON_COMMON_DECREASE, getString(R.string.c_place_order_button_pad_decrease))
                addKey(BUTTON_MORE_BACK, getString(R.string.c_place_order_button_pad_back))
            }
        }

        /**
         * The default has 16 common-action keys, with BUTTON_MORE_BACK added last so it sits after
         * all the action keys.
         */
        fun forMorePage(): ButtonPadPage {
            return Config.placeOrderButtonPageMenuPageMore ?: ButtonPadPage().apply {
                addKey(BUTTON_COMMON_URGENT, getString(R.string.c_place_order_button_pad_urgent))
                addKey(BUTTON_COMMON_HOLD, getString(R.string.c_place_order_button_pad_wait_call))
                addKey(BUTTON_COMMON_SERVE, getString(R.string.c_place_order_button_pad_immediate))
                addKey(BUTTON_COMMON_RETURN_OR_DELETE, getString(R.string.c_place_order_button_pad_return_or_delete))
                addKey(BUTTON_COMMON_OPEN_CASH_DRAWER, getString(R.string.c_place_order_button_pad_open_cash))
                addKey(BUTTON_COMMON_CHANGE_PRICE, getString(R.string.c_place_order_button_pad_change_price))
                addKey(BUTTON_COMMON_CHANGE_QUANTITY, getString(R.string.c_place_order_button_pad_change_quantity))
                addKey(BUTTON_COMMON_FREE, getString(R.string.c_place_order_button_pad_free))
                addKey(BUTTON_COMMON_PRINT_DETAIL, getString(R.string.c_place_order_button_pad_print_detail))
                addKey(BUTTON_COMMON_APPEND_ORDER, getString(R.string.c_place_order_button_pad_additional_order))
                addKey(BUTTON_COMMON_PRINT_MAKING_LIST, getString(R.string.c_place_order_button_pad_additional_print))
                addKey(BUTTON_COMMON_PACK, getString(R.string.c_place_order_button_pad_pack))
                addKey(BUTTON_COMMON_BULK_OPERATION, getString(R.string.c_place_order_button_pad_bulk_operation))
                addKey(BUTTON_COMMON_INCREASE, getString(R.string.c_place_order_button_pad_increase))
                addKey(BUTTON_COMMON_DECREASE, getString(R.string.c_place_order_button_pad_decrease))

                addKey(BUTTON_MORE_BACK, getString(R.string.c_place_order_button_pad_back))
            }
        }

        /**
         * The default has 9 keys: increase, decrease, discount, free, return/delete, open cash
         * drawer, change price, change quantity and save-or-load order.
         */
        fun forTeaMenuPage(): ButtonPadPage {
            return Config.placeOrderButtonPageMenuTea ?: ButtonPadPage().apply {
                addKey(BUTTON_COMMON_INCREASE, getString(R.string.c_place_order_button_pad_increase))
                addKey(BUTTON_COMMON_DECREASE, getString(R.string.c_place_order_button_pad_decrease))

                addKey(BUTTON_COMMON_DISCOUNT, getString(R.string.c_place_order_button_pad_discount))
                addKey(BUTTON_COMMON_FREE, getString(R.string.c_place_order_button_pad_free))
                addKey(BUTTON_COMMON_RETURN_OR_DELETE, getString(R.string.c_place_order_button_pad_return_or_delete))
                addKey(BUTTON_COMMON_OPEN_CASH_DRAWER, getString(R.string.c_place_order_button_pad_open_cash))
                addKey(BUTTON_COMMON_CHANGE_PRICE, getString(R.string.c_place_order_button_pad_change_price))
                addKey(BUTTON_COMMON_CHANGE_QUANTITY, getString(R.string.c_place_order_button_pad_change_quantity))
                addKey(BUTTON_SAVE_OR_LOAD_ORDER, getString(R.string.c_more_custom_tea_menu_save_or_load))
            }
        }

        /**
         * This always builds a new page and never checks Config. It holds the 9 keys of the
         * default tea menu page plus copy, merge, scale zero and set peel, 13 keys in all.
         */
        fun forTeaMenuAllPage(): ButtonPadPage {
            return ButtonPadPage().apply {
                addKey(BUTTON_COMMON_INCREASE, getString(R.string.c_place_order_button_pad_increase))
                addKey(BUTTON_COMMON_DECREASE, getString(R.string.c_place_order_button_pad_decrease))

                addKey(BUTTON_COMMON_DISCOUNT, getString(R.string.c_place_order_button_pad_discount))
                addKey(BUTTON_COMMON_FREE, getString(R.string.c_place_order_button_pad_free))
                addKey(BUTTON_COMMON_RETURN_OR_DELETE, getString(R.string.c_place_order_button_pad_return_or_delete))
                addKey(BUTTON_COMMON_OPEN_CASH_DRAWER, getString(R.string.c_place_order_button_pad_open_cash))
                addKey(BUTTON_COMMON_CHANGE_PRICE, getString(R.string.c_place_order_button_pad_change_price))
                addKey(BUTTON_COMMON_CHANGE_QUANTITY, getString(R.string.c_place_order_button_pad_change_quantity))
                addKey(BUTTON_SAVE_OR_LOAD_ORDER, getString(R.string.c_more_custom_tea_menu_save_or_load))

                addKey(BUTTON_COMMON_COPY, getString(R.string.c_place_order_button_pad_copy))
                // The merge label comes from the util `not` extension applied to the resource id,
                // not from getString like the other labels.
                addKey(BUTTON_COMMON_MERGE, R.string.c_place_order_button_pad_merge.not())
                addKey(BUTTON_COMMON_SCALE_ZERO, getString(R.string.c_place_order_button_pad_scale_zero))
                addKey(BUTTON_COMMON_SET_PEEL, getString(R.string.c_place_order_button_pad_set_peel))
            }
        }

        /**
         * This always builds a new page. It holds 34 keys: 14 digit and menu keys (without
         * BUTTON_MENU_PACK and BUTTON_MENU_MORE), 14 common actions, the four scale/copy/merge
         * keys, then cancel table and cut table.
         */
        fun forAllMenuPage(): ButtonPadPage {
            return ButtonPadPage().apply {
                addKey(BUTTON_MENU_7, getString(R.string.c_place_order_button_pad_7))
                addKey(BUTTON_MENU_8, getString(R.string.c_place_order_button_pad_8))
                addKey(BUTTON_MENU_9, getString(R.string.c_place_order_button_pad_9))
                addKey(BUTTON_MENU_RETURN_OR_DELETE, getString(R.string.c_place_order_button_pad_return_or_delete))
                addKey(BUTTON_MENU_4, getString(R.string.c_place_order_button_pad_4))
                addKey(BUTTON_MENU_5, getString(R.string.c_place_order_button_pad_5))
                addKey(BUTTON_MENU_6, getString(R.string.c_place_order_button_pad_6))
                addKey(BUTTON_MENU_FREE, getString(R.string.c_place_order_button_pad_free))
                addKey(BUTTON_MENU_1, getString(R.string.c_place_order_button_pad_1))
                addKey(BUTTON_MENU_2, getString(R.string.c_place_order_button_pad_2))
                addKey(BUTTON_MENU_3, getString(R.string.c_place_order_button_pad_3))
                addKey(BUTTON_MENU_DOT, getString(R.string.c_place_order_button_pad_dot))
                addKey(BUTTON_MENU_0, getString(R.string.c_place_order_button_pad_0))
                addKey(BUTTON_MENU_BACKSPACE, getString(R.string.c_place_order_button_pad_backspace))
                addKey(BUTTON_COMMON_URGENT, getString(R.string.c_place_order_button_pad_urgent))
                addKey(BUTTON_COMMON_HOLD, getString(R.string.c_place_order_button_pad_wait_call))
                addKey(BUTTON_COMMON_SERVE, getString(R.string.c_place_order_button_pad_immediate))
                addKey(BUTTON_COMMON_OPEN_CASH_DRAWER, getString(R.string.c_place_order_button_pad_open_cash))
                addKey(BUTTON_COMMON_CHANGE_PRICE, getString(R.string.c_place_order_button_pad_change_price))
                addKey(BUTTON_COMMON_CHANGE_QUANTITY, getString(R.string.c_place_order_button_pad_change_quantity))
                addKey(BUTTON_COMMON_PRINT_DETAIL, getString(R.string.c_place_order_button_pad_print_detail))
                addKey(BUTTON_COMMON_APPEND_ORDER, getString(R.string.c_place_order_button_pad_additional_order))
                addKey(BUTTON_COMMON_PRINT_MAKING_LIST, getString(R.string.c_place_order_button_pad_additional_print))
                addKey(BUTTON_COMMON_PACK, getString(R.string.c_place_order_button_pad_pack))
                addKey(BUTTON_COMMON_BULK_OPERATION, getString(R.string.c_place_order_button_pad_bulk_operation))
                addKey(BUTTON_COMMON_INCREASE, getString(R.string.c_place_order_button_pad_increase))
                addKey(BUTTON_COMMON_DECREASE, getString(R.string.c_place_order_button_pad_decrease))
                addKey(BUTTON_COMMON_DISCOUNT, getString(R.string.c_place_order_button_pad_discount))

                addKey(BUTTON_COMMON_COPY, getString(R.string.c_place_order_button_pad_copy))
                // As in forTeaMenuAllPage, this label is produced by the `not` extension rather
                // than getString.
                addKey(BUTTON_COMMON_MERGE, R.string.c_place_order_button_pad_merge.not())
                addKey(BUTTON_COMMON_SCALE_ZERO, getString(R.string.c_place_order_button_pad_scale_zero))
                addKey(BUTTON_COMMON_SET_PEEL, getString(R.string.c_place_order_button_pad_set_peel))

                // The two table keys at the end also take their labels from the `not` extension.
                addKey(BUTTON_COMMON_CANCEL_TABLE, R.string.c_place_order_button_pad_cancel_table.not())
                addKey(BUTTON_COMMON_CUT_TABLE, R.string.c_place_order_button_pad_cut_table.not())
            }
        }

        /**
         * The models pass through three filters in turn. Non-tea pads drop cash-free and
         * promotion, flash pads drop submit-order and load-order, and tea pads drop open-cash-box.
         * Example: keys [cash, CASH_FREE, PROMOTION, OPEN_CASH_BOX, SUBMIT_ORDER] with isTea=false
         * and isFlash=true leave [cash, OPEN_CASH_BOX]. With isTea=true and isFlash=false, only
         * OPEN_CASH_BOX is removed.
         */
        fun forCheckOutPadPage(paySubjectModels: List<PaySubjectModel>, isTea: Boolean = false, isFlash: Boolean = false): ButtonPadPage {
            val models = paySubjectModels
                    .let {
                        if (!isTea) {
                            it.filter { model -> model.subjectKey != DUMMY_KEY_CASH_FREE && model.subjectKey != DUMMY_KEY_PROMOTION }
                        } else it
                    }
                    .let {
                        if (isFlash) {
                            it.filter { model ->
                                model.subjectKey != DUMMY_KEY_SUBMIT_ORDER && model.subjectKey != DUMMY_KEY_LOAD_ORDER
                            }
                        } else it
                    }
                    .let {
                        if (isTea) {
                            it.filter { model ->
                                model.subjectKey != DUMMY_KEY_OPEN_CASH_BOX
                            }
                        } else it
                    }
            // Each surviving model becomes a BUTTON_CHECK_OUT key through addKey(PaySubjectModel),
            // even dummy keys such as load order. No blank padding is added here, unlike the menu
            // pad factories below.
            return ButtonPadPage().apply { models.forEach { addKey(it) } }
        }

        /**
         * With a Config page, the configured keys set the order. Each configured key is matched by
         * subjectKey to the first supplied model and re-added from that model, so the label is the
         * model's subjectName and the type is always BUTTON_CHECK_OUT. Configured keys with no
         * matching model are dropped.
         */
        fun forCheckOutMenuPadPage(paySubjectModels: List<PaySubjectModel>): ButtonPadPage {
            val page = ButtonPadPage()
            if (Config.placeOrderCheckoutButtonPageMenuPage != null) {
                Config.placeOrderCheckoutButtonPageMenuPage!!.keys.forEach { key ->
                    paySubjectModels.firstOrNull { it.subjectKey == key.paySubjectModel?.subjectKey }?.also {
                        page.addKey(it)
                    }
                }
            } else {
                // Without a preset, addCheckOutMenuKey runs with all flags false. Load order, open
                // cash box, member, cash, bank card and scan are kept, while submit order, cash
                // free and promotion are skipped.
                paySubjectModels.forEach {
                    page.addCheckOutMenuKey(it)
                }
            }
            // The page is padded with blank keys up to six. For example, 4 matched models get 2
            // blanks, giving 6 keys; 6 or more keys are left unchanged.
            if (page.keys.size < 6) {
                (0 until (6 - page.keys.size)).forEach {
                    page.addKey(null)
                }
            }
            return page
        }

        /**
         * This follows the same flow as forCheckOutMenuPadPage, but with its own Config preset and
         * the table flag. In the fallback, submit order replaces save-or-load order, open cash box
         * stays, and cash free and promotion are skipped.
         */
        fun forCheckOutTableMenuPadPage(paySubjectModels: List<PaySubjectModel>): ButtonPadPage {
            val page = ButtonPadPage()
            if (Config.placeOrderCheckoutTableButtonPadPage != null) {
                Config.placeOrderCheckoutTableButtonPadPage!!.keys.forEach { key ->

                    paySubjectModels.firstOrNull { it.subjectKey == key.paySubjectModel?.subjectKey }?.also {
                        page.addKey(it)
                    }
                }
            } else {
                paySubjectModels.forEach {
                    page.addCheckOutMenuKey(it, isTable = true)
                }
            }
            // Same six-key minimum as the other checkout menu pads, met with blank keys from
            // addKey(null).
            if (page.keys.size < 6) {
                (0 until (6 - page.keys.size)).forEach {
                    page.addKey(null)
                }
            }
            return page
        }

        /**
         * This is the tea variant of the same flow. In the fallback, load order is kept, open cash
         * box is skipped, and both cash free and promotion are added.
         */
        fun forCheckOutTeaMenuPadPage(paySubjectModels: List<PaySubjectModel>): ButtonPadPage {
            val page = ButtonPadPage()
            if (Config.placeOrderCheckoutTeaButtonPageMenuPage != null) {
                Config.placeOrderCheckoutTeaButtonPageMenuPage!!.keys.forEach { key ->

                    paySubjectModels.firstOrNull { it.subjectKey == key.paySubjectModel?.subjectKey }?.also {
                        page.addKey(it)
                    }
                }
            } else {
                paySubjectModels.forEach {
                    page.addCheckOutMenuKey(it, isTea = true)
                }
            }
            if (page.keys.size < 6) {
                (0 until (6 - page.keys.size)).forEach {
                    page.addKey(null)
                }
            }
            return page
        }

        /**
         * This is the flash variant. In the fallback, neither submit order nor load order is
         * added, while open cash box and cash free are kept and promotion is skipped.
         */
        fun forCheckOutFlashMenuPadPage(paySubjectModels: List<PaySubjectModel>): ButtonPadPage {
            val page = ButtonPadPage()
            if (Config.placeOrderCheckoutFlashButtonPageMenuPage != null) {
                Config.placeOrderCheckoutFlashButtonPageMenuPage!!.keys.forEach { key ->

                    paySubjectModels.firstOrNull { it.subjectKey == key.paySubjectModel?.subjectKey }?.also {
                        page.addKey(it)
                    }
                }
            } else {
                paySubjectModels.forEach {
                    page.addCheckOutMenuKey(it, isFlash = true)
                }
            }
            // Same padding to at least six keys as the other checkout menu pads.
            if (page.keys.size < 6) {
                (0 until (6 - page.keys.size)).forEach {
                    page.addKey(null)
                }
            }
            return page
        }

        /**
         * Resolves through App.context, so every factory that builds default keys needs that
         * context to be available when it is called.
         */
        fun getString(stringId: Int): String = App.context.getString(stringId)
    }

    /**
     * List position is display position. The factories append in order, and the positional methods
     * below index straight into this list with no bounds check of their own.
     */
    val keys = mutableListOf<CustomButtonPadKey>()

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until keys.size.
     */
    fun getKeyAt(position: Int) = keys[position]

    /**
     * Later keys shift down by one, so positions a caller held for them become stale.
     */
    fun removeKey(position: Int) {
        keys.removeAt(position)
    }

    /**
     * Appends to the end, which is how every built-in layout sets its order.
     */
    fun addKey(key: ButtonPadKey, name: String) {
        keys.add(CustomButtonPadKey(key, name))
    }

    /**
     * Inserts before the key currently at position; a valid position is 0 through keys.size, and
     * anything outside throws.
     */
    fun addKey(position: Int, key: CustomButtonPadKey) {
        keys.add(position, key)
    }

    /**
     * A null model appends a blank key from the no-argument constructor, which the checkout
     * factories use for padding. A non-null model always becomes BUTTON_CHECK_OUT, labelled with
     * its subjectName, whatever its subjectKey.
     */
    fun addKey(paySubjectModel: PaySubjectModel?) {
        if (paySubjectModel == null) {
            keys.add(CustomButtonPadKey())
        } else {
            keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
        }
    }

    /**
     * The model's subjectKey is checked against each known key in turn. Submit order, save-or-load
     * order and open cash box get their own key types, and every other recognised subject gets
     * BUTTON_CHECK_OUT. A model matching none of the checks adds nothing.
     */
    private fun addCheckOutMenuKey(paySubjectModel: PaySubjectModel?, isTea: Boolean = false, isTable: Boolean = false, isFlash: Boolean = false) {
        // A null model is ignored here, unlike addKey(null), which would add a blank key.
        paySubjectModel ?: return
        // 提交订单 / 保存或读取订单
        if (isTable) {
            // Table pads only accept the submit-order entry; in this branch a load-order entry is
            // not added.
            if (paySubjectModel?.subjectKey == DUMMY_KEY_SUBMIT_ORDER) {
                keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_SUBMIT_ORDER, paySubjectModel.subjectName, paySubjectModel))
            }
        } else if (!isFlash) {
            // Reached only when the pad is neither table nor flash, so flash pads get neither
            // submit order nor load order.
            if (paySubjectModel?.subjectKey == DUMMY_KEY_LOAD_ORDER) {
                keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_SAVE_OR_LOAD_ORDER, paySubjectModel.subjectName, paySubjectModel))
            }
        }

        // 开钱箱
        if (!isTea) {
            // Tea pads never receive an open-cash-box key, which matches the tea filter in
            // forCheckOutPadPage.
            if (paySubjectModel?.subjectKey == DUMMY_KEY_OPEN_CASH_BOX) {
                keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_OPEN_CASH_BOX, paySubjectModel.subjectName, paySubjectModel))
            }
        }

        // 会员
        if (paySubjectModel?.subjectKey == DUMMY_KEY_MEMBER) {
            // Member, cash, bank card and scan are added for every pad type.
            keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
        }
        // 现金
        if (paySubjectModel?.subjectKey == PaySubject.Default.Cash.SUBJECT_KEY) {
            keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
        }
        // 银行卡
        if (paySubjectModel?.subjectKey == PaySubject.SubjectKey.BANK_CARD) {
            keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
        }

        // 扫一扫
        if (paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
            keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
        }

        // 找零减免
        if (isTea || isFlash) {
            // Cash free only appears on tea or flash pads; the default and table pads skip it.
            if (paySubjectModel?.subjectKey == DUMMY_KEY_CASH_FREE) {
                keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
            }
        }

        // 促销
        if (isTea) {
            // Promotion is added only when isTea is true.
            if (paySubjectModel?.subjectKey == DUMMY_KEY_PROMOTION) {
                keys.add(CustomButtonPadKey(ButtonPadKey.BUTTON_CHECK_OUT, paySubjectModel.subjectName, paySubjectModel))
            }
        }
    }

}

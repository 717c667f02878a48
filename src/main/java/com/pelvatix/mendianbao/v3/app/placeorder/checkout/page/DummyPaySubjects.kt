/*
 * Builds in-memory PaySubjectModel entries for the checkout page. They cover pay options (scan, QR
 * wallets, face, member card, cash, rounding, promotion) and action tiles (submit order, open cash
 * box, load order). Every builder calls the private overload above with named arguments, and that
 * overload maps the short names onto the model's constructor and discards isDummy. Labels are read
 * from string resources on each call, so a built subject carries the text current when it was
 * built. The subjectKey of each entry is one of the DUMMY_KEY_ constants, except in the cash
 * builder.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

/**
 * Each DUMMY_KEY_ value is the subjectKey of exactly one builder below, and the thirteen values
 * all differ from one another.
 */
val DUMMY_KEY_SCAN = "dummy_key_scan"

val DUMMY_KEY_ROUNDING = "dummy_key_rounding"

val DUMMY_KEY_PROMOTION = "dummy_key_promotion"

val DUMMY_KEY_WECHAT = "dummy_key_wechat"

val DUMMY_KEY_ALIPAY = "dummy_key_alipay"

val DUMMY_KEY_UNIONPAY = "dummy_key_unionpay"

val DUMMY_KEY_FACE_PAY = "dummy_key_face_pay"

val DUMMY_KEY_MEMBER = "dummy_key_member"

val DUMMY_KEY_MEMBER_FACE = "dummy_key_member_face"

val DUMMY_KEY_SUBMIT_ORDER = "dummy_key_submit_order"

val DUMMY_KEY_OPEN_CASH_BOX = "dummy_key_open_cash_box"

val DUMMY_KEY_LOAD_ORDER = "dummy_key_load_order"

val DUMMY_KEY_CASH_FREE = "dummy_key_cash_free"

/**
 * The builders below name the model's fields by their short forms: key, name, category, group and
 * shortKey (the subject code, the key without "ps_"). A built subject is told apart by its key, so
 * isDummy needs no field of its own.
 */
@Suppress("UNUSED_PARAMETER")
private fun PaySubjectModel(key: String, name: String, isDummy: Boolean, categoryKey: String,
                            groupName: String, shortKey: String = "") =
    PaySubjectModel(subjectKey = key, subjectName = name, subjectCategoryKey = categoryKey,
        subjectGroupName = groupName, subjectCode = shortKey)

/**
 * The default label is resolved at each call, so a caller may pass its own caption while the key
 * and the scan-card category stay fixed.
 */
fun buildScanPaySubject(
    subjectName: String = App.context.getString(R.string.c_checkout_page_order_pay_subject_scan)
) = PaySubjectModel(
    key = DUMMY_KEY_SCAN,
    name = subjectName,
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.SCAN_CARD_PAY,
    groupName = PaySubject.GroupName.SCAN_CARD_PAY
)

/**
 * Shares the scan-card category and group with the scan, Alipay, UnionPay and face-pay entries;
 * only the key and the QR label set them apart.
 */
fun buildWechatPaySubject() = PaySubjectModel(
    key = DUMMY_KEY_WECHAT,
    name = App.context.getString(R.string.c_checkout_page_order_pay_subject_wechat_qr_code),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.SCAN_CARD_PAY,
    groupName = PaySubject.GroupName.SCAN_CARD_PAY
)

fun buildAlipaySubject() = PaySubjectModel(
    key = DUMMY_KEY_ALIPAY,
    name = App.context.getString(R.string.c_checkout_page_order_pay_subject_alipay_qr_code),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.SCAN_CARD_PAY,
    groupName = PaySubject.GroupName.SCAN_CARD_PAY
)

fun buildUnionpaySubject() = PaySubjectModel(
    key = DUMMY_KEY_UNIONPAY,
    name = App.context.getString(R.string.c_checkout_page_order_pay_subject_unionpay_qr_code),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.SCAN_CARD_PAY,
    groupName = PaySubject.GroupName.SCAN_CARD_PAY
)

/**
 * Together with buildMemberFacePaySubject, this is one of only two builders filed under the
 * MEMBERSHIP_CARD category and group.
 */
fun buildMemberPaySubject() = PaySubjectModel(
    key = DUMMY_KEY_MEMBER,
    name = App.context.getString(R.string.c_checkout_page_order_pay_subject_member),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.MEMBERSHIP_CARD,
    groupName = PaySubject.GroupName.MEMBERSHIP_CARD
)

fun buildMemberFacePaySubject() = PaySubjectModel(
    key = DUMMY_KEY_MEMBER_FACE,
    name = App.context.getString(R.string.c_checkout_page_order_pay_subject_member_face),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.MEMBERSHIP_CARD,
    groupName = PaySubject.GroupName.MEMBERSHIP_CARD
)

/**
 * Rounding and promotion are the two bill-discount entries; shortKey is passed explicitly although
 * it equals the overload's default.
 */
fun buildRoundingSubject() = PaySubjectModel(
    key = DUMMY_KEY_ROUNDING,
    name = App.context.getString(R.string.c_custom_keyboard_not_count_small_change),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.BILL_DISCOUNT,
    groupName = PaySubject.GroupName.BILL_DISCOUNT,
    shortKey = ""
)

fun buildPromotionSubject() = PaySubjectModel(
    key = DUMMY_KEY_PROMOTION,
    name = App.context.getString(R.string.c_place_order_checkout_promotion),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.BILL_DISCOUNT,
    groupName = PaySubject.GroupName.BILL_DISCOUNT,
    shortKey = ""
)

/**
 * Unlike every other builder, the key here is the cash subject key from PaySubject rather than a
 * DUMMY_KEY_ constant. shortKey drops every "ps_" in that key, so a key of the form ps_X gives X.
 * The arguments come in a different order from the other builders, which named arguments allow.
 */
fun buildCashpaySubject() = PaySubjectModel(
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.CASH,
    groupName = PaySubject.GroupName.CASH,
    key = PaySubject.SubjectKey.CASH,
    shortKey = PaySubject.SubjectKey.CASH.replace(
        "ps_",
        ""
    ),
    name = App.context.getString(R.string.c_place_order_checkout_cash)
)

/**
 * Takes the same shortKey and cash category as buildCashpaySubject, but is keyed by
 * DUMMY_KEY_CASH_FREE with its own label, so the two cash entries differ only in key and name.
 */
fun buildCashFreepaySubject() = PaySubjectModel(
    key = DUMMY_KEY_CASH_FREE,
    shortKey = PaySubject.SubjectKey.CASH.replace(
        "ps_",
        ""
    ),
    name = App.context.getString(R.string.c_place_order_checkout_cash_checkout),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.CASH,
    groupName = PaySubject.GroupName.CASH
)

/**
 * Face pay is filed under scan-card pay, not under the member-card group that
 * buildMemberFacePaySubject uses.
 */
fun buildFacePaySubject() = PaySubjectModel(
    key = DUMMY_KEY_FACE_PAY,
    name = App.context.getString(R.string.c_checkout_page_order_pay_subject_face),
    isDummy = true,
    categoryKey = PaySubject.CategoryKey.SCAN_CARD_PAY,
    groupName = PaySubject.GroupName.SCAN_CARD_PAY
)

/**
 * Name, category and group all take the same resource text through the util not() extension, so
 * this tile's category is a label rather than a PaySubject category constant.
 */
fun buildSubmitOrderSubject() = PaySubjectModel(
    key = DUMMY_KEY_SUBMIT_ORDER,
    name = R.string.c_place_order_button_pad_submit_order.not(),
    isDummy = true,
    categoryKey = R.string.c_place_order_button_pad_submit_order.not(),
    groupName = R.string.c_place_order_button_pad_submit_order.not()
)

/**
 * Built the same way as the submit tile, with the open-cash-box label in all three text fields.
 */
fun buildOpenCashBoxSubject() = PaySubjectModel(
    key = DUMMY_KEY_OPEN_CASH_BOX,
    name = R.string.c_place_order_checkout_open_cash_box.not(),
    isDummy = true,
    categoryKey = R.string.c_place_order_checkout_open_cash_box.not(),
    groupName = R.string.c_place_order_checkout_open_cash_box.not()
)

/**
 * Follows the same three-field label pattern as the two tiles above, keyed by
 * DUMMY_KEY_LOAD_ORDER.
 */
fun buildLoadOrderSubject() = PaySubjectModel(
    key = DUMMY_KEY_LOAD_ORDER,
    name = R.string.c_more_custom_tea_menu_save_or_load.not(),
    isDummy = true,
    categoryKey = R.string.c_more_custom_tea_menu_save_or_load.not(),
    groupName = R.string.c_more_custom_tea_menu_save_or_load.not()
)

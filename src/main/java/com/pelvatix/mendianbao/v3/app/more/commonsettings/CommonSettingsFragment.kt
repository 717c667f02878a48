/*
 * Builds the common settings screen from switches, a discount-rate dialog, row and column count
 * popups and a radio group. Each control starts from Config, SkinUtil or the cached local setting
 * in App.service.basicData, and writes its change back. Config-backed switches write Config
 * directly in checked-change listeners. The four server-backed switches (auto receipt, converge QR
 * code, mixed delivery, auto end day) instead send a flipped value through
 * UpdateLocalSettingUseCase. Their observers store the returned LocalSettingModel in basicData and
 * re-sync the switches. When online, bindModel fetches the local setting, and each non-null result
 * re-runs init() to refresh the whole screen.
 */
package com.pelvatix.mendianbao.v3.app.more.commonsettings

import com.pelvatix.mendianbao.v3.core.util.toJson
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.CustomPaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.UpdateLocalSettingUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel
import com.pelvatix.mendianbao.v3.core.service.localsetting.UpdateLocalSettingParams

import timber.log.Timber

/**
 * Screen state lives in Config, SkinUtil and App.service.basicData rather than in fields here, so
 * init() can be re-run at any time to redraw every control from those sources.
 */
class CommonSettingsFragment : BaseFragment() {

    private lateinit var commonSettingViewModel: CommonSettingViewModel
    private lateinit var customPaySubjectViewModel: CustomPaySubjectViewModel

    /**
     * Set only when the host context implements SettingsWatcher. Otherwise it stays null and the
     * amount-unit notification is skipped through the safe call.
     */
    internal var settingsWatcher: SettingsWatcher? = null
    /**
     * One use case instance shared by the four update methods. Each request picks its own
     * observer, so results from different switches are handled by different callbacks.
     */
    private val updateLocalSettingUseCase = App.service.create { UpdateLocalSettingUseCase(it) }
    /**
     * Values 1 to 10 in order, so a popup position maps to position + 1. For example, tapping the
     * fourth item (position 3) stores 4.
     */
    internal val menuCountList: List<Int> by lazy { (1..10).toList() }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is SettingsWatcher) {
            settingsWatcher = context
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CommonSettingsFragment {
            return CommonSettingsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_more_common_settings, container,
                false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same instance is shared with anything else in that
        // activity that observes recommendEvent, recommendPicEvent or getLocalSettingEvent. The
        // other view model is scoped to this fragment only.
        commonSettingViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(CommonSettingViewModel::class.java)
        customPaySubjectViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(CustomPaySubjectViewModel::class.java)
        // Both view models must be assigned before init(), because its listeners use
        // commonSettingViewModel and the flash popup uses customPaySubjectViewModel. init() runs
        // before bindModel() so the screen first shows cached values, then refreshes when the
        // fetch returns.
        init()
        bindModel()
    }

    private fun bindModel() {
        // In offline mode nothing is fetched, and the screen keeps the values init() read from
        // Config and the cached local setting.
        if (!App.service.config.isOffline) {
            bindRequestStatus(commonSettingViewModel)
            commonSettingViewModel.getLocalSettingEvent
                    .observe(this, GetLocalSettingObserver())
            // The result arrives through getLocalSettingEvent, which GetLocalSettingObserver turns
            // into another init() call.
            commonSettingViewModel.getLocalSetting()
        }
    }

    /**
     * Safe to call repeatedly: it only sets visibility, checked states, labels and listeners, and
     * each listener replaces the one from the previous run.
     */
    private fun init() {
        val isOnline = !App.service.config.isOffline
        // Nullable because coreConfig may be null. Every use compares with == true, so a missing
        // coreConfig is treated the same as not tea.
        val isTea = Config.coreConfig?.isTeaSec
        view!!.findViewById<TableRow>(R.id.tr_auto_place_order).visibility = isOnline.toShowOrGone()
        view!!.findViewById<TableRow>(R.id.tr_auto_end_day).visibility = isOnline.toShowOrGone()
        view!!.findViewById<View>(R.id.nfc_read_card_rule_line).visibility = isOnline.toShowOrGone()
        // Offline devices and devices registered from code both hide the print code, aggregation
        // and NFC card recognition rows.
        if (!isOnline || Config.isRegisterFromCode) {
            view!!.findViewById<TableRow>(R.id.tr_print_code).visibility = View.GONE
            view!!.findViewById<TableRow>(R.id.tr_aggregation).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_nfc_read_card_recognition).visibility = View.GONE
        }
        // The up-order row and its divider are hidden when coreConfig is null or when isTableSec
        // is set.
        view!!.findViewById<TableRow>(R.id.tr_show_up_order).visibility =
                (Config.coreConfig != null && !Config.coreConfig!!.isTableSec).toShowOrGone()
        view!!.findViewById<View>(R.id.view_show_up_order).visibility =
                (Config.coreConfig != null && !Config.coreConfig!!.isTableSec).toShowOrGone()

        view!!.findViewById<TableRow>(R.id.tr_food_promotion).visibility =
                (!Config.isRegisterFromCode).toShowOrGone()
        view!!.findViewById<TableRow>(R.id.tr_qrcode_size).visibility =
                (!Config.isRegisterFromCode).toShowOrGone()
        // Server-backed switches start from the cached local setting and fall back to unchecked
        // when no setting has been loaded yet.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_takeout_auto_place_order).isChecked =
                (App.service.basicData.localSetting?.autoReceipt ?: false)
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_converge_qrcode).isChecked =
                (App.service.basicData.localSetting?.isConvergeQrCode ?: false)
        view!!.findViewById<SwitchCompat>(R.id.sw_more_auto_end_day).isChecked =
                (App.service.basicData?.localSetting?.isAutoEndDay ?: false)
        // A click listener rather than a checked-change listener. Android fires clicks only on
        // user taps, so the programmatic isChecked updates in init() and the observers do not send
        // new requests. The request value comes from the cached setting, not from the switch.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_takeout_auto_place_order)
                .setOnClickListener({
                    updateLocalSetting()
                })
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_converge_qrcode)
                .setOnClickListener({
                    updateLocalAppConvergeQrCode()
                })

        view!!.findViewById<SwitchCompat>(R.id.sw_more_auto_end_day)
                .setOnClickListener {
                    updateIsAutoEndDaySwitch()
                }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_requirement_show_group)
                .isChecked = Config.showRequirementGroup
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_requirement_show_group)
                .setOnCheckedChangeListener { _, isChecked -> Config.showRequirementGroup = isChecked }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_dish_category_show_double)
                .isChecked = Config.dishCategoryShowDoubleEnabled
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_dish_category_show_double)
                .setOnCheckedChangeListener { _, isChecked -> Config.dishCategoryShowDoubleEnabled = isChecked }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_dishes_merge).isChecked = Config.dishesMergeEnable
        view!!.findViewById<SwitchCompat>(R.id.sw_more_dishes_merge).setOnCheckedChangeListener { _, isChecked -> Config.dishesMergeEnable = isChecked }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_auto_boot).isChecked = Config.autoSelfBoot
        view!!.findViewById<SwitchCompat>(R.id.sw_more_auto_boot).setOnCheckedChangeListener { _, isChecked -> Config.autoSelfBoot = isChecked }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_food_promotion).isChecked = Config.autoFoodPromotion
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_food_promotion).setOnCheckedChangeListener { _, isChecked -> Config.autoFoodPromotion = isChecked }

        // A negative rate means no default is set, and an empty string is shown in its place. For
        // example, -1 shows an empty rate, while 15 shows 15.
        view!!.findViewById<TextView>(R.id.tv_more_def_discount_rate).text =
                !R.string.c_more_shop_default_discount_rate rem (if (Config.defaultDiscountRate >= 0) Config.defaultDiscountRate else "")
        view!!.findViewById<Button>(R.id.btn_more_discount_rate).setOnClickListener {
            val input = EditText(context)
            // Plain number input accepts digits only, so a negative value cannot be typed. A digit
            // string too large for Int also fails toIntOrNull and stores -1.
            input.inputType = InputType.TYPE_CLASS_NUMBER
            AlertDialog.Builder(context)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        // An empty or invalid entry clears the default rate
                        Config.defaultDiscountRate = input.text.toString().toIntOrNull() ?: -1
                        view!!.findViewById<TextView>(R.id.tv_more_def_discount_rate).text =
                                !R.string.c_more_shop_default_discount_rate rem (if (Config.defaultDiscountRate >= 0) Config.defaultDiscountRate else "")
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_show_real_price).isChecked = Config.placeOrderShowRealPriceEnable
        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_show_real_price).setOnCheckedChangeListener { _, isChecked -> Config.placeOrderShowRealPriceEnable = isChecked }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_converge_qrcode_size).isChecked = Config.qrCodeIsBigSize
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_converge_qrcode_size).setOnCheckedChangeListener { _, isChecked -> Config.qrCodeIsBigSize = isChecked }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_aggregation_delivery)
                .isChecked = (App.service.basicData.localSetting?.isMixedDelivery ?: false)
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_aggregation_delivery)
                .setOnClickListener {
                    updateAggregateDeliverySwitch()
                }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_show_amount_unit).isChecked = Config.showAmountUnit
        // Besides saving the flag, this tells the host through settingsWatcher so it can react to
        // the amount-unit change.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_show_amount_unit).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                Config.showAmountUnit = isChecked
                settingsWatcher?.notify(SettingsType.COMMON_AMOUNT_UNIT_ENABLE)
            }
        })

        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_popup_side_dish).isChecked = Config.popupSideDish
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_popup_side_dish).setOnCheckedChangeListener { _, isChecked -> Config.popupSideDish = isChecked }

        // Uses a click listener, and updateSkin decides the direction from the current theme
        // rather than from the switch state.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_skin).isChecked = SkinUtil.isNightTheme()
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_skin).setOnClickListener {
            updateSkin()
        }

        // Tea mode shows the skin row, both recommend rows and their dividers, and relabels the
        // up-order row. Any other value of isTea, including null, hides them and uses the plain
        // label.
        if (isTea == true) {
            view!!.findViewById<TableRow>(R.id.tr_skin).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.skin_line).visibility = View.VISIBLE
            view!!.findViewById<TableRow>(R.id.tr_place_order_show_recommend).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.recommend_line).visibility = View.VISIBLE
            view!!.findViewById<TableRow>(R.id.tr_place_order_sec_show_recommend_pic).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.recommend_sec_line).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_show_up_order).text = !R.string.c_more_shop_show_tea_up_order
        } else {
            view!!.findViewById<TableRow>(R.id.tr_skin).visibility = View.GONE
            view!!.findViewById<View>(R.id.skin_line).visibility = View.GONE
            view!!.findViewById<TableRow>(R.id.tr_place_order_show_recommend).visibility = View.GONE
            view!!.findViewById<View>(R.id.recommend_line).visibility = View.GONE
            view!!.findViewById<TableRow>(R.id.tr_place_order_sec_show_recommend_pic).visibility = View.GONE
            view!!.findViewById<View>(R.id.recommend_sec_line).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_show_up_order).text = !R.string.c_more_shop_show_up_order
        }
        // Runs after the tea branch and overrides its visibility for this row. On an ABCP POS the
        // recommend-picture row stays hidden even in tea mode, while its divider still follows
        // isTea.
        view!!.findViewById<TableRow>(R.id.tr_place_order_sec_show_recommend_pic).visibility = (!ABCPProvider.isAbcpPos).toShowOrGone()

        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_search_show_full_keyboard).isChecked = Config.searchIsShowFullKeyboard
        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_search_show_full_keyboard)
                .setOnCheckedChangeListener { _, isChecked -> Config.searchIsShowFullKeyboard = isChecked }

        view!!.findViewById<TextView>(R.id.tv_menu_row_count).text = !R.string.c_more_shop_menu_row_count rem Config.menuRowCount
        view!!.findViewById<TextView>(R.id.tv_menu_column_count).text = !R.string.c_more_shop_menu_column_count rem Config.menuColumnCount
        // Each tap builds a new popup anchored to the tapped label. Picking an item saves the
        // count, rewrites the label and closes the popup.
        view!!.findViewById<TextView>(R.id.tv_menu_row_count).setOnClickListener { anchor ->
            val popup = ListPopupWindow(context)
            popup.anchorView = anchor
            popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, menuCountList))
            popup.setOnItemClickListener { _, _, position, _ ->
                Config.menuRowCount = menuCountList[position]
                view!!.findViewById<TextView>(R.id.tv_menu_row_count).text = !R.string.c_more_shop_menu_row_count rem Config.menuRowCount
                popup.dismiss()
            }
            popup.show()
        }
        view!!.findViewById<TextView>(R.id.tv_menu_column_count).setOnClickListener { anchor ->
            val popup = ListPopupWindow(context)
            popup.anchorView = anchor
            popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, menuCountList))
            popup.setOnItemClickListener { _, _, position, _ ->
                Config.menuColumnCount = menuCountList[position]
                view!!.findViewById<TextView>(R.id.tv_menu_column_count).text = !R.string.c_more_shop_menu_column_count rem Config.menuColumnCount
                popup.dismiss()
            }
            popup.show()
        }

        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_show_recommend).isChecked = Config.placeOrderShowRecommend
        // Also posts the new value to recommendEvent on the activity-scoped view model, so other
        // observers in the activity see the change without re-reading Config.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_show_recommend).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                Config.placeOrderShowRecommend = isChecked
                commonSettingViewModel.recommendEvent.value = isChecked
            }
        })

        // Same pattern as the recommend switch, but for the picture flag, and it posts to
        // recommendPicEvent.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_sec_show_recommend_pic).isChecked = Config.secScreenRecommendPic
        view!!.findViewById<SwitchCompat>(R.id.sw_more_place_order_sec_show_recommend_pic).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                Config.secScreenRecommendPic = isChecked
                commonSettingViewModel.recommendPicEvent.value = isChecked
            }
        })

        // Exactly one radio button is pre-checked, from Config.isMemberCardInside.
        if (Config.isMemberCardInside) {
            view!!.findViewById<RadioButton>(R.id.rb_recognition_card_inside).isChecked = true
        } else {
            view!!.findViewById<RadioButton>(R.id.rb_recognition_card_number).isChecked = true
        }
        // Any checked id other than rb_recognition_card_inside stores false, which selects
        // card-number recognition.
        view!!.findViewById<RadioGroup>(R.id.rg_nfc_read_card_recognition)
                .setOnCheckedChangeListener { _, checkedId -> Config.isMemberCardInside = checkedId == R.id.rb_recognition_card_inside }

        // One switch backs two Config fields. isTea is captured when init() runs, so both the
        // initial state and later writes use the tea field only in tea mode.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_show_up_order).isChecked =
                if (isTea == true) Config.showTeaUpOrder else Config.showUpOrder
        view!!.findViewById<SwitchCompat>(R.id.sw_more_show_up_order).setOnCheckedChangeListener { _, isChecked ->
            if (isTea == true) {
                Config.showTeaUpOrder = isChecked
            } else {
                Config.showUpOrder = isChecked
            }
        }

        view!!.findViewById<Button>(R.id.btn_more_flash_setting).setOnClickListener {
            // The popup is sized to ll_container. showAsDropDown places it below the anchor, and
            // the y offset of minus the container height moves it up so it covers the container
            // instead.
            FlashSettingPopup(context, customPaySubjectViewModel,
                    view!!.findViewById<LinearLayout>(R.id.ll_container).width,
                    view!!.findViewById<LinearLayout>(R.id.ll_container).height)
                    .showAsDropDown(view!!.findViewById<LinearLayout>(R.id.ll_container),
                            0, view!!.findViewById<LinearLayout>(R.id.ll_container).height * -1)
        }
        // The flash setting row and its divider appear only online, outside table mode, and when
        // the shop parameters allow flash pay.
        view!!.findViewById<TableRow>(R.id.tr_flash_setting).visibility = (!App.service.config.isOffline
                && !App.service.config.isTableSec
                && App.service.basicData.shopParam.flashPayCanUse).toShowOrGone()
        view!!.findViewById<View>(R.id.driver_flash).visibility = (!App.service.config.isOffline
                && !App.service.config.isTableSec
                && App.service.basicData.shopParam.flashPayCanUse).toShowOrGone()
    }

    /**
     * The new theme is chosen from SkinUtil's current theme, so a switch that is out of step
     * cannot push the theme the wrong way.
     */
    private fun updateSkin() {
        if (SkinUtil.isNightTheme()) {
            SkinUtil.showDayTheme()
        } else {
            SkinUtil.showNightTheme()
        }
    }

    /**
     * The flag is sent as the opposite of the cached value: cached true sends "0", while false or
     * a missing setting sends "1". The tapped switch is then corrected by UpdateObservable from
     * the server reply.
     */
    private fun updateLocalSetting() {
        val autoReceipt = if (App.service.basicData.localSetting?.autoReceipt == true)
            "0" else "1"
        val onlyShowThisDeviceGroupInfo = if (App.service.basicData.localSetting
                        ?.onlyShowThisDeviceGroupInfo == true)
            "0"
        else "1"
        // The third, fourth and fifth positions are passed as empty strings in this request.
        updateLocalSettingUseCase.execute(UpdateObservable(),
                UpdateLocalSettingParams(autoReceipt, onlyShowThisDeviceGroupInfo, "", "", "",
                        { toJson() }))
    }

    /**
     * Uses its own observer, which updates only the converge switch and shows no loading dialog.
     */
    private fun updateLocalAppConvergeQrCode() {
        val isConvergeQrCode = if (App.service.basicData.localSetting?.isConvergeQrCode == true)
            "0" else "1"

        // Only the third position carries a value, using the same cached-true-to-"0" encoding as
        // the other updates.
        updateLocalSettingUseCase.execute(UpdateConvergeQrCodeObservable(),
                UpdateLocalSettingParams("", "", isConvergeQrCode, "", "", { toJson() }))
    }

    //更新聚合配送开关
    private fun updateAggregateDeliverySwitch() {
        // Mixed delivery goes in the fourth position, and the result is handled by the shared
        // UpdateObservable.
        val isMixedDelivery = if (App.service.basicData.localSetting?.isMixedDelivery == true)
            "0" else "1"
        updateLocalSettingUseCase.execute(UpdateObservable(),
                UpdateLocalSettingParams("", "", "", isMixedDelivery, "", { toJson() }))
    }

    //更新自动日切开关
    private fun updateIsAutoEndDaySwitch() {
        // Auto end day goes in the fifth position, flipped from the cached value in the same way.
        val isAutoEndDay = if (App.service.basicData?.localSetting?.isAutoEndDay == true)
            "0" else "1"
        updateLocalSettingUseCase.execute(UpdateObservable(),
                UpdateLocalSettingParams("", "", "", "", isAutoEndDay, { toJson() }))
    }

    /**
     * Shared by the auto-receipt, mixed-delivery and auto-end-day requests. On success it re-syncs
     * all three switches, so the tapped one shows the server's result and the others stay
     * consistent.
     */
    private inner class UpdateObservable : DefaultObserver<LocalSettingModel>() {
        override fun onStart() {
            super.onStart()
            // A loading dialog covers the request. It is dismissed in both onNext and onError.
            loadingDialog?.show()
        }


        override fun onNext(data: LocalSettingModel) {
            super.onNext(data)
            loadingDialog?.dismiss()
            // Stored before the switches are read, so the next tap flips the new server value
            // rather than the stale cached one.
            App.service.basicData.localSetting = data
            view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_takeout_auto_place_order).isChecked =
                    (App.service.basicData.localSetting?.autoReceipt ?: false)
            view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_aggregation_delivery)
                    .isChecked = data.isMixedDelivery
            view!!.findViewById<SwitchCompat>(R.id.sw_more_auto_end_day)
                    .isChecked = data.isAutoEndDay
        }

        /**
         * The tap has already toggled the switch visually, so on failure all three switches are
         * restored from the unchanged cached setting, defaulting to unchecked when none is cached.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog?.dismiss()
            handleError(activity, throwable)
            Timber.i("updateLocalSetting Failed ->" + throwable.message)
            view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_takeout_auto_place_order).isChecked =
                    (App.service.basicData.localSetting?.autoReceipt ?: false)
            view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_aggregation_delivery)
                    .isChecked = (App.service.basicData.localSetting?.isMixedDelivery ?: false)
            view!!.findViewById<SwitchCompat>(R.id.sw_more_auto_end_day)
                    .isChecked = (App.service.basicData.localSetting?.isAutoEndDay ?: false)

        }
    }

    /**
     * Handles only the converge QR code request. It updates one switch and has no onStart, so no
     * loading dialog appears.
     */
    private inner class UpdateConvergeQrCodeObservable : DefaultObserver<LocalSettingModel>() {
        override fun onNext(data: LocalSettingModel) {
            super.onNext(data)
            App.service.basicData.localSetting = data
            view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_converge_qrcode).isChecked =
                    (App.service.basicData.localSetting?.isConvergeQrCode ?: false)
        }

        /**
         * Reverts the switch that the tap already flipped back to the cached value, after
         * reporting the error through handleError.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            handleError(activity, throwable)
            Timber.i("updateLocalSetting Failed ->" + throwable.message)
            view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_enable_converge_qrcode).isChecked =
                    (App.service.basicData.localSetting?.isConvergeQrCode ?: false)
        }
    }

    /**
     * Null values are ignored. For a non-null value, init() rebuilds the screen from
     * App.service.basicData and Config rather than from t itself.
     */
    private inner class GetLocalSettingObserver : Observer<LocalSettingModel> {
        override fun onChanged(t: LocalSettingModel?) {
            if (t != null) {
                init()
            }
        }
    }
}

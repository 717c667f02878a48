/*
 * Handles member stored-value top-ups. It builds a posting use case and a payment-result use case
 * from the CoreService. A top-up is either posted directly or posted after a scanned payment QR
 * code has been attached. The view model can also query a payment result, check the entered amount
 * and send text to the front printer. Results reach the caller only through the DefaultObserver it
 * passes in. Both use cases are disposed in onCleared, so they should not be used after that.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.app.Application
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.member.QrCodeType
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkQrCodeEnabled
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.getQrCodeType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberStoreCheckPayResultUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostStoreMoneyUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardComboLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException

import timber.log.Timber

class MemberStoreViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application)
{
	private val postStoreMoneyUseCase = service.create { PostStoreMoneyUseCase(it) }
	private val checkPayResultUseCase = service.create { MemberStoreCheckPayResultUseCase(it) }

	private val printerManager = service.printerManager

	override fun onCleared()
	{
		postStoreMoneyUseCase.dispose()
		checkPayResultUseCase.dispose()

		super.onCleared()
	}

	fun saveData(params: PostStoreMoneyParams, observer: DefaultObserver<PostStoreMoneyModel>)
	{
		postStoreMoneyUseCase.execute(observer, params)
	}

	fun checkPayResult(cardId: String = "",
														 posOrderNo: String = "",
														 cardNo: String = "",
														 observer: DefaultObserver<PostStoreMoneyModel>)
	{
		Timber.v("cardId = $cardId" + " cardNo = $cardNo" + " pageNo = $posOrderNo")

		// Only the card id, order number and card number vary between queries; the last two
		// MemberStoreCheckParams arguments are always false and an empty string.
		val params = MemberStoreCheckParams(cardId, posOrderNo, cardNo, false, "")
		checkPayResultUseCase.execute(observer, params)
	}

	fun submitQrAuthCode(qrAuthCode: String, params: PostStoreMoneyParams, observer: DefaultObserver<PostStoreMoneyModel>)
	{
		// An unrecognised code publishes a warning and posts nothing. A recognised type that
		// checkQrCodeEnabled rejects also returns here without posting.
		val qrCodeType = getQrCodeType(qrAuthCode)
		if (qrCodeType == null)
		{
			publishError(PreconditionException.Builder::forWarning, R.string.m_ovm_invalid_qr_code)
		}
		else
		{
			if (checkQrCodeEnabled(qrCodeType))
			{
				// The caller's params object is changed in place before posting, so that same
				// instance keeps the QR channel, auth code and pay type afterwards.
				with(params) {
					QRCodeType = getMemberStoreChannel(qrAuthCode)
					QRAuthCode = qrAuthCode
					QRPayType = "20"
				}

				saveData(params, observer)
			}
		}
	}

	fun isHasCombo(model: MemberCardLstModel): Boolean
	{
		// The result depends only on whether saveMoneySets has any entries; for example, a card
		// with an empty list returns false.
		val saveMoneySets: List<MemberCardComboLstModel> = model.saveMoneySets
		val saveMoneySetIDs: String = model.saveMoneySetIDs
		val unableList: List<MemberCardComboLstModel> = saveMoneySets
				.filter { !saveMoneySetIDs.contains(it.saveMoneySetID) }

		return saveMoneySets.isNotEmpty()
	}

	fun validate(params: PostStoreMoneyParams): Boolean
	{
		val transAmount = params.transAmount
		// The check compares text, not numbers: an empty value, "0" or "0.00" shows the toast and
		// returns false, while "0.0" matches neither string and returns true.
		if (!TextUtils.isEmpty(transAmount) && transAmount != "0" && transAmount != "0.00")
		{
			return true
		}
		ToastUtil.showNegativeIconToast(App.getContext(), R.string.msg_member_please_input_money)
		return false
	}

	private fun getMemberStoreChannel(code: String): String
	{
		// The type is compared by its string form against the WECHAT and ALIPAY values. Any other
		// result, including a null type turned into text, gives the UNKNOWN value.
		val typeStr = getQrCodeType(code).toString()
		return when (typeStr)
		{
			QrCodeType.WECHAT.value -> "PELVATIX_WEIXIN"
			QrCodeType.ALIPAY.value -> "PELVATIX_ALIPAY"
			else -> QrCodeType.UNKNOWN.value
		}
	}

	/**
	 * 打印
	 */
	fun printContent(printText: String)
	{
		// Empty text only shows a toast. Any other text goes to the front printer, with 1 as the
		// second argument.
		if (TextUtils.isEmpty(printText))
		{
			ToastUtil.showNegativeIconToast(getAppContext(), "暂无可打印的会员信息")
			return
		}
		printerManager.frontPrint(printText, 1)
	}

}

/*
 * Looks up member cards and third-party gift cards through two use cases and exposes the results
 * as LiveData for a screen to observe. Each query first checks its input and shows a toast instead
 * of calling the use case when the key fields are empty. Results arrive through inner observers
 * that publish to memberLstChangedEvent or trdGiftCardLstEvent, while member-query errors also
 * reach a listener set by setOnErrorListener. Both use cases are disposed in onCleared, and
 * printContent sends text to the front printer.
 */
package com.pelvatix.mendianbao.v3.app.member.query

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Build
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.QueryTrdGiftCardLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift.TrdGiftCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardLstParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.pos.PosModel

class MemberCardLstViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {
  /**
   * Null until setOnErrorListener is called; only MemberLstObserver invokes it, so errors from the
   * gift card query never reach it.
   */
  private var onErrorListener: ((Throwable) -> Unit)? = null
  private val getMemberLstUseCase = App.service.create { GetMemberLstUseCase(it) }
  val memberLstChangedEvent = MutableLiveData<List<MemberCardLstModel>>()
  private val printerManager: PrinterManager = service.printerManager
  private var queryTrdGiftCardLstUseCase = App.service.create { QueryTrdGiftCardLstUseCase(it) }
  val trdGiftCardLstEvent = MutableLiveData<List<TrdGiftCardLstModel>>()

  override fun onCleared() {
    getMemberLstUseCase.dispose()
    queryTrdGiftCardLstUseCase.dispose()

    super.onCleared()
  }

  fun queryMemberInfo(params: GetMemberLstParams) {
    // The request runs when at least one of the three keys is filled; for example, a blank card
    // number with a non-empty trdUserID still starts the query.
    if (params.cardNoOrMobile.isEmpty() && params.cardSerialNumber.isEmpty() && params.trdUserID.isEmpty()) {
      ToastUtil.showNegativeIconToast(getAppContext(), R.string.msg_member_please_input_card_number_or_moblie)
    } else {
      getMemberLstUseCase.execute(MemberLstObserver(), params)
    }
  }

  inner class MemberLstObserver : RequestObserver<List<MemberCardLstModel?>>(this@MemberCardLstViewModel) {
    override fun onNext(data: List<MemberCardLstModel?>) {
      super.onNext(data)
      // Null entries are dropped, so observers get a list that may be shorter than the response,
      // or empty. Setting value directly means this callback has to run on the main thread.
      memberLstChangedEvent.value = data.filterNotNull()
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      onErrorListener?.invoke(throwable)
    }
  }

  /**
   * Uses the same member use case but skips the empty-input check and hands results only to the
   * caller's observer, never to memberLstChangedEvent.
   */
  fun getCardLst(cardNoOrMobile: String, observer: DefaultObserver<List<MemberCardLstModel?>>) {
    val params = GetMemberLstParams(cardNoOrMobile = cardNoOrMobile)
    getMemberLstUseCase.execute(observer, params)
  }

  fun queryTrdGiftCardLst(params: TrdGiftCardLstParams) {
    if (params.giftCardNo.isEmpty()) {
      ToastUtil.showNegativeIconToast(getAppContext(), not(R.string.msg_trd_gift_card_no_empty))
    } else {
      queryTrdGiftCardLstUseCase.execute(QueryTrdGiftCardObserver(), params)
    }
  }

  inner class QueryTrdGiftCardObserver : RequestObserver<List<TrdGiftCardLstModel>>(this@MemberCardLstViewModel) {
    override fun onNext(data: List<TrdGiftCardLstModel>) {
      super.onNext(data)
      trdGiftCardLstEvent.value = data
    }
  }

  fun printContent(printText: String) {
    // Null or empty text prints nothing.
    if (TextUtils.isEmpty(printText)) {
      return
    }

    // This device model needs two extra line feeds after the printed text
    val content = if (PosModel.SUMMI_S2_CC.value == Build.MODEL) {
      printText.plus("\n").plus("\n")
    } else {
      printText
    }

    printerManager.frontPrint(content, 1)
  }

  fun setOnErrorListener(listener: (Throwable) -> Unit) {
    onErrorListener = listener
  }
}

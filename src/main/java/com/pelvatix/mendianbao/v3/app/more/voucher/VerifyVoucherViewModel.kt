/*
 * Runs voucher payment and member lookups in the background and publishes their results as
 * LiveData for the voucher screens. Lookups by card number or mobile and lookups by face ID share
 * one use case and both write to memberEvent. Payments write to payEvent on success. A
 * RequestFailedException writes to payErrorEvent, while other errors go to the base observer's
 * handling. Each call builds a fresh inner observer bound to this view model, and onCleared
 * disposes both use cases.
 */
package com.pelvatix.mendianbao.v3.app.more.voucher

import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.base.consts.enums.member.CrmChannelID
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.VoucherPayUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherPayParams

class VerifyVoucherViewModel : BaseRequestViewModel() {

  private val voucherPayUseCase = App.service.create(::VoucherPayUseCase)
  private val getMemberLstUseCase = App.service.create(::GetMemberLstUseCase)

  /**
   * Set after a successful payment and its success toast.
   */
  val payEvent = MutableLiveData<VoucherModel>()
  val memberEvent = MutableLiveData<List<MemberCardLstModel>>()
  /**
   * Receives only RequestFailedException from payment calls; other errors never reach it.
   */
  val payErrorEvent = MutableLiveData<Throwable>()

  override fun onCleared() {
    voucherPayUseCase.dispose()
    getMemberLstUseCase.dispose()
    super.onCleared()
  }

  /**
   * The popup passes only voucherIDs and leaves voucherPasswords null; crmChannelID defaults to
   * HLL.
   */
  fun voucherPay(
    voucherPasswords: String? = null,
    voucherIDs: String? = null,
    crmChannelID: CrmChannelID = CrmChannelID.HLL
  ) {
    VoucherPayObserver().let {
      voucherPayUseCase.execute(
        it, VoucherPayParams(voucherPasswords, voucherIDs, crmChannelID)
      )
    }
  }

  /**
   * Optional third-party fields default to empty strings, and the platform defaults to HLL.
   */
  fun getMemberLst(
    cardNoOrMobile: String,
    trdPlatformID: GetMemberLstParams.TrdPlatformID = GetMemberLstParams.TrdPlatformID.HLL,
    trdCardNo: String = "",
    cardSerialNumber: String = ""
  ) {
    GetMemberObserver().let {
      getMemberLstUseCase.execute(
        it, GetMemberLstParams(
          cardNoOrMobile = cardNoOrMobile,
          trdPlatformID = trdPlatformID,
          cardSerialNumber = cardSerialNumber,
          trdCardNo = trdCardNo
        )
      )
    }
  }

  /**
   * Sets only faceID on the params, and reuses GetMemberObserver, so face results arrive on the
   * same memberEvent as card or mobile lookups.
   */
  fun getMemberByFace(faceId: String = "") {
    GetMemberObserver().let {
      getMemberLstUseCase.execute(
        it,GetMemberLstParams(
          faceID = faceId
        )
      )
    }
  }

  private inner class GetMemberObserver : RequestObserver<List<MemberCardLstModel?>>(this) {
    override fun onNext(data: List<MemberCardLstModel?>) {
      super.onNext(data)
      // Null entries are dropped before publishing; for example a response of [a, null, b] posts
      // [a, b].
      memberEvent.value = data.filterNotNull()
    }
  }

  private inner class VoucherPayObserver : RequestObserver<VoucherModel>(this) {

    override fun onNext(data: VoucherModel) {
      super.onNext(data)
      // The toast shows before payEvent changes, so observers of payEvent run after the user
      // already sees success.
      ToastUtil.showPositiveIconToast(App.getContext(), R.string.m_more_voucher_verify_success)
      payEvent.value = data
    }

    override fun onError(throwable: Throwable) {
      when (throwable) {
        // Failed requests stop the loading state and are reported through payErrorEvent
        is RequestFailedException -> {
          // If status.get() returns null, no loading flag is reset, but the error is still posted.
          status.get()?.apply {
            loading?.value = false
          }
          payErrorEvent.value = throwable
        }
        else -> {
          // Everything except RequestFailedException goes to the base RequestObserver handling and
          // skips payErrorEvent.
          super.onError(throwable)
        }
      }
    }

  }
}

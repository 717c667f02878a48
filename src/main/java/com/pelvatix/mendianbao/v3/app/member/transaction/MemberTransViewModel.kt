/*
 * Loads a member card's transactions for the last 90 days one page at a time and reports each
 * result to a single registered callback. refresh stores the card type and keyword and asks for
 * page one, while fetchMore asks for the page after currentPage. Each request's observer carries
 * its page number, which decides whether the result replaces or extends the list and whether
 * currentPage moves.
 */
package com.pelvatix.mendianbao.v3.app.member.transaction

import android.annotation.SuppressLint
import android.app.Application
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberTransLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MemberTransViewModel(application: Application, val service: CoreService)
    : BaseRequestAndroidViewModel(application) {

    companion object {

        private const val FIRST_PAGE = 1

    }

    private val getMemberTransLstUseCase: GetMemberTransLstUseCase = App.service.create { GetMemberTransLstUseCase(it) }

    /**
     * Set to 1 after a first-page result, and after a later page only if that page had data; only
     * the observer changes it.
     */
    var currentPage: Int = FIRST_PAGE
        private set

    var keyword: String = ""
        private set

    private var cardTypeId: String = ""

    var callBack: MemberTransChangedCallBack? = null

    override fun onCleared() {
        getMemberTransLstUseCase.dispose()
        super.onCleared()
    }

    /**
     * The defaults reuse the stored values, so refresh() with no arguments repeats the last query
     * from page one.
     */
    fun refresh(cardTypeId: String = this.cardTypeId, keyword: String = this.keyword) {
        this.cardTypeId = cardTypeId
        this.keyword = keyword
        fetch(FIRST_PAGE)
    }

    fun fetchMore() {
        fetch(currentPage + 1)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getOldDate(distanceDay: Int): String? {
        val dft = SimpleDateFormat("yyyyMMdd")
        val beginDate = Date()
        val date = Calendar.getInstance()
        date.time = beginDate
        // Calendar is lenient by default, so a negative day count rolls back across month and year
        // boundaries; -90 lands about three months before today.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay)

        var endDate: Date? = null
        try {
            endDate = dft.parse(dft.format(date.time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dft.format(endDate)
    }

    @SuppressLint("DefaultLocale")
    private fun fetch(page: Int) {
        // Transactions of the last 90 days up to today
        val endTime = getOldDate(0)
        val startTime = getOldDate(-90)
            var params = GetMemberTransLstParams(
                    cardTypeId,
                    startTime
                        ?:System.currentTimeMillis().toString(),
                    endTime
                        ?: System.currentTimeMillis().toString(),
                    keyword = keyword,
                    pageNo = page)

            // The observer is tied to this page so the response can be told apart from responses
            // for other pages.
            getMemberTransLstUseCase.execute(MemberTransLstObserver(page), params)

    }

    inner class MemberTransLstObserver(private val page: Int) : RequestObserver<List<MemberTransDetailLstModel?>>(this@MemberTransViewModel) {
        override fun onNext(list: List<MemberTransDetailLstModel?>) {
            super.onNext(list)
            val data = list.filterNotNull()

            if (page == FIRST_PAGE) {
                currentPage = page
                callBack?.refresh(data)
            } else {
                // An empty later page leaves currentPage unchanged, so the next fetchMore asks for
                // that page again. For example, at page 3 an empty page 4 keeps 3, and the next
                // call asks for 4 again. append is still called so the view stops its spinner.
                if (data.isNotEmpty()) {
                    currentPage = page
                }
                callBack?.append(data)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)

            // This sends currentPage rather than the page that failed, so the callback sees 1 for
            // any failure before a second page has loaded.
            callBack?.error(currentPage)
        }
    }

    interface MemberTransChangedCallBack {

        fun refresh(list: List<MemberTransDetailLstModel>)

        fun append(list: List<MemberTransDetailLstModel>)

        fun error(page: Int)

    }

    fun setOnCallBack(callBack: MemberTransChangedCallBack) {
        this.callBack = callBack
    }

}

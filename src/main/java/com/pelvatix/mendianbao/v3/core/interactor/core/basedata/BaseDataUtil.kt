/*
 * Synchronises cached base data with the server by comparing version records and re-fetching each
 * category whose version changed, then persisting the version table. The builder fetches the
 * remote version list and pairs each record with its local row from getLocalDataVersion. It keeps
 * pairs that checkUpdate accepts, or all pairs when forced, and runs update for each one before
 * collecting the results. The remote list is captured in a local variable, and the same record
 * objects flow through update, which may clear hasUpdated on failure. Because the save step runs
 * only after toList completes, it sees every record's final flag.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.basedata

import android.annotation.SuppressLint

import com.pelvatix.mendianbao.v3.base.consts.enums.BaseDataVersionMsgType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.UpdateBaseDataParam
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.GetBaseDataVersionLstResponse

import io.reactivex.Maybe
import io.reactivex.Observable

import timber.log.Timber

private val EMPTY_VERSION_RECORD = BaseDataVersionRecord(-1, "DUMMY", null, null)

fun CoreService.buildUpdateBaseDataVersionObservable(
  params: UpdateBaseDataParam
): Observable<List<BaseDataVersionModel>> {
  // Offline mode emits one empty list and makes no network call or save.
  if (config.isOffline) return Observable.just(emptyList())

  // Captured in doOnNext before the per-record fan-out so step 5 can filter the same record
  // instances after updates finish.
  var remoteBaseDataVersion: List<BaseDataVersionRecord> = emptyList()
  return this
    // 1. 获取远程基础数据版本信息
    .mdRestClient.mendianService.getBaseDataVersionLst()
    .toObservable()
    .map {
      // A response without a data block errors the whole stream, but a null record list becomes
      // empty. In that case nothing updates and save is still called with an empty list.
      val data = it.checkSuccess().data
        ?: throw NullDataException(GetBaseDataVersionLstResponse.Data::class)
      data.records ?: emptyList()
    }
    .doOnNext { remoteBaseDataVersion = it }
    .flatMap { Observable.fromIterable(it) }
    // 2. 获取本地基础数据版本信息
    .flatMap(
      { remote -> getLocalDataVersion(remote) },
      { remote, local -> buildPair(remote, local) }
    )
    // 3. 判断是否需要更新基础数据
    .filter {
      // Forcing skips the timestamp comparison, so every remote record is re-fetched.
      if (params.isForceUpdate) true
      else checkUpdate(it)
    }
    .map { it.first }
    // 4. 更新各子项基础数据
    .flatMap { update(it) }
    .toList()
    .toObservable()
    // 5. 数据持久化
    .doOnNext { save(remoteBaseDataVersion.filter { it.hasUpdated }) }
}

/**
 * 查询本地记录
 * 如果本地没有记录，用一个默认空值使流机制正常运行
 *
 * @param remote BaseDataVersionRecord 远程数据
 * @return Observable<BaseDataVersionRecord> 本地数据
 */
private fun CoreService.getLocalDataVersion(
  remote: BaseDataVersionRecord
): Observable<BaseDataVersionRecord> {

  // An empty local query is replaced with EMPTY_VERSION_RECORD. Without it, the pairing flatMap
  // would emit nothing for that record and it would never be updated.
  return this
    .localDataStore
    .mdBaseDataRepository
    .queryBaseDataVersionByMsgType(remote.msgType)
    .map { it }
    .switchIfEmpty(
      Maybe.defer {
        Timber.w("getLocalDataVersion(): remote = ${remote.msgType} not found, using default model")
        Maybe.just(EMPTY_VERSION_RECORD)
      }
    )
    .toObservable()
}

/**
 * Remote comes first and local second; checkUpdate relies on this order.
 */
internal fun buildPair(remote: BaseDataVersionRecord, local: BaseDataVersionRecord) =
  Pair(remote, local)

/**
 * 比较远程和本地信息，判断是否更新
 * 从网络拉取的最新时间戳如果比从本地数据库拉取的时间戳大，说明此版本数据需要更新
 */
@SuppressLint("BinaryOperationInTimber")
private fun checkUpdate(version: Pair<BaseDataVersionRecord, BaseDataVersionRecord>): Boolean {
  val remoteTimestamp = version.first.lastUpdateTime
  val localTimestamp = version.second.lastUpdateTime

  // msgType 430 总是需要更新
  if (version.first.msgType == BaseDataVersionMsgType.TABLE.value) return true

  // A missing timestamp on either side forces an update. Otherwise they compare as numbers, e.g.
  // remote "1700" vs local "1600" gives true, while equal values give false.
  val needUpdate = if (remoteTimestamp.isNullOrEmpty() || localTimestamp.isNullOrEmpty()) true
  else try {
    remoteTimestamp.toLong() > localTimestamp.toLong()
  } catch (e: NumberFormatException) {
    // A non-numeric timestamp is logged and treated as needing an update.
    Timber.e(e, "checkUpdate(): remote = $remoteTimestamp, local = $localTimestamp")
    true
  }

  Timber.i(
      "checkUpdate(): msgType = ${version.first.msgType}, needUpdate = $needUpdate, " +
          "baseTypeName = ${version.first.baseTypeName}, remote = $remoteTimestamp, " +
          "local = $localTimestamp"
  )

  return needUpdate
}

/**
 * 更新各子项基础数据
 *
 * @param originalVersion BaseDataVersionRecord
 * @return Observable<BaseDataVersionModel>
 */
private fun CoreService.update(
  originalVersion: BaseDataVersionRecord
): Observable<BaseDataVersionModel> {
  // This transformed model is what gets emitted, whether or not the fetch succeeds.
  val remoteVersion = originalVersion.transform()

  // Each category is fetched with CLOUD_ONLY and its result is discarded by the map below. TABLE
  // and STATION_PARAM chain two requests in sequence, and unknown types just emit a placeholder
  // value.
  return when (remoteVersion.msgType) {
    // 门店信息
    BaseDataVersionMsgType.SHOP_INFO ->
      onlineService.getShopInfo(CacheStrategy.CLOUD_ONLY)
    // 点菜备注
    BaseDataVersionMsgType.ORDER_NOTE ->
      onlineService.getOrderNoteLst(CacheStrategy.CLOUD_ONLY)
    // 档口分区
    BaseDataVersionMsgType.DEPARTMENT ->
      onlineService.getDepartmentLst(CacheStrategy.CLOUD_ONLY)
    // 渠道
    BaseDataVersionMsgType.CHANNEL ->
      onlineService.getChannelLst(CacheStrategy.CLOUD_ONLY)
    // 时间段
    BaseDataVersionMsgType.TIME ->
      onlineService.getOpenTimeLst(CacheStrategy.CLOUD_ONLY)
    // 门店参数
    BaseDataVersionMsgType.SHOP_PARAM ->
      onlineService.getShopParams(CacheStrategy.CLOUD_ONLY)
    // 门店支付方式
    BaseDataVersionMsgType.PAY_TYPE ->
      onlineService.getPayTypeLst(CacheStrategy.CLOUD_ONLY)
    // 打印机列表
    BaseDataVersionMsgType.PRINTER_LIST ->
      onlineService.getPrinterLst(CacheStrategy.CLOUD_ONLY)
    // 菜品
    BaseDataVersionMsgType.FOOD ->
      onlineService.getFoodLst(CacheStrategy.CLOUD_ONLY)
    // 电子菜谱
    BaseDataVersionMsgType.EBOOK ->
      onlineService.getEBookLst(CacheStrategy.CLOUD_ONLY)
    // 后厨打印
    BaseDataVersionMsgType.KITCHEN_PRINTER ->
      onlineService.getKitchenPrintSet(CacheStrategy.CLOUD_ONLY)
    // 桌台
    BaseDataVersionMsgType.TABLE ->
      onlineService.getTableStatusLst(CacheStrategy.CLOUD_ONLY)
        .flatMap { onlineService.getTableArea(CacheStrategy.CLOUD_ONLY) }
    // 设备参数
    BaseDataVersionMsgType.STATION_PARAM ->
      onlineService.getDeviceParams(CacheStrategy.CLOUD_ONLY)
        .flatMap { onlineService.getFoodLst(CacheStrategy.CLOUD_ONLY) }

    else -> Observable.defer { Observable.just(1) }
  }
    .map { remoteVersion }
    .onErrorResumeNext { _: Throwable ->
      originalVersion.hasUpdated = false
      // A failure marks the shared record as not updated so save leaves it out. Swallowing the
      // error lets the other categories continue and toList complete.
      Observable.just(remoteVersion)
    }
}

/**
 * 持久化：替换基础数据版本表
 *
 */
private fun CoreContext.save(records: List<BaseDataVersionRecord>) {
  // Called only from step 5, with the records still flagged hasUpdated.
  this
    .localDataStore
    .mdBaseDataRepository
    .replaceBaseDataVersion(records)
}

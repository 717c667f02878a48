/*
 * Helpers that check API response wrappers and unwrap their payload, or throw. Each response
 * family (BaseResponse, BaseLstResponse, BaseFaceApiResponse, BaseOrayApiResponse) has a
 * checkSuccess that throws its own exception type when the request failed. checkData unwraps the
 * payload and throws NullDataException on null, except that list responses give an empty list.
 * checkSuccessAndData runs checkSuccess before checkData. The extension forms at the end only pass
 * the receiver on to the function forms.
 */
package com.pelvatix.mendianbao.v3.core.interactor

import com.pelvatix.mendianbao.v3.core.interactor.exception.FaceApiRequestFailedException
import com.pelvatix.mendianbao.v3.core.interactor.exception.OrayRequestFailedException
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.oray.entity.BaseOrayApiResponse

import io.reactivex.Single

import java.util.NoSuchElementException

/**
 * When isRequestSuccess() is false, throws RequestFailedException holding the whole response;
 * otherwise returns the same instance so further checks can be chained.
 */
inline fun <T: BaseResponse<*>> T.checkSuccess(): T {
    if (!isRequestSuccess()) {
        throw RequestFailedException(this)
    }
    return this
}

inline fun <T: BaseFaceApiResponse<*>> T.checkSuccess(): T {
    if (!isRequestSuccess()) {
        throw FaceApiRequestFailedException(this)
    }
    return this
}

/**
 * Oray responses expose isRequestSuccess as a property, not a method.
 */
inline fun <T: BaseOrayApiResponse<*>> T.checkSuccess(): T {
    if (!isRequestSuccess) {
        throw OrayRequestFailedException(this)
    }
    return this
}

/**
 * Reified T lets the exception name the expected class; for example, a null String payload throws
 * NullDataException(String::class).
 */
inline fun <reified T: Any> checkDataNotNull(obj: T?): T {
    return obj ?: throw NullDataException(T::class)
}

/**
 * Only checks for null; it does not look at the success flag.
 */
inline fun <Resp, reified Data: Any?> checkData(resp: Resp): Data
        where Resp: BaseResponse<out Data> {
    return checkDataNotNull(resp.data)
}

inline fun <Resp, reified Data: Any?> checkSuccessAndData(resp: Resp): Data
        where Resp: BaseResponse<out Data> {
    // Success is checked first, so a failed response with null data throws RequestFailedException,
    // not NullDataException.
    return checkData(resp.checkSuccess())
}

inline fun <Resp, reified Data, reified Record: Any>
        checkSuccessAndDataRecords(resp: Resp): List<Record>
        where Resp: BaseResponse<out Data>,
              Data: BaseRecordsData<out Record> {
    // A null records list becomes an empty list, but a null data object still throws
    // NullDataException.
    return checkSuccessAndData(resp).records ?: listOf()
}

inline fun <Resp, reified Data: Any?> checkData(resp: Resp): Data
        where Resp: BaseFaceApiResponse<out Data> {
    // Face API responses carry their payload in result rather than data.
    return checkDataNotNull(resp.result)
}

inline fun <Resp, reified Data: Any?> checkSuccessAndData(resp: Resp): Data
        where Resp: BaseFaceApiResponse<out Data> {
    return checkData(resp.checkSuccess())
}

inline fun <Resp, reified Data: Any?> checkData(resp: Resp): Data
        where Resp: BaseOrayApiResponse<out Data> {
    return checkDataNotNull(resp.data)
}

inline fun <Resp, reified Data: Any?> checkSuccessAndData(resp: Resp): Data
        where Resp: BaseOrayApiResponse<out Data> {
    return checkData(resp.checkSuccess())
}

/**
 * Only a NoSuchElementException becomes `to`, such as the one RxJava raises in firstOrError on an
 * empty source; any other error is passed on unchanged as an error Single.
 */
inline fun <reified T> mapNoSuchElementException(from: Throwable, to: Throwable): Single<T> {
    return when(from) {
        is NoSuchElementException -> Single.error(to)
        else -> Single.error(from)
    }
}

inline fun <T: BaseLstResponse<*>> T.checkSuccess(): T {
    if (!isRequestSuccess()) {
        throw RequestFailedException(this)
    }
    return this
}

/**
 * Unlike the other checkData overloads, null data here gives an empty list, so a missing list and
 * an empty list look the same.
 */
inline fun <Resp, reified Data: Any?> checkData(resp: Resp): List<Data>
        where Resp: BaseLstResponse<out Data> {
    return resp.data ?: emptyList()
}

inline fun <Resp, reified Data: Any?> checkSuccessAndData(resp: Resp): List<Data>
        where Resp: BaseLstResponse<out Data> {
    return checkData(resp.checkSuccess())
}

/*
 * The same checks as extensions, for calls like .map { it.checkSuccessAndData() } and
 * Response::checkSuccessAndData.
 */
@JvmName("checkSuccessAndDataExt")
inline fun <Resp, reified Data: Any?> Resp.checkSuccessAndData(): Data
        where Resp: BaseResponse<out Data> = checkSuccessAndData(this)

/**
 * An extension compiles to a static method that takes its receiver as the first parameter, so
 * without JvmName it would have the same JVM signature as the matching function form. The
 * overloads that share a JvmName differ in the erased bound of Resp.
 */
@JvmName("checkSuccessAndDataExt")
inline fun <Resp, reified Data: Any?> Resp.checkSuccessAndData(): Data
        where Resp: BaseFaceApiResponse<out Data> = checkSuccessAndData(this)

@JvmName("checkSuccessAndDataExt")
inline fun <Resp, reified Data: Any?> Resp.checkSuccessAndData(): Data
        where Resp: BaseOrayApiResponse<out Data> = checkSuccessAndData(this)

@JvmName("checkSuccessAndDataExt")
inline fun <Resp, reified Data: Any?> Resp.checkSuccessAndData(): List<Data>
        where Resp: BaseLstResponse<out Data> = checkSuccessAndData(this)

@JvmName("checkSuccessAndDataRecordsExt")
inline fun <Resp, reified Data, reified Record: Any> Resp.checkSuccessAndDataRecords(): List<Record>
        where Resp: BaseResponse<out Data>,
              Data: BaseRecordsData<out Record> = checkSuccessAndDataRecords(this)

/*
 * Reads one weight from an already opened Aclas scale and emits it as a ScaleReading in the
 * requested unit. The observable polls the driver until it returns bytes, keeps only the digits
 * and minus signs from their text, parses the result as a BigDecimal, emits it and completes. Each
 * of these ends in onError with its own exception type: a null scale, no bytes after every
 * attempt, an empty filtered value, or a failed parse. The secondary constructor sets UiThread as
 * the post-execution thread.
 */
package com.pelvatix.mendianbao.v3.scale.aclas

import aclasdriver.AclasScale
import android.util.Log
import com.pelvatix.mendianbao.v3.base.interactor.ReentrantUseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.scale.ScaleReading
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.pelvatix.mendianbao.v3.scale.exception.ReadFailedException
import com.pelvatix.mendianbao.v3.scale.exception.ScaleNotInitializedException
import com.pelvatix.mendianbao.v3.scale.exception.ValueErrorException
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.Arrays

class GetAclasReadingUseCase constructor(
	threadExecutor: ThreadExecutor
	, postExecutionThread: ExecutionThread) : ReentrantUseCase<ScaleReading, GetAclasReadingUseCase.Params>(threadExecutor
		, postExecutionThread) {

	companion object {
		internal const val LOG_TAG = ("GetAclasReadingUseCase")
		private val ONE_THOUSAND = BigDecimal(1000)
	}

	constructor(threadExecutor: ThreadExecutor) : this(
		threadExecutor
		, UiThread)

	override fun buildUseCaseObservable(params: Params): Observable<ScaleReading> {
		return Observable.create { emitter ->
			if (null == params.mScale) {
				emitter.onError(ScaleNotInitializedException())
				return@create
			}

			//read
			var weight: ByteArray? = null
			// Polls GetWeight up to 1000 times, with i running from 0 to 999 and no delay between
			// attempts, and stops at the first non-null array. weight stays null only when every
			// attempt returned null.
			for (i in 0..999) {
				weight = params.mScale.GetWeight()
				if (null != weight) {
					Log.v(LOG_TAG, "read(): weight = ${Arrays.toString(weight)}, tried $i")
					break
				}
			}


			if (null != weight) {

				//value
				val originalValue = String(weight)
				// Keeps only '0'-'9' and '-', so a decimal point is dropped as well. For example,
				// "1.250" becomes "1250", and " -0.5kg" becomes "-05", which parses as -5.
				val formatValue = String(
					originalValue.toCharArray()
						.filter { it in '0'..'9' || it == '-' }
						.toCharArray())

				Log.v(LOG_TAG, "originalValue = $originalValue; formatValue = $formatValue")

				try {
					if (formatValue.isNotEmpty()) {
						// Strings such as "-" or "1-2" throw NumberFormatException here, and the
						// catch below rethrows it with both the original and filtered strings in
						// its message.
						val bigDecimal = BigDecimal(formatValue)

						//return weight
						emitter.onNext(ScaleReading.forReading(
							bigDecimal
							, params.mUnit))
						emitter.onComplete()
					} else {
						// Reached when the bytes held no digit and no minus sign, for example only
						// spaces or unit letters.
						emitter.onError(ValueErrorException("Aclas return $originalValue"))
					}
				} catch (e: NumberFormatException) {
					Log.e(LOG_TAG, "buildUseCaseObservable(): NumberFormatException", e)
					emitter.onError(NumberFormatException("format failed: original = $originalValue; format = ${formatValue}"))
				}

			} else {
				// Reached when every one of the 1000 reads returned null.
				emitter.onError(ReadFailedException())
			}
		}
	}

	/**
	 * The scale is nullable so getReading can pass a scale that is not connected, and
	 * buildUseCaseObservable reports that case as ScaleNotInitializedException.
	 */
	class Params private constructor(
		val mScale: AclasScale?
		, val mUnit: ScaleUnit) {

		companion object {

			fun forScale(
				scale: AclasScale?
				, unit: ScaleUnit): Params {
				return Params(
					scale
					, unit)
			}
		}
	}

}

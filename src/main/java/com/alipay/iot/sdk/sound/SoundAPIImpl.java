/*
 * Starts a sound bank download over IPC and polls its status until a final answer arrives, then
 * reports that answer through a callback. fetchSoundBank sends the start request on the caller's
 * thread. When the service accepts, it arms a delayed poll on the main looper. Each poll runs the
 * status call on a new worker thread and posts the result back to the main thread, where it either
 * re-arms the poll or ends the fetch. The callback, the ids and isFetching are instance fields
 * shared by the caller, the worker threads and the main thread.
 */
package com.alipay.iot.sdk.sound;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.iot.sdk.APIManager;
import com.alipay.iot.service.proto.SoundPb;

import java.lang.reflect.InvocationTargetException;

public class SoundAPIImpl implements SoundAPI {
	private static final String TAG = "SoundAPIImpl";
	/**
	 * Delay in milliseconds between status polls, as postDelayed takes milliseconds. It is static
	 * and not final, so a change affects every instance.
	 */
	static long CHECK_INTERVAL = 100;
	String bankName;

	String appId;
	FetchSoundBankCallback callback;


	/**
	 * Bound to the main looper, so the poll runnable and every callback invocation run on the main
	 * thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// isFetching stays set until a final status is reached, so fetchSoundBank rejects new
			// calls for the whole fetch.

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The blocking status call runs on this worker thread, so the main looper
						// that scheduled the poll is not held up.
						SoundPb.FetchSoundBankStatusReq req = SoundPb.FetchSoundBankStatusReq.newBuilder().setAppId(appId).setBankName(bankName).build();
						final SoundPb.FetchSoundBankStatusRsp rsp = APIManager.getInstance().
								getIpcClientAPI().
								IpcCallWithPb("rpcFetchSoundBankStatus", req, SoundPb.FetchSoundBankStatusRsp.class);
						// The response is handed back to the main thread, so the flag and callback
						// handling below never run on the worker.
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Cleared before the switch so each outcome ends the fetch; only
								// the still-running status sets it again.
								isFetching = false;
								if (rsp != null) {
									int status = rsp.getStatus();
									Log.i(TAG, "The rpcFetchSoundBankStatus rsp is : " + status);

									// Status 0 hands the callback a bank for the stored appId and
									// bankName. Status 1 and any unknown value report null. Status
									// 2 means the fetch is still in progress.
									switch (status) {
										case 0:
											if (callback != null) {
												callback.Finished(new SoundBankImpl(appId, bankName));
											}
											break;
										case 1:
											if (callback != null) {
												callback.Finished(null);
											}
											break;
										case 2:
											isFetching = true;
											handler.postDelayed(runnable, CHECK_INTERVAL);
											break;
										default:
											if (callback != null) {
												callback.Finished(null);
											}
											break;

									}
								} else {
									Log.e(TAG, "rpcFetchSoundBankStatus output message is null");
									if (callback != null) {
										callback.Finished(null);
									}
								}
							}
						});
					} catch (NoSuchMethodException e) {
						isFetching = false;
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						isFetching = false;
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						isFetching = false;
						e.printStackTrace();
					}
				}
			}).start();

		}
	};
	/**
	 * Volatile because worker threads and the main thread write it, while fetchSoundBank reads it
	 * on the caller's thread.
	 */
	volatile boolean isFetching = false;

	@Override
	public void initialize(Context context, String clientId) {

	}

	@Override
	public void finallize() {

	}

	/**
	 * Returns true only when the start RPC answers with startFetchOk. A null response, a
	 * reflection exception or a refused start all return false without arming a poll.
	 */
	@Override
	public boolean fetchSoundBank(String appId, String bankName, FetchSoundBankCallback callback) {
		// The fields are set after the busy check, so a rejected call leaves the callback
		// and ids that a pending poll reads.
		if (isFetching) {
			Log.w(TAG, "Last fetching is not finished.");
			return false;
		}
		this.callback = callback;
		this.appId = appId;
		this.bankName = bankName;
		SoundPb.FetchSoundBankReq req = SoundPb.FetchSoundBankReq.newBuilder().setAppId(appId).setBankName(bankName).build();
		try {
			SoundPb.FetchSoundBankRsp rsp = APIManager.getInstance().
					getIpcClientAPI().
					IpcCallWithPb("rpcFetchSoundBank", req, SoundPb.FetchSoundBankRsp.class);
			if (rsp != null) {
				Log.i(TAG, "The FetchSoundBank rsp is : " + rsp.getStartFetchOk());

				// Polling starts only when the response reports that the fetch started.
				if (!rsp.getStartFetchOk()) {
					return false;
				}
				isFetching = true;
				handler.postDelayed(runnable, CHECK_INTERVAL);
				return true;
			} else {
				Log.e(TAG, "The output message is null");
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return false;
	}
}

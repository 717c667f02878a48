/*
 * Wraps one fetched sound bank, identified by app id and bank name, and forwards each operation to
 * the sound service as a blocking protobuf IPC call through APIManager. Every method builds a
 * request carrying both ids, sends it under a fixed RPC name and reads one field of the response.
 * Null responses and reflection exceptions from the call are logged and mapped to a default: null,
 * 0 or false, while stop simply returns.
 */
package com.alipay.iot.sdk.sound;

import android.util.Log;

import com.alipay.iot.sdk.APIManager;
import com.alipay.iot.service.proto.SoundPb;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SoundBankImpl implements SoundBank {
	private static final String TAG = "SoundBankImpl";
	private String name;
	private String appId;


	public SoundBankImpl(String appId, String name) {
		this.appId = appId;
		this.name = name;
	}


	/**
	 * Returns the event names carried by the response. It returns null on a null response or on
	 * any exception, since this method alone also catches Exception.
	 */
	@Override
	public List<String> getEventList() {
		try {
			SoundPb.GetEventListReq req = SoundPb.GetEventListReq.newBuilder().setAppId(appId).setBankName(name).build();
			SoundPb.GetEventListRsp rsp = APIManager.getInstance().
					getIpcClientAPI().
					IpcCallWithPb("rpcGetEventList", req, SoundPb.GetEventListRsp.class);
			if (rsp != null) {
				Log.d(TAG, rsp.toString());
				return rsp.getEventListList();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The parameter is the event id and shadows the bank name field, hence this.name for the bank.
	 * The result stays 0 when the response is null or the call throws, the same value as a real
	 * count of zero.
	 */
	@Override
	public int getEventParamNumber(String name) {

		SoundPb.GetEventParamNumberReq req = SoundPb.GetEventParamNumberReq.newBuilder().setAppId(appId).setBankName(this.name).setEventId(name).build();
		int result = 0;
		try {
			SoundPb.GetEventParamNumberRsp rsp = APIManager.getInstance().
					getIpcClientAPI().
					IpcCallWithPb("rpcGetEventParamNumber", req, SoundPb.GetEventParamNumberRsp.class);
			if (rsp != null) {
				result = rsp.getNum();
				Log.i(TAG, "The event param num is : " + rsp.getNum());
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
		return result;
	}

	/**
	 * Reports whether the service started playing the event. False also covers a null response or
	 * a reflection exception.
	 */
	@Override
	public boolean play(String name) {
		SoundPb.PlayReq req = SoundPb.PlayReq.newBuilder().setAppId(appId).setBankName(this.name).setEventId(name).build();
		try {
			SoundPb.PlayRsp rsp = APIManager.getInstance().
					getIpcClientAPI().
					IpcCallWithPb("rpcPlay", req, SoundPb.PlayRsp.class);
			if (rsp != null) {
				Log.i(TAG, "The Play rsp is : " + rsp.getStartPlayOk());
				return rsp.getStartPlayOk();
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

	/**
	 * Works like play(name), but also sends param with the event under rpcPlayWithParam; it reads
	 * the same PlayRsp type.
	 */
	@Override
	public boolean play(String name, String param) {
		SoundPb.PlayWithParamReq req = SoundPb.PlayWithParamReq.newBuilder().setAppId(appId).setBankName(this.name).setEventId(name).setParam(param).build();
		try {
			SoundPb.PlayRsp rsp = APIManager.getInstance().
					getIpcClientAPI().
					IpcCallWithPb("rpcPlayWithParam", req, SoundPb.PlayRsp.class);
			if (rsp != null) {
				Log.i(TAG, "The Play rsp is : " + rsp.getStartPlayOk());
				return rsp.getStartPlayOk();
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

	/**
	 * The service's stop result is only logged, and the method returns nothing to the caller.
	 */
	@Override
	public void stop() {
		SoundPb.StopReq req = SoundPb.StopReq.newBuilder().setAppId(appId).setBankName(this.name).build();
		try {
			SoundPb.StopRsp rsp = APIManager.getInstance().
					getIpcClientAPI().
					IpcCallWithPb("rpcStop", req, SoundPb.StopRsp.class);
			if (rsp != null) {
				Log.i(TAG, "The Stop rsp is : " + rsp.getStartStopOk());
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
	}
}

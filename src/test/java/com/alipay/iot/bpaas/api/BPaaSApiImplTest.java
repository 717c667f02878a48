package com.alipay.iot.bpaas.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcFuture;
import com.alipay.iot.bpaas.api.ipc.IpcResponse;
import com.alipay.iot.bpaas.api.ipc.impl.StartServiceIpcFuture;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BPaaSApiImplTest {

    private final List<BPaaSResponse> responses = new ArrayList<>();
    private final BPaaSCallback callback = new BPaaSCallback() {
        @Override
        public void onResponse(BPaaSResponse response) {
            responses.add(response);
        }

        @Override
        public void onEvent(String eventId, String data, Bundle extra) {
        }
    };

    @Test
    public void startServiceChecksInitThenArguments() {
        BPaaSApiImpl impl = new BPaaSApiImpl(RuntimeEnvironment.getApplication());
        impl.startService("app", "templatePos", new Bundle(), callback);
        impl.init("app", new AppInfo("app", "pkg", "1.0"), new Bundle(), 1000, null);
        impl.startService("app", "", new Bundle(), callback);

        assertEquals(2, responses.size());
        assertEquals(1001, responses.get(0).getCode());
        assertEquals("E69009", responses.get(0).getSubCode());
        assertEquals("E69003", responses.get(1).getSubCode());
    }

    @Test
    public void futureTakesOneAnswerPerRoundAndTimesOut() {
        final List<String> outcomes = new ArrayList<>();
        StartServiceIpcFuture future = new StartServiceIpcFuture("app", "s", null, null,
                new Handler(Looper.getMainLooper()), new IpcFuture.FutureListener<BPaaSResponse>() {
            @Override
            public void onResult(IpcFuture<BPaaSResponse> f) {
                outcomes.add("result " + f.getResult().getSubCode());
            }

            @Override
            public void onTimeout(IpcFuture<BPaaSResponse> f) {
                outcomes.add("timeout");
            }

            @Override
            public void onEvent(String eventName, String eventMsg, Bundle bundle) {
            }
        });
        future.setTimeoutDuration(500);
        future.startTimeoutTimer();
        future.setResult(IpcResponse.fail(1001, "E60002"));
        future.setResult(IpcResponse.fail(1001, "late"));

        long firstId = future.getRequestId();
        future.reset();
        assertNull(future.getResult());
        assertNotEquals(firstId, future.getRequestId());
        future.startTimeoutTimer();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(2, outcomes.size());
        assertEquals("result E60002", outcomes.get(0));
        assertEquals("timeout", outcomes.get(1));
    }
}

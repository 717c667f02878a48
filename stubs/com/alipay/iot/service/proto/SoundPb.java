// Stand-in for the Alipay IoT device service's protobuf messages of the sound API (generated code,
// not served): plain request holders with the builders the SDK calls, and the response getters.
package com.alipay.iot.service.proto;

import java.util.ArrayList;
import java.util.List;

public final class SoundPb {
    private SoundPb() {
    }

    /** Fields shared by the requests. */
    public static class Req {
        String appId = "";
        String bankName = "";
        String eventId = "";
        String param = "";

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{appId=" + appId + ", bankName=" + bankName + ", eventId=" + eventId + ", param=" + param + "}";
        }
    }

    /** Builder of a request of type R. */
    public static class Builder<R extends Req> {
        private final R req;

        Builder(R req) { this.req = req; }

        public Builder<R> setAppId(String v) { req.appId = v; return this; }
        public Builder<R> setBankName(String v) { req.bankName = v; return this; }
        public Builder<R> setEventId(String v) { req.eventId = v; return this; }
        public Builder<R> setParam(String v) { req.param = v; return this; }
        public R build() { return req; }
    }

    public static final class FetchSoundBankStatusReq extends Req {
        public static Builder<FetchSoundBankStatusReq> newBuilder() { return new Builder<>(new FetchSoundBankStatusReq()); }
    }

    public static final class FetchSoundBankReq extends Req {
        public static Builder<FetchSoundBankReq> newBuilder() { return new Builder<>(new FetchSoundBankReq()); }
    }

    public static final class GetEventListReq extends Req {
        public static Builder<GetEventListReq> newBuilder() { return new Builder<>(new GetEventListReq()); }
    }

    public static final class GetEventParamNumberReq extends Req {
        public static Builder<GetEventParamNumberReq> newBuilder() { return new Builder<>(new GetEventParamNumberReq()); }
    }

    public static final class PlayReq extends Req {
        public static Builder<PlayReq> newBuilder() { return new Builder<>(new PlayReq()); }
    }

    public static final class PlayWithParamReq extends Req {
        public static Builder<PlayWithParamReq> newBuilder() { return new Builder<>(new PlayWithParamReq()); }
    }

    public static final class StopReq extends Req {
        public static Builder<StopReq> newBuilder() { return new Builder<>(new StopReq()); }
    }

    public static final class FetchSoundBankStatusRsp {
        int status = 1;
        public int getStatus() { return status; }
    }

    public static final class FetchSoundBankRsp {
        boolean startFetchOk;
        public boolean getStartFetchOk() { return startFetchOk; }
    }

    public static final class GetEventListRsp {
        final List<String> eventList = new ArrayList<>();
        public List<String> getEventListList() { return eventList; }
    }

    public static final class GetEventParamNumberRsp {
        int num;
        public int getNum() { return num; }
    }

    public static final class PlayRsp {
        boolean startPlayOk;
        public boolean getStartPlayOk() { return startPlayOk; }
    }

    public static final class StopRsp {
        boolean startStopOk;
        public boolean getStartStopOk() { return startStopOk; }
    }
}

package com.alipay.zoloz.smile2pay.general;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of a general smile2pay request: code, subCode and message.
 */
public class GeneralResponse implements Parcelable {
    public int code;
    public String subCode;
    public String msg;

    public GeneralResponse() {
    }

    protected GeneralResponse(Parcel in) {
        code = in.readInt();
        subCode = in.readString();
        msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(subCode);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeneralResponse> CREATOR = new Creator<GeneralResponse>() {
        @Override
        public GeneralResponse createFromParcel(Parcel in) {
            return new GeneralResponse(in);
        }

        @Override
        public GeneralResponse[] newArray(int size) {
            return new GeneralResponse[size];
        }
    };

    @Override
    public String toString() {
        return "GeneralResponse{code=" + code + ", subCode=" + subCode + ", msg=" + msg + '}';
    }
}

/*
 * Bundles a device's server, shop, token, printer and scale settings into one parcelable value, so
 * the migrate service can hand it to another process. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and the Proxy rebuilds the object on the receiving
 * side through CREATOR. Booleans travel as single bytes and strings may be null. The class has no
 * setters, so a config made with the public constructor keeps default values. Other values arrive
 * only through a parcel.
 */
package com.pelvatix.mendianbao.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class MigrateConfig implements Parcelable {

    /**
     * 服务器环境类型
     */
    private int serviceType;

    /**
     * 网络环境类型
     */
    private int envType;

    /**
     * 服务器网关
     */
    private String baseUrl;

    /**
     * 服务端口号
     */
    private int port;

    /**
     * 集团组号
     */
    private String groupId;

    /**
     * 门店Id
     */
    private String shopId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备Id
     */
    private String deviceId;

    /**
     * 每页数据大小
     */
    private int pageSize = 80;

    /**
     * 认证签名
     */
    private String appkey;

    /**
     * 门店Token
     */
    private String shopToken;

    /**
     * 设备Token
     */
    private String deviceToken;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 沽清管理
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 是否显示沽清
     */
    private boolean isFoodPromotionEnable;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 机器设置
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Auto place received order
     */
    private boolean isAutoPlaceReceiveOrder;

    /**
     * Switch and boot automatically
     */
    private boolean isAutoSelfBoot;

    /**
     * 下级菜品 双行显示
     */
    private boolean isFoodCategoryShowTwoLine;

    /**
     * 记录付款者信息
     */
    private boolean isRecordMemberPayInfo;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 打印机设置
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 是否启用前台打印机
     */
    private boolean isFrontPrinterEnable;

    /**
     * 自动打印
     */
    private boolean isAutoPrintReceiveOrder;

    /**
     * 前台打印机类型
     */
    private int frontPrinterType;

    /**
     * Pos打印机纸张尺寸
     */
    private int posPrinterPageSize;

    /**
     * 网络打印机尺寸
     */
    private int networkPrinterPageSize;

    /**
     * 蓝牙打印机尺寸
     */
    private int bluetoothPrinterPageSize;

    /**
     * USB打印机尺寸
     */
    private int usbPrinterPageSize;

    /**
     * 前台打印机网络地址
     */
    private String networkPrinterAddress;

    /**
     * 蓝牙名称
     */
    private String bluetoothPrinterName;

    /**
     * 前台打印机蓝牙地址
     */
    private String bluetoothPrinterAddress;

    /**
     * USB序列号
     */
    private String usbPrinterSerialNumber;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 称重设置
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 启用电子秤
     */
    private boolean isScaleEnable;

    /**
     * Scale unit kg
     */
    private boolean isKgScaleUnit;

    /**
     * 启用大华PC秤
     */
    private boolean isDahuaScale;

    /**
     * 使用Aclas秤
     */
    private boolean isAclasScale;

    /**
     * 启用商米S2秤
     */
    private boolean isSunmiS2Scale;

    /**
     * 秤的通信口
     */
    private String scaleCom;

    /**
     * Reading is positional, so this sequence must mirror writeToParcel field for field. If a
     * field is inserted or swapped on one side only, every later value lands in the wrong field,
     * for example an int read where a string was written.
     */
    protected MigrateConfig(Parcel in) {
        serviceType = in.readInt();
        envType = in.readInt();
        baseUrl = in.readString();
        port = in.readInt();
        groupId = in.readString();
        shopId = in.readString();
        deviceName = in.readString();
        deviceId = in.readString();
        // The parcelled value replaces the default of 80, so a sender holding 0 yields 0 here.
        pageSize = in.readInt();
        appkey = in.readString();
        shopToken = in.readString();
        deviceToken = in.readString();

        // Any nonzero byte counts as true, although writeToParcel only ever writes 1 or 0.
        isFoodPromotionEnable = in.readByte() != 0;

        isAutoPlaceReceiveOrder = in.readByte() != 0;
        isAutoSelfBoot = in.readByte() != 0;
        isFoodCategoryShowTwoLine = in.readByte() != 0;

        isRecordMemberPayInfo = in.readByte() != 0;

        isFrontPrinterEnable = in.readByte() != 0;
        isAutoPrintReceiveOrder = in.readByte() != 0;
        frontPrinterType = in.readInt();

        posPrinterPageSize = in.readInt();
        networkPrinterPageSize = in.readInt();
        bluetoothPrinterPageSize = in.readInt();
        usbPrinterPageSize = in.readInt();

        networkPrinterAddress = in.readString();
        bluetoothPrinterName = in.readString();
        bluetoothPrinterAddress = in.readString();
        usbPrinterSerialNumber = in.readString();

        isScaleEnable = in.readByte() != 0;
        isKgScaleUnit = in.readByte() != 0;
        isDahuaScale = in.readByte() != 0;
        isAclasScale = in.readByte() != 0;
        isSunmiS2Scale = in.readByte() != 0;
        // This is the last value in the stream. A new field has to be read here and written in
        // writeToParcel at the same position.
        scaleCom = in.readString();
    }

    /**
     * Every field keeps its Java default (0, false or null) except pageSize, which stays at 80.
     */
    public MigrateConfig() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, bytes and strings and carries no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serviceType);
        dest.writeInt(envType);
        // writeString accepts null and readString gives null back, so an unset string round-trips
        // as null rather than empty.
        dest.writeString(baseUrl);
        dest.writeInt(port);
        dest.writeString(groupId);
        dest.writeString(shopId);
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeInt(pageSize);
        dest.writeString(appkey);
        dest.writeString(shopToken);
        dest.writeString(deviceToken);

        // Each boolean becomes one byte, 1 for true and 0 for false, read back with a nonzero
        // test.
        dest.writeByte((byte) (isFoodPromotionEnable ? 1 : 0));

        dest.writeByte((byte) (isAutoPlaceReceiveOrder ? 1 : 0));
        dest.writeByte((byte) (isAutoSelfBoot ? 1 : 0));
        dest.writeByte((byte) (isFoodCategoryShowTwoLine ? 1 : 0));

        dest.writeByte((byte) (isRecordMemberPayInfo ? 1 : 0));

        dest.writeByte((byte) (isFrontPrinterEnable ? 1 : 0));
        dest.writeByte((byte) (isAutoPrintReceiveOrder ? 1 : 0));
        dest.writeInt(frontPrinterType);

        dest.writeInt(posPrinterPageSize);
        dest.writeInt(networkPrinterPageSize);
        dest.writeInt(bluetoothPrinterPageSize);
        dest.writeInt(usbPrinterPageSize);

        dest.writeString(networkPrinterAddress);
        dest.writeString(bluetoothPrinterName);
        dest.writeString(bluetoothPrinterAddress);
        dest.writeString(usbPrinterSerialNumber);

        dest.writeByte((byte) (isScaleEnable ? 1 : 0));
        dest.writeByte((byte) (isKgScaleUnit ? 1 : 0));
        dest.writeByte((byte) (isDahuaScale ? 1 : 0));
        dest.writeByte((byte) (isAclasScale ? 1 : 0));
        dest.writeByte((byte) (isSunmiS2Scale ? 1 : 0));
        // Nothing is written after this string, and the reader stops at the same point. An extra
        // write here without a matching read would simply be ignored.
        dest.writeString(scaleCom);
    }

    /**
     * Parcelable needs this field. IMigrateService's Proxy calls createFromParcel only after
     * reading a nonzero presence flag.
     */
    public static final Creator<MigrateConfig> CREATOR = new Creator<MigrateConfig>() {
        @Override
        public MigrateConfig createFromParcel(Parcel in) {
            return new MigrateConfig(in);
        }

        @Override
        public MigrateConfig[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // unparcelling arrays.
            return new MigrateConfig[size];
        }
    };

    /**
     * These getters return what the parcel constructor stored, or defaults for an object built
     * with the public constructor.
     */
    public int getServiceType() {
        return serviceType;
    }

    public int getEnvType() {
        return envType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPort() {
        return port;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns 80 unless a parcel supplied another value.
     */
    public int getPageSize() {
        return pageSize;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getShopToken() {
        return shopToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Like the other boolean getters, this reflects a byte that was nonzero in the parcel.
     */
    public boolean isFoodPromotionEnable() {
        return isFoodPromotionEnable;
    }

    public boolean isAutoPlaceReceiveOrder() {
        return isAutoPlaceReceiveOrder;
    }

    public boolean isAutoSelfBoot() {
        return isAutoSelfBoot;
    }

    public boolean isFoodCategoryShowTwoLine() {
        return isFoodCategoryShowTwoLine;
    }

    public boolean isRecordMemberPayInfo() {
        return isRecordMemberPayInfo;
    }

    public boolean isFrontPrinterEnable() {
        return isFrontPrinterEnable;
    }

    public boolean isAutoPrintReceiveOrder() {
        return isAutoPrintReceiveOrder;
    }

    public int getFrontPrinterType() {
        return frontPrinterType;
    }

    public int getPosPrinterPageSize() {
        return posPrinterPageSize;
    }

    public int getNetworkPrinterPageSize() {
        return networkPrinterPageSize;
    }

    public int getBluetoothPrinterPageSize() {
        return bluetoothPrinterPageSize;
    }

    public int getUsbPrinterPageSize() {
        return usbPrinterPageSize;
    }

    public String getNetworkPrinterAddress() {
        return networkPrinterAddress;
    }

    public String getBluetoothPrinterName() {
        return bluetoothPrinterName;
    }

    public String getBluetoothPrinterAddress() {
        return bluetoothPrinterAddress;
    }

    public String getUsbPrinterSerialNumber() {
        return usbPrinterSerialNumber;
    }

    /**
     * The scale flags are independent booleans. Nothing in this class stops more than one scale
     * type from being true at once.
     */
    public boolean isScaleEnable() {
        return isScaleEnable;
    }

    public boolean isKgScaleUnit() {
        return isKgScaleUnit;
    }

    public boolean isDahuaScale() {
        return isDahuaScale;
    }

    public boolean isAclasScale() {
        return isAclasScale;
    }

    public boolean isSunmiS2Scale() {
        return isSunmiS2Scale;
    }

    /**
     * Returns null when no scale port was sent or the sender's value was null.
     */
    public String getScaleCom() {
        return scaleCom;
    }
}

/*
 * Declares 58 Realm-style realmGet$/realmSet$ accessor pairs, 47 over String and 11 over int, each
 * setter taking the type its getter returns. The pairs are ordered by case-sensitive name, so the
 * uppercase DCD group comes first and, for example, printOffsetX precedes printerKey. Most values,
 * including times, offsets, paper sizes and version numbers, are Strings, so the interface imposes
 * no format on them.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxyInterface {
    /**
     * Five String pairs for the DCD printer (offset X, name, paper size, port, port type); unlike
     * the main, spot and takeaway printer groups below, this group has no key accessor.
     */
    public String realmGet$DCDPrintOffsetX();
    public void realmSet$DCDPrintOffsetX(String value);
    public String realmGet$DCDPrinterName();
    public void realmSet$DCDPrinterName(String value);
    public String realmGet$DCDPrinterPaperSize();
    public void realmSet$DCDPrinterPaperSize(String value);
    public String realmGet$DCDPrinterPort();
    public void realmSet$DCDPrinterPort(String value);
    public String realmGet$DCDPrinterPortType();
    public void realmSet$DCDPrinterPortType(String value);
    /**
     * action is a primitive int, as are all eleven int accessors here, so an implementation cannot
     * report a missing value as null.
     */
    public int realmGet$action();
    public void realmSet$action(int value);
    /**
     * actionTime, like firstRunTime and lastRequestTime, is a String, so ordering or comparing
     * times means parsing it first; no format is fixed here.
     */
    public String realmGet$actionTime();
    public void realmSet$actionTime(String value);
    public String realmGet$billPrintType();
    public void realmSet$billPrintType(String value);
    /**
     * dCBDevice and, further down, pADDevice are int accessors rather than boolean, so any value
     * range is left to the implementation.
     */
    public int realmGet$dCBDevice();
    public void realmSet$dCBDevice(int value);
    public int realmGet$deviceBizModel();
    public void realmSet$deviceBizModel(int value);
    /**
     * The device identity accessors are all String, while deviceStatus and deviceType are int;
     * note deviceGroupID is a String here while the separate groupID accessor below is an int.
     */
    public String realmGet$deviceCode();
    public void realmSet$deviceCode(String value);
    public String realmGet$deviceGroupID();
    public void realmSet$deviceGroupID(String value);
    public String realmGet$deviceGroupName();
    public void realmSet$deviceGroupName(String value);
    public String realmGet$deviceKey();
    public void realmSet$deviceKey(String value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    public String realmGet$deviceRemark();
    public void realmSet$deviceRemark(String value);
    public int realmGet$deviceStatus();
    public void realmSet$deviceStatus(int value);
    public int realmGet$deviceType();
    public void realmSet$deviceType(int value);
    public String realmGet$firstRunTime();
    public void realmSet$firstRunTime(String value);
    public int realmGet$groupID();
    public void realmSet$groupID(int value);
    public int realmGet$itemID();
    public void realmSet$itemID(int value);
    public String realmGet$lastRequestTime();
    public void realmSet$lastRequestTime(String value);
    public String realmGet$localServerIP();
    public void realmSet$localServerIP(String value);
    public String realmGet$orderPrinterType();
    public void realmSet$orderPrinterType(String value);
    public String realmGet$orderType();
    public void realmSet$orderType(String value);
    public int realmGet$pADDevice();
    public void realmSet$pADDevice(int value);
    public String realmGet$platformLockedRemark();
    public void realmSet$platformLockedRemark(String value);
    public int realmGet$platformShieldStatus();
    public void realmSet$platformShieldStatus(int value);
    /**
     * The main printer group: printOffsetX plus the printerKey, name, paper size, port and port
     * type pairs, six String accessors in all.
     */
    public String realmGet$printOffsetX();
    public void realmSet$printOffsetX(String value);
    public String realmGet$printerKey();
    public void realmSet$printerKey(String value);
    public String realmGet$printerName();
    public void realmSet$printerName(String value);
    public String realmGet$printerPaperSize();
    public void realmSet$printerPaperSize(String value);
    public String realmGet$printerPort();
    public void realmSet$printerPort(String value);
    public String realmGet$printerPortType();
    public void realmSet$printerPortType(String value);
    /**
     * Seven String pairs prefixed runtimeEnv, from CPUFre to ScreenshotImageUrl; none is numeric,
     * so sizes and frequencies come back as text.
     */
    public String realmGet$runtimeEnvCPUFre();
    public void realmSet$runtimeEnvCPUFre(String value);
    public String realmGet$runtimeEnvIP();
    public void realmSet$runtimeEnvIP(String value);
    public String realmGet$runtimeEnvMemorySize();
    public void realmSet$runtimeEnvMemorySize(String value);
    public String realmGet$runtimeEnvOS();
    public void realmSet$runtimeEnvOS(String value);
    public String realmGet$runtimeEnvPCName();
    public void realmSet$runtimeEnvPCName(String value);
    public String realmGet$runtimeEnvScreenSize();
    public void realmSet$runtimeEnvScreenSize(String value);
    public String realmGet$runtimeEnvScreenshotImageUrl();
    public void realmSet$runtimeEnvScreenshotImageUrl(String value);
    public String realmGet$shellCurrVersionNo();
    public void realmSet$shellCurrVersionNo(String value);
    public int realmGet$shopID();
    public void realmSet$shopID(int value);
    /**
     * siteFoodCategoryKeyLst holds one String, not a collection type.
     */
    public String realmGet$siteFoodCategoryKeyLst();
    public void realmSet$siteFoodCategoryKeyLst(String value);
    /**
     * The spot printer group mirrors the main one with six String pairs, its key accessor spelled
     * spotPrinterkey and sorted last by the case-sensitive order.
     */
    public String realmGet$spotPrintOffsetX();
    public void realmSet$spotPrintOffsetX(String value);
    public String realmGet$spotPrinterName();
    public void realmSet$spotPrinterName(String value);
    public String realmGet$spotPrinterPaperSize();
    public void realmSet$spotPrinterPaperSize(String value);
    public String realmGet$spotPrinterPort();
    public void realmSet$spotPrinterPort(String value);
    public String realmGet$spotPrinterPortType();
    public void realmSet$spotPrinterPortType(String value);
    public String realmGet$spotPrinterkey();
    public void realmSet$spotPrinterkey(String value);
    /**
     * The takeaway group repeats the same six String pairs, ending in takeawayPrinterkey.
     */
    public String realmGet$takeawayPrintOffsetX();
    public void realmSet$takeawayPrintOffsetX(String value);
    public String realmGet$takeawayPrinterName();
    public void realmSet$takeawayPrinterName(String value);
    public String realmGet$takeawayPrinterPaperSize();
    public void realmSet$takeawayPrinterPaperSize(String value);
    public String realmGet$takeawayPrinterPort();
    public void realmSet$takeawayPrinterPort(String value);
    public String realmGet$takeawayPrinterPortType();
    public void realmSet$takeawayPrinterPortType(String value);
    public String realmGet$takeawayPrinterkey();
    public void realmSet$takeawayPrinterkey(String value);
    public int realmGet$telInterfaceActive();
    public void realmSet$telInterfaceActive(int value);
    /**
     * webAppCurrVersionNo, like shellCurrVersionNo, is a String, so comparing versions needs
     * parsing.
     */
    public String realmGet$webAppCurrVersionNo();
    public void realmSet$webAppCurrVersionNo(String value);
}

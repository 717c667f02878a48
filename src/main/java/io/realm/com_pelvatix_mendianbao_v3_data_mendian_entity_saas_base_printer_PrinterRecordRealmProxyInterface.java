/*
 * Declares the accessors for a printer record: identity and model text, int settings for paper
 * size, horizontal offset and port type, a port value, and a status int stored alongside a text
 * timestamp.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxyInterface {
    public String realmGet$printerKey();
    public void realmSet$printerKey(String value);
    public String realmGet$printerName();
    public void realmSet$printerName(String value);
    public String realmGet$printerModel();
    public void realmSet$printerModel(String value);
    public String realmGet$printerBrand();
    public void realmSet$printerBrand(String value);
    /**
     * printerPaperSize is an int, and the interface accepts any value without checking it against
     * supported sizes.
     */
    public int realmGet$printerPaperSize();
    public void realmSet$printerPaperSize(int value);
    /**
     * printOffsetX is an int, so negative offsets are representable and no range check is made
     * here.
     */
    public int realmGet$printOffsetX();
    public void realmSet$printOffsetX(int value);
    public int realmGet$printerPortType();
    public void realmSet$printerPortType(int value);
    public String realmGet$printerPort();
    public void realmSet$printerPort(String value);
    public String realmGet$printerRemark();
    public void realmSet$printerRemark(String value);
    /**
     * currPrinterStatus and lastStatusUpdateTime are separate setters, so keeping them consistent
     * depends on callers setting both.
     */
    public int realmGet$currPrinterStatus();
    public void realmSet$currPrinterStatus(int value);
    public String realmGet$lastStatusUpdateTime();
    public void realmSet$lastStatusUpdateTime(String value);
    public String realmGet$usbPortName();
    public void realmSet$usbPortName(String value);
}

/*
 * Declares the accessors for a kitchen print record: a department, the main printer settings and a
 * second set of dispatch-bill printer settings. Printer names, keys and paper sizes are stored on
 * this record itself, so they are not links to a PrinterRecord.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface {
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$departmentKey();
    public void realmSet$departmentKey(String value);
    public String realmGet$departmentName();
    public void realmSet$departmentName(String value);
    public int realmGet$printWay();
    public void realmSet$printWay(int value);
    /**
     * printCopies is an int with no range check here, so zero or negative values are accepted by
     * the interface.
     */
    public int realmGet$printCopies();
    public void realmSet$printCopies(int value);
    public String realmGet$printerKey();
    public void realmSet$printerKey(String value);
    public int realmGet$printerPaperSize();
    public void realmSet$printerPaperSize(int value);
    public String realmGet$printerName();
    public void realmSet$printerName(String value);
    /**
     * areaKeyLst is a single String, and any splitting into keys happens outside these accessors.
     */
    public String realmGet$areaKeyLst();
    public void realmSet$areaKeyLst(String value);
    /**
     * The dispatch-bill name, key, paper size and copies mirror the main printer fields and are
     * set independently of them.
     */
    public String realmGet$dispatchBillPrinterName();
    public void realmSet$dispatchBillPrinterName(String value);
    public String realmGet$dispatchBillPrinterKey();
    public void realmSet$dispatchBillPrinterKey(String value);
    public int realmGet$dispatchBillPrinterPaperSize();
    public void realmSet$dispatchBillPrinterPaperSize(int value);
    /**
     * printToDispatchBill is an int, and the interface does not tie it to whether the dispatch
     * printer fields are filled.
     */
    public int realmGet$printToDispatchBill();
    public void realmSet$printToDispatchBill(int value);
    public int realmGet$dispatchBillPrintCopies();
    public void realmSet$dispatchBillPrintCopies(int value);
}

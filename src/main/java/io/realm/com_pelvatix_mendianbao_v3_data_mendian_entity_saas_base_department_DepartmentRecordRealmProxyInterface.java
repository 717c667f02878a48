/*
 * Declares twelve Realm-style realmGet$/realmSet$ accessor pairs, seven over String and five over
 * int, ordered by case-sensitive field name.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface {
    /**
     * A backup printer has its own key and name pair, separate from printerKey and printerName at
     * the end.
     */
    public String realmGet$backupPrinterKey();
    public void realmSet$backupPrinterKey(String value);
    public String realmGet$backupPrinterName();
    public void realmSet$backupPrinterName(String value);
    public String realmGet$departmentKey();
    public void realmSet$departmentKey(String value);
    public int realmGet$departmentLevel();
    public void realmSet$departmentLevel(int value);
    public String realmGet$departmentName();
    public void realmSet$departmentName(String value);
    public String realmGet$departmentRemark();
    public void realmSet$departmentRemark(String value);
    public int realmGet$departmentType();
    public void realmSet$departmentType(int value);
    /**
     * The print counts and types are primitive int, so none of them can be null.
     */
    public int realmGet$printCopies();
    public void realmSet$printCopies(int value);
    public int realmGet$printTotal();
    public void realmSet$printTotal(int value);
    public int realmGet$printType();
    public void realmSet$printType(int value);
    public String realmGet$printerKey();
    public void realmSet$printerKey(String value);
    public String realmGet$printerName();
    public void realmSet$printerName(String value);
}

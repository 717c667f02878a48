/*
 * Lists printer connection kinds: POS, network, Bluetooth, USB and serial.
 */
package printer

enum class PrinterType {
    POS,
    NETWORK,
    BLUETOOTH,
    USB,
    SERIAL
}

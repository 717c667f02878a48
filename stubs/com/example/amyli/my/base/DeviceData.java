// Stand-in for the LAN search library's device entry (com.example.amyli.my, not served): a
// call-number device found on the LAN.
package com.example.amyli.my.base;

public class DeviceData {
    private String deviceName;
    private String ip;
    private String port;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}

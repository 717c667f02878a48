// Stand-in for the LAN search library's client (com.example.amyli.my, not served). startSearch()
// sends the request ['$', function code] on UDP port ClientConfig.SEARCH_PORT to the address the
// system property standin.search.address names (this machine, 127.0.0.1, unless set) and, for 3
// seconds, reports each answer "<device name>\n<port>" as a DeviceData whose ip is the sender.
package com.example.amyli.my.client;

import com.example.amyli.my.base.DeviceData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

public abstract class SearchClient {
    private static volatile boolean open;
    private final int bufferSize;
    private DatagramSocket socket;

    public SearchClient(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public static boolean isOpen() {
        return open;
    }

    public abstract void onSearchStart();

    public abstract void onSearchDev(DeviceData dev);

    public abstract void onSearchFinish();

    public abstract void printLog(String msg);

    public void startSearch() {
        open = true;
        new Thread(this::search, "lan-search").start();
    }

    private void search() {
        onSearchStart();
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setBroadcast(true);
            s.setSoTimeout(3000);
            byte[] ask = {'$', (byte) ClientConfig.askFunc};
            s.send(new DatagramPacket(ask, ask.length, InetAddress.getByName(System.getProperty("standin.search.address", "127.0.0.1")), ClientConfig.SEARCH_PORT));
            byte[] buf = new byte[bufferSize];
            while (open) {
                DatagramPacket answer = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String[] parts = new String(answer.getData(), 0, answer.getLength(), Charset.forName("UTF-8")).split("\n");
                DeviceData dev = new DeviceData();
                dev.setDeviceName(parts[0].trim());
                dev.setIp(answer.getAddress().getHostAddress());
                dev.setPort(parts.length > 1 ? parts[1].trim() : String.valueOf(answer.getPort()));
                onSearchDev(dev);
            }
        } catch (IOException e) {
            printLog("search failed: " + e);
        } finally {
            socket = null;
            open = false;
            onSearchFinish();
        }
    }

    public void close() {
        open = false;
        DatagramSocket s = socket;
        if (s != null) s.close();
    }
}

// Stand-in for the LAN search library's settings (com.example.amyli.my, not served): the function
// code the search asks for, and the UDP port the devices listen on.
package com.example.amyli.my.client;

public final class ClientConfig {
    public static final int SEARCH_PORT = 8688;
    static volatile int askFunc;

    private ClientConfig() {
    }

    public static void setAskFunc(int func) {
        askFunc = func;
    }
}

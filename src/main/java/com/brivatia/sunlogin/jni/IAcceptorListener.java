package com.brivatia.sunlogin.jni;

/**
 * Login and session state of the remote-control client: 1 logged in, 2 login failed, others
 * session changes; address is the client's address when known.
 */
public interface IAcceptorListener {
    void onStatusChanged(int status, int object, String address);
}

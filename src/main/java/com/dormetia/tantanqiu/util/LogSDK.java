package com.dormetia.tantanqiu.util;

import android.util.Log;

import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Sends ad-log lines as UDP datagrams to the host and port of the udp_host and udp_port settings.
 */
public class LogSDK {

    private static final String TAG = "LogSDK";

    private static LogSDK instance;

    private final String host;
    private final int port;

    private LogSDK(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static synchronized LogSDK getInstance() {
        if (instance == null) {
            instance = new LogSDK(App.getContext().getString(R.string.udp_host),
                    App.getContext().getResources().getInteger(R.integer.udp_port));
        }
        return instance;
    }

    /**
     * One line, one datagram; a failure is logged and dropped. Call it off the main thread.
     */
    public void send(String msg) {
        byte[] data = msg.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
        } catch (Exception e) {
            Log.d(TAG, "udp send failed: " + e);
        }
    }
}

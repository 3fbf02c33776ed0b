/*
 * Stand-in for the HiFlying SmartLink v7 linker (com.hiflying.smartlink), which Maven Central does
 * not serve. The module is a device, so this is a plain stand-in: instead of the device's own
 * encoding it sends one UDP datagram "ssid\npassword" per SSID, once a second, to the module
 * address in the system property smartlink.module ("host:port"). Each answer "MAC IP" reports
 * onLinked once per MAC; sending stops at the first answer, and once 300 ms pass with no further
 * answer the run ends with onCompleted. With no answer within the timeout period (default 60 s,
 * timed on the main looper) it ends with onTimeOut. All callbacks run on the main thread.
 */
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class MulticastSmartLinker implements ISmartLinker {

    private static MulticastSmartLinker instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private int timeoutPeriod = 60000;
    /** The run going on, or null. Only changed on the main thread. */
    private volatile Run current;

    private MulticastSmartLinker() {
    }

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) instance = new MulticastSmartLinker();
        return instance;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTimeoutPeriod(int timeoutPeriod) {
        this.timeoutPeriod = timeoutPeriod;
    }

    @Override
    public void start(Context context, String password, String... ssid) throws IOException {
        stop();
        String setting = System.getProperty("smartlink.module");
        int colon = setting == null ? -1 : setting.lastIndexOf(':');
        if (colon < 0) throw new IllegalStateException("smartlink.module must be set as host:port");
        InetSocketAddress module = new InetSocketAddress(setting.substring(0, colon),
                Integer.parseInt(setting.substring(colon + 1)));
        byte[][] payloads = new byte[ssid.length][];
        for (int i = 0; i < ssid.length; i++) {
            payloads[i] = (ssid[i] + "\n" + password).getBytes(StandardCharsets.UTF_8);
        }
        Run run = new Run(new DatagramSocket(), module, payloads);
        current = run;
        mainHandler.postDelayed(run.timeout, timeoutPeriod);
        new Thread(run, "smartlink").start();
    }

    @Override
    public void stop() {
        Run run = current;
        if (run != null) end(run);
    }

    @Override
    public boolean isSmartLinking() {
        return current != null;
    }

    private void end(Run run) {
        current = null;
        mainHandler.removeCallbacks(run.timeout);
        run.socket.close();
    }

    private final class Run implements Runnable {
        final DatagramSocket socket;
        final InetSocketAddress module;
        final byte[][] payloads;
        volatile boolean answered;

        final Runnable timeout = () -> {
            if (current == this && !answered) {
                end(this);
                if (listener != null) listener.onTimeOut();
            }
        };

        Run(DatagramSocket socket, InetSocketAddress module, byte[][] payloads) {
            this.socket = socket;
            this.module = module;
            this.payloads = payloads;
        }

        @Override
        public void run() {
            Set<String> macs = new HashSet<>();
            byte[] buffer = new byte[512];
            long nextSend = 0;
            try {
                while (!socket.isClosed()) {
                    long now = System.currentTimeMillis();
                    if (!answered && now >= nextSend) {
                        for (byte[] payload : payloads) {
                            socket.send(new DatagramPacket(payload, payload.length, module));
                        }
                        nextSend = now + 1000;
                    }
                    socket.setSoTimeout(answered ? 300 : (int) Math.max(1, nextSend - now));
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        if (answered) {
                            mainHandler.post(this::complete);
                            return;
                        }
                        continue;
                    }
                    String[] parts = new String(packet.getData(), 0, packet.getLength(),
                            StandardCharsets.UTF_8).trim().split("\\s+");
                    if (parts.length >= 2 && macs.add(parts[0])) {
                        answered = true;
                        SmartLinkedModule linked = new SmartLinkedModule(parts[0], parts[1]);
                        mainHandler.post(() -> {
                            if (current == this && listener != null) listener.onLinked(linked);
                        });
                    }
                }
            } catch (IOException e) {
                // The socket was closed by stop() or a timeout, or the network failed; in the
                // last case the timeout still reports.
            }
        }

        private void complete() {
            if (current == this) {
                end(this);
                if (listener != null) listener.onCompleted();
            }
        }
    }
}

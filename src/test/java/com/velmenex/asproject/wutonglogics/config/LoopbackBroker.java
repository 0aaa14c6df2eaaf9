/*
 * A minimal MQTT broker on a free loopback port for the push tests. A daemon thread accepts one
 * connection at a time and reads each packet's fixed header and body. It records the CONNECT user
 * name and each SUBSCRIBE topic in thread-safe lists the test reads, and answers with CONNACK,
 * SUBACK or PINGRESP. publish, called from the test thread, goes through the same synchronized
 * send as the replies, so packet bytes never interleave.
 */
package com.velmenex.asproject.wutonglogics.config;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push tests' MQTT broker (3.1.1, QoS 0, one client at a time) on a loopback port: it accepts
 * the connection, records the user name and the subscribed topics, answers pings, and publishes
 * what the test hands it.
 */
final class LoopbackBroker implements AutoCloseable {
    final List<String> users = new CopyOnWriteArrayList<>();
    final List<String> topics = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;
    /**
     * Set by the serving thread and read by publish on the test thread, hence volatile; it is null
     * while no client is connected, and send then throws an IOException.
     */
    private volatile OutputStream client;

    LoopbackBroker() throws IOException {
        socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "loopback-broker");
        t.setDaemon(true);
        t.start();
    }

    String url() {
        return "tcp://127.0.0.1:" + socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                client = s.getOutputStream();
                while (true) {
                    int header = in.read();
                    if (header < 0) break;
                    // The whole body is read before dispatch, so each case parses a byte array and
                    // the stream stays aligned on the next fixed header.
                    byte[] body = new byte[remainingLength(in)];
                    in.readFully(body);
                    switch (header >> 4) {
                        case 1: // CONNECT: protocol name, level, flags, keep alive; client id, [will], user, password
                            // After the protocol name come the level byte, the flags byte and two
                            // keep-alive bytes, so the client id starts at nameEnd + 4. With the
                            // will flag (0x04) set, the will topic and will message are skipped.
                            // The user name is read only when the user-name flag (0x80) is set.
                            int nameEnd = skipString(body, 0);
                            int flags = body[nameEnd + 1] & 0xff;
                            int p = skipString(body, nameEnd + 4);
                            if ((flags & 0x04) != 0) p = skipString(body, skipString(body, p));
                            if ((flags & 0x80) != 0) users.add(readString(body, p));
                            send(new byte[]{0x20, 2, 0, 0});
                            break;
                        case 8: // SUBSCRIBE: packet id, then topic filters with their QoS
                            for (int q = 2; q < body.length; q = skipString(body, q) + 1) topics.add(readString(body, q));
                            // The SUBACK echoes the two packet-id bytes and grants QoS 0 with a
                            // single return code.
                            send(new byte[]{(byte) 0x90, 3, body[0], body[1], 0});
                            break;
                        case 12: // PINGREQ
                            send(new byte[]{(byte) 0xd0, 0});
                            break;
                        case 14: // DISCONNECT
                            // DISCONNECT returns from serve, so after it no further client is
                            // accepted.
                            return;
                        default: // PUBLISH (keep-alive messages) and the rest: nothing to answer at QoS 0
                            break;
                    }
                }
            } catch (IOException e) {
                // the client went away or the broker closed
            } finally {
                client = null;
            }
        }
    }

    /** Publishes a message to the connected client (QoS 0). */
    void publish(String topic, String payload) throws IOException {
        byte[] t = topic.getBytes(StandardCharsets.UTF_8);
        byte[] m = payload.getBytes(StandardCharsets.UTF_8);
        int len = 2 + t.length + m.length;
        byte[] packet = new byte[2 + len];
        // A QoS 0 PUBLISH carries no packet id, so the body is the two-byte topic length, the
        // topic and the payload. For example, topic "t" with payload "42" gives len 5 and a 7-byte
        // packet.
        packet[0] = 0x30;
        packet[1] = (byte) len; // short messages only (< 128 bytes)
        packet[2] = (byte) (t.length >> 8);
        packet[3] = (byte) t.length;
        System.arraycopy(t, 0, packet, 4, t.length);
        System.arraycopy(m, 0, packet, 4 + t.length, m.length);
        send(packet);
    }

    private synchronized void send(byte[] packet) throws IOException {
        OutputStream out = client;
        if (out == null) throw new IOException("no client connected");
        out.write(packet);
        out.flush();
    }

    private static int remainingLength(DataInputStream in) throws IOException {
        int value = 0;
        // Each byte carries seven value bits, least significant group first, and its top bit says
        // another byte follows. For example, 0xC1 0x02 gives 0x41 + (2 << 7) = 321.
        for (int shift = 0; ; shift += 7) {
            int b = in.readUnsignedByte();
            value |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private static int skipString(byte[] b, int at) {
        // Returns the index just past a length-prefixed string that starts at the given offset,
        // with a big-endian two-byte length.
        return at + 2 + ((b[at] & 0xff) << 8 | b[at + 1] & 0xff);
    }

    private static String readString(byte[] b, int at) {
        int len = (b[at] & 0xff) << 8 | b[at + 1] & 0xff;
        return new String(b, at + 2, len, StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}

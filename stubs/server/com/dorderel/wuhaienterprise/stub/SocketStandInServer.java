// Stand-in for the long-connection (netty) server (not the real one): a TCP server on this machine
// speaking the app's frame format, a 4-byte big-endian length then that many bytes of UTF-8 JSON.
// It answers each heartbeat ({"op":"9998","count":n}) by sending it back and passes every other
// message on to all clients connected at the time, the sender included.
package com.dorderel.wuhaienterprise.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketStandInServer {

    private final ServerSocket server;
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();

    public SocketStandInServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "socket stand-in client").start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "socket stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Stops listening and drops every connection. */
    public void close() throws IOException {
        server.close();
        for (DataOutputStream out : clients) {
            out.close();
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            clients.add(out);
            while (true) {
                int length = in.readInt();
                if (length < 0) {
                    return;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                JsonObject msg = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (msg.has("op") && "9998".equals(msg.get("op").getAsString())) {
                    send(out, body);
                } else {
                    for (DataOutputStream client : clients) {
                        send(client, body);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // connection ended or a frame was not JSON: drop the connection
        } finally {
            clients.remove(out);
        }
    }

    private static void send(DataOutputStream out, byte[] body) {
        try {
            synchronized (out) {
                out.writeInt(body.length);
                out.write(body);
                out.flush();
            }
        } catch (IOException e) {
            // that client is gone; its own reader removes it
        }
    }
}

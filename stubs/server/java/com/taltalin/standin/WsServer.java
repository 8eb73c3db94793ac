// Backend stand-in (test scope): the WebSocket side on :4001. A client registers with {"id": my_id, "type": "consume"};
// a consumed course card pushes {"error_code":0} to its owner's sockets.
package com.taltalin.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

class WsServer extends WebSocketServer {
    private final Map<Integer, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);
    volatile Exception failure;

    WsServer(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
        setDaemon(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Set<WebSocket> set : byUser.values()) {
            set.remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject m = JSON.parseObject(message);
            Integer id = m == null ? null : m.getInteger("id");
            if (id != null) {
                Set<WebSocket> set = byUser.get(id);
                if (set == null) {
                    set = Collections.newSetFromMap(new ConcurrentHashMap<WebSocket, Boolean>());
                    byUser.put(id, set);
                }
                set.add(conn);
            }
        } catch (RuntimeException e) {
            conn.send("{\"error_code\":255}");
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    boolean online(int userId) {
        Set<WebSocket> set = byUser.get(userId);
        return set != null && !set.isEmpty();
    }

    /** Sends the text to every open socket registered under the user; answers how many got it. */
    int push(int userId, String text) {
        int n = 0;
        Set<WebSocket> set = byUser.get(userId);
        if (set != null) {
            for (WebSocket c : set) {
                if (c.isOpen()) {
                    c.send(text);
                    n++;
                }
            }
        }
        return n;
    }
}

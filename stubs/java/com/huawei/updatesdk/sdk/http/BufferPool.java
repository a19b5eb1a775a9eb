// Stand-in for the Huawei update SDK's BufferPool: reuses 4 KiB read buffers.
package com.huawei.updatesdk.sdk.http;

import java.util.ArrayDeque;

public class BufferPool {
    private static final BufferPool INSTANCE = new BufferPool();
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public static BufferPool getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] acquire() {
        byte[] buffer = free.poll();
        return buffer != null ? buffer : new byte[4096];
    }

    public synchronized void release(byte[] buffer) {
        if (buffer != null && free.size() < 4) free.push(buffer);
    }
}

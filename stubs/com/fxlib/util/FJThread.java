// Replacement for fxlib's FJThread: the shared pool that NorvofenAdapter's background steps run on.
package com.fxlib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FJThread {

    private static final ExecutorService cachedPool = Executors.newCachedThreadPool();

    public static ExecutorService getCachedPool() {
        return cachedPool;
    }
}

package com.norvofen.union.common;

/**
 * How a channel step answers NorvofenAdapter: a result code, a text and optional data.
 */
public interface DefaultCallback {
    /**
     * result is 10 for success, 11 for failure and 12 for cancel; pay uses 20 to 22 and quit uses
     * 30.
     */
    void onCallback(int result, String info, Object data);
}

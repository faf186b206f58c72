package com.norvofen.union;

/**
 * The listener a Java game hands to Norvofen.init; every result arrives as one JSON string
 * {"code":N,"info":"...","data":{...}}.
 */
public interface NorvofenListener {
    /**
     * Init answers code 100, login 110, logout 150, quit 130, and pay 140 or 141.
     */
    void onCallBack(String json);
}

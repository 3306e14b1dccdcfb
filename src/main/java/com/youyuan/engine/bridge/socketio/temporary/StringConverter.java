package com.youyuan.engine.bridge.socketio.temporary;

public class StringConverter {

    /**
     * The value as text; null comes back as ""
     */
    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}

/*
 * Process-wide key-value store held in one HashMap behind a single eagerly created instance; any
 * part of the app can put, read, remove or wipe entries by string key.
 */
package com.obrinex.ttsprts.core.dao;

import java.util.HashMap;
import java.util.Map;

public class TTDataCached {
    private static final TTDataCached ourInstance = new TTDataCached();

    public static TTDataCached getInstance() {
        return ourInstance;
    }

    private Map<String, Object> data = new HashMap<>();

    private TTDataCached() {
    }

    public void put(String key, Object value) {
        this.data.put(key, value);
    }

    public Object get(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return this.data.get(key);
    }

    public void clear() {
        this.data.clear();
    }

    public void remove(String key) {
        // Removing a key that is absent does nothing.
        if (this.data.containsKey(key)) {
            this.data.remove(key);
        }
    }
}

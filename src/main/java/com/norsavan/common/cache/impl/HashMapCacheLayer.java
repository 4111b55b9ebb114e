/*
 * Keeps cached values in a process-local synchronized map, so an entry is visible only inside this
 * JVM and stays until it is overwritten.
 */
package com.norsavan.common.cache.impl;

import com.norsavan.common.cache.CacheLayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 单机模式的内存缓存
 */
public class HashMapCacheLayer implements CacheLayer {

    /**
     * Each call locks the map. HashMap allows null keys and values, and get returns null for a key
     * that was never put.
     */
    private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

    @Override
    public void put(String key, Object data) {
        cache.put(key, data);
    }

    @Override
    public Object get(String key) {
        return cache.get(key);
    }

}

/*
 * Checks both cache layers: the in-memory one directly, and the one CacheLayerFactory picks, which
 * must be backed by Redis.
 */
package com.norsavan.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.norsavan.common.cache.CacheLayer;
import com.norsavan.common.cache.CacheLayerFactory;
import com.norsavan.common.cache.impl.HashMapCacheLayer;
import com.norsavan.common.cache.impl.RedisCacheLayer;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class CacheLayerTest {

    @Test
    void hashMapCacheLayerKeepsValues() {
        CacheLayer cache = new HashMapCacheLayer();
        cache.put("dish", 42);
        assertEquals(42, cache.get("dish"));
        // A key that was never stored reads back as null rather than throwing.
        assertNull(cache.get("never-put"));
    }

    /** The tests' conf/configure.properties names balance mode and the Redis server that .ci/run starts. */
    @Test
    void balanceModeKeepsValuesInRedis() {
        CacheLayer cache = CacheLayerFactory.cacheLayer();
        assertInstanceOf(RedisCacheLayer.class, cache);
        // A random key keeps runs that share the Redis server from seeing each other's entries.
        String key = "norsavan-test-" + UUID.randomUUID();
        cache.put(key, "sold out");
        // Reading through a fresh RedisCacheLayer shows the value lives in the server, not in the
        // factory's instance.
        assertEquals("sold out", new RedisCacheLayer().get(key));
        assertNull(cache.get(key + "-missing"));
    }
}

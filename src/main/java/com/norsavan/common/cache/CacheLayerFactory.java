/*
 * Chooses one cache implementation from ConfUtil.SERVER_MODE and hands out that single instance:
 * "standalone" gives the in-memory cache, "balance" gives the Redis-backed one.
 */
package com.norsavan.common.cache;

import com.norsavan.common.ConfUtil;
import com.norsavan.common.cache.impl.HashMapCacheLayer;
import com.norsavan.common.cache.impl.RedisCacheLayer;

/**
 * 缓存层实现的工厂类
 *
 */
public class CacheLayerFactory {

    private static final String MODE_STANDALONE = "standalone";

    private static final String MODE_BALANCE = "balance";

    private final CacheLayer cacheLayer;

    /**
     * The holder is initialised only on the first cacheLayer() call, and JVM class initialisation
     * runs the constructor once even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final CacheLayerFactory INSTANCE = new CacheLayerFactory();

    }

    private CacheLayerFactory() {
        String config = ConfUtil.SERVER_MODE;
        if (MODE_STANDALONE.equals(config)) {
            //采用内存缓存方式
            cacheLayer = new HashMapCacheLayer();
        } else if (MODE_BALANCE.equals(config)) {
            //采用负载均衡使用redis缓存支持
            cacheLayer = new RedisCacheLayer();
        } else {
            // Matching is exact and case-sensitive, and a null mode lands here too; the throw
            // fails the holder's initialisation, so every cacheLayer() call then fails.
            throw new IllegalStateException("conf/configure.properties配置文件中server.mode的值配置错误");
        }
    }


    public static CacheLayer cacheLayer() {
        return SingletonHolder.INSTANCE.cacheLayer;
    }
}

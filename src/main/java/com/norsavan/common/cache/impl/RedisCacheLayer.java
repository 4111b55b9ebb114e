/*
 * Stores and reads values through the shared template from RedisTemplateFactory, fetched on each
 * call; when the factory returns null after a connection error, put silently drops the data and
 * get returns null, the same as a missing key.
 */
package com.norsavan.common.cache.impl;

import com.norsavan.common.cache.CacheLayer;

import org.springframework.data.redis.core.RedisTemplate;

public class RedisCacheLayer implements CacheLayer {

    @Override
    public void put(String key, Object data) {
        RedisTemplate<String, Object> redisTemplate = RedisTemplateFactory.createTemplate();
        if (redisTemplate != null){
            redisTemplate.opsForValue().set(key, data);
        }
    }

    @Override
    public Object get(String key) {
        RedisTemplate<String, Object> redisTemplate = RedisTemplateFactory.createTemplate();
        if (redisTemplate != null){
            return redisTemplate.opsForValue().get(key);
        }
        return null;
    }

}

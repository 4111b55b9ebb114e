/*
 * Lazily builds one Jedis connection factory and one RedisTemplate from the ConfUtil Redis
 * settings and shares them process-wide through createTemplate. The first call constructs and
 * initialises both inside a lock; later calls return the stored template without locking. Any
 * failure while building is logged and reported as null, so callers must check the result.
 */
package com.norsavan.common.cache.impl;

import cn.hutool.core.util.NumberUtil;

import com.norsavan.common.ConfUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

import redis.clients.jedis.JedisPoolConfig;

/**
 * RedisTemplateFactory
 *
 */
public class RedisTemplateFactory {
    private Logger logger = LoggerFactory.getLogger(RedisTemplateFactory.class);

    private JedisConnectionFactory connectionFactory;

    /**
     * Volatile so that a thread reading it outside the lock sees a fully initialised template,
     * which the double-checked test in redisTemplate relies on.
     */
    private volatile RedisTemplate<String, Object> redisTemplate;

    private static class SingletonHolder {
        private static final RedisTemplateFactory INSTANCE = new RedisTemplateFactory();
    }

    public static RedisTemplate<String, Object> createTemplate(){
        return SingletonHolder.INSTANCE.redisTemplate();
    }

    private RedisTemplateFactory() {}

    /**
     * redis连接池配置
     *
     * @return redis连接池配置
     */
    private JedisPoolConfig poolConfig() {
        return new JedisPoolConfig();
    }

    /**
     * Not synchronised itself; its only caller is the locked block in redisTemplate, which keeps
     * it from building two factories.
     */
    private JedisConnectionFactory connectionFactory() {
        if (this.connectionFactory == null) {
            String redisHost = ConfUtil.REDIS_HOST;
            if (redisHost == null) {
                logger.warn("redis.host参数未配置使用默认值:127.0.0.1");
                redisHost = "127.0.0.1";
            }
            String redisPort = ConfUtil.REDIS_PORT;
            int port = 6379;
            if (redisPort == null) {
                logger.warn("redis.port参数未配置使用默认值:6379");
            } else {
                port = NumberUtil.parseInt(redisPort);
                // A parsed result of 0 is taken as not a number, so a configured "0" also falls
                // back to 6379.
                if (port == 0) {
                    logger.warn("redis.port参数的值不是数字，配置的值为：{}", redisPort);
                    port = 6379;
                }
            }
            JedisConnectionFactory connectionFactory = new JedisConnectionFactory();
            connectionFactory.setHostName(redisHost);
            connectionFactory.setPort(port);
            connectionFactory.setPassword(ConfUtil.REDIS_PASSWORD);
            connectionFactory.setPoolConfig(poolConfig());
            // afterPropertiesSet initialises the factory with the values just set, so it must come
            // after every setter.
            connectionFactory.afterPropertiesSet();
            this.connectionFactory = connectionFactory;
        }
        return this.connectionFactory;
    }

    public RedisTemplate<String, Object> redisTemplate() {
        try {
            if (this.redisTemplate == null) {
                synchronized (this) {
                    if (this.redisTemplate == null) {
                        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<String, Object>();
                        redisTemplate.setConnectionFactory(connectionFactory());
                        redisTemplate.afterPropertiesSet();
                        this.redisTemplate = redisTemplate;
                    }
                }
            }
            return this.redisTemplate;
        } catch (Exception e){
            logger.error("连接Redis发生错误", e);
            return null;
        }
    }

}

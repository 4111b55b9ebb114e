package com.norsavan.common.cache;

/**
 * 缓存层接口
 *
 */
public interface CacheLayer {

    /**
     * 将数据保存到缓存
     *
     * @param key
     * @param data
     */
    void put(String key, Object data);

    /**
     * 从缓存中获取指定数据
     *
     * @param key
     * @return
     */
    Object get(String key);

}

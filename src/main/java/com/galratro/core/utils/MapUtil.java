/*
 * Copies a map into a TreeMap sorted by String key, so "ad_id" comes before "client_id".
 */
package com.galratro.core.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /** 按 key 升序排列的新 map */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        return new TreeMap<String, Object>(map);
    }
}

/*
 * Wraps fastjson's JSON class to turn objects into JSON text, and JSON text into beans, lists,
 * maps, string arrays and a plain string. Each method is a single library call with no shared
 * state. Every one declares throws Exception, so callers must catch or rethrow it, even though
 * fastjson's own parse errors are unchecked.
 */
package com.drabetro.ctmediacloud.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON转换工具
 */
public class FastJsonTools {

	/**
	 * 创建json数据
	 */
	public static String createJsonString(Object object) throws Exception {
		String jsonString = JSON.toJSONString(object);
		return jsonString;
	}

	/**
	 * json转bean
	 */
	public static <T> T createJsonBean(String jsonString, Class<T> cls) throws Exception {
		T javabeans = JSON.parseObject(jsonString, cls);
		return javabeans;
	}

	/**
	 * json转ArrayList
	 */
	public static <T> ArrayList<T> createJsonToListBean(String jsonString, Class<T> cls) throws Exception {
		// The cast relies on parseArray returning an ArrayList; any other List implementation
		// would throw ClassCastException here.
		ArrayList<T> list_beans = (ArrayList<T>) JSON.parseArray(jsonString, cls);
		return list_beans;
	}

	/**
	 * json转list-map
	 */
	public static List<Map<String, Object>> createJsonToListMap(String jsonString) throws Exception {
		// The trailing braces create an anonymous TypeReference subclass, which keeps the full
		// generic type (a List of Map) available at runtime despite erasure, so fastjson can build
		// the nested maps.
		List<Map<String, Object>> list_maps = JSON.parseObject(jsonString, new TypeReference<List<Map<String, Object>>>() {
		});
		return list_maps;
	}

	/**
	 * json转ArrayList-map
	 */
	public static ArrayList<HashMap<String, String>> createJsonToArrayListMap(String jsonString) throws Exception {
		ArrayList<HashMap<String, String>> arrayList_maps = JSON.parseObject(jsonString, new TypeReference<ArrayList<HashMap<String, String>>>() {
		});
		return arrayList_maps;
	}

	/**
	 * json转ArrayList-Linkedmap
	 */
	public static ArrayList<LinkedHashMap<String, String>> createJsonToArrayListLinkedMap(String jsonString) throws Exception {
		// LinkedHashMap keeps each object's keys in the order they appear in the text, unlike the
		// HashMap variant above.
		ArrayList<LinkedHashMap<String, String>> arrayList_maps = JSON.parseObject(jsonString, new TypeReference<ArrayList<LinkedHashMap<String, String>>>() {
		});
		return arrayList_maps;
	}

	/**
	 * json转string数组
	 */
	public static String[] createJsonToStringArray(String jsonString) throws Exception {
		String[] array_string = JSON.parseObject(jsonString, new TypeReference<String[]>() {
		});
		return array_string;
	}

	/**
	 * json转string-string
	 */
	public static HashMap<String, String> createJsonToHashMap(String jsonString) throws Exception {
		HashMap<String, String> hashmap_String = JSON.parseObject(jsonString, new TypeReference<HashMap<String, String>>() {
		});
		return hashmap_String;
	}

	/**
	 * json转string-object
	 */
	public static HashMap<String, Object> createJsonToHashMapObject(String jsonString) throws Exception {
		HashMap<String, Object> hashmap_object = JSON.parseObject(jsonString, new TypeReference<HashMap<String, Object>>() {
		});
		return hashmap_object;
	}

	/**
	 * json转string
	 */
	public static String createJsonToString(String jsonString) throws Exception {
		// Parses a JSON string literal: the text "\"abc\"" yields abc.
		String String = JSON.parseObject(jsonString, new TypeReference<String>() {
		});
		return String;
	}
}

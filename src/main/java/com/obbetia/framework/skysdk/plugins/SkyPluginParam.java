/*
 * Stores values under string keys in one map shared by all instances, prefixing each key with the
 * instance's random id so that instances keep separate namespaces. Entries stay until finalize
 * removes the ones this instance added.
 */
package com.obbetia.framework.skysdk.plugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SkyPluginParam {
	private String id = UUID.randomUUID().toString();
	private ArrayList<String> keys = new ArrayList<String>();
	private static Map<String, Object> params = Collections.synchronizedMap(new HashMap<String, Object>()); 
	public boolean add(String key, Object val)
	{
		String _key = createKey(key);
		boolean bRet = false;
		// A key already added through this instance is refused and its old value kept.
		if (params.containsKey(_key))
		{
			bRet = false;
		}
		else
		{
			params.put(_key, val);
			keys.add(_key);
			bRet = true;
		}
		return bRet;
	}

	public <T> T get(String key, Class<T> clazz)
	{
		String _key = createKey(key);
		Object val = params.get(_key);
		T object = null;
		if (val != null)
		{
	        System.out.println(val.getClass().toString());
	        try{
	            // A value of another type yields null, the same as a missing key.
	            if (clazz.isInstance(val))
	            {
	                object = clazz.cast(val);
	            }
	        }catch(Exception ex)
	        {
	            ex.printStackTrace();
	        }
		}
		return object;
	}

	private String createKey(String key) {
		String _key = id+key;
		System.out.println("key:"+_key);
		return _key;
	}
	
	@Override
	protected void finalize() throws Throwable {
		for (String key : keys)
		{
			params.remove(key);
		}
		keys.clear();
		keys = null;
		System.out.println("param "+id+" clear!");
		super.finalize();
	}
}

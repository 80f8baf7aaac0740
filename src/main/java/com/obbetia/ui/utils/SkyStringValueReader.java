/*
 * Reads a resources XML file of string elements into name/text pairs and looks texts up by name.
 * One reader and one SkyDataDecomposer are kept per path in static maps that nothing here clears,
 * so a file is parsed only on its first request and later edits are not seen.
 */
package com.obbetia.ui.utils;

import android.util.Log;

import com.obbetia.logger.Logger;
import com.obbetia.utils.SkyDataDecomposer;
import com.obbetia.utils.SkyXmlHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SkyStringValueReader {
	/**
	 * Both maps are keyed by the path exactly as given, so two spellings of one file give two
	 * readers and two parses.
	 */
	private static Map<String,SkyStringValueReader> readers = new HashMap<String,SkyStringValueReader>();
	private static Map<String,SkyDataDecomposer> decomposers = new HashMap<String,SkyDataDecomposer>();
	private String curPath;
	
	private SkyStringValueReader(String path) {
		curPath = path;
		if( decomposers.get(path)==null) {
			Log.i("strreader","new decomposer ... " + path);
			decomposers.put(path,new SkyDataDecomposer(loadStringValues(path)));
		}
	}
	
	public synchronized static SkyStringValueReader getSkyStringValueReader(String path) {
		// getStringValue reads the path the instance was made for.
		if( readers.get(path) == null) {
			readers.put(path, new SkyStringValueReader(path));
		}
		return readers.get(path);
	}
	
	private  String loadStringValues(String pathname){
		// Builds "@str:name=text;..." so a file with app_name=Player and ok=OK yields
		// "@str:app_name=Player;ok=OK;"; a missing file or a wrong root leaves just "@str:".
		String valueConfigsStr = "@str:";
		final File valuesConfig = new File(pathname);
		if( !valuesConfig.exists()) {
			Logger.e("can not find strings xml.");
		} else {		
			Node root = SkyXmlHelper.createDocFromFile(pathname).getFirstChild();
			if (!root.getNodeName().equals("resources")){
				Logger.e("root.getNodeName() is no equals strings");
			}else{
				NodeList items = root.getChildNodes();		
				for(int i = 0;i< items.getLength();i++) {
					Node item = items.item(i);
					if( item.getNodeName().equals("string")) {
						valueConfigsStr += item.getAttributes().getNamedItem("name").getNodeValue() + "=" + item.getTextContent() + ";";
					}
				}	
			}
		}
		return valueConfigsStr;
	}
	
	
	public String getStringValue(String stringkey) {
		return decomposers.get(curPath).getStringValue(stringkey);
	}
	
	
	public static void main(String [] args){
	}
}

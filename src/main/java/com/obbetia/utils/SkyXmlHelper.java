/*
 * Parses an XML file into a DOM Document with a default DocumentBuilderFactory; any failure
 * becomes a logged message and a null result.
 */
package com.obbetia.utils;

import com.obbetia.logger.Logger;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class SkyXmlHelper {
	/** The parsed XML document of the file, or null when it cannot be read or parsed. */
	public static Document createDocFromFile(String path) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
		} catch (Exception e) {
			Logger.e("createDocFromFile " + path + ": " + e.getMessage());
			return null;
		}
	}
}

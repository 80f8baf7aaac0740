/*
 * Chooses the add-on strings XML file for a language and title id, then returns that id's text
 * through the cached SkyStringValueReader for the chosen file.
 */
package com.obbetia.ui.utils;

import java.io.File;

public class SkyTextAddOn {
	
	public static enum TextAddOnLanguage{
		CHINESE,
		ENGLISH,
	}
	
	public static String getTextAddOnBytitleId(TextAddOnLanguage language,String titleId){
		String path = "/skydir/res/lang/addon/chinese.xml";
		
		// The three IPTV ids prefer an iptv_ file, falling back to the plain language file when it
		// is absent on disk; a null titleId throws NullPointerException here.
		if(titleId.equals("SKY_CFG_TV_BOOT_SOURCE_IPTV") || titleId.equals("SKY_CFG_TV_SOURCE_IPTV") 
															|| titleId.equals("IPTV")){
			path = "/skydir/res/lang/addon/iptv_chinese.xml";
			switch (language) {
			case CHINESE:
				path = "/skydir/res/lang/addon/iptv_chinese.xml";
				if(!new File(path).exists()){
					path = "/skydir/res/lang/addon/chinese.xml";
				}
				break;
			case ENGLISH:
				path = "/skydir/res/lang/addon/iptv_english.xml";
				if(!new File(path).exists()){
					path = "/skydir/res/lang/addon/english.xml";
				}
				break;
			default:
				break;
			}
		}else{
			// Other ids use chinese.xml or english.xml with no existence check; a null language
			// throws NullPointerException at either switch.
			switch (language) {
			case CHINESE:
				path = "/skydir/res/lang/addon/chinese.xml";
				break;
			case ENGLISH:
				path = "/skydir/res/lang/addon/english.xml";
				break;
			default:
				break;
			}
		}
		
		
		return SkyStringValueReader.getSkyStringValueReader(path).getStringValue(titleId);
	}

}

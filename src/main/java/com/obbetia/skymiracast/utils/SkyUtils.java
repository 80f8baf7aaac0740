/*
 * Static helpers that read the default display's width and height and the app's display density,
 * and that scale a bitmap to an exact size. Each display helper accepts a null Context and falls
 * back to the MiracastApp singleton, so that instance must already exist when it is called with
 * null.
 */
package com.obbetia.skymiracast.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.obbetia.skymiracast.MiracastApp;

public class SkyUtils {
	
	/**
	 * 返回当前屏幕的宽度（单位：像素）
	 */
    @SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
    	if(context == null) {
    		context = MiracastApp.getInstance();
    	}
		// If getDefaultDisplay returns null, the method returns Contans.BASEWIDTH (1920);
		// getScreenHeight returns a literal 1080 in the same case.
		int width = Contans.BASEWIDTH;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (display != null) {
			width = display.getWidth();
		}
		return width;
	}

    /**
	 * 返回当前屏幕的高度（单位：像素）
	 */
    @SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
    	if(context == null) {
    		context = MiracastApp.getInstance();
    	}
		int height = 1080;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (display != null) {
			height = display.getHeight();
		}
		return height;
	}
	
	public static float getDisplayDensity(Context c) {
		if(c == null) {
    		c = MiracastApp.getInstance();
    	}
	    // Density is read through the application context's resources, whatever kind of Context
	    // was passed in.
	    float density = c.getApplicationContext().getResources().getDisplayMetrics().density;
	    Log.d(Contans.TAG, "density="+density);
	    return density;
	}

    public static Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
		// 获取这个图片的宽和高
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 设置缩放比例
		matrix.postScale(scaleWidth, scaleHeight);
		// 建立新的bitmap，其内容是对原bitmap的缩放后的图
		return Bitmap.createBitmap(bgimage, 0, 0, width, height,
				matrix, true);
	}

}

/*
 * Caches decoded bitmaps under a string key, loading them either from the app's assets under a
 * display-resolution folder or through BitmapDecode for plain paths. Callers take the shared
 * instance from getManager, whose methods all delegate to one inner ImageCache. A get marks the
 * entry in use, finishUsingImage clears that mark so the entry may be evicted, and releaseImage or
 * cleanup recycles the bitmap. After each cached load, entries not marked in use are evicted
 * oldest-first while the summed byte size exceeds the limit.
 */
package com.obbetia.ui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obbetia.platform.BitmapDecode;
import com.obbetia.utils.SkySystemUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AssetResManager {
    /**
     * 全局唯一manager
     */
    private static AssetResManager manager = null;
    
    /**
     * The limit is compared with totalCachedSize, which sums getRowBytes() * getHeight() per
     * bitmap, so it counts bytes: a 100x100 ARGB_8888 image adds 400 * 100 = 40000, already above
     * 50, so a load keeps evicting until no entry outside use is left.
     */
    private ImageCache imageCache = new ImageCache(50L);
    
    /**
     * Creates the shared instance on the first call and returns that same one afterwards; init
     * need not be called first, since the cache is built with the instance.
     */
    public static AssetResManager getManager() {

        if (null == manager){
            manager = new AssetResManager();
        }
        return manager;
    }

    /**
     * 初始化图片资源管理器
     * @param imageCacheSize 未使用
     * @return 总是返回true
     */
    public boolean init(long imageCacheSize) {
        return true;
    }
    
    @Override
    protected void finalize() throws Throwable {
        cleanup();
        super.finalize();
    }
    
    /**  
     * 在应用程序退出时释放设备资源.
     */
    public void cleanup() {
        imageCache.release();
    }
    
    /**
     * res_id is an asset-relative path; it is used as the cache key and, after a resolution prefix
     * is added, as the asset name.
     */
    public Bitmap getImage(Context c, String res_id) {
        return imageCache.getAssetImage(c, res_id);
    }
    
    public Bitmap getImage(String path) {
        return imageCache.getImage(path);
    }
    
    /**
     * The cache key is the derived path, so this method and getImage(Context, String) share one
     * entry for the same file.
     */
    public Bitmap getImageById(Context c, String res_id) {
        return imageCache.getAssetImage(c, imgIdtoPath(res_id));
    }
    
    /**
     * Lowercases the id and splits it at its first underscore into folder and file name:
     * "MENU_ICON_WIFI" becomes "menu/icon_wifi.png". With no underscore, indexOf gives -1 and
     * substring(0, -1) throws StringIndexOutOfBoundsException; a null id throws
     * NullPointerException.
     */
    public String imgIdtoPath(String res_id) {
        String id = res_id.toLowerCase();
        int index = id.indexOf("_");
        
        String path = id.substring(0, index) + "/"
                        + id.substring(index + 1, id.length()) + ".png";
        return path;
    }
    
    /**
     * Decodes without touching the cache, so the result is not counted in the size total and is
     * not found by releaseImage or cleanup.
     */
    public Bitmap loadImage(String res_id) {
        return imageCache.loadImage(res_id);
    }
    
    public void releaseImage(Bitmap bitmap) {
        imageCache.release(bitmap);
    }
    
    /**
     * The bitmap stays cached and valid; it only becomes a candidate for eviction.
     */
    public void finishUsingImage(Bitmap bitmap) {
        imageCache.finish(bitmap);
    }
    
    public void releaseImage(String res_id) {
        imageCache.release(res_id);
    }
    
    public String getImagePath(String res_id) {
        return imageCache.getImagePath(res_id);
    }
    
    /**
     * Keeps two maps in step, cached_images from key to entry and image_map from bitmap back to
     * key, so callers can finish or release by bitmap; code that adds or removes an entry updates
     * both.
     */
    class ImageCache {
        class CacheItem {
            Bitmap image;
            String imagePath;
            long imageSize;
            long lastUseTime;
            int usedTimes;
            /**
             * Set by each get and cleared by finish; eviction by last use skips entries with it
             * set.
             */
            boolean waitForUsing;
        };
        
        private HashMap<String, CacheItem> cached_images;
        private HashMap<Bitmap, String> image_map;
        /**
         * Set true in the constructor and never changed in this class, so finish always takes the
         * mark-clearing branch.
         */
        private boolean needCache;
        private long totalCachedSize;
        private long allowCacheSize;
        
        public ImageCache(long cacheSize) {
            needCache = true;
            cached_images = new HashMap<String, CacheItem>();
            image_map = new HashMap<Bitmap, String>();
            allowCacheSize = cacheSize;
        }
                
        public synchronized void release() {
            Iterator<String> iter = cached_images.keySet().iterator();
        
            while(iter.hasNext()){
                String key = iter.next();
                release(key);
                // release(key) removes the key from cached_images, which would break the running
                // iterator, so a fresh one is taken each round until the map is empty.
                iter = cached_images.keySet().iterator();
            }
        }
        
        /**
         * Returns the key unchanged, so the null checks in the getters fire only for a null key.
         */
        public String getImagePath(String res_id) {
            return res_id;  //not impl yet;
        }
        
        public synchronized Bitmap getImage(String res_id) {
            // Reloads when the key is absent or its bitmap was recycled; a loaded item is stored
            // only if decoding succeeded, so any cached item has a non-null image.
            CacheItem item = cached_images.get(res_id);
            //not cached or already recycled, load again
            if (item == null || item.image.isRecycled()) {
                String imagePath = getImagePath(res_id);
                
                if (imagePath == null) {
                    return null;
                }
                item = new CacheItem();
                item.imagePath = imagePath;
                item.image = loadImageToCache(imagePath);
                
                if (item.image != null) {
                    Log.i("", "Load image succeeded:" + res_id);
                    // Byte size of the bitmap, e.g. 400 row bytes by 100 rows gives 40000; release
                    // subtracts this same figure, keeping the total balanced.
                    item.imageSize = item.image.getRowBytes() * item.image.getHeight();
                    cached_images.put(res_id, item);
                    image_map.put(item.image, res_id);
                }                
            }
            
            // Runs even when decoding failed: the uncached item is counted and the method returns
            // null.
            item.usedTimes++;
            item.lastUseTime = (new Date()).getTime();
            item.waitForUsing = true;
            return item.image;
        }
        
        public synchronized Bitmap getAssetImage(Context c, String res_id) {
            CacheItem item = cached_images.get(res_id);
            //not cached or already recycled, load again
            if (item == null || item.image.isRecycled()) {
                String imagePath = getImagePath(res_id);
                
                if (imagePath == null) {
                    return null;
                }
                item = new CacheItem();
                item.imagePath = imagePath;
                // Stores the path without the resolution prefix that loadImageToCache adds
                // internally.
                item.image = loadImageToCache(c, imagePath);
                
                if (item.image != null) {
                    item.imageSize = item.image.getRowBytes() * item.image.getHeight();
                    cached_images.put(res_id, item);
                    image_map.put(item.image, res_id);
                }                
            }
            
            item.usedTimes++;
            item.lastUseTime = (new Date()).getTime();
            item.waitForUsing = true;
            return item.image;
        }
        
        public void finish(Bitmap bitmap) {
            //cache not used, delete cached image already
            if (!needCache) {
                release(bitmap);
            } else {
                // A bitmap not in image_map, such as one from loadImage, is ignored.
                String key = image_map.get(bitmap);
                
                if (key != null) {
                    cached_images.get(key).waitForUsing = false;
                }
            }
        }
        
        public void release(Bitmap bitmap) {
            // A bitmap not in the cache gives a null key, which release(String) ignores.
            release(image_map.get(bitmap));
        }
        
        public synchronized void release(String res_id) {
            if (res_id != null) {
                CacheItem item = cached_images.get(res_id);
                if (item!=null){
	                // Recycling means any caller still holding this bitmap can no longer draw it.
	                item.image.recycle();
	                Log.i("", "recycle image:" + res_id);
	                totalCachedSize -= item.imageSize;
	                image_map.remove(item.image);
                }
                // Removes the key even when it had no entry, so release() always empties the map.
                cached_images.remove(res_id);
            }
        }
        
        public Bitmap loadImage(String image_path) {
            return BitmapDecode.getDecode().decode(image_path);
        }
        public Bitmap loadImageForPlayer(String image_path) {
            return BitmapDecode.getDecode().decodeForPlayer(image_path);
        }

        /**
         * The new bitmap's size is added before the caller puts it in the map, so eviction removes
         * only older entries, never this one; the loop stops once the total fits or no entry
         * outside use remains.
         */
        private synchronized Bitmap loadImageToCache(String image_path) {
            boolean spaceEnough = true;
            Bitmap bm = loadImage(image_path);
            
            if (bm != null) {
                totalCachedSize += bm.getRowBytes() * bm.getHeight();
            }
            while (totalCachedSize > allowCacheSize && spaceEnough) {
                spaceEnough = deleteLeastImageByLastUsed();
            }
            
            return bm;
        }
        
        private synchronized Bitmap loadImageToCache(Context c, String image_path) {
            boolean spaceEnough = true;
            AssetManager assetManager = c.getAssets();
            InputStream is;
            Bitmap bm = null;
            // Picks the asset folder by display width: 1920 gives "1080p/", 1280 gives "720p/",
            // any other width keeps the path, so "menu/icon_wifi.png" at 1920 opens
            // "1080p/menu/icon_wifi.png".
            int width = SkySystemUtil.getDisplayWidth(null);
            if(width==1920){
            	image_path = "1080p/"+image_path;
            }
            if(width==1280){
            	image_path = "720p/"+image_path;
            }
            try {
                is = assetManager.open(image_path);
                bm = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                // A missing asset only logs and leaves bm null; decodeStream also returns null for
                // data it cannot decode, and the caller then returns null without caching.
                e.printStackTrace();
            }
            
            if (bm != null) {
                totalCachedSize += bm.getRowBytes() * bm.getHeight();
            }
            
            while (totalCachedSize > allowCacheSize && spaceEnough) {
                spaceEnough = deleteLeastImageByLastUsed();
            }
            
            return bm;
        }
        
        /**
         * Evicts the entry with the fewest uses, ignoring the in-use mark; ties keep the first key
         * met in HashMap order, and it returns true in every case.
         */
        private boolean deleteLeastImageByUsedTimes() {
                
            Set<String> keys = cached_images.keySet();
            String[] keyArray = keys.toArray(new String[0]);
            int usedTimes = Integer.MAX_VALUE;
            String deletedKey = "";
            
            for (String key : keyArray) {
                CacheItem item = cached_images.get(key);
                
                if (item.usedTimes < usedTimes) {
                    deletedKey = key;
                    usedTimes = item.usedTimes;
                }
            }
            
            release(deletedKey);
            return true;
        }
        
        /**
         * Picks the oldest lastUseTime among entries not marked in use, ties keeping the first
         * met; returning false when none qualifies ends the eviction loop.
         */
        private boolean deleteLeastImageByLastUsed() {
            Set<String> keys = cached_images.keySet();
            String[] keyArray = keys.toArray(new String[0]);
             long lastUseTime = Long.MAX_VALUE;
            String deletedKey = null;
            
            for (String key : keyArray) {
                 CacheItem item = cached_images.get(key);
                
                if (!item.waitForUsing && (item.lastUseTime < lastUseTime)) {
                    deletedKey = key;
                    lastUseTime = item.lastUseTime;
                }
            }
            
            if (deletedKey != null) {
                release(deletedKey);
                return true;
            }
            
            return false;
        }
    }
}

package com.jaldano.dub.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class MemoryCache {
	
    /**
     * The limit is 1,048,576, or 1 MB. LruCache counts each entry as 1 unless sizeOf is
     * overridden, so this acts as an entry cap.
     */
    private int cacheSize = 1024 * 1024 * 1;
    private LruCache<String, Bitmap> cache;

    public MemoryCache() {
        cache = new LruCache<String, Bitmap>(cacheSize);
    }

    public Bitmap get(String id) {
        return cache.get(id);
    }

    public void put(String id, Bitmap bitmap) {
        // The check and the put are locked together so the first bitmap stored for an id is kept
        // and later ones are dropped.
        synchronized (cache) {
            if (cache.get(id) == null) {
                cache.put(id, bitmap);
            }
        }
    }

    public void clear() {
        cache.evictAll();
    }

    public void clearOneImage(String key) {
        cache.remove(key);
    }
}

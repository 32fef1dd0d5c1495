/*
 * Holds decoded bitmaps in memory keyed by string, evicting the least recently used once their
 * total byte size passes the limit.
 */
package com.jaldano.dub.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class MemoryCache {
	
    /**
     * The limit is 1,048,576 bytes, or 1 MB; sizeOf counts each bitmap by its bytes.
     */
    private int cacheSize = 1024 * 1024 * 1;
    private LruCache<String, Bitmap> cache;

    public MemoryCache() {
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String id, Bitmap bitmap) {
                // Size is bytes per row times rows, e.g. 400 bytes by 100 rows counts as 40,000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public Bitmap get(String id) {
        return cache.get(id);
    }

    public void put(String id, Bitmap bitmap) {
        synchronized (cache) {
            // Keeps the first bitmap stored for a key; later puts for that key are ignored.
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

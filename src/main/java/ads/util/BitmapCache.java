/*
 * Keeps one shared LRU cache of decoded bitmaps keyed by string, holding up to one eighth of the
 * VM's maximum heap.
 */
package ads.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.Executor;

public class BitmapCache
{
	public static final BitmapCache instance = new BitmapCache();
	public final LruCache<String, Bitmap> cache;
	public Executor executor;

	public BitmapCache()
	{
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			public int sizeOf(String key, Bitmap bitmap) {
				// Size is counted in kilobytes to match the budget's unit, so a 400 KB bitmap
				// takes 400 of it.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static interface LoadCallback {

	}
}

package ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.vungle.warren.n_2$e;

public class BitmapLoadTask implements Runnable
{
	public final BitmapCache cache;
	public final String url;
	public final BitmapCache.LoadCallback listener;

	public BitmapLoadTask(BitmapCache cache, String url, BitmapCache.LoadCallback listener)
	{
		this.cache = cache;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Other URL schemes are dropped without decoding and without calling the listener.
		if (!this.url.startsWith("file://")) {
			return;
		}

		Bitmap bitmap = this.cache.cache.get(this.url);
		if (null != bitmap && !bitmap.isRecycled()) {
			if (null != this.listener) {
				// The listener must be an n_2$e; any other LoadCallback makes this cast throw
				// ClassCastException.
				n_2$e callback = (n_2$e) this.listener;
				if (callback.val$a != null) {
					callback.this$0.l.execute(new com.vungle.warren.o_2(callback, bitmap));
				}
			}
			return;
		}

		String toDecode = this.url.substring(7);
		Bitmap decodedBitmap = BitmapFactory.decodeFile(toDecode);
		if (null != decodedBitmap) {
			this.cache.cache.put(this.url, decodedBitmap);
			if (null != this.listener) {
				n_2$e callback = (n_2$e) this.listener;
				if (callback.val$a != null) {
					callback.this$0.l.execute(new com.vungle.warren.o_2(callback, decodedBitmap));
				}
			}
		} else {
			// When decoding fails, nothing is cached and the listener is never called.
			Log.w("k", "decode bitmap failed.");
		}
	}
}

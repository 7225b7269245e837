/*
 * Collects unrelated static helpers: argument checks, a raw HTTP POST, task logging, ad config
 * from a Bundle, coroutine and Room dispatcher plumbing, a duration formatter, a hashed cache-file
 * path, a sorted-array search and a Base64 JSON payload. buildEncodedPayload reads the static
 * fields appContext, tokenId and statusCode. The Room helpers store their dispatchers in the
 * database's map, so repeated calls share one instance per database.
 */
package ads.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.k0_2;

import app.core.CoreApplication;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.vungle.warren.AdConfig;

import hashing.Digests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;

import app.tasks.RoomDatabase;

import org.json.JSONObject;

import pi.ExecutorCoroutineDispatcherImpl;

public class SdkUtils
{
	public static Context appContext;
	public static String sessionId;
	public static String tokenId = "";
	public static int statusCode = 504;

	// Only the first two arguments are checked.
	public static boolean allNotNull(Object ... objects)
	{
		// Passing fewer than two arguments throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 2; i++) {
			if (null == objects[i])
				return false;
		}
		return true;
	}

	// Only the first four arguments are checked.
	public static boolean allNonEmpty(String ... strings)
	{
		// Passing fewer than four strings throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 4; i++) {
			if (TextUtils.isEmpty(strings[i]))
				return false;
		}
		return true;
	}

	/**
	 * Returns the whole response body only for HTTP 200. Any other status, and any exception
	 * including I/O errors and timeouts, gives null.
	 */
	public static byte[] postBytes(String urlString, byte[] data)
	{
		URL url = null;
		try {
			url = new URL(urlString);
		} catch (Throwable th) {}

		try {
			// The result is unused; a URL that failed to parse ends the request here.
			"https".equals(url.getProtocol().toLowerCase());
			// Wrapping with FirebasePerfUrlConnection lets Firebase Performance record the request
			// as a network trace.
			HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");

			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.flush();

			if (200 == conn.getResponseCode())
			{
				InputStream is = conn.getInputStream();

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
				while (true)
				{
					int nRet = is.read(buf, 0, 1024);
					if (-1 == nRet)
						break;
					baos.write(buf, 0, nRet);
				}

				return baos.toByteArray();
			}

		} catch (Throwable th) {
		}

		return null;
	}

	public static final void logEntry(final xi.Task entry, xi.TaskQueue parent, String logLevel)
	{
		// Left-aligns the level in 22 columns so log lines stay aligned; "start" is followed by 17
		// spaces.
		String prefix = String.format("%-22s", logLevel);
		xi.TaskRunner.i.fine(parent.f + ' ' + prefix + ": " + entry.c);
	}

	public static AdConfig adConfigFromBundle(Bundle extras, boolean applyMuted)
	{
		AdConfig cfg = new AdConfig();
		// applyMuted is set first so it still holds when extras is null, and it is also the
		// default for startMuted.
		cfg.c(applyMuted);
		if(extras != null) {
			boolean startMuted = extras.getBoolean("startMuted", applyMuted);
			int ordinalViewCount = extras.getInt("ordinalViewCount", 0);
			int adOrientation = extras.getInt("adOrientation", 2);
			cfg.c(startMuted);
			cfg.g(ordinalViewCount);
			cfg.f(adOrientation);
		}

		return cfg;
	}

	public static final zh.Continuation createCoroutine(gi.p block, Object receiver, zh.Continuation completion)
	{
		// A BaseContinuationImpl block returns its own a(receiver, completion) result. Any other
		// block is wrapped: b_2 when the completion's context is EmptyCoroutineContext.b,
		// otherwise c_2, which also gets that context.
		if(block instanceof continuation.BaseContinuationImpl) {
			return ((continuation.BaseContinuationImpl) block).a(receiver, completion);
		} else {
			zh.CoroutineContext context = completion.getContext();
			return context == zh.EmptyCoroutineContext.b
					? (zh.Continuation) new ai.b_2(completion, block, receiver)
					: (zh.Continuation) new ai.c_2(completion, context, block, receiver);
		}
	}

	public static final viewmodel.CreationExtras getDefaultViewModelCreationExtras(k0_2 owner)
	{
		viewmodel.CreationExtras extras;
		if (owner instanceof HasDefaultViewModelProviderFactory) {
			viewmodel.CreationExtras ownerExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
			xb.Intrinsics.f(ownerExtras, "{\n        owner.defaultV\u2026ModelCreationExtras\n    }");
			extras = ownerExtras;
		} else {
			// Owners with no default factory get CreationExtras.Empty.b rather than null.
			extras = viewmodel.CreationExtras.Empty.b;
		}

		return extras;
	}

	public static final String formatNanos(long nanos)
	{
		Object[] formatArgs;
		String text;
		Object[] args;
		// Picks the unit by size and rounds half away from zero by adding or subtracting half a
		// unit before integer division. Each threshold sits at 999.5 of the smaller unit, so the
		// result never shows 1000. Example: 1,499,999 ns gives (1,499,999 + 500,000) / 1,000,000 =
		// 1, which prints "  1 ms". Also, -1,500 ns gives (-2,000) / 1,000 = -2, which prints " -2
		// µs".
		if(nanos <= -999500000L) {
			text = " s ";
			args = new Object[]{(nanos - 500000000L) / 1000000000L + text};
			formatArgs = Arrays.copyOf(args, args.length);
		} else if(nanos <= -999500L) {
			text = " ms";
			args = new Object[]{(nanos - 500000L) / 1000000L + text};
			formatArgs = Arrays.copyOf(args, args.length);
		} else if(nanos <= 0L) {
			text = " \u00b5s";
			args = new Object[]{(nanos - 500L) / 1000L + text};
			formatArgs = Arrays.copyOf(args, args.length);
		} else if(nanos < 999500L) {
			text = " \u00b5s";
			args = new Object[]{(nanos + 500L) / 1000L + text};
			formatArgs = Arrays.copyOf(args, args.length);
		} else if(nanos < 999500000L) {
			text = " ms";
			args = new Object[]{(nanos + 500000L) / 1000000L + text};
			formatArgs = Arrays.copyOf(args, args.length);
		} else {
			// The seconds label has a trailing space so every unit is two characters wide.
			text = " s ";
			args = new Object[]{(nanos + 500000000L) / 1000000000L + text};
			formatArgs = Arrays.copyOf(args, args.length);
		}

		// %6s right-aligns to six characters and does not cut longer values.
		text = String.format("%6s", Arrays.copyOf(formatArgs, formatArgs.length));
		xb.Intrinsics.f(text, "java.lang.String.format(format, *args)");
		return text;
	}

	public static synchronized HashSet copySet(HashSet hashSet)
	{
		// The method is synchronized on SdkUtils, so copies made through it run one at a time; the
		// result is a shallow copy.
		return new HashSet(hashSet);
	}

	public static final pi.CoroutineDispatcher getQueryDispatcher(RoomDatabase database)
	{
		// The first call wraps executor b in an ExecutorCoroutineDispatcherImpl and stores it
		// under "QueryDispatcher" in map l. Later calls return that stored instance.
		Map<String, Object> map = database.l;
		xb.Intrinsics.f(map, "backingFieldMap");
		Object dispatcher = map.get("QueryDispatcher");
		if(dispatcher == null) {
			Executor queryExecutor = database.b;
			xb.Intrinsics.f(queryExecutor, "queryExecutor");
			if (queryExecutor instanceof pi.DispatcherExecutor) {
				pi.DispatcherExecutor dispatcherExecutor = (pi.DispatcherExecutor) queryExecutor;
			}
			dispatcher = new ExecutorCoroutineDispatcherImpl(queryExecutor);
			map.put("QueryDispatcher", dispatcher);
		}

		return (pi.CoroutineDispatcher) dispatcher;
	}

	public static String buildProjectUrl(String projectId, String appId) {
		// Both ids are inserted as given, with no URL encoding.
		String url = String.format("%s/project/%s/performance/app/android:%s",
				"https://console.firebase.google.com",
				projectId,
				appId);
		return url;
	}

	public static final pi.CoroutineDispatcher getTransactionDispatcher(RoomDatabase database)
	{
		// Works like getQueryDispatcher, but uses the key "TransactionDispatcher" over executor c,
		// so the two dispatchers stay separate.
		Map<String, Object> map = database.l;

		xb.Intrinsics.f(map, "backingFieldMap");
		Object dispatcher = map.get("TransactionDispatcher");
		if(dispatcher == null) {
			Executor transactionExecutor = database.c;
			xb.Intrinsics.f(transactionExecutor, "transactionExecutor");
			if (transactionExecutor instanceof pi.DispatcherExecutor) {
				pi.DispatcherExecutor dispatcherExecutor = (pi.DispatcherExecutor) transactionExecutor;
			}
			dispatcher = new ExecutorCoroutineDispatcherImpl(transactionExecutor);
			map.put("TransactionDispatcher", dispatcher);
		}

		return (pi.CoroutineDispatcher) dispatcher;
	}

	public static final File cacheFileFor(String url)
	{
		xb.Intrinsics.g(url, "url");
		// The file is named after the lowercase hex digest of the URL's UTF-8 bytes, so the same
		// URL always maps to the same file.
		MessageDigest messageDigest = Digests.messageDigest;
		String hash;
		try {
			byte[] digest = messageDigest.digest(url.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder(40);
			for (byte byteValue : digest) {
				int value = byteValue & 0xff;
				// Bytes below 16 give one hex digit, so a zero is added in front: 0x0a becomes
				// "0a" and 0xab stays "ab".
				if (value >> 4 == 0) {
					builder.append("0");
					builder.append(Integer.toHexString(value));
				} else {
					builder.append(Integer.toHexString(value));
				}
			}
			hash = builder.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		// Files live in a "cross" directory under the app's files directory, which is created on
		// demand; the File is returned whether or not mkdirs succeeds.
		File container = new File(CoreApplication.getAppContext().getFilesDir(), "cross");
		if(!container.exists()) {
			boolean created = container.mkdirs();
			new StringBuilder("getDir, ").append(container.getPath()).append(" create result = ").append(created);
		}

		String fileName = hash + ".mp4";
		return new File(container, fileName);
	}

	public static final zh.Continuation getIntercepted(zh.Continuation continuation)
	{
		xb.Intrinsics.g(continuation, "<this>");
		// Continuations that are not ContinuationImpl are returned unchanged.
		continuation.ContinuationImpl impl = continuation instanceof continuation.ContinuationImpl ? (continuation.ContinuationImpl) continuation : null;
		if(impl != null) {
			zh.Continuation intercepted = impl.d;
			// The intercepted continuation is computed once and stored in d. With no interceptor
			// in the context, or a null p result, the continuation itself is stored and returned.
			if(intercepted == null) {
				zh.CoroutineContext context = impl.c;
				xb.Intrinsics.d(context);
				zh.ContinuationInterceptor interceptor = context.get(zh.ContinuationInterceptor.Key.b);
				if (interceptor == null || (intercepted = interceptor.p(impl)) == null) {
					intercepted = impl;
				}
				impl.d = intercepted;
			}

			continuation = intercepted;
		}

		return continuation;
	}

	public static final int binarySearchIndex(hj.SegmentedByteString byteString, int pos)
	{
		int[] directory = byteString.h;
		int key = pos + 1;
		int fromIndex = 0;
		int toIndex = byteString.g.length;
		xb.Intrinsics.g(directory, "$this$binarySearch");
		int high = toIndex - 1;
		int low = fromIndex;

		while (low <= high) {
			// >>> 1 halves the sum as unsigned, so the midpoint stays right even if low + high
			// overflows int.
			int mid = low + high >>> 1;
			int midValue = directory[mid];
			if (midValue < key) {
				low = mid + 1;
			} else {
				if (midValue <= key) {
					return mid;
				}

				high = mid - 1;
			}
		}

		// low is never negative, so insertion is negative and result becomes ~insertion = low, the
		// index of the first entry greater than key. Example: h = {10, 20, 30} and pos 15 give key
		// 16, low ends at 1, and the result is 1; pos 9 matches index 0 directly.
		int insertion = -(low + 1);

		int result;
		if (insertion < 0) {
			result = ~insertion;
		} else {
			result = insertion;
		}

		return result;
	}

	public static String buildEncodedPayload()
	{
		// Any failure while building or encoding returns the initial empty string.
		String payload = "";
		try
		{
			JSONObject data = new JSONObject();
			data.put("os", "Android");
			data.put("version", "1.0.0");

			// A non-empty tokenId is sent as is. Otherwise the token comes from the ssdk meta
			// call, and an empty token_id is sent if that call throws.
			if (tokenId != null && tokenId.length() > 0)
				data.put("token_id", tokenId);
			else
			{
				try
				{
					data.put("token_id", com.pgl.ssdk.ces.a_2.meta(303, appContext, null));
				}
				catch (Throwable th)
				{
					data.put("token_id", "");
				}
			}
			data.put("code", statusCode);
			// Encodes with NO_WRAP so the Base64 payload is one line with no breaks.
			payload = Base64.encodeToString(data.toString().getBytes(), Base64.NO_WRAP);
		} catch (Throwable th) {}

		return payload;
	}
}

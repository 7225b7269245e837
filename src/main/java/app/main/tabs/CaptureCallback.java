/*
 * Wraps one target object for four callback methods: refreshing a ThemeActivity's categories from
 * a LiveData list, registering a listener on a provided na.a_2 connector, grouping cursor rows
 * into sets inside a map, and counting down a latch when a task completes. Each method casts the
 * shared target to its own expected type. The caller must therefore use the wrapper only through
 * the interface that matches the wrapped object.
 */
package app.main.tabs;

import android.database.Cursor;
import android.util.Log;

import com.calvofen.by.number.ui.content.ThemeActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import ads4.u1_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import ra.l0_2;
import kotlin.jvm.internal.Intrinsics;

// Shared callback whose role depends on the type of the wrapped object.
public final class CaptureCallback implements androidx.lifecycle.Observer, m1.b_2.d_2, q8.p.b_2, lb.a_2.a_3, Continuation {
    public final Object target;

    public CaptureCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean empty;
        Intrinsics.checkNotNullParameter((ThemeActivity) this.target, "this$0");
        List list = (List) obj;
        // A null or empty list is ignored, so the current categories stay on screen rather than
        // being cleared.
        if (list == null || list.isEmpty()) {
            empty = true;
        } else {
            empty = false;
        }
        if (!empty) {
            ThemeActivity themeActivity = (ThemeActivity) this.target;
            themeActivity.categories.clear();
            themeActivity.categories.addAll(list);
            themeActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void a(lb.b_2 provider) {
        na.a_2 analyticsProxy = (na.a_2) this.target;
        Objects.requireNonNull(analyticsProxy);
        u1_2 logger = u1_2.b;
        logger.d("AnalyticsConnector now available.");
        ka.a_2 connector = (ka.a_2) provider.get();
        pa.e_2 originLogger = new pa.e_2(connector);
        na.b_2 listener = new na.b_2();
        // Registration first tries the clx origin and falls back to crash only if that returns
        // null. A null handle from both means registration failed and only a warning is logged.
        ka.a_2.a_3 handle = connector.a("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.a("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            pa.d_2 breadcrumbReceiver = new pa.d_2();
            pa.c_2 blockingLogger = new pa.c_2(originLogger, 500, TimeUnit.MILLISECONDS);
            // Under the target's lock, each entry already held in d is passed to the new receiver
            // before the listener and the target's c and b fields are pointed at the new objects.
            synchronized (analyticsProxy) {
                Iterator<qa.a_2> it = analyticsProxy.d.iterator();
                while (it.hasNext()) {
                    breadcrumbReceiver.a(it.next());
                }
                listener.b = breadcrumbReceiver;
                listener.a = blockingLogger;
                analyticsProxy.c = breadcrumbReceiver;
                analyticsProxy.b = blockingLogger;
            }
            return;
        }
        logger.g("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        f8.b_2 encoding = q8.p.g;
        // Column 0 is the grouping key. Rows with the same id share one set, which is created on
        // first sight and stored in the target map. Example: rows (7,a,b) and (7,c,d) give one map
        // entry for 7, and both rows are added to its set.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new q8.p.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        // The map is filled as a side effect; the returned value is always null.
        return null;
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = l0_2.a;
        // Counts down whether the task succeeded or failed, since the task itself is never
        // inspected.
        countDownLatch.countDown();
        return null;
    }
}

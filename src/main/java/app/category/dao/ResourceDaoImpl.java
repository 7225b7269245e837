/*
 * Reads rows of the resources table through Room and turns each one into a PaintItemResource for
 * Kotlin coroutine callers. Each public method acquires a pooled RoomSQLiteQuery, binds its
 * parameters, and hands a Callable to CoroutinesRoom.execute, which runs it and resumes the given
 * continuation with the result. The callable opens a cursor with DBUtil.query, looks up all
 * fourteen column indices by name, copies each row into a new PaintItemResource, and in a finally
 * block closes the cursor and releases the query. The only shared state is the RoomDatabase passed
 * to the constructor, and every statement here is a SELECT. The methods differ only in the filter,
 * ordering and row limit, and findResourceById yields one object or null instead of a list.
 */
package app.category.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvofen.by.number.data.model.PaintItemResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * Read-only implementation of PaintItemResourceStore in which every method repeats the same
 * acquire, bind, execute, map and release sequence. Renaming or adding a column therefore means
 * editing the index lookups and the PaintItemResource construction in all six methods.
 */
public final class ResourceDaoImpl implements PaintItemResourceStore {

    /**
     * Every query acquires its statement against this database and runs its cursor on it; it is
     * set once in the constructor and never reassigned.
     */
    public final RoomDatabase database;

    /**
     * The database passed in must contain a resources table with all fourteen columns read below,
     * or each query fails at its column lookup.
     */
    public ResourceDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Leftover flags, never stored
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Returns resources whose belong_to contains "daily" and whose online_time lies between
     * startTime and endTime, both ends inclusive, ordered oldest first. For example, with
     * startTime 100, endTime 200 and rows at 100, 150, 200 and 201, the result is 100, 150, 200.
     * The Object return type is the compiled form of a Kotlin suspend function: it holds either
     * the list or the coroutine suspension marker.
     */
    @Override
    public Object queryByTimeRange(long startTime, long endTime,
                                           Continuation<? super List<PaintItemResource>> continuation) {
        // The "daily" pattern is written into the SQL text, so only the two time bounds are
        // parameters. The count of 2 passed to acquire must equal the number of ? placeholders.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM resources WHERE belong_to LIKE '%daily%' " +
                        "AND online_time >= ? AND online_time <= ? " +
                        "ORDER BY online_time", 2);
        // Bind indices are 1-based and follow the order of the ? marks, so index 1 is the lower
        // bound and index 2 is the upper bound.
        statement.bindLong(1, startTime);
        statement.bindLong(2, endTime);

        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The false argument runs the callable without wrapping it in a transaction, which is
        // enough for a single read-only SELECT.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List<PaintItemResource> call() throws Exception {
                // The false argument keeps the live cursor rather than copying it into memory.
                // Null passes no cancellation signal to this particular query.
                final Cursor cursor = DBUtil.query(ResourceDaoImpl.this.database, statement,
                        false, null);

                try {
                    // Indices are resolved by name once, before the loop, so the column order
                    // produced by SELECT * does not matter. A missing column throws
                    // IllegalArgumentException here; the finally block still closes the cursor and
                    // releases the statement.
                    final int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    final int resTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_type");
                    final int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    final int lockFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_flag");
                    final int resVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_version");
                    final int dataSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_source");
                    final int thumbImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_img");
                    final int thumbGifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_gif");
                    final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    final int finishedImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_img");
                    final int oriLayoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ori_layout");
                    final int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                    final int onlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_time");
                    final int belongToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "belong_to");
                    // The list is sized to the cursor's row count so it does not have to grow
                    // while rows are added.
                    final ArrayList<PaintItemResource> resources = new ArrayList<>(cursor.getCount());

                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one. An empty result skips the loop and returns an empty list, never null.
                    while (cursor.moveToNext()) {
                        String itemId;
                        // Text columns are checked with isNull so that an SQL NULL becomes a Java
                        // null rather than going through getString.
                        if (cursor.isNull(itemIdIndex)) {
                            itemId = null;
                        } else {
                            itemId = cursor.getString(itemIdIndex);
                        }

                        // Integer columns are read directly with getInt, with no null check.
                        final int resType = cursor.getInt(resTypeIndex);
                        final int tag = cursor.getInt(tagIndex);
                        final int lockFlag = cursor.getInt(lockFlagIndex);
                        final int resVersion = cursor.getInt(resVersionIndex);
                        final int dataSource = cursor.getInt(dataSourceIndex);
                        String thumbImg;
                        if (cursor.isNull(thumbImgIndex)) {
                            thumbImg = null;
                        } else {
                            thumbImg = cursor.getString(thumbImgIndex);
                        }

                        String thumbGif;
                        if (cursor.isNull(thumbGifIndex)) {
                            thumbGif = null;
                        } else {
                            thumbGif = cursor.getString(thumbGifIndex);
                        }

                        String url;
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }

                        String finishedImg;
                        if (cursor.isNull(finishedImgIndex)) {
                            finishedImg = null;
                        } else {
                            finishedImg = cursor.getString(finishedImgIndex);
                        }

                        final int oriLayout = cursor.getInt(oriLayoutIndex);
                        final int unitPrice = cursor.getInt(unitPriceIndex);
                        // online_time is read as a long, the same type as the bound startTime and
                        // endTime.
                        final long onlineTime = cursor.getLong(onlineTimeIndex);
                        String belongTo;
                        if (cursor.isNull(belongToIndex)) {
                            belongTo = null;
                        } else {
                            belongTo = cursor.getString(belongToIndex);
                        }

                        // Arguments are positional and must follow PaintItemResource's parameter
                        // order. Swapping two of the int fields, such as tag and lockFlag, would
                        // still compile but would store the values in the wrong fields.
                        resources.add(new PaintItemResource(itemId,
                                resType, tag, lockFlag, resVersion, dataSource, thumbImg,
                                thumbGif, url, finishedImg, oriLayout, unitPrice, onlineTime, belongTo));
                    }

                    return resources;
                } finally {
                    // The cursor is closed before the statement is released. release returns the
                    // query to Room's shared pool, so the statement must not be touched after this
                    // point.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row of resources. With no ORDER BY, the row order is whatever SQLite produces,
     * so callers needing a stable order must sort the list themselves.
     */
    @Override
    public Object getAll(Continuation<? super List<PaintItemResource>> continuation) {
        // There are no placeholders, so the count is 0 and nothing is bound before execution.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM resources", 0
        );

        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List<PaintItemResource> call() throws Exception {
                // The query runs on the database field of the enclosing instance; the query-level
                // cancellation signal is null, as in every method here.
                Cursor cursor = DBUtil.query(ResourceDaoImpl.this.database, statement, false, null);

                try {
                    // Same name-based index lookup as the other methods. A schema without one of
                    // these columns makes the call throw before any row is read.
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int resTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_type");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int lockFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_flag");
                    int resVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_version");
                    int dataSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_source");
                    int thumbImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_img");
                    int thumbGifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_gif");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int finishedImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_img");
                    int oriLayoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ori_layout");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                    int onlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_time");
                    int belongToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "belong_to");
                    // Capacity comes from getCount, so a full-table read allocates the whole list
                    // up front.
                    ArrayList<PaintItemResource> resources = new ArrayList<>(cursor.getCount());

                    // Each pass builds a fresh PaintItemResource, so no object is shared between
                    // list entries.
                    while (cursor.moveToNext()) {
                        String itemId;
                        if (cursor.isNull(itemIdIndex)) {
                            itemId = null;
                        } else {
                            itemId = cursor.getString(itemIdIndex);
                        }

                        int resType = cursor.getInt(resTypeIndex);
                        int tag = cursor.getInt(tagIndex);
                        int lockFlag = cursor.getInt(lockFlagIndex);
                        int resVersion = cursor.getInt(resVersionIndex);
                        int dataSource = cursor.getInt(dataSourceIndex);
                        String thumbImg;
                        if (cursor.isNull(thumbImgIndex)) {
                            thumbImg = null;
                        } else {
                            thumbImg = cursor.getString(thumbImgIndex);
                        }

                        String thumbGif;
                        if (cursor.isNull(thumbGifIndex)) {
                            thumbGif = null;
                        } else {
                            thumbGif = cursor.getString(thumbGifIndex);
                        }

                        String url;
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }

                        String finishedImg;
                        if (cursor.isNull(finishedImgIndex)) {
                            finishedImg = null;
                        } else {
                            finishedImg = cursor.getString(finishedImgIndex);
                        }

                        int oriLayout = cursor.getInt(oriLayoutIndex);
                        int unitPrice = cursor.getInt(unitPriceIndex);
                        long onlineTime = cursor.getLong(onlineTimeIndex);
                        String belongTo;
                        if (cursor.isNull(belongToIndex)) {
                            belongTo = null;
                        } else {
                            belongTo = cursor.getString(belongToIndex);
                        }

                        // The constructor argument order here must stay in step with the other
                        // five methods and with PaintItemResource itself.
                        resources.add(
                                new PaintItemResource(itemId, resType, tag, lockFlag, resVersion, dataSource,
                                        thumbImg, thumbGif, url, finishedImg, oriLayout, unitPrice, onlineTime, belongTo));
                    }

                    return resources;
                } finally {
                    // Cleanup runs on success and on exception alike, so an exception thrown while
                    // mapping a row still frees the cursor and the pooled statement.
                    cursor.close();
                    statement.release();
                }
            }

        }, continuation);
    }

    /**
     * Returns at most 20 resources whose belong_to contains "recommend" and whose online_time is
     * strictly earlier than beforeTime, newest first. For example, with beforeTime 1000 and rows
     * at 1000, 990 and 980, the row at 1000 is excluded and the result is 990, 980.
     */
    @Override
    public Object queryRecommend(long beforeTime, Continuation<? super List<PaintItemResource>> continuation) {
        // "recommend" is fixed in the SQL text and the limit of 20 is written into the query, so
        // beforeTime is the only parameter, hence the count of 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM resources WHERE belong_to LIKE '%recommend%' " +
                        "AND online_time < ? ORDER BY online_time DESC LIMIT 20",
                1);

        // Placeholder 1 is the exclusive upper time bound used by the online_time < ? test.
        statement.bindLong(1, beforeTime);
        // As in the other methods, the signal is created for each call and is not shared between
        // queries.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List<PaintItemResource> call() throws Exception {
                // The cursor is read on whatever thread CoroutinesRoom.execute runs the callable
                // on.
                Cursor cursor = DBUtil.query(ResourceDaoImpl.this.database, statement, false, null);

                try {
                    // Columns are looked up by name rather than by position, so a reordered table
                    // schema still maps correctly.
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int resTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_type");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int lockFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_flag");
                    int resVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_version");
                    int dataSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_source");
                    int thumbImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_img");
                    int thumbGifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_gif");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int finishedImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_img");
                    int oriLayoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ori_layout");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                    int onlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_time");
                    int belongToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "belong_to");
                    // With LIMIT 20, the reserved capacity never exceeds 20.
                    ArrayList<PaintItemResource> resources = new ArrayList<>(cursor.getCount());

                    // Rows arrive already sorted newest first by the SQL, and the loop keeps that
                    // order in the list.
                    while (cursor.moveToNext()) {
                        String itemId;
                        if (cursor.isNull(itemIdIndex)) {
                            itemId = null;
                        } else {
                            itemId = cursor.getString(itemIdIndex);
                        }

                        int resType = cursor.getInt(resTypeIndex);
                        int tag = cursor.getInt(tagIndex);
                        int lockFlag = cursor.getInt(lockFlagIndex);
                        int resVersion = cursor.getInt(resVersionIndex);
                        int dataSource = cursor.getInt(dataSourceIndex);
                        String thumbImg;
                        if (cursor.isNull(thumbImgIndex)) {
                            thumbImg = null;
                        } else {
                            thumbImg = cursor.getString(thumbImgIndex);
                        }

                        String thumbGif;
                        if (cursor.isNull(thumbGifIndex)) {
                            thumbGif = null;
                        } else {
                            thumbGif = cursor.getString(thumbGifIndex);
                        }

                        String url;
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }

                        String finishedImg;
                        if (cursor.isNull(finishedImgIndex)) {
                            finishedImg = null;
                        } else {
                            finishedImg = cursor.getString(finishedImgIndex);
                        }

                        int oriLayout = cursor.getInt(oriLayoutIndex);
                        int unitPrice = cursor.getInt(unitPriceIndex);
                        long onlineTime = cursor.getLong(onlineTimeIndex);
                        String belongTo;
                        if (cursor.isNull(belongToIndex)) {
                            belongTo = null;
                        } else {
                            belongTo = cursor.getString(belongToIndex);
                        }

                        // Rows are appended in cursor order, so the list keeps the descending
                        // online_time order set by the query.
                        resources.add(
                                new PaintItemResource(itemId, resType, tag, lockFlag, resVersion, dataSource,
                                        thumbImg, thumbGif, url, finishedImg, oriLayout, unitPrice, onlineTime, belongTo));
                    }

                    return resources;
                } finally {
                    // The statement is released here, inside the callable, so each call to this
                    // method acquires a new one.
                    cursor.close();
                    statement.release();
                }
            }

        }, continuation);
    }

    /**
     * This is the same paging contract as queryRecommend: up to 20 rows strictly
     * older than beforeTime, newest first. The difference is that the belong_to substring comes
     * from the caller.
     */
    @Override
    public Object queryByFeed(String keyword, long beforeTime, Continuation<? super List<PaintItemResource>> continuation) {
        // The LIKE pattern is built in SQL by wrapping the bound keyword in % signs, so any % or _
        // inside the keyword also acts as a wildcard. SQLite's LIKE is case-insensitive for ASCII
        // by default. For example, keyword "art" matches belong_to values "daily,art" and "Smart".
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM resources WHERE belong_to LIKE '%' || ? || '%' " +
                        "AND online_time < ? ORDER BY online_time DESC LIMIT 20",
                2);

        // Placeholder 1 is the keyword, bound before placeholder 2, the exclusive time bound, in
        // the same order as the ? marks in the SQL.
        statement.bindString(1, keyword);
        statement.bindLong(2, beforeTime);
        // The signal lets the coroutine's cancellation reach Room's execution of this query.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List<PaintItemResource> call() throws Exception {
                // This is the same cursor setup as queryRecommend; only the SQL and its bound
                // values differ.
                Cursor cursor = DBUtil.query(ResourceDaoImpl.this.database, statement, false, null);

                try {
                    // Index lookups must run after the query and before reading rows, because they
                    // depend on the cursor's column set.
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int resTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_type");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int lockFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_flag");
                    int resVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_version");
                    int dataSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_source");
                    int thumbImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_img");
                    int thumbGifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_gif");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int finishedImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_img");
                    int oriLayoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ori_layout");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                    int onlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_time");
                    int belongToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "belong_to");
                    // Capacity is at most 20 because of the LIMIT in the SQL.
                    ArrayList<PaintItemResource> resources = new ArrayList<>(cursor.getCount());

                    // An empty feed or a keyword that matches nothing gives an empty list.
                    while (cursor.moveToNext()) {
                        String itemId;
                        if (cursor.isNull(itemIdIndex)) {
                            itemId = null;
                        } else {
                            itemId = cursor.getString(itemIdIndex);
                        }

                        int resType = cursor.getInt(resTypeIndex);
                        int tag = cursor.getInt(tagIndex);
                        int lockFlag = cursor.getInt(lockFlagIndex);
                        int resVersion = cursor.getInt(resVersionIndex);
                        int dataSource = cursor.getInt(dataSourceIndex);
                        String thumbImg;
                        if (cursor.isNull(thumbImgIndex)) {
                            thumbImg = null;
                        } else {
                            thumbImg = cursor.getString(thumbImgIndex);
                        }

                        String thumbGif;
                        if (cursor.isNull(thumbGifIndex)) {
                            thumbGif = null;
                        } else {
                            thumbGif = cursor.getString(thumbGifIndex);
                        }

                        String url;
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }

                        String finishedImg;
                        if (cursor.isNull(finishedImgIndex)) {
                            finishedImg = null;
                        } else {
                            finishedImg = cursor.getString(finishedImgIndex);
                        }

                        int oriLayout = cursor.getInt(oriLayoutIndex);
                        int unitPrice = cursor.getInt(unitPriceIndex);
                        long onlineTime = cursor.getLong(onlineTimeIndex);
                        String belongTo;
                        if (cursor.isNull(belongToIndex)) {
                            belongTo = null;
                        } else {
                            belongTo = cursor.getString(belongToIndex);
                        }

                        // Each row becomes its own PaintItemResource, appended in newest-first
                        // order.
                        resources.add(
                                new PaintItemResource(itemId, resType, tag, lockFlag, resVersion, dataSource,
                                        thumbImg, thumbGif, url, finishedImg, oriLayout, unitPrice, onlineTime, belongTo));
                    }

                    return resources;
                } finally {
                    // Releasing the statement returns it to the pool, so the bindings made above
                    // do not outlive this call.
                    cursor.close();
                    statement.release();
                }
            }

        }, continuation);
    }

    /**
     * Looks up one resource by item_id and yields the mapped object, or null when no row matches.
     */
    @Override
    public Object findResourceById(String id, Continuation<? super PaintItemResource> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM resources WHERE item_id = ?", 1);
        // A null id binds SQL NULL. Because item_id = NULL is never true in SQL, a null id always
        // produces a null result rather than matching rows whose item_id is NULL.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The callable's type is PaintItemResource rather than a list, so the continuation resumes
        // with a single nullable object.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public PaintItemResource call() throws Exception {
                // The same query pattern as the list methods, but only the first row is consumed.
                Cursor cursor = DBUtil.query(ResourceDaoImpl.this.database, statement, false, null);

                try {
                    // Holds either the mapped first row or null, and is returned from a single
                    // exit point so the finally block runs in both cases.
                    PaintItemResource resource;
                    // Lookups happen even when no row matches, so a schema missing a column fails
                    // here regardless of the id.
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int resTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_type");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int lockFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_flag");
                    int resVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_version");
                    int dataSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_source");
                    int thumbImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_img");
                    int thumbGifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_gif");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int finishedImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_img");
                    int oriLayoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ori_layout");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                    int onlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_time");
                    int belongToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "belong_to");
                    // moveToFirst returns false on an empty cursor, which leads to the null
                    // branch. If several rows share the id, only the first one the cursor returns
                    // is read.
                    if (cursor.moveToFirst()) {
                        String itemId;
                        if (cursor.isNull(itemIdIndex)) {
                            itemId = null;
                        } else {
                            itemId = cursor.getString(itemIdIndex);
                        }

                        int resType = cursor.getInt(resTypeIndex);
                        int tag = cursor.getInt(tagIndex);
                        int lockFlag = cursor.getInt(lockFlagIndex);
                        int resVersion = cursor.getInt(resVersionIndex);
                        int dataSource = cursor.getInt(dataSourceIndex);
                        String thumbImg;
                        if (cursor.isNull(thumbImgIndex)) {
                            thumbImg = null;
                        } else {
                            thumbImg = cursor.getString(thumbImgIndex);
                        }

                        String thumbGif;
                        if (cursor.isNull(thumbGifIndex)) {
                            thumbGif = null;
                        } else {
                            thumbGif = cursor.getString(thumbGifIndex);
                        }

                        String url;
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }

                        String finishedImg;
                        if (cursor.isNull(finishedImgIndex)) {
                            finishedImg = null;
                        } else {
                            finishedImg = cursor.getString(finishedImgIndex);
                        }

                        int oriLayout = cursor.getInt(oriLayoutIndex);
                        int unitPrice = cursor.getInt(unitPriceIndex);
                        long onlineTime = cursor.getLong(onlineTimeIndex);
                        String belongTo;
                        if (cursor.isNull(belongToIndex)) {
                            belongTo = null;
                        } else {
                            belongTo = cursor.getString(belongToIndex);
                        }

                        // The mapping matches the list methods field for field, so a resource
                        // found here equals the same row returned by getAll.
                        resource = new PaintItemResource(itemId, resType, tag, lockFlag,
                                resVersion, dataSource, thumbImg, thumbGif, url, finishedImg, oriLayout, unitPrice,
                                onlineTime, belongTo);
                    } else {
                        // No match is reported as null rather than as an exception.
                        resource = null;
                    }
                    return resource;
                } finally {
                    // Cleanup also runs when the result is null, so a lookup that finds nothing
                    // still frees the cursor and the statement.
                    cursor.close();
                    statement.release();
                }
            }

        }, continuation);
    }

    /**
     * Returns every resource whose belong_to contains keyword, with no ordering and no limit,
     * unlike the paged queryByFeed.
     */
    @Override
    public Object queryByCategory(String keyword, Continuation<? super List<PaintItemResource>> continuation) {
        // The same '%' || ? || '%' pattern as queryByFeed, so wildcard characters in the keyword
        // are not escaped.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM resources WHERE belong_to LIKE '%' || ? || '%'", 1);
        // A null keyword makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL matches nothing,
        // so the result is an empty list. An empty string gives the pattern '%%', which matches
        // every row whose belong_to is not NULL.
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The callable yields a list, resumed into the continuation through
        // CoroutinesRoom.execute.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List<PaintItemResource> call() throws Exception {
                // The live cursor is read row by row, with no in-memory copy.
                Cursor cursor = DBUtil.query(ResourceDaoImpl.this.database, statement, false, null);

                try {
                    // Rows with a NULL belong_to never satisfy the LIKE test, but the column is
                    // still resolved because SELECT * returns it.
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int resTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_type");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int lockFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_flag");
                    int resVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_version");
                    int dataSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_source");
                    int thumbImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_img");
                    int thumbGifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_gif");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int finishedImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_img");
                    int oriLayoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ori_layout");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                    int onlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_time");
                    int belongToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "belong_to");
                    // With no LIMIT, capacity can be as large as the whole table.
                    ArrayList<PaintItemResource> resources = new ArrayList<>(cursor.getCount());

                    // The list order follows SQLite's scan order, because the query has no ORDER
                    // BY.
                    while (cursor.moveToNext()) {
                        String itemId;
                        if (cursor.isNull(itemIdIndex)) {
                            itemId = null;
                        } else {
                            itemId = cursor.getString(itemIdIndex);
                        }

                        int resType = cursor.getInt(resTypeIndex);
                        int tag = cursor.getInt(tagIndex);
                        int lockFlag = cursor.getInt(lockFlagIndex);
                        int resVersion = cursor.getInt(resVersionIndex);
                        int dataSource = cursor.getInt(dataSourceIndex);
                        String thumbImg;
                        if (cursor.isNull(thumbImgIndex)) {
                            thumbImg = null;
                        } else {
                            thumbImg = cursor.getString(thumbImgIndex);
                        }

                        String thumbGif;
                        if (cursor.isNull(thumbGifIndex)) {
                            thumbGif = null;
                        } else {
                            thumbGif = cursor.getString(thumbGifIndex);
                        }

                        String url;
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }

                        String finishedImg;
                        if (cursor.isNull(finishedImgIndex)) {
                            finishedImg = null;
                        } else {
                            finishedImg = cursor.getString(finishedImgIndex);
                        }

                        int oriLayout = cursor.getInt(oriLayoutIndex);
                        int unitPrice = cursor.getInt(unitPriceIndex);
                        long onlineTime = cursor.getLong(onlineTimeIndex);
                        String belongTo;
                        if (cursor.isNull(belongToIndex)) {
                            belongTo = null;
                        } else {
                            belongTo = cursor.getString(belongToIndex);
                        }

                        // The argument order must match the other five methods; all six build
                        // PaintItemResource with the same positional list.
                        resources.add(
                                new PaintItemResource(itemId, resType, tag, lockFlag, resVersion, dataSource,
                                        thumbImg, thumbGif, url, finishedImg, oriLayout, unitPrice, onlineTime, belongTo));
                    }

                    return resources;
                } finally {
                    // Closing and releasing in finally keeps the pooled statement from leaking
                    // when a column lookup or row read throws.
                    cursor.close();
                    statement.release();
                }
            }

        }, continuation);
    }

}

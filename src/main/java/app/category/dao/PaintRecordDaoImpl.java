/*
 * Saves and loads PaintRecord rows in the paint_record table through Room. Every write goes
 * through one insertion adapter, which binds seventeen columns in a fixed order and turns the
 * finished color map into JSON. Every read runs SELECT * and rebuilds each record column by
 * column, turning that JSON back into a map with the same converter instance. The save runs its
 * Callable with the transaction flag set, and the three queries run theirs without it. Each query
 * callable closes its cursor and releases its pooled statement in a finally block, so each
 * acquired statement serves exactly one run.
 */
package app.category.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calvofen.by.number.data.model.PaintRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.PaintColorRecord;
import converters.PaintColorRecordsConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the paint_record table. Each method hands its work to CoroutinesRoom with the
 * given continuation and returns Object, so the result arrives through the coroutine rather than
 * as a direct return value.
 */
public final class PaintRecordDaoImpl implements PaintRecordStore {
    /**
     * Room database shared by the adapter and every query; all cursors and transactions in this
     * class are opened on it.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every save; it pairs the INSERT text with the
     * bind logic that maps a PaintRecord onto the placeholders.
     */
    public final EntityInsertionAdapter<PaintRecord> __insertionAdapterOfPaintRecord;
    /**
     * One converter instance serves both directions: its gson field serializes the map on write,
     * and its fromJson method rebuilds the map on read. Changing the JSON shape on one side breaks
     * the other.
     */
    public final PaintColorRecordsConverter __paintColorRecordsConverter = new PaintColorRecordsConverter();

    /**
     * The adapter must be built here and not lazily, because saveRecord uses it without a null
     * check.
     */
    public PaintRecordDaoImpl(RoomDatabase database) {

        this.__db = database;
        // The adapter is tied to the same database instance as the queries, so a saved row is
        // visible to later reads on that database.
        this.__insertionAdapterOfPaintRecord = new EntityInsertionAdapter<PaintRecord>(database) {

            @Override
            public String createQuery() {
                // OR REPLACE means an insert that conflicts with an existing row on a key or
                // unique constraint replaces that row instead of failing, so saveRecord acts as an
                // upsert. The column order here fixes the placeholder positions that bind uses:
                // position 1 is item_id and position 17 is effect_sticker_id.
                return "INSERT OR REPLACE INTO `paint_record` (`item_id`,`is_unlocked`,`total_count`,`finished_count`,`finished_color_records`,`duration`,`finished`,`is_collect`,`is_shared`,`is_report_finished`,`is_removed_water_mask`,`use_tip_times`,`start_time`,`last_update_time`,`is_obtain_today_reward`,`effect_frame_id`,`effect_sticker_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PaintRecord entity) {
                // Nullable text columns get an explicit bindNull, because bindString needs a
                // non-null value.
                if (entity.getItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getItemId());
                }
                // Booleans are stored as integers 1 and 0, and the read paths turn them back with
                // != 0. For example, isUnlocked true is written as 1 and read back as true.
                statement.bindLong(2, entity.isUnlocked() ? 1L : 0L);
                statement.bindLong(3, entity.getTotalCount());
                statement.bindLong(4, entity.getFinishedCount());
                // Only emptiness and nullness are checked, so a map holding entries is always
                // serialized, whatever its values.
                final Map<?, ?> finishedColorRecords = entity.getFinishedColorRecords();
                final String _tmp;
                // A missing or empty map is stored as an empty string
                if (finishedColorRecords == null || finishedColorRecords.isEmpty()) {
                    _tmp = "";
                } else {
                    // The converter's Gson instance is used directly here. The read side instead
                    // calls the converter's fromJson method, so both sides must agree on the same
                    // JSON form.
                    _tmp = __paintColorRecordsConverter.gson.toJson(finishedColorRecords);
                }
                // Because _tmp is always set, column 5 is never written as NULL by this adapter.
                // The read paths still handle NULL, which covers rows written some other way.
                statement.bindString(5, _tmp);
                statement.bindLong(6, entity.getDuration());
                statement.bindLong(7, entity.getFinished() ? 1L : 0L);
                statement.bindLong(8, entity.isCollect() ? 1L : 0L);
                statement.bindLong(9, entity.isShared() ? 1L : 0L);
                statement.bindLong(10, entity.isReportFinished() ? 1L : 0L);
                statement.bindLong(11, entity.isRemovedWaterMask() ? 1L : 0L);
                statement.bindLong(12, entity.getUseTipTimes());
                statement.bindLong(13, entity.getStartTime());
                statement.bindLong(14, entity.getLastUpdateTime());
                statement.bindLong(15, entity.isObtainTodayReward() ? 1L : 0L);
                // effect_frame_id and effect_sticker_id follow the same null-or-string pattern as
                // item_id, at positions 16 and 17.
                if (entity.getEffectFrameId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getEffectFrameId());
                }
                if (entity.getEffectStickerId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEffectStickerId());
                }
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Writes one record and resolves with Unit once the transaction has committed. The true flag
     * asks CoroutinesRoom to run the Callable as a transaction.
     */
    @Override
    public Object saveRecord(final PaintRecord paintRecord,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This fails fast if the caller is already inside a suspending transaction on this
                // database, where the blocking begin/end pair below must not be used.
                __db.assertNotSuspendingTransaction();
                // Begin, mark successful, end: this order makes the insert commit only if it
                // returned normally.
                __db.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped. The finally block
                    // still ends the transaction, which then rolls back, and the exception reaches
                    // the continuation.
                    __insertionAdapterOfPaintRecord.insert(paintRecord);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is returned only as a completion value once the commit is
                    // marked. It carries no data from the insert.
                    return Unit.INSTANCE;
                } finally {
                    // Ending in finally keeps begin and end paired on every path. Without it, a
                    // failed insert would leave the transaction open on this connection.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one record by its item_id and resolves with it, or with null when no row matches.
     */
    @Override
    public Object findRecord(final String itemId,
            final Continuation<? super PaintRecord> continuation) {
        // If several rows ever shared the same item_id, only the first one the cursor returns is
        // used.
        final String _sql = "SELECT * FROM paint_record WHERE item_id = ?";
        // Acquires a pooled statement sized for one argument. It is bound here, on the calling
        // side, before the Callable runs, and released inside the Callable once the cursor is
        // done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null itemId binds SQL NULL, and item_id = NULL matches no row in SQL, so a null id
        // always resolves to null and never finds a row stored with a NULL item_id.
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        // The signal is handed to CoroutinesRoom along with the Callable. The false flag means the
        // read runs without a transaction.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaintRecord>() {
            @Override
            public PaintRecord call() throws Exception {
                // The false argument asks DBUtil not to copy the cursor into memory, so rows are
                // read straight from the open cursor until it is closed in finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name, once per query, rather than once per
                    // row. getColumnIndexOrThrow throws if a column is missing, so a schema that
                    // drops any of these names fails the whole call instead of reading a wrong
                    // column.
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
                    final int _cursorIndexOfFinishedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_count");
                    final int _cursorIndexOfFinishedColorRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_color_records");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                    final int _cursorIndexOfIsReportFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report_finished");
                    final int _cursorIndexOfIsRemovedWaterMask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed_water_mask");
                    final int _cursorIndexOfUseTipTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "use_tip_times");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
                    final int _cursorIndexOfIsObtainTodayReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_obtain_today_reward");
                    final int _cursorIndexOfEffectFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_frame_id");
                    final int _cursorIndexOfEffectStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_sticker_id");
                    final PaintRecord _result;
                    // moveToFirst returns false on an empty result, which is the only path to a
                    // null result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final boolean _tmpIsUnlocked;
                        // Any non-zero stored value counts as true, not just 1. For example, a
                        // stored 2 reads back as true.
                        _tmpIsUnlocked = _cursor.getInt(_cursorIndexOfIsUnlocked) != 0;
                        final int _tmpTotalCount;
                        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                        final int _tmpFinishedCount;
                        _tmpFinishedCount = _cursor.getInt(_cursorIndexOfFinishedCount);
                        final String _tmpFinishedColorRecords;
                        // NULL becomes a Java null and is passed on to fromJson. A row written by
                        // this adapter instead holds either JSON or an empty string, so what
                        // fromJson returns for null and for an empty string decides what the
                        // record holds in each case.
                        if (_cursor.isNull(_cursorIndexOfFinishedColorRecords)) {
                            _tmpFinishedColorRecords = null;
                        } else {
                            _tmpFinishedColorRecords = _cursor.getString(_cursorIndexOfFinishedColorRecords);
                        }
                        final HashMap<Integer, PaintColorRecord> _tmpFinishedColorRecords_1;
                        // The converter yields a HashMap keyed by Integer, which is the type
                        // handed to the PaintRecord constructor below.
                        _tmpFinishedColorRecords_1 = __paintColorRecordsConverter.fromJson(_tmpFinishedColorRecords);
                        final long _tmpDuration;
                        // duration, start_time and last_update_time are read as long, while the
                        // counts and use_tip_times are read as int, matching the constructor's
                        // parameter types.
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpFinished;
                        _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                        final boolean _tmpIsCollect;
                        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
                        final boolean _tmpIsShared;
                        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                        final boolean _tmpIsReportFinished;
                        _tmpIsReportFinished = _cursor.getInt(_cursorIndexOfIsReportFinished) != 0;
                        final boolean _tmpIsRemovedWaterMask;
                        _tmpIsRemovedWaterMask = _cursor.getInt(_cursorIndexOfIsRemovedWaterMask) != 0;
                        final int _tmpUseTipTimes;
                        _tmpUseTipTimes = _cursor.getInt(_cursorIndexOfUseTipTimes);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpLastUpdateTime;
                        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
                        final boolean _tmpIsObtainTodayReward;
                        _tmpIsObtainTodayReward = _cursor.getInt(_cursorIndexOfIsObtainTodayReward) != 0;
                        final String _tmpEffectFrameId;
                        if (_cursor.isNull(_cursorIndexOfEffectFrameId)) {
                            _tmpEffectFrameId = null;
                        } else {
                            _tmpEffectFrameId = _cursor.getString(_cursorIndexOfEffectFrameId);
                        }
                        final String _tmpEffectStickerId;
                        if (_cursor.isNull(_cursorIndexOfEffectStickerId)) {
                            _tmpEffectStickerId = null;
                        } else {
                            _tmpEffectStickerId = _cursor.getString(_cursorIndexOfEffectStickerId);
                        }
                        // Arguments follow the same column order as the INSERT statement.
                        // Reordering the constructor parameters without reordering these arguments
                        // would silently swap same-typed fields such as the five boolean flags.
                        _result = new PaintRecord(_tmpItemId,_tmpIsUnlocked,_tmpTotalCount,_tmpFinishedCount,_tmpFinishedColorRecords_1,_tmpDuration,_tmpFinished,_tmpIsCollect,_tmpIsShared,_tmpIsReportFinished,_tmpIsRemovedWaterMask,_tmpUseTipTimes,_tmpStartTime,_tmpLastUpdateTime,_tmpIsObtainTodayReward,_tmpEffectFrameId,_tmpEffectStickerId);
                    } else {
                        // The continuation resolves with null rather than an exception when
                        // nothing matched.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor before releasing the statement means the pooled statement
                    // is not handed out again while its cursor is still open.
                    _cursor.close();
                    // After release the statement goes back to Room's pool, so it must not be
                    // touched again, including by a repeated run of this Callable.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves with the unfinished record that has the most finished colors, or null if there is
     * none.
     */
    @Override
    public Object findMaxProgressRecord(final Continuation<? super PaintRecord> continuation) {
        // Only rows with finished = 0 and finished_count > 0 qualify, and the largest
        // finished_count wins. Worked example: A (finished 0, count 5), B (finished 0, count 9)
        // and C (finished 1, count 20) give B, because C is excluded by finished and B beats A.
        // When counts tie, SQL leaves the order among them unspecified.
        final String _sql = "SELECT * FROM paint_record WHERE finished=0 AND finished_count>0 ORDER BY finished_count DESC LIMIT 1";
        // No placeholders, so the statement is acquired with zero arguments and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // As in findRecord, the read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaintRecord>() {
            @Override
            public PaintRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
                    final int _cursorIndexOfFinishedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_count");
                    final int _cursorIndexOfFinishedColorRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_color_records");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                    final int _cursorIndexOfIsReportFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report_finished");
                    final int _cursorIndexOfIsRemovedWaterMask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed_water_mask");
                    final int _cursorIndexOfUseTipTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "use_tip_times");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
                    final int _cursorIndexOfIsObtainTodayReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_obtain_today_reward");
                    final int _cursorIndexOfEffectFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_frame_id");
                    final int _cursorIndexOfEffectStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_sticker_id");
                   final PaintRecord _result;
                    // LIMIT 1 means at most one row, so only the first position is checked.
                    if (_cursor.moveToFirst()) {
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final boolean _tmpIsUnlocked;
                        _tmpIsUnlocked = _cursor.getInt(_cursorIndexOfIsUnlocked) != 0;
                        final int _tmpTotalCount;
                        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                        final int _tmpFinishedCount;
                        _tmpFinishedCount = _cursor.getInt(_cursorIndexOfFinishedCount);
                        final String _tmpFinishedColorRecords;
                        if (_cursor.isNull(_cursorIndexOfFinishedColorRecords)) {
                            _tmpFinishedColorRecords = null;
                        } else {
                            _tmpFinishedColorRecords = _cursor.getString(_cursorIndexOfFinishedColorRecords);
                        }
                        final HashMap<Integer, PaintColorRecord> _tmpFinishedColorRecords_1;
                        // Same JSON decoding as findRecord. Rows that pass the filter have
                        // finished_count above zero, but nothing here relates that count to the
                        // size of the decoded map.
                        _tmpFinishedColorRecords_1 = __paintColorRecordsConverter.fromJson(_tmpFinishedColorRecords);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpFinished;
                        _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                        final boolean _tmpIsCollect;
                        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
                        final boolean _tmpIsShared;
                        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                        final boolean _tmpIsReportFinished;
                        _tmpIsReportFinished = _cursor.getInt(_cursorIndexOfIsReportFinished) != 0;
                        final boolean _tmpIsRemovedWaterMask;
                        _tmpIsRemovedWaterMask = _cursor.getInt(_cursorIndexOfIsRemovedWaterMask) != 0;
                        final int _tmpUseTipTimes;
                        _tmpUseTipTimes = _cursor.getInt(_cursorIndexOfUseTipTimes);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpLastUpdateTime;
                        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
                        final boolean _tmpIsObtainTodayReward;
                        _tmpIsObtainTodayReward = _cursor.getInt(_cursorIndexOfIsObtainTodayReward) != 0;
                        final String _tmpEffectFrameId;
                        if (_cursor.isNull(_cursorIndexOfEffectFrameId)) {
                            _tmpEffectFrameId = null;
                        } else {
                            _tmpEffectFrameId = _cursor.getString(_cursorIndexOfEffectFrameId);
                        }
                        final String _tmpEffectStickerId;
                        if (_cursor.isNull(_cursorIndexOfEffectStickerId)) {
                            _tmpEffectStickerId = null;
                        } else {
                            _tmpEffectStickerId = _cursor.getString(_cursorIndexOfEffectStickerId);
                        }
                        _result = new PaintRecord(_tmpItemId,_tmpIsUnlocked,_tmpTotalCount,_tmpFinishedCount,_tmpFinishedColorRecords_1,_tmpDuration,_tmpFinished,_tmpIsCollect,_tmpIsShared,_tmpIsReportFinished,_tmpIsRemovedWaterMask,_tmpUseTipTimes,_tmpStartTime,_tmpLastUpdateTime,_tmpIsObtainTodayReward,_tmpEffectFrameId,_tmpEffectStickerId);
                    } else {
                        // Null here means no row passed the filter, including when the table is
                        // empty or every record is finished.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves with every record, most recently updated first.
     */
    @Override
    public Object findAllRecords(final Continuation<? super List<PaintRecord>> continuation) {
        // Rows with equal last_update_time come back in an unspecified order among themselves.
        final String _sql = "SELECT * FROM paint_record ORDER BY last_update_time DESC";
        // Acquired with zero arguments. It is released in finally after all rows are read, not
        // after the first one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PaintRecord>>() {
            @Override
            public List<PaintRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
                    final int _cursorIndexOfFinishedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_count");
                    final int _cursorIndexOfFinishedColorRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_color_records");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                    final int _cursorIndexOfIsReportFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report_finished");
                    final int _cursorIndexOfIsRemovedWaterMask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed_water_mask");
                    final int _cursorIndexOfUseTipTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "use_tip_times");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
                    final int _cursorIndexOfIsObtainTodayReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_obtain_today_reward");
                    final int _cursorIndexOfEffectFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_frame_id");
                    final int _cursorIndexOfEffectStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_sticker_id");
                    // The list is presized to the row count, and an empty table yields an empty
                    // list, never null.
                    final List<PaintRecord> _result = new ArrayList<PaintRecord>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once,
                    // from the first to the last.
                    while (_cursor.moveToNext()) {
                        final PaintRecord _item;
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final boolean _tmpIsUnlocked;
                        _tmpIsUnlocked = _cursor.getInt(_cursorIndexOfIsUnlocked) != 0;
                        final int _tmpTotalCount;
                        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                        final int _tmpFinishedCount;
                        _tmpFinishedCount = _cursor.getInt(_cursorIndexOfFinishedCount);
                        final String _tmpFinishedColorRecords;
                        if (_cursor.isNull(_cursorIndexOfFinishedColorRecords)) {
                            _tmpFinishedColorRecords = null;
                        } else {
                            _tmpFinishedColorRecords = _cursor.getString(_cursorIndexOfFinishedColorRecords);
                        }
                        final HashMap<Integer, PaintColorRecord> _tmpFinishedColorRecords_1;
                        // Each row gets its own freshly decoded map, so records in the returned
                        // list do not share map instances.
                        _tmpFinishedColorRecords_1 = __paintColorRecordsConverter.fromJson(_tmpFinishedColorRecords);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpFinished;
                        _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                        final boolean _tmpIsCollect;
                        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
                        final boolean _tmpIsShared;
                        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                        final boolean _tmpIsReportFinished;
                        _tmpIsReportFinished = _cursor.getInt(_cursorIndexOfIsReportFinished) != 0;
                        final boolean _tmpIsRemovedWaterMask;
                        _tmpIsRemovedWaterMask = _cursor.getInt(_cursorIndexOfIsRemovedWaterMask) != 0;
                        final int _tmpUseTipTimes;
                        _tmpUseTipTimes = _cursor.getInt(_cursorIndexOfUseTipTimes);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpLastUpdateTime;
                        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
                        final boolean _tmpIsObtainTodayReward;
                        _tmpIsObtainTodayReward = _cursor.getInt(_cursorIndexOfIsObtainTodayReward) != 0;
                        final String _tmpEffectFrameId;
                        if (_cursor.isNull(_cursorIndexOfEffectFrameId)) {
                            _tmpEffectFrameId = null;
                        } else {
                            _tmpEffectFrameId = _cursor.getString(_cursorIndexOfEffectFrameId);
                        }
                        final String _tmpEffectStickerId;
                        if (_cursor.isNull(_cursorIndexOfEffectStickerId)) {
                            _tmpEffectStickerId = null;
                        } else {
                            _tmpEffectStickerId = _cursor.getString(_cursorIndexOfEffectStickerId);
                        }
                        _item = new PaintRecord(_tmpItemId,_tmpIsUnlocked,_tmpTotalCount,_tmpFinishedCount,_tmpFinishedColorRecords_1,_tmpDuration,_tmpFinished,_tmpIsCollect,_tmpIsShared,_tmpIsReportFinished,_tmpIsRemovedWaterMask,_tmpUseTipTimes,_tmpStartTime,_tmpLastUpdateTime,_tmpIsObtainTodayReward,_tmpEffectFrameId,_tmpEffectStickerId);
                        // Items are appended in cursor order, so the list keeps the
                        // last_update_time DESC ordering.
                        _result.add(_item);
                    }
                    // The full list is built before the cursor is closed, because the cursor
                    // cannot be read after finally runs.
                    return _result;
                } finally {
                    // The cursor is closed and the statement released even if decoding a row
                    // throws midway. Any partly built list is discarded and the exception reaches
                    // the continuation.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

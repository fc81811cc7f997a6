/*
 * Runs one prepared Room query for package rows and turns its cursor into a result, with the
 * mapping chosen by an integer kind fixed at construction. call() dispatches on that kind to one
 * of seven readers. The readers return one PackageEntity or null, a Boolean existence flag, a list
 * of entities, or a list of id strings. Each reader opens a cursor through DBUtil.query on the
 * dao's database, resolves column indexes by name, converts the stored status int through the
 * dao's statusConverter, and closes the cursor in a finally block. Every reader except the kind 5
 * one also releases the query when it finishes, so those instances serve a single call, while kind
 * 5 leaves the query to finalize().
 */
package app.user;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase_Impl;
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable class for package queries
 */
public final class PackageQueryCallable implements Callable<Object> {
    /**
     * Selects the reader in call(): 0 through 5 each map to one reader, and any other value,
     * including negatives, falls to callGetAllBlocking. finalize() reads the same value to decide
     * whether the query is released there.
     */
    public final int kind;
    /**
     * Supplies both the database the query runs on and the statusConverter that turns the stored
     * status int into a PackageStatusType. Every reader dereferences it first, so it must be
     * non-null by the time call() runs.
     */
    public final PackageDaoImpl dao;
    /**
     * Prepared query with its arguments already bound by the caller. Kinds 0, 2, 3, 5 and the
     * default expect the seventeen named entity columns, while kinds 1 and 4 read only the first
     * column by position.
     */
    public final RoomSQLiteQuery query;
    
    /**
     * Stores the three values without checks and runs nothing, so a null dao or query only shows
     * up as an exception when call() runs.
     */
    public PackageQueryCallable(PackageDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns Object so one class can serve every reader, and callers cast by the kind they chose.
     * For example, kind 1 yields a Boolean, kind 3 a List of PackageEntity, and kind 0 a
     * PackageEntity or null.
     */
    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 0:
                return callGetByIdWithRelatives();
            case 1:
                return callExistsById();
            case 2:
                return callGetByIdWithRelativesBlocking();
            case 3:
                return callGetByPickupCode();
            case 4:
                // Kind 4 is the only reader that returns plain strings rather than entities.
                return callGetAllIds();
            case 5:
                return callGetAll();
            // Catches every kind not listed above, such as 6 or -1, so an unexpected kind runs an
            // entity-list read that releases its query, rather than failing here.
            default:
                return callGetAllBlocking();
        }
    }
    
    /**
     * Reads at most one row. It returns a PackageEntity built from the first row, or null when the
     * query yields no rows, and any rows after the first are never visited.
     */
    private PackageEntity callGetByIdWithRelatives() throws Exception {
        final AppDatabase_Impl dbImpl = this.dao.database;
        final RoomSQLiteQuery sqQuery = this.query;
        // Passing false asks Room not to copy the cursor into memory first, and null supplies no
        // cancellation signal, so the read cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(dbImpl, sqQuery, false, null);
        try {
            // Indexes are resolved once by name before any row is read, so the mapping does not
            // depend on column order. If any of the seventeen names is missing from the result,
            // getColumnIndexOrThrow throws, and the finally block still closes the cursor and
            // releases the query.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCode");
            final int _cursorIndexOfCourierCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "courierCompany");
            final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
            final int _cursorIndexOfArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTime");
            final int _cursorIndexOfSenderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "senderInfo");
            final int _cursorIndexOfEstimatedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedWeight");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfPickedUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpTime");
            final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
            final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
            final int _cursorIndexOfNoteImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImageUrl");
            final int _cursorIndexOfPickupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserId");
            final int _cursorIndexOfPickupUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserDisplayName");
            final int _cursorIndexOfVisibleUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleUserIds");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final PackageEntity _result;
            // moveToFirst returns false on an empty result, which is the only path that leads to a
            // null return.
            if (_cursor.moveToFirst()) {
                // These seven text columns, and createdTime below, are read without an isNull
                // check, unlike the columns from pickedUpTime onward.
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPickupCode = _cursor.getString(_cursorIndexOfPickupCode);
                final String _tmpCourierCompany = _cursor.getString(_cursorIndexOfCourierCompany);
                final String _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                final String _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
                final String _tmpSenderInfo = _cursor.getString(_cursorIndexOfSenderInfo);
                final String _tmpEstimatedWeight = _cursor.getString(_cursorIndexOfEstimatedWeight);
                // Status is stored as an int and converted through the dao's shared
                // statusConverter, so any change to that conversion affects every entity reader in
                // this class alike.
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final PackageStatusType _tmpStatus_1 = this.dao.statusConverter.toStatus(_tmpStatus);
                final String _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                // Each optional column is tested with isNull before it is read, so a SQL NULL is
                // turned into a Java null explicitly.
                final String _tmpPickedUpTime;
                if (_cursor.isNull(_cursorIndexOfPickedUpTime)) {
                    _tmpPickedUpTime = null;
                } else {
                    _tmpPickedUpTime = _cursor.getString(_cursorIndexOfPickedUpTime);
                }
                final String _tmpNoteText;
                if (_cursor.isNull(_cursorIndexOfNoteText)) {
                    _tmpNoteText = null;
                } else {
                    _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                }
                final String _tmpNoteImage;
                if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                    _tmpNoteImage = null;
                } else {
                    _tmpNoteImage = _cursor.getString(_cursorIndexOfNoteImage);
                }
                final String _tmpNoteImageUrl;
                if (_cursor.isNull(_cursorIndexOfNoteImageUrl)) {
                    _tmpNoteImageUrl = null;
                } else {
                    _tmpNoteImageUrl = _cursor.getString(_cursorIndexOfNoteImageUrl);
                }
                final String _tmpPickupUserId;
                if (_cursor.isNull(_cursorIndexOfPickupUserId)) {
                    _tmpPickupUserId = null;
                } else {
                    _tmpPickupUserId = _cursor.getString(_cursorIndexOfPickupUserId);
                }
                final String _tmpPickupUserDisplayName;
                if (_cursor.isNull(_cursorIndexOfPickupUserDisplayName)) {
                    _tmpPickupUserDisplayName = null;
                } else {
                    _tmpPickupUserDisplayName = _cursor.getString(_cursorIndexOfPickupUserDisplayName);
                }
                final String _tmpVisibleUserIds;
                if (_cursor.isNull(_cursorIndexOfVisibleUserIds)) {
                    _tmpVisibleUserIds = null;
                } else {
                    _tmpVisibleUserIds = _cursor.getString(_cursorIndexOfVisibleUserIds);
                }
                final String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmpOwnerId = null;
                } else {
                    _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                // Arguments are positional and must match PackageEntity's constructor order
                // exactly. Most of them are Strings, so swapping two would still compile while
                // putting data in the wrong field.
                _result = new PackageEntity(_tmpId,_tmpPickupCode,_tmpCourierCompany,_tmpPickupAddress,_tmpArrivalTime,_tmpSenderInfo,_tmpEstimatedWeight,_tmpStatus_1,_tmpCreatedTime,_tmpPickedUpTime,_tmpNoteText,_tmpNoteImage,_tmpNoteImageUrl,_tmpPickupUserId,_tmpPickupUserDisplayName,_tmpVisibleUserIds,_tmpOwnerId);
            } else {
                // Reached only when the cursor has no rows; callers must handle null for kinds 0
                // and 2.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both steps run on success, on
            // a null result and on any exception thrown during the reads.
            _cursor.close();
            // release returns the query to Room's pool for reuse, so this instance must not be
            // called again for this kind.
            sqQuery.release();
        }
    }
    
    /**
     * Answers from the int in the first column of the first row: a nonzero value such as 1 gives
     * true and 0 gives false. An empty result also gives false, so this reader never returns null.
     */
    private Boolean callExistsById() throws Exception {
        final AppDatabase_Impl dbImpl = this.dao.database;
        final RoomSQLiteQuery sqQuery = this.query;
        final Cursor _cursor = DBUtil.query(dbImpl, sqQuery, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Index 0 is read by position rather than by name, so the query must place the
                // value to test in its first selected column.
                _tmp = _cursor.getInt(0);
                // Any nonzero value counts as true, so a count such as 3 also yields true.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // After this release the query cannot be rerun by this instance.
            sqQuery.release();
        }
    }
    
    /**
     * Uses the same single-row mapping as callGetByIdWithRelatives, returning the first row's
     * entity or null when no row exists. Only the way temporaries are declared differs, so any
     * change to the column mapping must be made in both readers.
     */
    private PackageEntity callGetByIdWithRelativesBlocking() throws Exception {
        final AppDatabase_Impl dbImpl = this.dao.database;
        final RoomSQLiteQuery sqQuery = this.query;
        final Cursor _cursor = DBUtil.query(dbImpl, sqQuery, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCode");
            final int _cursorIndexOfCourierCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "courierCompany");
            final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
            final int _cursorIndexOfArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTime");
            final int _cursorIndexOfSenderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "senderInfo");
            final int _cursorIndexOfEstimatedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedWeight");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfPickedUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpTime");
            final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
            final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
            final int _cursorIndexOfNoteImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImageUrl");
            final int _cursorIndexOfPickupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserId");
            final int _cursorIndexOfPickupUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserDisplayName");
            final int _cursorIndexOfVisibleUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleUserIds");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final PackageEntity _result;
            // Rows beyond the first are ignored here as well.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPickupCode;
                _tmpPickupCode = _cursor.getString(_cursorIndexOfPickupCode);
                final String _tmpCourierCompany;
                _tmpCourierCompany = _cursor.getString(_cursorIndexOfCourierCompany);
                final String _tmpPickupAddress;
                _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                final String _tmpArrivalTime;
                _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
                final String _tmpSenderInfo;
                _tmpSenderInfo = _cursor.getString(_cursorIndexOfSenderInfo);
                final String _tmpEstimatedWeight;
                _tmpEstimatedWeight = _cursor.getString(_cursorIndexOfEstimatedWeight);
                final PackageStatusType _tmpStatus;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = dao.statusConverter.toStatus(_tmp);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                final String _tmpPickedUpTime;
                if (_cursor.isNull(_cursorIndexOfPickedUpTime)) {
                    _tmpPickedUpTime = null;
                } else {
                    _tmpPickedUpTime = _cursor.getString(_cursorIndexOfPickedUpTime);
                }
                final String _tmpNoteText;
                if (_cursor.isNull(_cursorIndexOfNoteText)) {
                    _tmpNoteText = null;
                } else {
                    _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                }
                final String _tmpNoteImage;
                if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                    _tmpNoteImage = null;
                } else {
                    _tmpNoteImage = _cursor.getString(_cursorIndexOfNoteImage);
                }
                final String _tmpNoteImageUrl;
                if (_cursor.isNull(_cursorIndexOfNoteImageUrl)) {
                    _tmpNoteImageUrl = null;
                } else {
                    _tmpNoteImageUrl = _cursor.getString(_cursorIndexOfNoteImageUrl);
                }
                final String _tmpPickupUserId;
                if (_cursor.isNull(_cursorIndexOfPickupUserId)) {
                    _tmpPickupUserId = null;
                } else {
                    _tmpPickupUserId = _cursor.getString(_cursorIndexOfPickupUserId);
                }
                final String _tmpPickupUserDisplayName;
                if (_cursor.isNull(_cursorIndexOfPickupUserDisplayName)) {
                    _tmpPickupUserDisplayName = null;
                } else {
                    _tmpPickupUserDisplayName = _cursor.getString(_cursorIndexOfPickupUserDisplayName);
                }
                final String _tmpVisibleUserIds;
                if (_cursor.isNull(_cursorIndexOfVisibleUserIds)) {
                    _tmpVisibleUserIds = null;
                } else {
                    _tmpVisibleUserIds = _cursor.getString(_cursorIndexOfVisibleUserIds);
                }
                final String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmpOwnerId = null;
                } else {
                    _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                // The argument order mirrors the kind 0 reader, and both must stay in step with
                // PackageEntity's constructor.
                _result = new PackageEntity(_tmpId,_tmpPickupCode,_tmpCourierCompany,_tmpPickupAddress,_tmpArrivalTime,_tmpSenderInfo,_tmpEstimatedWeight,_tmpStatus,_tmpCreatedTime,_tmpPickedUpTime,_tmpNoteText,_tmpNoteImage,_tmpNoteImageUrl,_tmpPickupUserId,_tmpPickupUserDisplayName,_tmpVisibleUserIds,_tmpOwnerId);
            }
            else {
                // A null result means the query matched nothing.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            sqQuery.release();
        }
    }
    
    /**
     * Maps every row to a PackageEntity in cursor order. Any filtering lives in the bound query,
     * so this returns exactly the rows it selects, and an empty list, never null, when none match.
     */
    private List<PackageEntity> callGetByPickupCode() throws Exception {
        final AppDatabase_Impl dbImpl = this.dao.database;
        final RoomSQLiteQuery sqQuery = this.query;
        final Cursor _cursor = DBUtil.query(dbImpl, sqQuery, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCode");
            final int _cursorIndexOfCourierCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "courierCompany");
            final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
            final int _cursorIndexOfArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTime");
            final int _cursorIndexOfSenderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "senderInfo");
            final int _cursorIndexOfEstimatedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedWeight");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfPickedUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpTime");
            final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
            final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
            final int _cursorIndexOfNoteImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImageUrl");
            final int _cursorIndexOfPickupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserId");
            final int _cursorIndexOfPickupUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserDisplayName");
            final int _cursorIndexOfVisibleUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleUserIds");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            // getCount presizes the list to the exact row count. For example, 3 rows give a
            // backing array of 3 that never grows, and 0 rows give an empty list.
            final List<PackageEntity> _result = new ArrayList<PackageEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances the cursor and
            // ends the loop. With zero rows the body never runs.
            while (_cursor.moveToNext()) {
                final PackageEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPickupCode;
                _tmpPickupCode = _cursor.getString(_cursorIndexOfPickupCode);
                final String _tmpCourierCompany;
                _tmpCourierCompany = _cursor.getString(_cursorIndexOfCourierCompany);
                final String _tmpPickupAddress;
                _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                final String _tmpArrivalTime;
                _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
                final String _tmpSenderInfo;
                _tmpSenderInfo = _cursor.getString(_cursorIndexOfSenderInfo);
                final String _tmpEstimatedWeight;
                _tmpEstimatedWeight = _cursor.getString(_cursorIndexOfEstimatedWeight);
                final PackageStatusType _tmpStatus;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = dao.statusConverter.toStatus(_tmp);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                final String _tmpPickedUpTime;
                if (_cursor.isNull(_cursorIndexOfPickedUpTime)) {
                    _tmpPickedUpTime = null;
                } else {
                    _tmpPickedUpTime = _cursor.getString(_cursorIndexOfPickedUpTime);
                }
                final String _tmpNoteText;
                if (_cursor.isNull(_cursorIndexOfNoteText)) {
                    _tmpNoteText = null;
                } else {
                    _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                }
                final String _tmpNoteImage;
                if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                    _tmpNoteImage = null;
                } else {
                    _tmpNoteImage = _cursor.getString(_cursorIndexOfNoteImage);
                }
                final String _tmpNoteImageUrl;
                if (_cursor.isNull(_cursorIndexOfNoteImageUrl)) {
                    _tmpNoteImageUrl = null;
                } else {
                    _tmpNoteImageUrl = _cursor.getString(_cursorIndexOfNoteImageUrl);
                }
                final String _tmpPickupUserId;
                if (_cursor.isNull(_cursorIndexOfPickupUserId)) {
                    _tmpPickupUserId = null;
                } else {
                    _tmpPickupUserId = _cursor.getString(_cursorIndexOfPickupUserId);
                }
                final String _tmpPickupUserDisplayName;
                if (_cursor.isNull(_cursorIndexOfPickupUserDisplayName)) {
                    _tmpPickupUserDisplayName = null;
                } else {
                    _tmpPickupUserDisplayName = _cursor.getString(_cursorIndexOfPickupUserDisplayName);
                }
                final String _tmpVisibleUserIds;
                if (_cursor.isNull(_cursorIndexOfVisibleUserIds)) {
                    _tmpVisibleUserIds = null;
                } else {
                    _tmpVisibleUserIds = _cursor.getString(_cursorIndexOfVisibleUserIds);
                }
                final String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmpOwnerId = null;
                } else {
                    _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                // A new entity is built for each row and no temporaries are shared between
                // iterations, so every list element is a separate object.
                _item = new PackageEntity(_tmpId,_tmpPickupCode,_tmpCourierCompany,_tmpPickupAddress,_tmpArrivalTime,_tmpSenderInfo,_tmpEstimatedWeight,_tmpStatus,_tmpCreatedTime,_tmpPickedUpTime,_tmpNoteText,_tmpNoteImage,_tmpNoteImageUrl,_tmpPickupUserId,_tmpPickupUserDisplayName,_tmpVisibleUserIds,_tmpOwnerId);
                _result.add(_item);
            }
            // The list is returned before the finally block runs, but the entities already hold
            // copied values, so closing the cursor does not affect them.
            return _result;
        } finally {
            _cursor.close();
            // After this release the query cannot be rerun, so an instance of kind 3 serves one
            // call.
            sqQuery.release();
        }
    }
    
    /**
     * Collects the first column of every row as a string, in cursor order. Duplicates are kept as
     * they come, and zero rows give an empty list.
     */
    private List<String> callGetAllIds() throws Exception {
        final AppDatabase_Impl dbImpl = this.dao.database;
        final RoomSQLiteQuery sqQuery = this.query;
        final Cursor _cursor = DBUtil.query(dbImpl, sqQuery, false, null);
        try {
            // Presized from getCount, so the list never grows while it is filled.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is read by position, so the query's first selected column must hold the
                // id.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // As with the other one-shot readers, this instance cannot be reused after this line.
            sqQuery.release();
        }
    }
    
    /**
     * Uses the same row-to-entity mapping as callGetByPickupCode. Unlike every other reader, its
     * finally block closes only the cursor, leaving the query bound, so repeated call() on the
     * same instance reruns it and returns a fresh list each time.
     */
    private List<PackageEntity> callGetAll() throws Exception {
        // Passes the fields straight to DBUtil.query without local copies, with the same copy and
        // cancellation settings as the other readers.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // A missing column throws here, and the finally block then closes the cursor and
            // nothing else.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCode");
            final int _cursorIndexOfCourierCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "courierCompany");
            final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
            final int _cursorIndexOfArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTime");
            final int _cursorIndexOfSenderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "senderInfo");
            final int _cursorIndexOfEstimatedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedWeight");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfPickedUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpTime");
            final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
            final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
            final int _cursorIndexOfNoteImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImageUrl");
            final int _cursorIndexOfPickupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserId");
            final int _cursorIndexOfPickupUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserDisplayName");
            final int _cursorIndexOfVisibleUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleUserIds");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            // An empty result gives an empty list rather than null.
            final List<PackageEntity> _result = new ArrayList<PackageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PackageEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPickupCode;
                _tmpPickupCode = _cursor.getString(_cursorIndexOfPickupCode);
                final String _tmpCourierCompany;
                _tmpCourierCompany = _cursor.getString(_cursorIndexOfCourierCompany);
                final String _tmpPickupAddress;
                _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                final String _tmpArrivalTime;
                _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
                final String _tmpSenderInfo;
                _tmpSenderInfo = _cursor.getString(_cursorIndexOfSenderInfo);
                final String _tmpEstimatedWeight;
                _tmpEstimatedWeight = _cursor.getString(_cursorIndexOfEstimatedWeight);
                final PackageStatusType _tmpStatus;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = dao.statusConverter.toStatus(_tmp);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                final String _tmpPickedUpTime;
                if (_cursor.isNull(_cursorIndexOfPickedUpTime)) {
                    _tmpPickedUpTime = null;
                } else {
                    _tmpPickedUpTime = _cursor.getString(_cursorIndexOfPickedUpTime);
                }
                final String _tmpNoteText;
                if (_cursor.isNull(_cursorIndexOfNoteText)) {
                    _tmpNoteText = null;
                } else {
                    _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                }
                final String _tmpNoteImage;
                if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                    _tmpNoteImage = null;
                } else {
                    _tmpNoteImage = _cursor.getString(_cursorIndexOfNoteImage);
                }
                final String _tmpNoteImageUrl;
                if (_cursor.isNull(_cursorIndexOfNoteImageUrl)) {
                    _tmpNoteImageUrl = null;
                } else {
                    _tmpNoteImageUrl = _cursor.getString(_cursorIndexOfNoteImageUrl);
                }
                final String _tmpPickupUserId;
                if (_cursor.isNull(_cursorIndexOfPickupUserId)) {
                    _tmpPickupUserId = null;
                } else {
                    _tmpPickupUserId = _cursor.getString(_cursorIndexOfPickupUserId);
                }
                final String _tmpPickupUserDisplayName;
                if (_cursor.isNull(_cursorIndexOfPickupUserDisplayName)) {
                    _tmpPickupUserDisplayName = null;
                } else {
                    _tmpPickupUserDisplayName = _cursor.getString(_cursorIndexOfPickupUserDisplayName);
                }
                final String _tmpVisibleUserIds;
                if (_cursor.isNull(_cursorIndexOfVisibleUserIds)) {
                    _tmpVisibleUserIds = null;
                } else {
                    _tmpVisibleUserIds = _cursor.getString(_cursorIndexOfVisibleUserIds);
                }
                final String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmpOwnerId = null;
                } else {
                    _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                // The argument order must match the other entity readers and PackageEntity's
                // constructor.
                _item = new PackageEntity(_tmpId,_tmpPickupCode,_tmpCourierCompany,_tmpPickupAddress,_tmpArrivalTime,_tmpSenderInfo,_tmpEstimatedWeight,_tmpStatus,_tmpCreatedTime,_tmpPickedUpTime,_tmpNoteText,_tmpNoteImage,_tmpNoteImageUrl,_tmpPickupUserId,_tmpPickupUserDisplayName,_tmpVisibleUserIds,_tmpOwnerId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here. Releasing the query at this point would leave later
            // calls on this instance running a pooled query.
            _cursor.close();
        }
    }
    
    /**
     * Handles kind 6 and every other unlisted kind. It uses the same mapping as callGetAll but
     * releases the query afterwards, so it serves only one call per instance.
     */
    private List<PackageEntity> callGetAllBlocking() throws Exception {
        final AppDatabase_Impl dbImpl = this.dao.database;
        final RoomSQLiteQuery sqQuery = this.query;
        // The same cursor settings as the other readers apply: no in-memory copy and no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(dbImpl, sqQuery, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCode");
            final int _cursorIndexOfCourierCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "courierCompany");
            final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
            final int _cursorIndexOfArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTime");
            final int _cursorIndexOfSenderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "senderInfo");
            final int _cursorIndexOfEstimatedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedWeight");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfPickedUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpTime");
            final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
            final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
            final int _cursorIndexOfNoteImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImageUrl");
            final int _cursorIndexOfPickupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserId");
            final int _cursorIndexOfPickupUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupUserDisplayName");
            final int _cursorIndexOfVisibleUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleUserIds");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            // Presized to the row count, so 0 rows give an empty list and n rows fill it without
            // resizing.
            final List<PackageEntity> _result = new ArrayList<PackageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PackageEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPickupCode;
                _tmpPickupCode = _cursor.getString(_cursorIndexOfPickupCode);
                final String _tmpCourierCompany;
                _tmpCourierCompany = _cursor.getString(_cursorIndexOfCourierCompany);
                final String _tmpPickupAddress;
                _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                final String _tmpArrivalTime;
                _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
                final String _tmpSenderInfo;
                _tmpSenderInfo = _cursor.getString(_cursorIndexOfSenderInfo);
                final String _tmpEstimatedWeight;
                _tmpEstimatedWeight = _cursor.getString(_cursorIndexOfEstimatedWeight);
                final PackageStatusType _tmpStatus;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = dao.statusConverter.toStatus(_tmp);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                final String _tmpPickedUpTime;
                if (_cursor.isNull(_cursorIndexOfPickedUpTime)) {
                    _tmpPickedUpTime = null;
                } else {
                    _tmpPickedUpTime = _cursor.getString(_cursorIndexOfPickedUpTime);
                }
                final String _tmpNoteText;
                if (_cursor.isNull(_cursorIndexOfNoteText)) {
                    _tmpNoteText = null;
                } else {
                    _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                }
                final String _tmpNoteImage;
                if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                    _tmpNoteImage = null;
                } else {
                    _tmpNoteImage = _cursor.getString(_cursorIndexOfNoteImage);
                }
                final String _tmpNoteImageUrl;
                if (_cursor.isNull(_cursorIndexOfNoteImageUrl)) {
                    _tmpNoteImageUrl = null;
                } else {
                    _tmpNoteImageUrl = _cursor.getString(_cursorIndexOfNoteImageUrl);
                }
                final String _tmpPickupUserId;
                if (_cursor.isNull(_cursorIndexOfPickupUserId)) {
                    _tmpPickupUserId = null;
                } else {
                    _tmpPickupUserId = _cursor.getString(_cursorIndexOfPickupUserId);
                }
                final String _tmpPickupUserDisplayName;
                if (_cursor.isNull(_cursorIndexOfPickupUserDisplayName)) {
                    _tmpPickupUserDisplayName = null;
                } else {
                    _tmpPickupUserDisplayName = _cursor.getString(_cursorIndexOfPickupUserDisplayName);
                }
                final String _tmpVisibleUserIds;
                if (_cursor.isNull(_cursorIndexOfVisibleUserIds)) {
                    _tmpVisibleUserIds = null;
                } else {
                    _tmpVisibleUserIds = _cursor.getString(_cursorIndexOfVisibleUserIds);
                }
                final String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmpOwnerId = null;
                } else {
                    _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                // The constructor order must match the other entity readers.
                _item = new PackageEntity(_tmpId,_tmpPickupCode,_tmpCourierCompany,_tmpPickupAddress,_tmpArrivalTime,_tmpSenderInfo,_tmpEstimatedWeight,_tmpStatus,_tmpCreatedTime,_tmpPickedUpTime,_tmpNoteText,_tmpNoteImage,_tmpNoteImageUrl,_tmpPickupUserId,_tmpPickupUserDisplayName,_tmpVisibleUserIds,_tmpOwnerId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing here ends this instance's use for the default kinds.
            sqQuery.release();
        }
    }
    
    // Kind 5 keeps its query alive across calls and releases it only here.
    @Override
    public void finalize() throws Throwable {
        // Runs only when the garbage collector reclaims this object, and Java gives no guarantee
        // of when, or whether, that happens. For kind 5, the query stays out of Room's pool until
        // then.
        switch (this.kind) {
            case 5:
                // Returns right after the release without calling super.finalize.
                query.release();
                return;
            default:
                // Other kinds already released their query inside their reader, so they only defer
                // to Object.finalize here.
                super.finalize();
                return;
        }
    }
}

/*
 * Maps Message objects to and from the MESSAGE table for greenDAO's AbstractDao, with a Void key
 * because the table has no primary key. Properties fixes each field's ordinal and column name.
 * createTable lays out the columns in that same order, both bindValues methods write each field
 * into statement slot ordinal + 1, and both readEntity methods read it back from cursor column
 * offset + ordinal. These places must change together, because adding, removing or reordering a
 * field in only one of them shifts every later column.
 */
package com.other.love.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.other.love.bean.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE", without primary key.<br>
 * 功能：消息  获取dao对象方法 DaoManager.getMessageDao()
 */
public class MessageDao extends AbstractDao<Message, Void> {

    /**
     * Matches the quoted table name in createTable and dropTable, so renaming means changing all
     * three.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * The first argument is the ordinal that the column order, the bind slot (ordinal + 1) and
         * the cursor column (offset + ordinal) all rely on; false marks the column as not a
         * primary key, and the last argument is the SQL column name.
         */
        public static final Property MessageID = new Property(0, String.class, "MessageID", false, "MESSAGE_ID");
        public static final Property UserAccount = new Property(1, String.class, "UserAccount", false, "USER_ACCOUNT");
        public static final Property UserName = new Property(2, String.class, "UserName", false, "USER_NAME");
        public static final Property UserImage = new Property(3, String.class, "UserImage", false, "USER_IMAGE");
        public static final Property TargetAccount = new Property(4, String.class, "TargetAccount", false, "TARGET_ACCOUNT");
        public static final Property TargetName = new Property(5, String.class, "TargetName", false, "TARGET_NAME");
        public static final Property TargetImage = new Property(6, String.class, "TargetImage", false, "TARGET_IMAGE");
        public static final Property MessageContent = new Property(7, String.class, "MessageContent", false, "MESSAGE_CONTENT");
        public static final Property CreationDate = new Property(8, String.class, "CreationDate", false, "CREATION_DATE");
        /**
         * The only primitive field, so it can never be null: it maps to the NOT NULL TYPE column
         * and is bound and read without null checks.
         */
        public static final Property Type = new Property(9, int.class, "type", false, "TYPE");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor that also records the owning DaoSession.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this on a
        // database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TYPE is NOT NULL; the nine TEXT columns accept NULL, which is what a slot holds
        // when bindValues skips a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"MESSAGE_ID\" TEXT," + // 0: MessageID
                "\"USER_ACCOUNT\" TEXT," + // 1: UserAccount
                "\"USER_NAME\" TEXT," + // 2: UserName
                "\"USER_IMAGE\" TEXT," + // 3: UserImage
                "\"TARGET_ACCOUNT\" TEXT," + // 4: TargetAccount
                "\"TARGET_NAME\" TEXT," + // 5: TargetName
                "\"TARGET_IMAGE\" TEXT," + // 6: TargetImage
                "\"MESSAGE_CONTENT\" TEXT," + // 7: MessageContent
                "\"CREATION_DATE\" TEXT," + // 8: CreationDate
                "\"TYPE\" INTEGER NOT NULL );"); // 9: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // A reused statement keeps its earlier bindings, and null fields are skipped below, so
        // without this clear a slot would hold the previous entity's value instead of NULL.
        stmt.clearBindings();

        String MessageID = entity.getMessageID();
        // Each string is bound only when non-null, at slot ordinal + 1 because SQLite parameters
        // start at 1: MessageID, ordinal 0, goes to slot 1.
        if (MessageID != null) {
            stmt.bindString(1, MessageID);
        }

        String UserAccount = entity.getUserAccount();
        if (UserAccount != null) {
            stmt.bindString(2, UserAccount);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }

        String UserImage = entity.getUserImage();
        if (UserImage != null) {
            stmt.bindString(4, UserImage);
        }

        String TargetAccount = entity.getTargetAccount();
        if (TargetAccount != null) {
            stmt.bindString(5, TargetAccount);
        }

        String TargetName = entity.getTargetName();
        if (TargetName != null) {
            stmt.bindString(6, TargetName);
        }

        String TargetImage = entity.getTargetImage();
        if (TargetImage != null) {
            stmt.bindString(7, TargetImage);
        }

        String MessageContent = entity.getMessageContent();
        if (MessageContent != null) {
            stmt.bindString(8, MessageContent);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(9, CreationDate);
        }
        // type is an int, so it is always bound, widened to long, at slot 10 for ordinal 9.
        stmt.bindLong(10, entity.getType());
    }

    /**
     * Same binding as the DatabaseStatement version, but on Android's SQLiteStatement; both must
     * bind the same slots, or rows would differ depending on which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();

        String MessageID = entity.getMessageID();
        if (MessageID != null) {
            stmt.bindString(1, MessageID);
        }

        String UserAccount = entity.getUserAccount();
        if (UserAccount != null) {
            stmt.bindString(2, UserAccount);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }

        String UserImage = entity.getUserImage();
        if (UserImage != null) {
            stmt.bindString(4, UserImage);
        }

        String TargetAccount = entity.getTargetAccount();
        if (TargetAccount != null) {
            stmt.bindString(5, TargetAccount);
        }

        String TargetName = entity.getTargetName();
        if (TargetName != null) {
            stmt.bindString(6, TargetName);
        }

        String TargetImage = entity.getTargetImage();
        if (TargetImage != null) {
            stmt.bindString(7, TargetImage);
        }

        String MessageContent = entity.getMessageContent();
        if (MessageContent != null) {
            stmt.bindString(8, MessageContent);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(9, CreationDate);
        }
        stmt.bindLong(10, entity.getType());
    }

    /**
     * There is no key column, so nothing is read and the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * @inheritdoc
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // The argument order must match Message's constructor, and SQL NULL text becomes null.
        // With offset 0, type is read from column 9; with offset 3, it is read from column 12.
        // type uses getInt with no null check, which relies on the NOT NULL column.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // MessageID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserImage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TargetAccount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TargetName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TargetImage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MessageContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CreationDate
            cursor.getInt(offset + 9) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Fills an existing Message in place instead of building a new one, using the same offset
        // + ordinal columns as the version above.
        entity.setMessageID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreationDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(Message entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Without a key column no entity has a key, so getKey always returns null and hasKey always
     * returns false.
     */
    @Override
    public Void getKey(Message entity) {
        return null;
    }

    @Override
    public boolean hasKey(Message entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

package com.other.love.dao;

import android.database.Cursor;

import com.other.love.bean.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local message store: DaoManager's MessageDao over a real SQLite file. */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    @Test
    public void messagesAreWrittenToAndReadFromTheDatabase() {
        MessageDao dao = DaoManager.getMessageDao();
        dao.insert(new Message("7", "a@x", "甲", null, "b@x", "乙", null, "你好", "1700000000", 16));
        dao.insert(new Message("8", "b@x", "乙", null, "a@x", "甲", null, "晚上见", "1700000060", 17));

        List<Message> mine = dao.queryBuilder().where(MessageDao.Properties.UserAccount.eq("a@x")).list();
        assertEquals(1, mine.size());
        assertEquals("你好", mine.get(0).getMessageContent());
        assertEquals(16, mine.get(0).getType());
        // The rows are in the SQLite file, in the table MessageDao created.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("love_message.db").exists());
        try (Cursor rows = dao.getDatabase().rawQuery("SELECT MESSAGE_CONTENT FROM MESSAGE ORDER BY MESSAGE_ID", null)) {
            assertEquals(2, rows.getCount());
            rows.moveToLast();
            assertEquals("晚上见", rows.getString(0));
        }
    }
}

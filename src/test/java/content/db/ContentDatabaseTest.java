/*
 * Checks the DAOs of ContentDatabase against an in-memory database that is built fresh before each
 * test and closed after it. Inserting a ContentEntity with an existing id replaces the old row,
 * and a missing id reads back as null. A ContentPictureEntity with a null URL is stored and read
 * back unchanged.
 */
package content.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.callalin.stream.data.schema.inventory.db.ContentDatabase;

@RunWith(RobolectricTestRunner.class)
public class ContentDatabaseTest {
    private ContentDatabase database;

    @Before
    public void open() {
        // Room rejects queries on the main thread unless this is allowed, and these tests call the
        // DAOs directly.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ContentDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void insertReplacesTheRowWithTheSameId() {
        ContentEntityDao dao = database.contentEntityDao();
        dao.insert(new ContentEntity(7, 10L, 1000L, "/media/7", "https://cdn.example/a"));
        // Every field differs from the first row, and the URL is null, so equality shows the whole
        // row was replaced rather than merged.
        ContentEntity replaced = new ContentEntity(7, 20L, 2000L, "/media/7b", null);
        dao.insert(replaced);
        assertEquals(replaced, dao.findById(7));
        assertNull(dao.findById(8));
    }

    @Test
    public void pictureRowKeepsANullUrl() {
        RecordStore store = database.recordStore();
        store.insert(new ContentPictureEntity(3, null));
        assertEquals(new ContentPictureEntity(3, null), store.findById(3));
    }
}

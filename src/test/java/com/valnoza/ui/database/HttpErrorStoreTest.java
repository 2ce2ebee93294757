package com.valnoza.ui.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnoza.ui.bean.HttpExceptionBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A failed request is stored in product.db's httpexception table (created on first use), read back
 * with its fields and its row id, and deleted by that id.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorStoreTest {

    @Test
    public void storesReadsAndDeletesAFailedRequest() {
        HttpErrorStore store = HttpErrorStore.getInstance();
        assertTrue(store.loadAll().isEmpty());

        HttpExceptionBean bean = new HttpExceptionBean();
        bean.code = 502;
        bean.url = "http://127.0.0.1/api/handshake";
        bean.timestamp = "1700000000000";
        bean.ip = "127.0.0.1";
        store.insert(bean);

        List<HttpExceptionBean> rows = store.loadAll();
        assertEquals(1, rows.size());
        HttpExceptionBean row = rows.get(0);
        assertEquals(502, row.code);
        assertEquals("http://127.0.0.1/api/handshake", row.url);
        assertEquals("1700000000000", row.timestamp);
        assertEquals("127.0.0.1", row.ip);
        assertTrue(row.id > 0);

        store.deleteById(row.id);
        assertTrue(store.loadAll().isEmpty());
    }
}

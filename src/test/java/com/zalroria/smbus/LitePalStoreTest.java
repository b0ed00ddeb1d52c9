/*
 * Saves SearchInfoSummary rows through LitePal under Robolectric and reads them back. The two
 * tests check the query chain (where, order, limit) and the saveOrUpdate and deleteAll calls that
 * the search history relies on. The row helper builds each row's name and desc from its id, so a
 * result can be checked against the id it came from.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;

import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The LitePal rules that search history, favourites and log-in rest on, on the app's own models. */
@RunWith(RobolectricTestRunner.class)
public class LitePalStoreTest {

    /**
     * Builds an unsaved row: name is "站点" plus the id, desc is "desc" plus the id, and type and
     * timeStamp are taken as given.
     */
    private static SearchInfoSummary row(String id, int type, long time) {
        SearchInfoSummary row = new SearchInfoSummary();
        row.searchId = id;
        row.name = "站点" + id;
        row.type = type;
        row.timeStamp = time;
        row.desc = "desc" + id;
        return row;
    }

    @Test
    public void whereOrderAndLimitSelectTheNewestMatchingRows() {
        row("a", 2, 1).save();
        row("b", 1, 2).save();
        row("c", 2, 3).save();
        row("d", 2, 4).save();
        // The type-2 rows are a(1), c(3) and d(4). Ordered by timeStamp descending they come out
        // as d, c, a, and the limit of 2 keeps d and c.
        List<SearchInfoSummary> found = DataSupport.where("type = ?", "2").order("timeStamp desc").limit(2)
                .find(SearchInfoSummary.class);
        assertEquals(2, found.size());
        assertEquals("d", found.get(0).searchId);
        assertEquals("c", found.get(1).searchId);
        assertEquals("desc" + "d", found.get(0).desc);
    }

    @Test
    public void saveOrUpdateReplacesTheMatchingRowInsteadOfAddingOne() {
        // No row with searchId "x" exists yet, so this first saveOrUpdate inserts one.
        row("x", 1, 10).saveOrUpdate("searchId = ?", "x");
        SearchInfoSummary again = row("x", 1, 20);
        // The condition now matches the stored row, so this call updates it in place. The count
        // stays at 1 and timeStamp becomes 20.
        again.saveOrUpdate("searchId = ?", "x");
        List<SearchInfoSummary> found = DataSupport.where("searchId = ?", "x").find(SearchInfoSummary.class);
        assertEquals(1, found.size());
        assertEquals(20, found.get(0).timeStamp);
        // A deleteAll with the same condition removes the row, which the zero count below
        // confirms.
        DataSupport.deleteAll(SearchInfoSummary.class, "searchId = ?", "x");
        assertEquals(0, DataSupport.where("searchId = ?", "x").count(SearchInfoSummary.class));
    }
}

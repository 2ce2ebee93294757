package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.Products;
import com.valnoza.standin.SettingWishSearchEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search by keyword, from the launcher by taps: the home page's search bar opens the search screen, whose
 * hot tags read their words and search them; it suggests the stand-in's names while the user types; a submitted
 * keyword opens the result screen with it, listing the keyword's products, and goes into the history.
 * Checked path: an empty submit searches the word the home page showed (the search field's hint).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SearchScreenTest {

    private SearchProductActivity search;

    @Before
    public void openSearch() {
        SettingWishSearchEndpoints.reset();
        Activity main = BrowsingSupport.launchHome(false);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home page opened on its own (its first-run city picker)
        }
        AppHost.tap(main.findViewById(R.id.llSearch));
        search = BrowsingSupport.next(main, SearchProductActivity.class);
    }

    @Test
    public void typingShowsSuggestionsAndSubmitOpensResults() {
        android.widget.TextView hot = BrowsingSupport.shownText(search.findViewById(R.id.flHotTag), "大衣");
        assertEquals("a hot tag reads its word", "大衣", hot.getText().toString());
        BrowsingSupport.tapAwayGuides(search); // the camera search's first-use guide
        AppHost.tap((android.view.View) hot.getParent()); // the tag searches its word
        assertEquals("大衣", shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_KEY"));
        EditText edit = search.findViewById(R.id.etSearch);
        String[] earlier = {"真丝印花连衣裙", "羊毛大衣", "针织开衫", "丝绒半身裙"};
        for (String word : earlier) { // the user's earlier searches: each goes into the history
            edit.setText(word);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(word, shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_KEY"));
        }
        edit.setText("连衣");
        RecyclerView suggestions = search.findViewById(R.id.rvAssociativeWords);
        for (int i = 0; i < 10 && !suggestions.isShown(); i++) { // the stand-in's answer, however busy the machine
            AppHost.pass(1000);
        }
        assertTrue("suggestions shown", suggestions.isShown() && suggestions.getHeight() > 0);
        int named = Products.named("连衣").size();
        assertEquals("the store's names that contain the text", named, suggestions.getAdapter().getItemCount());

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = BrowsingSupport.next(search, SearchResultActivity.class);
        assertNotNull(BrowsingSupport.shownText(results.findViewById(R.id.search_edit), "连衣"));
        RecyclerView products = results.findViewById(R.id.rvProductList);
        assertEquals("the store's products whose names contain the keyword, and the list's footer", named + 1, products.getAdapter().getItemCount());
        assertNotNull("a product of the keyword shown", BrowsingSupport.shownText(products, "连衣裙"));
        BrowsingSupport.save(results);
        android.view.View card = BrowsingSupport.shownText(products, "Maje"); // 真丝印花连衣裙, in stock in S M L
        while (card.getParent() != products) {
            card = (android.view.View) card.getParent();
        }
        assertNotNull("its sizes from the store", BrowsingSupport.shownText(card, "S M L"));
        assertNotNull("its price", BrowsingSupport.shownText(card.findViewById(R.id.tvPrice), "¥1280"));
        assertFalse("once: no price struck through beside it", card.findViewById(R.id.tvOriginalPrice).isShown());

        BrowsingSupport.back(results, search); // back on the search screen: the keyword is in the history
        edit.setText(""); // the user clears the field: the suggestions give way to the history
        android.view.ViewGroup history = search.findViewById(R.id.flHistoryTag);
        assertNotNull(BrowsingSupport.shownText(history, "连衣"));
        assertEquals("大衣, the earlier words and 连衣", earlier.length + 2, history.getChildCount());
        BrowsingSupport.frames(search, 500);
        BrowsingSupport.save(search);
        for (int i = 0; i < history.getChildCount(); i++) { // the chips wrap onto more lines, each word whole on one
            android.widget.TextView word = history.getChildAt(i).findViewById(R.id.tvTag);
            assertEquals(word.getText() + " on one line", 1, word.getLayout().getLineCount());
            assertTrue(word.getText() + " whole", word.getLayout().getLineWidth(0) <= word.getWidth()
                    && history.getChildAt(i).getRight() <= history.getWidth());
        }
    }

    /** The result tabs list their own products: 商城热卖 the shop's sale products, 礼服租 the gowns for rent. */
    @Test
    public void resultTabsListTheirOwnProducts() {
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("丝");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = BrowsingSupport.next(search, SearchResultActivity.class);
        String sale = tab(results, "商城热卖", 1);
        assertTrue(sale, sale.contains("真丝睡衣") && sale.contains("¥399") && !sale.contains("连衣裙") && !sale.contains("长裙"));
        String gowns = tab(results, "礼服租", 3);
        assertTrue(gowns, gowns.contains("蕾丝长裙") && gowns.contains("¥300/4日") && gowns.contains("丝绒鱼尾裙")
                && !gowns.contains("睡衣") && !gowns.contains("连衣裙"));
        BrowsingSupport.save(results);
    }

    /** The user taps a result tab by its title: the words its list shows. */
    private static String tab(SearchResultActivity results, String title, int index) {
        AppHost.tap(BrowsingSupport.shownText(results.tabStrip, title));
        BrowsingSupport.frames(results, 2000);
        RecyclerView list = results.fragments.get(index).getView().findViewById(R.id.rvProductList);
        assertTrue(title + " lists products", list.isShown() && list.getChildCount() > 0);
        StringBuilder words = new StringBuilder();
        collect(list, words);
        return words.toString();
    }

    private static void collect(android.view.View view, StringBuilder words) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            words.append(((android.widget.TextView) view).getText()).append(' ');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    @Test
    public void emptySubmitSearchesTheHomePagesWord() {
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("连衣裙", shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_KEY"));
    }
}

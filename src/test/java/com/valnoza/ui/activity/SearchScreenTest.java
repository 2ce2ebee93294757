package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensSZEndpoints;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8 (search by keyword): the search screen (ActivityNavigator.openSearchProduct, as the home page opens it)
 * suggests the stand-in's names while the user types, and a submitted keyword opens the result screen with it, which
 * lists the keyword's products on its first page.
 * Checked path: an empty submit with no earlier keyword opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    private SearchProductActivity search;
    private org.robolectric.android.controller.ActivityController<SearchProductActivity> controller;

    @Before
    public void openSearch() {
        ScreensSZEndpoints.reset();
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        ActivityNavigator.openSearchProduct(main, 0, null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SearchProductActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchProductActivity.class, next).setup();
        search = controller.get();
        AppHost.pass(1000);
        // Started-activity intents are recorded app-wide: drop what the home page started meanwhile
        // (its first-run city picker), so the checks below see only the search screen's.
        while (shadowOf(search).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void typingShowsSuggestionsAndSubmitOpensResults() {
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("连衣");
        AppHost.pass(2000);
        RecyclerView suggestions = search.findViewById(R.id.rvAssociativeWords);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("three names contain the text", 3, suggestions.getAdapter().getItemCount());

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("连衣", result.getStringExtra("SEARCH_KEY"));
        // The results screen hosts its pages (SearchAllFragment reaches it as its FilterCallback), the first listing the products.
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        AppHost.pass(2000);
        assertEquals("连衣", ((EditText) results.findViewById(R.id.search_edit)).getText().toString());
        RecyclerView products = results.findViewById(R.id.rvProductList);
        assertEquals("the three products whose names contain the keyword, and the list's footer", 4, products.getAdapter().getItemCount());

        controller.pause().resume(); // back from the results: the keyword is in the history
        android.view.ViewGroup history = search.findViewById(R.id.flHistoryTag);
        assertEquals(1, history.getChildCount());
        assertEquals("连衣", ((android.widget.TextView) history.getChildAt(0).findViewById(R.id.tvTag)).getText().toString());
    }

    @Test
    public void emptySubmitOpensNothing() {
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}

/*
 * Covers SearchActivity both when opened on its own and when opened from the results screen. On
 * its own, a search saves its non-empty terms through the database helper. It then starts
 * SearchResultActivity with the keyword, the exclude and contract type 34 as extras, and finishes.
 * Saved terms come back as suggestions, filtered by what is typed. Opened from the results
 * screen's search_more_ll, it shows a navigation icon and returns its query as a RESULT_OK result
 * instead of starting a new results screen, and the results screen then searches again. A separate
 * test answers the contract types request with 500 once and 200 after, to check that the app asks
 * again.
 */
package org.zennonix.pocketclause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.zennonix.pocketclause.activities.SearchActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.dataModels.ContractType;
import org.zennonix.pocketclause.dataModels.ExcludeModel;
import org.zennonix.pocketclause.dataModels.KeywordModel;

public class SearchScreenTest extends AppTestBase {

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * Both fields are set before the IME search action fires, so the search reads the pair
     * together.
     */
    private static void search(Activity activity, String keyword, String exclude) {
        field(activity, R.id.clause_et).setText(keyword);
        field(activity, R.id.exclude_et).setText(exclude);
        field(activity, R.id.clause_et).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The titles that the suggestion list shows. */
    private static List<String> suggestions(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.suggestion_rv);
        // The short idle lets the adapter's update lay out, because only attached children are
        // read; the result counts laid-out rows, not adapter items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void firstSearchSavesItsTermsAndOpensResults() {
        SearchActivity activity = start(SearchActivity.class, new Intent());
        // Opened with an empty intent, the contract container stays GONE and there is no
        // navigation icon, unlike when the results screen starts it.
        assertEquals(View.GONE, activity.findViewById(R.id.contract_container).getVisibility());
        assertNull(activity.getToolbar().getNavigationIcon());
        search(activity, "Guarantor", "notice");

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Guarantor", results.getStringExtra("search_keyword"));
        assertEquals("notice", results.getStringExtra("exclude_keyword"));
        assertEquals(34, ((ContractType) results.getParcelableExtra("contract_keyword")).getId());
        // The search screen finishes once it has started the results.
        assertTrue(activity.isFinishing());
        KeywordModel saved = (KeywordModel) MyApplication.getDatabaseHelper().getKeywords().get(0);
        assertEquals("Guarantor", saved.getTitle());
        // saved with the exclude and contract type that a tap on it in the history puts back
        assertEquals("notice", saved.getExclude());
        assertEquals(34, saved.getContract_type_id());
        // The exclude is also saved in its own list.
        assertEquals("notice", MyApplication.getDatabaseHelper().getExcludes().get(0).getTitle());

        // empty terms are not saved
        search(start(SearchActivity.class, new Intent()), "", "");
        // Still one of each after the empty search.
        assertEquals(1, MyApplication.getDatabaseHelper().getKeywords().size());
        assertEquals(1, MyApplication.getDatabaseHelper().getExcludes().size());
    }

    @Test
    public void savedTermsAreSuggestedAsTypedAndATapFillsTheField() {
        MyApplication.getDatabaseHelper().addKeyword(new KeywordModel(0, "Guarantor", 0, "", "", ""));
        MyApplication.getDatabaseHelper().addKeyword(new KeywordModel(0, "Notice", 0, "", "", ""));
        MyApplication.getDatabaseHelper().addExclude(new ExcludeModel("court"));
        SearchActivity activity = start(SearchActivity.class, new Intent());
        // Two rows: only the two keywords are suggested, not the saved exclude.
        assertEquals(2, suggestions(activity).size());

        field(activity, R.id.clause_et).setText("GUAR");
        // GUAR matches Guarantor regardless of case, and Notice drops out.
        assertEquals(1, suggestions(activity).size());
        assertEquals("Guarantor", suggestions(activity).get(0));

        ((RecyclerView) activity.findViewById(R.id.suggestion_rv)).getChildAt(0).performClick();
        // Runs what the tap posted, including the move of focus to the exclude field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Guarantor", field(activity, R.id.clause_et).getText().toString());
        // focus moved on to the exclude field, whose saved excludes are now suggested
        assertEquals(1, suggestions(activity).size());
        assertEquals("court", suggestions(activity).get(0));
        ((RecyclerView) activity.findViewById(R.id.suggestion_rv)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("court", field(activity, R.id.exclude_et).getText().toString());
    }

    @Test
    public void contractTypesAreAskedForAgainAfterAFailedRequest() throws Exception {
        // Counts requests so that the handler can fail the first one and the test can check how
        // many were made.
        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/contractTypes", exchange -> {
            byte[] body = "[{\"contract_type_id\":34,\"contract_type_name\":\"Guaranty and Indemnity\"}]".getBytes("UTF-8");
            // Status 500 for the first request and 200 for every later one; the body is the same
            // each time and holds one contract type, with id 34.
            exchange.sendResponseHeaders(requests.incrementAndGet() == 1 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("api_server_path", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // the first request fails; a later call asks again and gets the list
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // One entry can only come from a 200 answer.
                    return MyApplication.getContractTypeArrayList().size() == 1;
                }
            });
            // Exactly two requests by then: the failed one and a single repeat that succeeded.
            assertEquals(2, requests.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void resultsScreenGetsTheQueryBackAndSearchesForIt() throws Exception {
        final SearchResultActivity results = start(SearchResultActivity.class, new Intent());
        shownList(results, R.id.clause_list);
        // Tapping search_more_ll asks for SearchActivity; the intent it used is kept, both to
        // start that screen and to route its result back.
        results.findViewById(R.id.search_more_ll).performClick();
        ShadowActivity shadowResults = shadowOf(results);
        Intent asked = shadowResults.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), asked.getComponent().getClassName());

        SearchActivity activity = start(SearchActivity.class, asked);
        assertNotNull(activity.getToolbar().getNavigationIcon());
        search(activity, "notice", "");
        assertTrue(activity.isFinishing());
        // Opened this way it starts nothing and returns the query as its result instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Hands the search screen's result intent back to the results screen under the original
        // request.
        shadowResults.receiveResult(asked, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.clause_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the new search to replace the full first page and lay out rows.
                return list.getAdapter().getItemCount() < 21 && list.getChildCount() > 0;
            }
        });
        // The results screen shows the returned keyword, and its first row contains it.
        assertEquals("notice", field(results, R.id.keyword_tv).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.content_tv)).getText().toString().toLowerCase().contains("notice"));
    }
}

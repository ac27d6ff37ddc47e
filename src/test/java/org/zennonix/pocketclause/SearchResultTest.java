/*
 * Exercises SearchResultActivity: the first page, paging to the end, inline keyword and exclude
 * searches, and the no-match, unreachable-server and failing-server cases, then the clear icons,
 * back handling and the menu. Each test starts the activity with an empty intent, which the tests
 * expect to load clauses of contract type 34. The RecyclerView is read through its adapter count
 * and its bound view holders. The list carries one extra trailing row, loading or "no more", so a
 * count of 21 is a full first page of 20, and clause counts are the item count minus one. Two
 * tests set the api_server_path system property before starting the activity, to point it at an
 * unreachable or a failing server.
 */
package org.zennonix.pocketclause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import clauseserver.ClauseServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennonix.pocketclause.activities.FavouriteActivity;
import org.zennonix.pocketclause.activities.HistoryActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.ui.FlowLayout;

public class SearchResultTest extends AppTestBase {

    private SearchResultActivity startResults() {
        return start(SearchResultActivity.class, new Intent());
    }

    private static TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    /** Waits for the no-results text, then returns it. */
    private static String shownMessage(final SearchResultActivity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.no_records_found_tv).getVisibility() == View.VISIBLE;
            }
        });
        return text(activity.findViewById(android.R.id.content), R.id.no_records_found_tv).getText().toString();
    }

    /**
     * Sets both fields before the IME search action fires on the keyword field, so the search
     * reads the pair as given; passing "" leaves that field empty.
     */
    private static void searchInline(SearchResultActivity activity, String keyword, String exclude) {
        ((EditText) activity.findViewById(R.id.clause_et)).setText(keyword);
        ((EditText) activity.findViewById(R.id.exclude_et)).setText(exclude);
        ((EditText) activity.findViewById(R.id.clause_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void firstPageShowsClausesOfContractType34() throws Exception {
        SearchResultActivity activity = startResults();
        RecyclerView list = shownList(activity, R.id.clause_list);

        assertEquals(View.VISIBLE, activity.getToolbar().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_card_view).getVisibility());
        // 20 clauses and the loading row
        assertEquals(21, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Guarantee", text(row, R.id.title_tv).getText().toString());
        assertTrue(text(row, R.id.content_tv).getText().toString().startsWith("The Guarantor undertakes"));
        FlowLayout chips = (FlowLayout) row.findViewById(R.id.tags_layout);
        assertEquals("Guaranty and Indemnity", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("Standard", text(row, R.id.tag_tv).getText().toString());
    }

    /**
     * Scrolls one row at a time, as a reader would, so that every row is bound on the way, until
     * the "no more" row ends the list; returns the number of clause rows.
     */
    private static int scrollToNoMoreRow(final RecyclerView list) throws Exception {
        // This is a one-element array so that the anonymous Callable can keep the position between
        // calls; each call of the condition moves one row further.
        final int[] next = {0};
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Recomputed on each call because the list grows as each next page is appended
                // before the trailing row.
                int last = list.getAdapter().getItemCount() - 1;
                // Capped at the last index so the scroll never goes past the end; the cap moves on
                // only while pages keep arriving.
                next[0] = Math.min(next[0] + 1, last);
                list.scrollToPosition(next[0]);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
                // True only once the scroll has reached the trailing row and that row is bound
                // showing the no-more text; the loading row in the same place does not count.
                return next[0] == last && holder != null
                        && holder.itemView.findViewById(R.id.no_more_clause_tv).getVisibility() == View.VISIBLE;
            }
        });
        // The trailing row is not a clause, so 23 clauses give 24 items and a result of 23.
        return list.getAdapter().getItemCount() - 1;
    }

    /** The content of the first rows, each scrolled to and bound, in lower case. */
    private static List<String> contents(RecyclerView list, int rows) {
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            list.scrollToPosition(i);
            // The scroll and a short idle let the layout bind row i;
            // findViewHolderForAdapterPosition gives null for a row that is not laid out.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            contents.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.content_tv).getText().toString().toLowerCase());
        }
        return contents;
    }

    @Test
    public void nextPageLoadsNearTheEndAndNoMoreRowEndsTheList() throws Exception {
        SearchResultActivity activity = startResults();
        // 23 clauses of contract type 34: a page of 20, a page of 3, then an empty page
        assertEquals(23, scrollToNoMoreRow(shownList(activity, R.id.clause_list)));
    }

    @Test
    public void nextPagesOfAnInlineSearchKeepItsTerms() throws Exception {
        SearchResultActivity activity = startResults();
        shownList(activity, R.id.clause_list);
        // two of the 23 clauses say "writing": a page of 20, then the 21st
        searchInline(activity, "", "writing");
        RecyclerView list = shownList(activity, R.id.clause_list);
        int clauses = scrollToNoMoreRow(list);
        // Every row, including those of the second page, must lack the exclude term, which shows
        // the next-page request kept it.
        for (String content : contents(list, clauses)) {
            assertFalse(content, content.contains("writing"));
        }
        assertEquals(21, clauses);
    }

    @Test
    public void noMatchShowsNoResultsText() throws Exception {
        SearchResultActivity activity = startResults();
        shownList(activity, R.id.clause_list);
        searchInline(activity, "no clause says this", "");
        assertEquals(activity.getString(R.string.search_result_no_found), shownMessage(activity));
    }

    @Test
    public void unreachableServerShowsSnackbarWhoseRetrySearchesAgain() throws Exception {
        // A server opened on a free port and stopped at once yields a URL where nothing listens.
        ClauseServer gone = new ClauseServer(0);
        String url = gone.getBaseUrl();
        gone.stop();
        // Set before the activity starts, so its first request already goes to the dead address.
        System.setProperty("api_server_path", url);
        SearchResultActivity activity = startResults();
        // A failed first load leaves the no-results text shown as well as the snackbar.
        assertEquals(activity.getString(R.string.search_result_no_found), shownMessage(activity));
        TextView snackbarText = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.search_failure), snackbarText.getText().toString());

        // Reopened on the same port, so the retry reaches a live server at the unchanged URL.
        ClauseServer back = new ClauseServer(java.net.URI.create(url).getPort());
        try {
            activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
            // 20 clauses plus the trailing row, once the retried search succeeds.
            assertEquals(21, shownList(activity, R.id.clause_list).getAdapter().getItemCount());
        } finally {
            back.stop();
        }
    }

    @Test
    public void serverErrorShowsLoadingErrorText() throws Exception {
        // Answers every path with status 500 and no body (length -1), so the app gets an HTTP
        // error rather than a connection failure.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            System.setProperty("api_server_path", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            final SearchResultActivity activity = startResults();
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.getString(R.string.search_loading_error).equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            // Stopped in finally so the port is released even when the wait fails.
            failing.stop(0);
        }
    }

    @Test
    public void inlineSearchUsesKeywordAndExclude() throws Exception {
        SearchResultActivity activity = startResults();
        shownList(activity, R.id.clause_list);
        searchInline(activity, "guarantor", "demand");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.clause_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Fewer than 21 items means the filtered results have replaced the full first
                // page; the child count waits until rows are laid out to be read.
                return list.getAdapter().getItemCount() < 21 && list.getChildCount() > 0;
            }
        });
        // The trailing row is left out.
        int clauses = list.getAdapter().getItemCount() - 1;
        // More than one match, so the loop checks several rows and not just one.
        assertTrue(clauses > 1);
        for (String content : contents(list, clauses)) {
            assertTrue(content, content.contains("guarantor") && !content.contains("demand"));
        }
    }

    @Test
    public void clearIconsEmptyTheirFieldsAndBackClearsThenCloses() throws Exception {
        final SearchResultActivity activity = startResults();
        shownList(activity, R.id.clause_list);
        EditText clause = (EditText) activity.findViewById(R.id.clause_et);
        EditText exclude = (EditText) activity.findViewById(R.id.exclude_et);

        clause.setText("notice");
        // The clear icon shows once the field has text and turns INVISIBLE, not GONE, after a
        // clear.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_clause_iv).getVisibility());
        activity.findViewById(R.id.cancel_clause_iv).performClick();
        assertEquals("", clause.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cancel_clause_iv).getVisibility());
        // Lets what the clear posted run before text is typed into the exclude field.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        exclude.setText("court");
        activity.findViewById(R.id.cancel_exclude_iv).performClick();
        assertEquals("", exclude.getText().toString());

        searchInline(activity, "notice", "");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.clause_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the keyword search to replace the first page before back is pressed.
                return list.getAdapter().getItemCount() < 21;
            }
        });
        // With a keyword searched, the first back only clears the keyword, and the activity stays
        // open.
        activity.onBackPressed();
        assertEquals("", clause.getText().toString());
        assertFalse(activity.isFinishing());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 21 items again means that clearing the keyword reran the unfiltered search.
                return list.getAdapter().getItemCount() == 21;
            }
        });
        // With nothing left to clear, back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensFavouritesHistoryAndAbout() throws Exception {
        SearchResultActivity activity = startResults();
        // Favourites and history each start their own activity, read here from the started
        // intents.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertEquals(FavouriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_info);
        // Info shows an alert dialog whose text begins with the app name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String about = ((TextView) dialog.findViewById(R.id.text_tv)).getText().toString();
        assertTrue(about.startsWith(activity.getString(R.string.app_name)));
        assertFalse(about.contains("ABC_123_REPLACE_ME"));
    }
}

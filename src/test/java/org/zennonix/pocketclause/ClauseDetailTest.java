/*
 * Runs the clause detail, favourites and history screens against the stub clause server through
 * real taps. Helpers open the second search result, click views, and wait for rows or for server
 * actions while running the main looper. The tests check what the detail shows and that saving
 * toggles the favourite. They also cover copy, share, search and back, the favourites list
 * reloading after a detail change, and history listing each opened clause once with the newest
 * first.
 */
package org.zennonix.pocketclause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.zennonix.pocketclause.activities.ClauseInfoActivity;
import org.zennonix.pocketclause.activities.FavouriteActivity;
import org.zennonix.pocketclause.activities.HistoryActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.dataModels.Clause;

public class ClauseDetailTest extends AppTestBase {
    /**
     * This is the text the stub server returns for the clause in the second result row. Tests
     * compare it against the shown text to identify that clause.
     */
    private static final String SECOND_CLAUSE = "The Guarantor undertakes that whenever the Debtor does not pay any amount when due, the Guarantor shall pay that amount within five Business Days of demand.";

    /** Taps the row at the position and returns the intent that the tap started. */
    private static Intent tapRow(Activity activity, RecyclerView list, int position) {
        // Scrolling and a short idle let the row be laid out. Without them
        // findViewHolderForAdapterPosition can return null for a row that is off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.my_card).performClick();
        // Idling runs any posted work from the click, so the started intent is recorded before it
        // is read. getNextStartedActivity consumes that intent, and it is null if the tap started
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ClauseInfoActivity openSecondClause() throws Exception {
        SearchResultActivity results = start(SearchResultActivity.class, new Intent());
        // Position 1 is the second row, the one whose clause text is SECOND_CLAUSE.
        Intent detail = tapRow(results, shownList(results, R.id.clause_list), 1);
        assertEquals(ClauseInfoActivity.class.getName(), detail.getComponent().getClassName());
        return start(ClauseInfoActivity.class, detail);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife's debounce clear before the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the server's recorded actions, using the base class's ten second limit.
     */
    private static void waitForAction(final String action) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getActions().contains(action);
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheTappedClauseAndSaveTogglesTheFavourite() throws Exception {
        ClauseInfoActivity activity = openSecondClause();
        assertEquals("Guarantee", text(activity, R.id.clause_name_tv));
        assertEquals(SECOND_CLAUSE, text(activity, R.id.clause_info_tv));
        assertEquals("Standard", text(activity, R.id.tag_tv));
        assertEquals("Guaranty and Indemnity", text(activity, R.id.contract_tv));
        // This clause has no related clauses, so that section stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.related_clauses_layout).getVisibility());

        FloatingActionButton fab = (FloatingActionButton) activity.findViewById(R.id.save_fab);
        click(activity, R.id.save_fab);
        // The first click saves. The fab tint, the toast, the one stored favourite and RESULT_OK
        // all show it.
        assertEquals(activity.getResources().getColor(R.color.clause_saved), fab.getBackgroundTintList().getDefaultColor());
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApplication.getDatabaseHelper().getFavourite().size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // This waits until the server has recorded "102:2" before the second click toggles the
        // favourite back.
        waitForAction("102:2");

        click(activity, R.id.save_fab);
        assertEquals(activity.getResources().getColor(R.color.clause_not_saved), fab.getBackgroundTintList().getDefaultColor());
        assertEquals(activity.getString(R.string.unsaved), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MyApplication.getDatabaseHelper().getFavourite().size());
        // After unsaving, the result code goes back to 0, which is Activity.RESULT_CANCELED, so a
        // caller sees no change.
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void copyShareSearchAndBack() throws Exception {
        ClauseInfoActivity activity = openSecondClause();
        // Copy and share send the same text: the clause name, a blank line, the clause text, a
        // blank line, then the powered-by line built from the app name and the store link.
        String expected = "Guarantee\n\n" + SECOND_CLAUSE + "\n\n" + activity.getString(R.string.powered_by_zennonix,
                activity.getString(R.string.app_name), "https://play.google.com/store/apps/details?id=org.zennonix.guaranty_and_indemnity");

        click(activity, R.id.copy_iv);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForAction("102:3");

        click(activity, R.id.share_iv);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the text is read from
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.search_iv);
        assertEquals(SearchResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.back_iv);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesListSavedClausesAndReloadAfterAChangedDetail() throws Exception {
        // The clause is stored with "stale text" so the test can tell the stored copy apart from
        // the server's answer.
        MyApplication.getDatabaseHelper().addFavourite(new Clause(102, "stale text", 0, "", 1, "Guarantee", 34, "Guaranty and Indemnity", 0, null));
        FavouriteActivity favourites = start(FavouriteActivity.class, new Intent());
        RecyclerView list = shownList(favourites, R.id.clause_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // the row shows the clause as /clauses/list answers it, not the stored copy
        assertEquals(SECOND_CLAUSE, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_tv)).getText().toString());

        Intent detailIntent = tapRow(favourites, list, 0);
        ClauseInfoActivity detail = start(ClauseInfoActivity.class, detailIntent);
        // The clause is already a favourite, so this single click unsaves it.
        click(detail, R.id.save_fab);
        // This hands the detail's result code back to the favourites screen as if the detail had
        // closed, which makes the favourites screen reload its list.
        shadowOf(favourites).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        final TextView message = (TextView) favourites.findViewById(R.id.no_records_found_tv);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(favourites.getString(R.string.search_result_no_fav_found), message.getText().toString());
    }

    @Test
    public void historyListsOpenedClausesNewestFirstEachOnce() throws Exception {
        // The controller is built directly so the empty screen can be paused, stopped and
        // destroyed before the second HistoryActivity starts.
        ActivityController<HistoryActivity> empty = Robolectric.buildActivity(HistoryActivity.class, new Intent()).setup();
        assertEquals(empty.get().getString(R.string.search_result_no_his_found), text(empty.get(), R.id.no_records_found_tv));
        empty.pause().stop().destroy();

        SearchResultActivity results = start(SearchResultActivity.class, new Intent());
        RecyclerView list = shownList(results, R.id.clause_list);
        // Rows 1, 2, 1 are tapped in order. That gives two distinct clauses, and row 1 was opened
        // last.
        tapRow(results, list, 1);
        tapRow(results, list, 2);
        tapRow(results, list, 1);

        HistoryActivity history = start(HistoryActivity.class, new Intent());
        RecyclerView rows = shownList(history, R.id.clause_list);
        // Two rows appear, not three, because the repeated clause is listed once. Position 0 shows
        // SECOND_CLAUSE because it was opened most recently.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(SECOND_CLAUSE, ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_tv)).getText().toString());
    }
}

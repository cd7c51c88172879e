/*
 * Checks the main screen after unlocking: the category rows and their counts, the row adapter's
 * icons and cursor cleanup, the popup that adds a category, each drawer item, and the exit dialog
 * on back. Rows are read after an explicit measure and layout, and drawer and dialog actions are
 * completed by advancing the main looper.
 */
package com.mellerel.cardholder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.*;
import android.database.sqlite.*;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daina.idcardwallet.cardholder.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's list, add popup, drawer and back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The nine seeded categories in display order with their card counts; the 1 on Credit Card
     * comes from the row the first test inserts with PhoneId 1.
     */
    static final String SEEDED = "Credit Card 1,Debit Card 0,Shopping Card 0,Driving License 0,"
            + "Employee Card 0,Passport 0,Voting Card 0,Business Card 0,Other 0,";

    /** Lays out the list; returns its rows as "name count,". */
    private static String rows(MainActivity1 main) {
        RecyclerView list = main.findViewById(R.id.FragmentRecyclerviewforPhone);
        // A 2000x2000 exact size gives room for all nine rows plus an added one, so every row
        // becomes a child that can be read.
        int spec = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 2000, 2000);
        String out = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            var row = list.getChildAt(i);
            out += ((TextView) row.findViewById(R.id.row_PhoneName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.numberofcards)).getText() + ",";
        }
        return out;
    }

    private static ImageView icon(MainActivity1 main, int row) {
        // Reads from the laid-out recycler, so rows() must have run first.
        return main.fragment.recyclerView.getChildAt(row).findViewById(R.id.cardimages);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listShowsCategoriesWithCardCounts() {
        // One card row in category 1, inserted before unlock, gives Credit Card its count of 1.
        AppHost.database().execSQL("insert into AnswerAndQuestion(PhoneId) values('1')");
        var main = AppHost.unlock();
        assertEquals(SEEDED, rows(main));
        // getCreatedFromResId tells which drawable resource the background was built from.
        assertEquals(R.drawable.daina_credit_card, shadowOf(icon(main, 0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void recycledRowClosesItsCountAndDropsTheGenericIcon() {
        var main = AppHost.unlock();
        var adapter = (cardholder.CardNameAdapter) main.fragment.recyclerView.getAdapter();
        var opened = new java.util.ArrayList<Cursor>();
        // The adapter's database is replaced by one opened on the same file with a cursor factory
        // that records every cursor, so the test can check each one is closed.
        adapter.database = SQLiteDatabase.openDatabase(adapter.database.getPath(), (db, driver, table, query) -> {
            opened.add(new SQLiteCursor(driver, table, query));
            return opened.get(opened.size() - 1);
        }, SQLiteDatabase.OPEN_READWRITE);
        // A tenth item after the nine seeded categories, at index 9.
        adapter.items.add(new cardholder.CategoryItem("Gym", "10"));
        // One holder is bound three times, as a recycled view would be.
        var holder = (cardholder.CardNameAdapter.CardNameViewHolder) adapter.onCreateViewHolder(main.fragment.recyclerView, 0);
        adapter.onBindViewHolder(holder, 9); // the generic icon
        adapter.onBindViewHolder(holder, 0); // the same view recycled into the first row
        // Binding the first row must clear the image the index 9 row set, and binding back must
        // clear the background the first row set.
        assertNull(holder.imageView.getDrawable());
        adapter.onBindViewHolder(holder, 9); // and back
        assertNull(holder.imageView.getBackground());
        // Three binds are expected to open three cursors, all of them closed.
        assertEquals(3, opened.size());
        for (var cursor : opened) assertTrue(cursor.isClosed());
    }

    @Test
    public void addCategoryPopup() {
        var main = AppHost.unlock();
        shadowOf(main).clickMenuItem(R.id.addCard);
        // The popup is read from the application shadow's latest popup window.
        var popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        var add = popup.getContentView().findViewById(R.id.popupEditBtnId);
        // An empty name is refused first.
        add.performClick();
        assertEquals("Please Enter Category Name", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.getContentView().findViewById(R.id.popupEditTxtId)).setText("Gym");
        add.performClick();
        assertEquals("Category Inserted", ShadowToast.getTextOfLatestToast());
        // A valid name closes the popup.
        assertFalse(popup.isShowing());
        // The new category is stored with status 1; this test inserts no card, so Credit Card's
        // expected count drops to 0.
        assertEquals("1", DatabaseUtils.stringForQuery(AppHost.database(),
                "select status from RiddleCategory where CategoryName='Gym'", null));
        // listed at once, with no idling
        assertEquals(SEEDED.replace("Card 1", "Card 0") + "Gym 0,", rows(main));
        // The added row shows user_card as its image, not as its background.
        assertEquals(R.drawable.user_card, shadowOf(icon(main, 9).getDrawable()).getCreatedFromResId());
    }

    /** Picks a drawer item from the open drawer; returns what it started. */
    private static Intent pick(MainActivity1 main, int id) {
        // The drawer opens without animation, and idle(0) runs what it posts so that it reports
        // open.
        main.drawerLayout.openDrawer(main.navigationView, false);
        idle(0);
        assertTrue(main.drawerLayout.isDrawerOpen(main.navigationView));
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        for (int i = 0; i < 4; i++) { // closing moves per draw
            // Each step advances 300 ms and calls computeScroll by hand, since no real frames are
            // drawn; four steps are enough to finish the close.
            idle(300);
            main.drawerLayout.computeScroll();
        }
        assertFalse(main.drawerLayout.isDrawerOpen(main.navigationView));
        // Returns the intent the item started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItems() {
        var main = AppHost.unlock();
        var setting = AppHost.open(pick(main, R.id.menuSetting));
        AppHost.click(setting, "Change PIN");
        assertTrue(AppHost.next(setting) instanceof daina_UpdatePin);
        // Rate Us is expected to open PremiumActivity.
        assertTrue(AppHost.open(pick(main, R.id.menuRateUs)) instanceof PremiumActivity);

        // Share wraps an ACTION_SEND text intent in a chooser, and the inner intent is read from
        // EXTRA_INTENT.
        var chooser = pick(main, R.id.menuShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain https://play.google.com/store/apps/details?id="
                + "com.daina.idcardwallet.cardholder",
                send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));

        // The privacy screen shows a dialog at once. Its btn_remind button finishes the activity,
        // and a second opening checks that cancelling the dialog does the same.
        Daina_Privacy_Activity privacy = AppHost.open(pick(main, R.id.policy));
        var dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_remind).performClick();
        assertTrue(privacy.isFinishing());
        privacy = AppHost.open(pick(main, R.id.policy));
        ShadowDialog.getLatestDialog().cancel();
        // idle(0) lets the cancel handling run before the check.
        idle(0);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backAsksToExit() {
        var main = AppHost.unlock();
        // button takes -1 and then -2, the values of DialogInterface.BUTTON_POSITIVE and
        // BUTTON_NEGATIVE.
        for (int button = -1; button >= -2; button--) { // Yes, then No
            main.onBackPressed();
            // Back on the main screen starts Daina_ExitActivity instead of finishing.
            Daina_ExitActivity exit = AppHost.next(main);
            var dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do you want to exit?",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(button == -1 ? "Yes" : "No", dialog.getButton(button).getText().toString());
            dialog.getButton(button).performClick();
            idle(0);
            // Either button ends the exit screen: Yes through finishAffinity, No through finish.
            assertTrue(exit.isFinishing());
        }
        assertFalse(main.isFinishing());
    }
}

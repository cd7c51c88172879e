/*
 * Exercises the card flows through real screens. Cards are stored straight into AnswerAndQuestion
 * with tiny solid-color PNG sides, and screens are reached by clicking list rows after laying them
 * out. Image sides are checked by sampling one pixel. The picker is answered by hand with a file
 * in the cache directory, the way the system returns a chosen document. Toasts, dialogs and
 * started intents are read from Robolectric shadows.
 */
package com.mellerel.cardholder;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.daina.idcardwallet.cardholder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;

import cardholder.DatabaseHelper;

/** Card lists, adding, viewing, deleting, full screen, editing, code pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics cannot decode a picked file's Uri
public class CardsTest {
    private static String png(int color) {
        // An 8x8 solid image is enough for pixel() to sample at (4, 4); PNG keeps the color exact,
        // and Base64 turns it into the text these tests store.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Stores a card (red front, blue back) in category 1. */
    private static void card(String title) {
        // Category 1 is the first row of the main list, the one category(main, 0) opens.
        ContentValues v = new ContentValues();
        v.put("PhoneId", "1");
        v.put("title", title);
        v.put("front", png(Color.RED));
        v.put("back", png(Color.BLUE));
        DatabaseHelper.instance.getWritableDatabase().insert("AnswerAndQuestion", null, v);
    }

    private static Cursor row(String where) {
        // The condition is appended to the query as written. The cursor comes back on its first
        // row, or null when nothing matches, and it is left open.
        Cursor c = DatabaseHelper.instance.getWritableDatabase().rawQuery("select * from AnswerAndQuestion where " + where, null);
        return c.moveToFirst() ? c : null;
    }

    /** The image's color, snapped to pure channels (the picker saves a lossy JPEG). */
    private static int pixel(Bitmap b) {
        int p = b.getPixel(4, 4);
        // Each channel is divided by 128 and scaled back, so 0 to 127 becomes 0 and 128 to 255
        // becomes 255; a JPEG red read as (250, 3, 2) snaps to (255, 0, 0).
        return Color.rgb(Color.red(p) / 128 * 255, Color.green(p) / 128 * 255, Color.blue(p) / 128 * 255);
    }

    private static int pixel(String base64) {
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        // Decodes the stored Base64 text back into a bitmap before sampling.
        return pixel(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    private static int pixel(ImageView view) {
        // The drawable is cast to BitmapDrawable, so a view that shows any other kind of drawable
        // fails the test with a ClassCastException.
        return pixel(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static ViewGroup rows(Activity a, int list) {
        // Rows exist only after an exact measure and layout; 480x800 gives room for the first
        // rows, which are the only ones the tests read.
        ViewGroup l = a.findViewById(list);
        l.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        l.layout(0, 0, 480, 800);
        return l;
    }

    private static PhonecodeInformation category(MainActivity1 main, int index) {
        // Clicking linearlayout1 inside the row starts the category screen, which next then
        // creates.
        rows(main, R.id.FragmentRecyclerviewforPhone).getChildAt(index).findViewById(R.id.linearlayout1).performClick();
        return AppHost.next(main);
    }

    /** Opens a stored card from its category's list. */
    private static Daina_ViewingCard viewer() {
        MainActivity1 main = AppHost.unlock();
        // card() writes through DatabaseHelper.instance, so it runs only after unlock has the
        // database open.
        card("Visa");
        PhonecodeInformation list = category(main, 0);
        rows(list, R.id.RecyclerviewforPhoneInformation).getChildAt(0).findViewById(R.id.linearlayout2).performClick();
        return AppHost.next(list);
    }

    /** Taps an image side and answers the picker's request as the system would. */
    private static void pick(Activity screen, View side, int color) throws Exception {
        // The file is named after the color's int value, so each color gets its own file.
        File file = new File(screen.getCacheDir(), color + ".png");
        java.nio.file.Files.write(file.toPath(), Base64.decode(png(color), 0));
        side.performClick();
        // Tapping a side starts an activity for a result. That activity is opened for real, and
        // its own GET_CONTENT request is answered with the file's Uri.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = AppHost.open(asked);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent; // GET_CONTENT
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker's result code and intent are passed back to the screen by hand, as the system
        // would when the picker returns.
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(ViewGroup rows, int i) {
        View row = rows.getChildAt(i);
        // Joins the counter and the title as they are shown, for example "{ 1 } Visa".
        return ((TextView) row.findViewById(R.id.cardcounter)).getText() + " " + ((TextView) row.findViewById(R.id.row_CodeTitle)).getText();
    }

    @Test
    public void categoryListsCardsOrOpensAddCard() {
        MainActivity1 main = AppHost.unlock();
        // Index 1 is Debit Card, category 2, which has no cards, so opening it goes straight on to
        // the add-card screen with phoneId 2.
        PhonecodeInformation empty = category(main, 1);
        assertEquals("Debit Card", empty.getSupportActionBar().getTitle());
        assertEquals("2", ((daina_AddCardImage) AppHost.next(empty)).phoneId);
        card("Visa");
        card("Amex");
        PhonecodeInformation list = category(main, 0);
        // With cards present, the category shows its list and starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        ViewGroup rows = rows(list, R.id.RecyclerviewforPhoneInformation);
        // The test expects rows in insertion order, with counters starting at 1.
        assertEquals("{ 1 } Visa", text(rows, 0));
        assertEquals("{ 2 } Amex", text(rows, 1));
        shadowOf(list).clickMenuItem(R.id.Addnewcard);
        assertEquals("1", ((daina_AddCardImage) AppHost.next(list)).phoneId);
    }

    @Test
    public void addCardThroughPicker() throws Exception {
        daina_AddCardImage add = AppHost.next(category(AppHost.unlock(), 0));
        // Both sides are filled through the picker flow, as a user would fill them.
        pick(add, add.frontImage, Color.RED);
        pick(add, add.backImage, Color.BLUE);
        add.cardTitle.setText("Visa");
        add.saveButton.performClick();
        assertEquals("Added", getTextOfLatestToast());
        Cursor c = row("PhoneId='1'");
        assertEquals("Visa", c.getString(2)); // title, front, back
        // The side columns hold Base64 text; the picker's lossy copy still snaps back to the
        // chosen color.
        assertEquals(Color.RED, pixel(c.getString(3)));
        assertEquals(Color.BLUE, pixel(c.getString(4)));
        // Saving returns to category 1's list.
        assertEquals("1", ((PhonecodeInformation) AppHost.next(add)).phoneId);
    }

    @Test
    public void viewCard() {
        Daina_ViewingCard view = viewer();
        assertEquals("Visa", view.titleView.getText().toString());
        assertEquals(Color.RED, pixel(view.frontImageView));
        assertEquals(Color.BLUE, pixel(view.backImageView));
    }

    /** Touches the middle of the word shown, as a finger does, and lets the click run. */
    private static void tap(Activity activity, String text) {
        // The touch is sent at the word's center through the whole view tree, so whichever view
        // really receives a touch there gets the click.
        View word = AppHost.shown(activity, text), root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and then up at the same point make a tap; the view posts its click after the
            // up, which the idle below runs.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteCard() {
        Daina_ViewingCard view = viewer();
        // No comes first and must leave the row in place, which the row check at the top of the
        // next pass confirms; Yes then deletes it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertNotNull(row("PhoneId='1'"));
            tap(view, "Delete"); // the word on the button: its touch reaches the button
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do you want to delete Card ?", ((TextView) dialog.findViewById(android.R.id.message)).getText() + "");
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the dialog posts its button's click
        }
        assertNull(row("PhoneId='1'"));
        assertEquals("Deleted", getTextOfLatestToast());
        // After deleting, the viewer goes back to its category's list.
        assertEquals("1", ((PhonecodeInformation) AppHost.next(view)).phoneId);
    }

    @Test
    public void fullScreenSide() {
        Daina_ViewingCard view = viewer();
        // Each side opens FullScreenImage showing that same side.
        view.frontImageView.performClick();
        assertEquals(Color.RED, pixel(((FullScreenImage) AppHost.next(view)).fullScreenImage));
        view.backImageView.performClick();
        assertEquals(Color.BLUE, pixel(((FullScreenImage) AppHost.next(view)).fullScreenImage));
    }

    @Test
    public void editCard() {
        Daina_ViewingCard view = viewer();
        shadowOf(view).clickMenuItem(R.id.editcardmenuu);
        EditCard edit = AppHost.next(view);
        // The first save, before titleEdit is given text, is expected to be refused with "Add
        // data" and to start nothing.
        shadowOf(edit).clickMenuItem(R.id.editcardsave);
        assertEquals("Add data", getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        edit.titleEdit.setText("Amex");
        shadowOf(edit).clickMenuItem(R.id.editcardsave);
        assertEquals("Updated", getTextOfLatestToast());
        // The row is found by its new title within the same category, which shows that the update
        // reached the table and did not stop at the toast.
        assertNotNull(row("title='Amex' and PhoneId='1'"));
        assertEquals("1", ((PhonecodeInformation) AppHost.next(edit)).phoneId);
    }

    @Test
    public void editPickReachesTheBackAfterRecreation() throws Exception {
        Daina_ViewingCard view = viewer();
        shadowOf(view).clickMenuItem(R.id.editcardmenuu);
        // The controller is kept so the activity can be recreated; AppHost.open would return only
        // the activity.
        ActivityController<EditCard> edit = Robolectric.buildActivity(EditCard.class, shadowOf(view).getNextStartedActivity()).setup();
        edit.get().backImage.performClick(); // the picker opens for the back
        edit.recreate(); // e.g. rotated while the picker is open
        File file = new File(view.getCacheDir(), "green.png");
        java.nio.file.Files.write(file.toPath(), Base64.decode(png(Color.GREEN), 0));
        // The result goes straight to the recreated instance, and the test expects it on the back
        // side the picker was opened for before recreation.
        edit.get().onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Color.GREEN, pixel(edit.get().backImage));
    }

    @Test
    public void detailPagesAtPosition() {
        for (String code : new String[]{"'Home','111'", "'Work','222'"}) {
            // Two code entries in category 3, inserted in order, so position 1 is Work with 222.
            AppHost.database().execSQL("insert into AnswerAndQuestion(PhoneId,CodeTitle,CodeNumber) values('3'," + code + ")");
        }
        daina_DetailDuain detail = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), daina_DetailDuain.class)
                .putExtra("PhoneId", "3").putExtra("position", 1));
        ViewGroup pager = rows(detail, R.id.viewPager);
        String shown = ""; // the page in view
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is in view when its left edge equals the pager's scroll offset; at position
            // 1, with 480-wide pages, that is the page at x = 480.
            if (page.getLeft() == pager.getScrollX()) shown += ((TextView) page).getText();
        }
        assertEquals("Work\n222", shown);
    }

    @Test
    public void addWithSideOrTitleMissing() throws Exception {
        daina_AddCardImage add = AppHost.next(category(AppHost.unlock(), 0));
        add.cardTitle.setText("Visa");
        add.saveButton.performClick();
        // A title without sides, then one side only, then both sides without a title: each is
        // refused with the same toast.
        assertEquals("something is missing", getTextOfLatestToast());
        pick(add, add.frontImage, Color.RED);
        add.saveButton.performClick();
        assertEquals("something is missing", getTextOfLatestToast());
        pick(add, add.backImage, Color.BLUE);
        add.cardTitle.setText("");
        add.saveButton.performClick();
        assertEquals("something is missing", getTextOfLatestToast());
        // No refused save may leave a row behind.
        assertNull(row("PhoneId='1'"));
        add.onBackPressed(); // with no cards, back goes to the main screen
        assertTrue(AppHost.next(add) instanceof MainActivity1);
    }
}

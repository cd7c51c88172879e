/*
 * Drives the PIN screens under Robolectric: each test seeds the TPassword and DateOfBirth tables
 * or leaves them empty, launches through AppHost, and presses buttons by their label. It then
 * checks the latest toast, the next started activity and the stored rows. A stored PIN must be
 * inserted before launching, because the launch opens the set-PIN or the passcode screen depending
 * on what is stored.
 */
package com.mellerel.cardholder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.daina.idcardwallet.cardholder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cardholder.DatabaseHelper;

/** Setting, entering, resetting and updating the PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    /**
     * Splits keys on single spaces and clicks each label in order. The returned text is that of
     * the newest toast, which may come from an earlier tap if the last one showed none.
     */
    private static String tap(Activity a, String keys) {
        for (String k : keys.split(" ")) AppHost.click(a, k);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Month is zero-based, so month 4, day 7 gives 7 May 1990, shown as 05/07/90. The cast fails
     * unless the click opened a DatePickerDialog, and idling lets the date callback run before the
     * next step.
     */
    private static void pickDate(Activity a, int field, int month, int day) {
        a.findViewById(field).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(1990, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the entry and confirmation fields by id, so the same helper serves both the add screen
     * and the update screen.
     */
    private static void pins(Activity a, int one, int two, String p1, String p2) {
        ((EditText) a.findViewById(one)).setText(p1);
        ((EditText) a.findViewById(two)).setText(p2);
    }

    // Stores PIN 1234 and date 05/07/90, launches and taps "Forgot PIN?".
    private static Daina_DateOfBirthVerification forgot() {
        AppHost.database().execSQL("insert into TPassword values('0','1234')");
        DatabaseHelper.instance.getWritableDatabase().execSQL("insert into DateOfBirth values('0','05/07/90')");
        Activity p = AppHost.launch();
        AppHost.click(p, "Forgot PIN?");
        return AppHost.next(p);
    }

    @Test
    public void firstStartStoresPinAndDate() {
        Daina_AddpinActivity a = (Daina_AddpinActivity) AppHost.launch();
        pins(a, R.id.pinview, R.id.pinvieww, "1234", "1234");
        pickDate(a, R.id.etdateofbirth, 4, 7);
        assertEquals("05/07/90", a.dateOfBirthInput.getText().toString());
        assertEquals("Added", tap(a, "Save"));
        // A cross join of both tables has one row only if each table holds exactly one, so a count
        // of 1 shows that neither was written twice.
        Cursor c = DatabaseHelper.instance.getWritableDatabase()
                .rawQuery("select Password, DateOfBirth from TPassword, DateOfBirth", null);
        assertTrue(c.moveToFirst());
        assertEquals("1234 05/07/90", c.getString(0) + " " + c.getString(1));
        assertEquals(1, c.getCount());
        assertTrue(AppHost.next(a) instanceof Daina_Security_Passcode);
    }

    @Test
    public void addPinRejectsShortDifferentOrUndatedPins() {
        Daina_AddpinActivity a = (Daina_AddpinActivity) AppHost.launch();
        // The checks run in a fixed order: length first ("123" gives "add pin"), then equality,
        // then the date.
        pins(a, R.id.pinview, R.id.pinvieww, "1234", "123");
        assertEquals("add pin", tap(a, "Save"));
        pins(a, R.id.pinview, R.id.pinvieww, "1234", "1235");
        assertEquals("Not Matched", tap(a, "Save"));
        pins(a, R.id.pinview, R.id.pinvieww, "1234", "1234");
        assertEquals("Add date of Birth", tap(a, "Save"));
        // None of these failures leaves the screen or writes a row.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, DatabaseHelper.instance.getWritableDatabase()
                .rawQuery("select * from TPassword", null).getCount());
    }

    @Test
    public void keypadUnlocksOnlyWithStoredPin() {
        AppHost.database().execSQL("insert into TPassword values('0','1234')");
        Daina_Security_Passcode p = (Daina_Security_Passcode) AppHost.launch();
        // Four wrong digits complete the entry, which fails and clears, so the dot count is back
        // to 0.
        tap(p, "1 2 3 5");
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals(0, p.passcodeView.d.getChildCount());
        tap(p, "5 Reset");
        assertEquals(0, p.passcodeView.d.getChildCount());
        tap(p, "1 2 9 Back 3 4"); // Back drops the 9
        assertTrue(AppHost.next(p) instanceof MainActivity1);
    }

    @Test
    public void forgotPinChecksDateOfBirth() {
        Daina_DateOfBirthVerification v = forgot();
        // Verify with no date picked gives the prompt, and 4, 8 gives 05/08/90, one day off the
        // stored date.
        assertEquals("Add Date Of Birth", tap(v, "Verify"));
        pickDate(v, R.id.dateOfBirthForVerification, 4, 8);
        assertEquals("Not match", tap(v, "Verify"));
        assertNull(shadowOf(v).getNextStartedActivity());
        pickDate(v, R.id.dateOfBirthForVerification, 4, 7);
        tap(v, "Verify");
        assertTrue(AppHost.next(v) instanceof daina_UpdatePin);
    }

    @Test
    public void updatePinReplacesOldPin() {
        Daina_DateOfBirthVerification v = forgot();
        pickDate(v, R.id.dateOfBirthForVerification, 4, 7);
        tap(v, "Verify");
        daina_UpdatePin u = AppHost.next(v);
        int one = R.id.updatepinview, two = R.id.updatepinvieww;
        // Same order as on first start: "567" is too short, then the mismatch, then the match
        // stores 5678.
        pins(u, one, two, "567", "5678");
        assertEquals("add pin", tap(u, "Update"));
        pins(u, one, two, "5678", "5679");
        assertEquals("Not Matched", tap(u, "Update"));
        pins(u, one, two, "5678", "5678");
        assertEquals("Pin Updated", tap(u, "Update"));
        Daina_Security_Passcode p = AppHost.next(u);
        // The old PIN 1234 no longer unlocks the app.
        tap(p, "1 2 3 4");
        assertNull(shadowOf(p).getNextStartedActivity());
        tap(p, "5 6 7 8");
        assertTrue(AppHost.next(p) instanceof MainActivity1);
    }
}

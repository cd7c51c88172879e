/*
 * With TPassword empty, launching lands on Daina_AddpinActivity. After a row is inserted, a second
 * launch lands on Daina_Security_Passcode, and unlock reaches MainActivity1.
 */
package com.mellerel.cardholder;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the set-PIN screen on a first start, the passcode screen once a PIN is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensSetPinFirstThenPasscode() {
        assertTrue(AppHost.launch() instanceof Daina_AddpinActivity);
        AppHost.database().execSQL("insert into TPassword values('0','1234')");
        assertTrue(AppHost.launch() instanceof Daina_Security_Passcode);
        assertTrue(AppHost.unlock() instanceof MainActivity1);
    }
}

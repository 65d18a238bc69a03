/*
 * Runs the account flows end to end. Each test seeds the server State with accounts, launches
 * MainActivity through the AppRun rule, drives the screens with Taps, and waits with app.await for
 * a screen, a toast or a recorded request. Assertions look at the requests State recorded, keyed
 * by two strings such as "alluser" and "30". They also check the account fields that State keeps
 * and the powerkey that SessionStore holds. The helpers pair each tap with app.idle and tell a
 * freshly opened MainActivity from the one before it.
 */
package com.minerix.app.activity;

import static app.ble.BoundVehicle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import com.minerix.app.Taps;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.databinding.ActivityRegisterBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionStore;
import app.ui.logoff.LogoffDialog;
import standin.server.Protocol;
import standin.server.State;

/** The account jobs from the app's start: log in, register, forgot password, change password and phone, delete, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * PHONE is the number given to the seeded accounts; NEW_PHONE is only registered or moved to
     * during a test.
     */
    private static final String PHONE = "13800000000";
    private static final String NEW_PHONE = "13900000000";

    /**
     * JUnit makes a new test object per test, so each test gets a fresh State.
     */
    @Rule
    public final AppRun app = new AppRun(new State());
    /** The main screen the test started on. */
    private MainActivity main;

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps what shows this text on the screen on top: a list's row, a sheet's option or a button. */
    private void tap(int text) {
        // Always taps on the screen on top, then idles so the tap's effects run before the next
        // step.
        Taps.tap(app.top(), string(text));
        app.idle();
    }

    private <T extends Activity> T await(Class<T> screen) {
        // Waits until the top screen has this type, then returns it already cast.
        app.await(screen.getSimpleName(), () -> screen.isInstance(app.top()));
        return screen.cast(app.top());
    }

    private void awaitToast(String text) {
        // Compares with the latest toast only, so an earlier toast with the same text does not
        // count.
        app.await("the toast " + text, () -> text.equals(Taps.toast()));
    }

    /** Logged out, the Mine tab's header asks for a login; the prompt's right button opens the login screen. */
    private LoginActivity loginFromThePrompt() {
        // No loggedIn here, so the Mine tab shows the login prompt.
        main = app.agreed().launch(MainActivity.class);
        app.idle();
        Taps.tap(main, "我的");
        // The header shows the login and register strings joined by "/", and matching needs the
        // exact whole text.
        Taps.tap(main, string(R.string.string_login) + "/" + string(R.string.string_register));
        tap(R.string.string_login_right_now);
        return await(LoginActivity.class);
    }

    /** Logged in, the row of the Mine tab, then the row of the screen it opens. */
    private void openFromMine(int row, int nextRow) {
        main = app.agreed().loggedIn(PHONE).launch(MainActivity.class);
        app.idle();
        Taps.tap(main, "我的");
        tap(row);
        tap(nextRow);
    }

    /** The code the phone received, once the app asked for it and showed that it was sent. */
    private String smsCode(String phone) {
        // Waits first for State to hold a code for the phone, then for the toast saying it was
        // sent, and only then hands the code back.
        app.await("the SMS code", () -> app.state.smsCodes.containsKey(phone));
        awaitToast(string(R.string.string_verficate_code_send));
        return app.state.smsCodes.get(phone);
    }

    private static String wrong(String code) {
        // Changes only the sixth character: "123450" becomes "123451", and "123457" becomes
        // "123450". The code needs at least six characters.
        return code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
    }

    /** After a login or a logout the app opens its main screen anew. */
    private void awaitNewMain() {
        MainActivity before = main;
        // The new screen must be a different instance from the remembered one, so the old main
        // screen still on top does not count.
        app.await("a new main screen", () -> app.top() instanceof MainActivity && app.top() != before);
        app.idle();
        // Remembered so the next awaitNewMain can tell a later new main screen from this one.
        main = (MainActivity) app.top();
    }

    @Test
    public void logInFromThePromptWhereAWrongPasswordIsRefused() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        LoginActivity login = loginFromThePrompt();
        login.editPhoneNum.setText(PHONE);
        // One character off the seeded password.
        login.editPwd.setText("secret13");
        tap(R.string.string_login);
        awaitToast("Wrong phone number or password");
        // A refused login stores no powerkey.
        assertNull(SessionStore.getLoginData().getPowerkey());

        login.editPwd.setText("secret12");
        tap(R.string.string_login);
        awaitNewMain();
        assertTrue(login.isFinishing()); // the login screen closes behind the new main screen
        assertEquals(account.powerkey, SessionStore.getLoginData().getPowerkey());
        // Entry 1 is the second login request, since the refused one came first; it carries
        // Logintype "10".
        assertEquals("10", app.state.requests("alluser", "30").get(1).param("Logintype"));
        // After the login the app also sends an "apph5" "105" request.
        app.await("the MQTT account", () -> !app.state.requests("apph5", "105").isEmpty());
    }

    @Test
    public void registerWithTheSmsCodeOnceThePasswordsMatchAndTheCodeIsRight() {
        loginFromThePrompt();
        tap(R.string.string_register);
        ActivityRegisterBinding form = await(RegisterActivity.class).binding;
        form.editPhoneNum.setText(NEW_PHONE);
        tap(R.string.string_mask);
        String code = smsCode(NEW_PHONE);
        form.editMask.setText(code);
        form.editPwd.setText("secret12");
        // The confirmation differs from the password, so the first register attempt must stop in
        // the app.
        form.editAffirmPwd.setText("secret21");
        tap(R.string.string_register);
        awaitToast(string(R.string.string_pwd_differ));
        // No "alluser" "35" request was sent: the mismatch is caught before anything reaches the
        // server.
        assertTrue(app.state.requests("alluser", "35").isEmpty());

        form.editAffirmPwd.setText("secret12");
        form.editMask.setText(wrong(code));
        tap(R.string.string_register);
        awaitToast("Wrong verification code");
        // A wrong code creates no account.
        assertNull(app.state.account(NEW_PHONE));

        form.editMask.setText(code);
        tap(R.string.string_register);
        awaitNewMain();
        State.Account account = app.state.account(NEW_PHONE);
        // State stores the password as its MD5.
        assertEquals(Protocol.md5("secret12"), account.passwordMd5);
        assertEquals(account.powerkey, SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void aForgottenPasswordIsSetWithTheSmsCodeSentToTheTypedPhone() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        loginFromThePrompt();
        tap(R.string.string_forget_pwd);
        ActivityRegisterBinding form = await(RegisterActivity.class).binding;
        assertFalse(form.tvLicense.isShown()); // the register agreement is not the reset's
        tap(R.string.string_mask); // no phone number yet: its hint shows, nothing is sent
        // The toast repeats the phone field's hint.
        awaitToast(form.editPhoneNum.getHint().toString());
        form.editPhoneNum.setText(PHONE);
        tap(R.string.string_mask);
        String code = smsCode(PHONE);
        form.editMask.setText(wrong(code));
        form.editPwd.setText("newpass1");
        form.editAffirmPwd.setText("newpass1");
        tap(R.string.string_forget_pwd);
        awaitToast("Wrong verification code");
        // The wrong code leaves the old password in place.
        assertEquals(Protocol.md5("secret12"), account.passwordMd5);

        form.editMask.setText(code);
        tap(R.string.string_forget_pwd);
        awaitNewMain();
        // Exactly one "alluser" "60" request was recorded across both attempts.
        assertEquals(1, app.state.requests("alluser", "60").size());
        List<Protocol.Request> sets = app.state.requests("alluser", "35");
        // The last "35" request carries Type "20", which sets the password of an existing account.
        assertEquals("20", sets.get(sets.size() - 1).param("Type"));
        assertEquals(Protocol.md5("newpass1"), account.passwordMd5);
    }

    @Test
    public void changePasswordWithTheSmsCodeWhereAWrongCodeChangesNothing() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_safety, R.string.string_change_pwd);
        ChangePwdActivity change = await(ChangePwdActivity.class);
        tap(R.string.string_mask);
        String code = smsCode(PHONE);
        change.editPwd.setText("newpass1");
        change.editMask.setText(wrong(code));
        tap(R.string.string_confirm);
        awaitToast("Wrong verification code");
        // With a wrong code no "alluser" "45" request is sent.
        assertTrue(app.state.requests("alluser", "45").isEmpty());

        change.editMask.setText(code);
        tap(R.string.string_confirm);
        // Success goes back to the safety screen.
        await(SafetyActivity.class);
        assertEquals(Protocol.md5("newpass1"), account.passwordMd5);
        assertEquals(account.powerkey, SessionStore.getLoginData().getPowerkey()); // the new login token
    }

    @Test
    public void changePhoneWithTheCodeSentToTheOldNumberThenLogInAnew() throws Exception {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_safety, R.string.string_phone_num);
        tap(R.string.string_modify_phone_type1);
        waitFor(() -> app.top() instanceof ModifyPhoneActivity); // a list's row takes the tap once the finger's press has shown
        ModifyPhoneActivity modify = (ModifyPhoneActivity) app.top();
        tap(R.string.string_mask);
        // The code is sent to the old number, PHONE, and typed here before the new number.
        modify.editMask.setText(smsCode(PHONE));
        modify.editPhoneNum.setText(NEW_PHONE);
        tap(R.string.string_confirm);
        await(LoginActivity.class);
        // State changes the account's phone in place, and the app drops the login, which leaves
        // the login screen on top.
        assertEquals(NEW_PHONE, account.phone);
        assertNull(SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void deleteAccountOnceTheTipIsCopied() {
        app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_setting, R.string.str_logoff_account);
        // Tapping the delete row opens this dialog, the latest one shown.
        LogoffDialog dialog = (LogoffDialog) ShadowDialog.getLatestDialog();
        // Text that differs from the tip, so confirming must be refused.
        dialog.binding.editContent.setText("no");
        tap(R.string.str_logoff_confirm);
        awaitToast(string(R.string.str_transcription_error));
        // The refused confirmation keeps the account.
        assertEquals(1, app.state.accounts.size());

        // This control copies the tip into the field, so the next confirmation passes.
        tap(R.string.layout_logoff_account_fill);
        tap(R.string.str_logoff_confirm);
        awaitNewMain();
        assertTrue(app.state.accounts.isEmpty());
        assertNull(SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void logOutClearsTheLoginAndTheAppAsksForItAgain() {
        app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_setting, R.string.string_logout);
        tap(R.string.string_logout); // the confirmation's button
        awaitNewMain();
        assertNull(SessionStore.getLoginData().getPowerkey());
        assertEquals(1, app.state.requests("alluser", "30").size()); // no login at the new start

        // After a logout the prompt leads to the login screen again.
        Taps.tap(main, "我的");
        Taps.tap(main, string(R.string.string_login) + "/" + string(R.string.string_register));
        tap(R.string.string_login_right_now);
        await(LoginActivity.class);
    }
}

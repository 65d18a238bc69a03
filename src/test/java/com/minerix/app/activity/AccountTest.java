package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.minerix.app.fragment.MineFragment;
import com.minerix.app.Taps;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.databinding.ActivityRegisterBinding;
import com.minerix.base.dialog.My2ButtonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionStore;
import app.ui.logoff.LogoffDialog;
import standin.server.Protocol;
import standin.server.State;

/** The account jobs from the app's start: log in, register, forgot password, change password and phone, delete, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800000000";
    private static final String NEW_PHONE = "13900000000";

    @Rule
    public final AppRun app = new AppRun(new State());
    /** The main screen the test started on. */
    private MainActivity main;

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps what shows this text on the screen on top: a list's row, a sheet's option or a button. */
    private void tap(String text) {
        Taps.tap(app.top(), text);
    }

    private <T extends Activity> T await(Class<T> screen) {
        app.await(screen.getSimpleName(), () -> screen.isInstance(app.top()));
        return screen.cast(app.top());
    }

    /** The app's toasts (blankj's ToastUtils) show their text in a view of their own. */
    private void awaitToast(String text) {
        app.await("the toast " + text, () -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }

    /** Logged out, the Mine tab's header asks for a login; the prompt's right button opens the login screen. */
    private LoginActivity loginFromThePrompt() {
        main = app.agreed().launch(MainActivity.class);
        main.navView.setSelectedItemId(R.id.navigation_mine);
        app.idle();
        ((MineFragment) main.getCurrentFragment()).tvUseName.performClick();
        app.idle();
        ((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewRight.performClick();
        return await(LoginActivity.class);
    }

    /** Logged in, the row of the Mine tab, then the row of the screen it opens. */
    private <T extends Activity> T openFromMine(int row, Class<T> screen, int nextRow) {
        main = app.agreed().loggedIn(PHONE).launch(MainActivity.class);
        main.navView.setSelectedItemId(R.id.navigation_mine);
        app.idle();
        tap(string(row));
        app.idle();
        tap(string(nextRow));
        app.idle();
        return screen == null ? null : await(screen);
    }

    /** The code the phone received, once the app asked for it and showed that it was sent. */
    private String smsCode(String phone) {
        app.await("the SMS code", () -> app.state.smsCodes.containsKey(phone));
        awaitToast(string(R.string.string_verficate_code_send));
        return app.state.smsCodes.get(phone);
    }

    private static String wrong(String code) {
        return code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
    }

    /** After a login or a logout the app opens its main screen anew. */
    private void awaitNewMain() {
        MainActivity before = main;
        app.await("a new main screen", () -> app.top() instanceof MainActivity && app.top() != before);
        app.idle();
        main = (MainActivity) app.top();
    }

    @Test
    public void logInFromThePromptWhereAWrongPasswordIsRefused() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        LoginActivity login = loginFromThePrompt();
        login.editPhoneNum.setText(PHONE);
        login.editPwd.setText("secret13");
        tap(string(R.string.string_login));
        awaitToast("Wrong phone number or password");
        assertNull(SessionStore.getLoginData().getPowerkey());

        login.editPwd.setText("secret12");
        tap(string(R.string.string_login));
        awaitNewMain();
        assertEquals(account.powerkey, SessionStore.getLoginData().getPowerkey());
        assertEquals("10", app.state.requests("alluser", "30").get(1).param("Logintype"));
        app.await("the MQTT account", () -> !app.state.requests("apph5", "105").isEmpty());
    }

    @Test
    public void registerWithTheSmsCodeOnceThePasswordsMatchAndTheCodeIsRight() {
        loginFromThePrompt();
        tap(string(R.string.string_register));
        ActivityRegisterBinding form = await(RegisterActivity.class).binding;
        form.editPhoneNum.setText(NEW_PHONE);
        form.btnSendMask.performClick();
        String code = smsCode(NEW_PHONE);
        form.editMask.setText(code);
        form.editPwd.setText("secret12");
        form.editAffirmPwd.setText("secret21");
        form.btnRegister.performClick();
        awaitToast(string(R.string.string_pwd_differ));
        assertTrue(app.state.requests("alluser", "35").isEmpty());

        form.editAffirmPwd.setText("secret12");
        form.editMask.setText(wrong(code));
        form.btnRegister.performClick();
        awaitToast("Wrong verification code");
        assertNull(app.state.account(NEW_PHONE));

        form.editMask.setText(code);
        form.btnRegister.performClick();
        awaitNewMain();
        State.Account account = app.state.account(NEW_PHONE);
        assertEquals(Protocol.md5("secret12"), account.passwordMd5);
        assertEquals(account.powerkey, SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void aForgottenPasswordIsSetWithTheSmsCodeSentToTheTypedPhone() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        loginFromThePrompt();
        tap(string(R.string.string_forget_pwd));
        ActivityRegisterBinding form = await(RegisterActivity.class).binding;
        form.btnSendMask.performClick(); // no phone number yet: its hint shows, nothing is sent
        awaitToast(form.editPhoneNum.getHint().toString());
        form.editPhoneNum.setText(PHONE);
        form.btnSendMask.performClick();
        form.editMask.setText(smsCode(PHONE));
        form.editPwd.setText("newpass1");
        form.editAffirmPwd.setText("newpass1");
        form.btnRegister.performClick();
        awaitNewMain();
        assertEquals(1, app.state.requests("alluser", "60").size());
        assertEquals("20", app.state.requests("alluser", "35").get(0).param("Type"));
        assertEquals(Protocol.md5("newpass1"), account.passwordMd5);
    }

    @Test
    public void changePasswordWithTheSmsCodeWhereAWrongCodeChangesNothing() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        ChangePwdActivity change = openFromMine(R.string.string_safety, ChangePwdActivity.class, R.string.string_change_pwd);
        tap(string(R.string.string_mask));
        String code = smsCode(PHONE);
        change.editPwd.setText("newpass1");
        change.editMask.setText(wrong(code));
        change.getTitleBar().tvRight.performClick();
        awaitToast("Wrong verification code");
        assertTrue(app.state.requests("alluser", "45").isEmpty());

        change.editMask.setText(code);
        change.getTitleBar().tvRight.performClick();
        await(SafetyActivity.class);
        assertEquals(Protocol.md5("newpass1"), account.passwordMd5);
        assertEquals(account.powerkey, SessionStore.getLoginData().getPowerkey()); // the new login token
    }

    @Test
    public void changePhoneWithTheCodeSentToTheOldNumberThenLogInAnew() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_safety, SafetyActivity.class, R.string.string_phone_num);
        tap(string(R.string.string_modify_phone_type1));
        ModifyPhoneActivity modify = await(ModifyPhoneActivity.class);
        modify.btnSendMask.performClick();
        modify.editMask.setText(smsCode(PHONE));
        modify.editPhoneNum.setText(NEW_PHONE);
        modify.getTitleBar().tvRight.performClick();
        await(LoginActivity.class);
        assertEquals(NEW_PHONE, account.phone);
        assertNull(SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void deleteAccountOnceTheTipIsCopied() {
        app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_setting, null, R.string.str_logoff_account);
        LogoffDialog dialog = (LogoffDialog) ShadowDialog.getLatestDialog();
        dialog.binding.editContent.setText("no");
        dialog.binding.btnConfirm.performClick();
        assertTrue(ShadowToast.showedToast(string(R.string.str_transcription_error)));

        dialog.binding.btnOneKeyInput.performClick();
        dialog.binding.btnConfirm.performClick();
        awaitNewMain();
        assertTrue(app.state.accounts.isEmpty());
        assertNull(SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void logOutClearsTheLoginAndTheAppAsksForItAgain() {
        app.state.addAccount(PHONE, "secret12");
        openFromMine(R.string.string_setting, null, R.string.string_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitNewMain();
        assertNull(SessionStore.getLoginData().getPowerkey());
        assertEquals(1, app.state.requests("alluser", "30").size()); // no login at the new start

        main.navView.setSelectedItemId(R.id.navigation_mine);
        app.idle();
        ((MineFragment) main.getCurrentFragment()).tvUseName.performClick();
        app.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof My2ButtonDialog);
    }
}

package app.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.minerix.app.activity.LoginActivity;
import com.minerix.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language stored through LocaleUtils is the one a screen shows: Chinese by default, English when chosen. */
@RunWith(RobolectricTestRunner.class)
public class LocaleStringsTest {

    private static String loginScreenTexts() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.btnLogin)).getText() + " | " + activity.editPhoneNum.getHint();
    }

    @Test
    public void theChosenLanguageShowsOnTheScreen() {
        assertEquals("登录 | 请输入手机号", loginScreenTexts());
        LocaleUtils.setLanguageTag(RuntimeEnvironment.getApplication(), "en");
        assertEquals("Log in | Enter your phone number", loginScreenTexts());
        // at the next start the phone's configuration is Chinese again; BaseActivity puts the stored language back
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("登录", RuntimeEnvironment.getApplication().getString(R.string.string_login));
        assertEquals("Log in | Enter your phone number", loginScreenTexts());
    }
}

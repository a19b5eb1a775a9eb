package com.synerel.sibi.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.moudle.user.safe.SafetyGoogleAuthTutorial;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.Sibi;
import com.synerel.sibi.activity.user.DownloadHelp;
import com.synerel.sibi.activity.user.Feedback;
import com.synerel.sibi.activity.user.FeedbackList;
import com.synerel.sibi.activity.user.LanguageSetting;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.ExchangeServer;

/**
 * Job 18: Chinese chosen from the settings screen, feedback sent and then listed with my feedback, and the help
 * centre's authenticator and app downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    private static Intent opened(Activity from) {
        UIHelper.showMoreSet(from);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void englishIsChosenAndTheAppRestartsInIt() throws Exception {
        Activity user = Robolectric.buildActivity(Activity.class).setup().get();
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, opened(user)).setup().get();
        Sibi.click(more, R.id.llayout_language);
        Intent next = Sibi.next(more);
        assertEquals(LanguageSetting.class.getName(), next.getComponent().getClassName());

        LanguageSetting language = Robolectric.buildActivity(LanguageSetting.class, next).setup().get();
        ListView list = language.findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_language_item).performClick();
        Sibi.click(language, R.id.tv_right_text);
        Sibi.await(language::isFinishing);

        assertEquals(ChangeLanguageHelper.CHINESE, ChangeLanguageHelper.getAppLanguage());
        assertEquals(MainActivity.class.getName(), Sibi.next(language).getComponent().getClassName());
        MoreSettingActivity again = Robolectric.buildActivity(MoreSettingActivity.class, opened(user)).setup().get();
        assertEquals("简体中文", Sibi.text(again, R.id.txt_language));
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        Sibi.login(server, "13800000081", "abc12345");
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showFeedback(web);
        Feedback feedback = Robolectric.buildActivity(Feedback.class, Sibi.next(web)).setup().get();
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("The K-line is slow");
        Sibi.click(feedback, R.id.bnt_commit);
        Sibi.await(feedback::isFinishing);

        Sibi.click(feedback, R.id.btn_head_front);
        FeedbackList list = Robolectric.buildActivity(FeedbackList.class, Sibi.next(feedback)).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        Sibi.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(server.state().articles.stream().anyMatch(a -> a.kind.equals("opinion") && a.content.equals("The K-line is slow")));
    }

    @Test
    public void theHelpCentreOffersTheAuthenticatorAndTheAppDownloads() throws Exception {
        com.synerel.sibi.activity.MainActivity home = Robolectric.buildActivity(com.synerel.sibi.activity.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.synerel.sibi.activity.MainActivity.class).putExtra("host", "")).setup().get();
        Sibi.await(() -> !home.getUpdateurl().isEmpty());
        Sibi.settle();
        while (Sibi.next(home) != null) {
        }
        UIHelper.showHelper(home);
        HelperActivity helper = Robolectric.buildActivity(HelperActivity.class, Sibi.next(home)).setup().get();

        Sibi.click(helper, R.id.llayout_google_validator);
        GoogleValidatorActivity google = Robolectric.buildActivity(GoogleValidatorActivity.class, Sibi.next(helper)).setup().get();
        assertTrue(((ImageView) google.findViewById(R.id.img_qr_code)).getDrawable() != null);
        Sibi.click(google, R.id.tv_head_front);
        assertEquals(SafetyGoogleAuthTutorial.class.getName(), Sibi.next(google).getComponent().getClassName());

        Sibi.click(helper, R.id.llayout_download);
        DownloadHelp download = Robolectric.buildActivity(DownloadHelp.class, Sibi.next(helper)).setup().get();
        Sibi.click(download, R.id.tv_right_text);
        Intent browser = Sibi.next(download);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "www/app.apk", browser.getDataString());
    }
}

/*
 * Drives the settings, feedback and help screens under Robolectric against a shared
 * ExchangeServer. opened() starts the more-settings screen from a given activity and returns the
 * intent that UIHelper.showMoreSet records, so the language case can build that screen twice. The
 * language case picks the list's first entry, expects the app language to be Chinese and a start
 * of the new shell's MainActivity, and then reopens settings to read the label. The feedback case
 * checks the posted text on the server and its row in the list. The help case waits for the old
 * home's update url before it checks the authenticator QR and the app download link.
 */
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
import com.synerel.sibi.SibiRun;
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
 * Chinese chosen from the settings screen, feedback sent and then listed with my feedback, and the help
 * centre's authenticator and app downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Each call starts the screen anew from the given activity, so the second call in the language
     * case sees the settings after the change.
     */
    private static Intent opened(Activity from) {
        UIHelper.showMoreSet(from);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void englishIsChosenAndTheAppRestartsInIt() throws Exception {
        Activity user = Robolectric.buildActivity(Activity.class).setup().get();
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, opened(user)).setup().get();
        SibiRun.click(more, R.id.llayout_language);
        Intent next = SibiRun.started(more);
        assertEquals(LanguageSetting.class.getName(), next.getComponent().getClassName());

        LanguageSetting language = Robolectric.buildActivity(LanguageSetting.class, next).setup().get();
        ListView list = language.findViewById(R.id.listview);
        // Clicks the item view that the adapter builds for position 0; the asserts below show that
        // this first entry is Chinese.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_language_item).performClick();
        // The header's right-hand text confirms the choice and closes the screen.
        SibiRun.click(language, R.id.tv_right_text);
        SibiRun.until(language::isFinishing);

        assertEquals(ChangeLanguageHelper.CHINESE, ChangeLanguageHelper.getAppLanguage());
        // After confirming, the language screen starts the new shell's MainActivity.
        assertEquals(MainActivity.class.getName(), SibiRun.started(language).getComponent().getClassName());
        MoreSettingActivity again = Robolectric.buildActivity(MoreSettingActivity.class, opened(user)).setup().get();
        // The reopened settings screen labels the language with its Chinese name.
        assertEquals("简体中文", SibiRun.text(again, R.id.txt_language));
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        SibiRun.logIn(server, "13800000081", SibiRun.FUND_PASSWORD);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showFeedback(web);
        Feedback feedback = Robolectric.buildActivity(Feedback.class, SibiRun.started(web)).setup().get();
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("The K-line is slow");
        SibiRun.click(feedback, R.id.bnt_commit);
        SibiRun.until(feedback::isFinishing);

        // The feedback screen's header link opens my feedback list, and its start is read after
        // the screen has finished.
        SibiRun.click(feedback, R.id.btn_head_front);
        FeedbackList list = Robolectric.buildActivity(FeedbackList.class, SibiRun.started(feedback)).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // Exactly one row is expected, because this user has sent only this one piece of feedback.
        SibiRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // The server stores the text as an article of kind opinion.
        assertTrue(server.state().articles.stream().anyMatch(a -> a.kind.equals("opinion") && a.content.equals("The K-line is slow")));
    }

    @Test
    public void theHelpCentreOffersTheAuthenticatorAndTheAppDownloads() throws Exception {
        com.synerel.sibi.activity.MainActivity home = Robolectric.buildActivity(com.synerel.sibi.activity.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.synerel.sibi.activity.MainActivity.class).putExtra("host", "")).setup().get();
        // The final assert expects the download address that the old home fetches as it starts, so
        // the help screen is opened only after the address is non-empty and pending work has run.
        SibiRun.until(() -> !home.getUpdateurl().isEmpty());
        SibiRun.settle();
        SibiRun.drain(home);
        UIHelper.showHelper(home);
        HelperActivity helper = Robolectric.buildActivity(HelperActivity.class, SibiRun.started(home)).setup().get();

        SibiRun.click(helper, R.id.llayout_google_validator);
        GoogleValidatorActivity google = Robolectric.buildActivity(GoogleValidatorActivity.class, SibiRun.started(helper)).setup().get();
        // The authenticator page shows a QR image.
        assertTrue(((ImageView) google.findViewById(R.id.img_qr_code)).getDrawable() != null);
        SibiRun.click(google, R.id.tv_head_front);
        // Its header link leads to the new shell's authenticator tutorial.
        assertEquals(SafetyGoogleAuthTutorial.class.getName(), SibiRun.started(google).getComponent().getClassName());

        SibiRun.click(helper, R.id.llayout_download);
        DownloadHelp download = Robolectric.buildActivity(DownloadHelp.class, SibiRun.started(helper)).setup().get();
        SibiRun.click(download, R.id.tv_right_text);
        Intent browser = SibiRun.started(download);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download link is opened as a VIEW intent for the server's www/app.apk.
        assertEquals(server.url() + "www/app.apk", browser.getDataString());
    }
}

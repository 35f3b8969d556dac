/*
 * Checks that two help-centre rows open screens whose embedded web view loads the expected page.
 * open clicks a row, builds the started screen from the captured intent, checks its title and
 * returns the address its WebView last loaded.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranemex.transaction.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @After
    public void tearDown() {
        // ButterKnife 的防连点开关靠主线程上排队的任务放开
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在帮助中心点一行，打开的页面里 AgentWeb 的 WebView 最后加载的地址 */
    private static String open(Activity help, int row, Class<? extends Activity> screen, int container, String title) {
        // Idling first releases the click guard left by a previous open, so this click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(row).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, next).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title_center)).getText().toString());
        ViewGroup parent = page.findViewById(container);
        // The WebView sits two levels down: the container's first child holds it as its own first
        // child.
        WebView web = (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void faqAndUserAgreementLoadTheirPages() {
        Activity help = Robolectric.buildActivity(HelpCentreActivity.class).setup().get();
        // The FAQ address is checked only by its ending, while the user agreement must match in
        // full.
        assertTrue(open(help, R.id.rela_problem, ProblemActivity.class, R.id.activity_problem_ll, "常见问题")
                .endsWith("/cert/common/faq?project_type=YIBIN"));
        assertEquals("https://certapp.example/cert/common/user/protocol?project_type=YIBIN",
                open(help, R.id.rela_user_agreement, UserAgreementActivity.class, R.id.activity_userAgreement_ll, "用户协议"));
    }
}

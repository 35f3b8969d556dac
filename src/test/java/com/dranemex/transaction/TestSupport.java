/*
 * until polls a condition while running main-thread messages, and untilToast and dialogShows are
 * ready-made conditions for it. signIn writes a seed user from StubServer straight into UserUtils.
 * Tests wait through until because server replies only reach the screens once queued main-thread
 * messages have run.
 */
package com.dranemex.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;

import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 测试共用：等待主线程处理完替身服务器的应答；以种子用户的身份登录（不经过登录页）。 */
public final class TestSupport {

    /** 运行主线程消息，直到条件成立（最多 15 秒） */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            // The condition is checked before the first idle, so one that already holds returns at
            // once. The deadline is only tested after a false result.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A final idle lets work posted in reaction to the satisfied state run before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等到出现这条提示 */
    public static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 最上面的弹框正显示这段文字 */
    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // innerText gathers the text of every view under the decor view, so a partial match
        // anywhere in the dialog counts.
        return d != null && d.isShowing() && shadowOf(d.getWindow().getDecorView()).innerText().contains(text);
    }

    /** 以种子用户登录：写入 UserUtils，与登录成功时相同的字段 */
    public static void signIn(String phone) {
        StubServer.start();
        Map<String, Object> u = StubServer.user(phone);
        // String.valueOf turns a missing field into the text "null" instead of throwing.
        UserUtils.setUserId(String.valueOf(u.get("id")));
        UserUtils.setApiToken(String.valueOf(u.get("api_token")));
        UserUtils.setUserName(String.valueOf(u.get("name")));
        UserUtils.setPhoneNum(phone);
        UserUtils.setIDNum(String.valueOf(u.get("id_num")));
    }
}

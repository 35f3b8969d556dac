/*
 * Robolectric tests of the personal information screen, opened the way a user opens it: each test
 * starts and resets the stub server, signs in PHONE, builds the settings screen, clicks its
 * personal information row, and builds the activity from the intent settings started. The tests
 * tap the edit/save button, change fields, and check the result both locally through UserUtils and
 * on the server through StubServer.user. The avatar test runs the whole path: camera intent, photo
 * written to the camera's output uri, crop in ClipHeadPhotoActivity, upload, and the image loaded
 * back into the header view. Taps first idle the main looper, because the click guard is released
 * only by queued main-thread work.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;

import java.io.OutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    /**
     * Signed-in phone number, also the key for reading the saved user back from the stub server;
     * its stored user supplies the expected name and ID number.
     */
    private static final String PHONE = "13800000001";
    /**
     * Screen under test, rebuilt by setUp for every test.
     */
    private PersonalInformationActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        // Reset after start so each test begins from the same server data, not from names or
        // avatars saved by an earlier test.
        StubServer.reset();
        TestSupport.signIn(PHONE);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rela_personal_information).performClick();
        // Built from the intent settings really started, so the screen receives whatever extras
        // settings puts on it.
        activity = Robolectric.buildActivity(PersonalInformationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** ButterKnife 的防连点开关是静态的，靠主线程上排队的任务放开：测试结束前跑完，免得后面的测试点不动 */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife 的防连点在主线程空闲后才放开 */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    /** 点头像，在弹出的选择框里点一项，对权限申请作答 */
    private void choosePhoto(int item, int answer) {
        tap(R.id.imgv_header);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // Robolectric records the permission request that the dialog item triggers; no system
        // prompt appears, so the test answers it itself below.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(asked.requestedPermissions.length > 0);
        // Every requested permission gets the same answer, so one granted or denied value covers
        // camera and storage alike.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Let the activity's reaction, starting the camera or showing a toast, run before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsStoredUserAndSavesChanges() {
        assertEquals("张三", edit(R.id.edt_name).getText().toString());
        assertEquals(PHONE, edit(R.id.edt_phone_num).getText().toString());
        assertEquals("511502198503121232", edit(R.id.edt_ID_num).getText().toString());
        // Fields start read-only; the first tap on the button switches to edit mode, relabels it
        // "保存" and makes the fields focusable.
        assertFalse(edit(R.id.edt_name).isFocusable());
        tap(R.id.tv_button);
        assertEquals("保存", ((TextView) activity.findViewById(R.id.tv_button)).getText().toString());
        assertTrue(edit(R.id.edt_name).isFocusable() && edit(R.id.edt_ID_num).isFocusable());

        edit(R.id.edt_name).setText("张三丰");
        // A valid ID number ending in the check character X.
        edit(R.id.edt_ID_num).setText("11010519491231002X");
        // Second tap saves; the save is asynchronous, so the test waits until the local name
        // changes before checking the ID and the server copy.
        tap(R.id.tv_button);
        TestSupport.until(() -> "张三丰".equals(UserUtils.getUserName()));
        assertEquals("11010519491231002X", UserUtils.getIDNum());
        Map<String, Object> user = StubServer.user(PHONE);
        assertEquals("张三丰", user.get("name"));
        assertEquals("11010519491231002X", user.get("id_num"));
        assertTrue(TestSupport.dialogShows("用户信息修改成功！"));
    }

    @Test
    public void saveChecksNameThenIdNumber() {
        // Enter edit mode first so the following taps try to save.
        tap(R.id.tv_button);
        edit(R.id.edt_name).setText("");
        tap(R.id.tv_button);
        // The empty name is rejected before the ID number is looked at.
        assertEquals("请填写用户姓名", ShadowToast.getTextOfLatestToast());
        edit(R.id.edt_name).setText("张三丰");
        edit(R.id.edt_ID_num).setText("110105194912310021"); // 校验位不对
        tap(R.id.tv_button);
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Run any queued work, then confirm that neither the server nor local storage took the
        // rejected values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", StubServer.user(PHONE).get("name"));
        assertEquals("张三", UserUtils.getUserName());
    }

    /**
     * Samples only the centre pixel, with loose bounds so JPEG drift still counts: a pure red
     * pixel (255, 0, 0) that comes back as (254, 2, 0) passes, since red > 200 and green and blue
     * < 60.
     */
    private static boolean isRed(Bitmap b) {
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, which the colour checks below need after
     * compress and decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takePhotoCropAndUploadAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        choosePhoto(R.id.select_photo_take, PackageManager.PERMISSION_GRANTED);
        // No camera runs, so the test writes the photo itself to the EXTRA_OUTPUT uri the activity
        // handed over.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 相机把一张 200x100 的红色照片写到给它的地址
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream os = activity.getContentResolver().openOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Result data is null because the photo is at the output uri, which the activity must read
        // from its own intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The camera result makes the activity start the crop screen for result.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        ClipHeadPhotoActivity clip = Robolectric.buildActivity(ClipHeadPhotoActivity.class, crop.intent).setup().get();
        // Idle so the crop screen has loaded the photo before its OK button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.bt_ok).performClick();
        assertTrue(clip.isFinishing());
        Intent cropped = shadowOf(clip).getResultIntent();
        // The crop result carries a file uri; decoding it checks that the 200x100 photo became a
        // square and kept its red centre.
        Bitmap square = BitmapFactory.decodeFile(cropped.getData().getPath());
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(isRed(square));

        // Hand the crop screen's own result code and intent back, completing the round trip.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(clip).getResultCode(), cropped);
        // The upload is asynchronous; once the avatar is stored locally it must equal the server's
        // copy.
        TestSupport.until(() -> !TextUtils.isEmpty(UserUtils.getAvatar()));
        assertEquals(StubServer.user(PHONE).get("avatar"), UserUtils.getAvatar());
        // 头像从服务器取回后显示：中心是红色
        ImageView header = activity.findViewById(R.id.imgv_header);
        // The header image is fetched back from the server, so a red centre shows it is the
        // uploaded photo.
        TestSupport.until(() -> header.getDrawable() instanceof BitmapDrawable && isRed(
                ((BitmapDrawable) header.getDrawable()).getBitmap()));
    }

    @Test
    public void refusedPermissionShowsToast() {
        choosePhoto(R.id.select_photo_gallery, PackageManager.PERMISSION_DENIED);
        assertEquals("没有必要的权限，请开启后进入", ShadowToast.getTextOfLatestToast());
        // After the refusal the next started activity must not be the gallery pick.
        assertNotEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

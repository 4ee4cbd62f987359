/*
 * Exercises the user settings screen and each field screen it opens, for one logged-in user and
 * the profile record that ProfileArea keeps for them. Before open(), a test may write to that
 * record to set the state the screen loads; after a change, it reads the same record to see what
 * reached the server. The usual path is tap(), which checks and starts the next screen while the
 * settings are paused and stopped. Then back() waits for that screen to finish and restarts the
 * settings so they reload. The nick and avatar tests also check the result code and extras that
 * the settings pass to their caller.
 */
package com.rendavia.mgybsflz.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import apistandin.ProfileArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.EmailSettingActivity;
import com.rendavia.mgybsflz.activity.GradeSettingActivity;
import com.rendavia.mgybsflz.activity.NamesettingActivity;
import com.rendavia.mgybsflz.activity.NickSettingActivity;
import com.rendavia.mgybsflz.activity.PlaceSettingActivity;
import com.rendavia.mgybsflz.activity.SchoolSettingActivity;
import com.rendavia.mgybsflz.activity.SubjectSettingActivity;
import com.rendavia.mgybsflz.activity.UserSettingActivity;
import com.rendavia.mgybsflz.view.NumberPickerView;
import com.rendavia.mgybsflz.view.PersonalItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The user settings screen and the field screens it opens: each change reaches the stand-in and shows on return. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * A new user is made for each test by openSettings; tests compare against its fields after the
     * screens save.
     */
    private Store.User user;
    /**
     * The server-side profile of that user: writing it before open() sets what the screen loads,
     * and reading it afterwards shows what was saved.
     */
    private ProfileArea.Profile profile;
    /**
     * Kept so that tap() and back() pause, stop, restart and resume the same settings instance.
     */
    private ActivityController<UserSettingActivity> controller;
    /**
     * Set only by open(), so tests that never call it cannot use tap() or back().
     */
    private UserSettingActivity settings;

    /**
     * Runs before each test, so every test starts logged in with the same phone. The activity is
     * not opened here, so a test can change the profile first.
     */
    @Before
    public void openSettings() {
        user = standIn.loggedIn("13800000041", "secret1");
        profile = ProfileArea.of(standIn.store()).profile(user);
    }

    /** Opens the settings as the mine tab does and waits for the profile. */
    private void open() {
        controller = Robolectric.buildActivity(UserSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class)).setup();
        settings = controller.get();
        // The nick row filling in is taken as the sign that the profile request finished; other
        // rows are read only after this wait.
        StandIn.waitFor(() -> text(settings.pivNick).equals(user.nick));
    }

    /** Taps a row and starts the screen it opens, the settings going to the background. */
    private <T extends Activity> T tap(PersonalItemView row, Class<T> screen) {
        StandIn.click(row);
        // The intent is peeked, not taken, so it is still queued for getNextStartedActivity when
        // the screen is built below.
        Intent next = shadowOf(settings).peekNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The settings are paused and stopped before the new screen runs, so back() can restart
        // them the way a real return does.
        controller.pause().stop();
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Back from a finished screen: the settings show the row's new text. */
    private void back(Activity screen, PersonalItemView row, String shown) {
        // Waits for the screen to call finish. Robolectric does not resume the settings by itself,
        // hence the explicit restart and resume.
        StandIn.waitFor(screen::isFinishing);
        controller.restart().resume();
        // The row text changes only after the settings reload on resume, so this wait also covers
        // that request.
        StandIn.waitFor(() -> text(row).equals(shown));
    }

    private static String text(PersonalItemView row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /**
     * Same counted wait as in the address tests: the list must hold the expected level before the
     * click, and idling lets the click's request and reload run.
     */
    private static void pick(ListView list, int count, int position) {
        StandIn.waitFor(() -> list.getAdapter().getCount() == count);
        list.performItemClick(null, position, position);
        StandIn.idle();
    }

    @Test
    public void showsTheProfileAndANewNickOnReturn() {
        // The name is set on the server profile before opening, so the real-name row shows it
        // while the email, grade and place rows show 未设置.
        profile.username = "张三";
        open();
        assertEquals("张三", text(settings.pivName));
        assertEquals("未设置", text(settings.pivEmail));
        assertEquals("未设置", text(settings.pivGrades));
        assertEquals("未设置", text(settings.pivPlace));

        StandIn.click(settings.pivNick);
        // Nick is started for a result, unlike the rows tap() handles, so its result is delivered
        // by hand below.
        ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
        controller.pause().stop();
        NickSettingActivity nick = Robolectric.buildActivity(NickSettingActivity.class, next.intent).setup().get();
        nick.editNick.setText("小书法家");
        StandIn.click(nick.btnComplete);
        StandIn.waitFor(nick::isFinishing);
        // The server has the new nick before the settings receive any result.
        assertEquals("小书法家", user.nick);
        // The result is delivered before the restart, so the settings both update the row and set
        // their own result for the caller.
        shadowOf(settings).receiveResult(next.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        back(nick, settings.pivNick, "小书法家");
        // handed on to the mine tab
        assertEquals(5021, shadowOf(settings).getResultCode());
        assertEquals("小书法家", shadowOf(settings).getResultIntent().getStringExtra("nick"));
    }

    @Test
    public void anEmptyNickIsRefused() {
        // The screen is started with no extras and nothing typed, so it checks the empty text
        // before any request.
        NickSettingActivity nick = Robolectric.buildActivity(NickSettingActivity.class).setup().get();
        StandIn.click(nick.btnComplete);
        assertEquals("昵称由4-12个字符组成，支持中文、英文和数字,下划线", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        // No profile/update request was sent, so the refusal happens on the device.
        assertFalse(standIn.server.requests().contains("profile/update"));
    }

    @Test
    public void realName() {
        open();
        NamesettingActivity name = tap(settings.pivName, NamesettingActivity.class);
        name.editName.setText("李四");
        StandIn.click(name.btnComplete);
        back(name, settings.pivName, "李四");
        // The real name is stored in the profile's username field.
        assertEquals("李四", profile.username);
    }

    @Test
    public void schoolFromTheListForTheAreaAndGrade() {
        // The school list depends on both the area and the grade; with these values set it holds
        // two entries.
        profile.area = "110108";
        profile.grade = "1007";
        open();
        SchoolSettingActivity school = tap(settings.pivSchool, SchoolSettingActivity.class);
        pick(school.listview, 2, 1);
        back(school, settings.pivSchool, "海淀第二中学");
        // The second school is shown by name but stored by its id "3".
        assertEquals("3", profile.school);
    }

    @Test
    public void schoolNeedsTheAreaAndGradeFirst() {
        // With no area or grade in the profile, the row refuses before starting anything.
        open();
        StandIn.click(settings.pivSchool);
        assertEquals("请先选择地区和年级，再选择学校", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void gradeThenClass() {
        open();
        GradeSettingActivity grade = tap(settings.pivGrades, GradeSettingActivity.class);
        // One screen serves two lists. Position 6 of 13 stores grade "1007", then position 2 of
        // the 30 that follow is stored as class "3" and the row shows 初一3班.
        pick(grade.listview, 13, 6);
        pick(grade.listview, 30, 2);
        assertEquals("1007", profile.grade);
        back(grade, settings.pivGrades, "初一3班");
        assertEquals("3", profile.classes);
    }

    @Test
    public void provinceCityAndArea() {
        open();
        PlaceSettingActivity place = tap(settings.pivPlace, PlaceSettingActivity.class);
        pick(place.listview, 2, 1);
        // The next level replaces the current one in the same ListView, so the title change is
        // waited for before counting.
        StandIn.waitFor(() -> "选择城市".equals(place.topbar.getTv_title().getText().toString()));
        pick(place.listview, 2, 1);
        StandIn.waitFor(() -> "选择地区".equals(place.topbar.getTv_title().getText().toString()));
        pick(place.listview, 2, 1);
        // Picking the second of two at each level stores area "440305", and the row joins the
        // three names with no spaces.
        back(place, settings.pivPlace, "广东省深圳市南山区");
        assertEquals("440305", profile.area);
    }

    @Test
    public void sexAndBirthdayFromTheirDialogs() {
        open();
        // The profile starts as 女, so the later 男 comes from the dialog.
        assertEquals("女", text(settings.pivSex));
        StandIn.click(settings.pivSex);
        Window sex = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        StandIn.click(sex.findViewById(R.id.layout_man));
        StandIn.click(sex.findViewById(R.id.btn_comfirm));
        StandIn.waitFor(() -> text(settings.pivSex).equals("男"));
        // 男 is stored as "1" as soon as the dialog is confirmed, with no screen change.
        assertEquals("1", profile.sex);

        StandIn.click(settings.pivBirthday);
        Window birthday = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        ((NumberPickerView) birthday.findViewById(R.id.npv_year)).setValue(1990 - 1946);
        ((NumberPickerView) birthday.findViewById(R.id.npv_month)).setValue(4);
        ((NumberPickerView) birthday.findViewById(R.id.npv_day)).setValue(6);
        // The pickers take indexes, not values. Year index 1990 - 1946 = 44 gives 1990, month 4
        // gives 5 and day 6 gives 7, so the row shows 1990-5-7 and the profile stores 1990,5,7.
        StandIn.click(birthday.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> text(settings.pivBirthday).equals("1990-5-7"));
        assertEquals("1990,5,7", profile.birthday);
    }

    @Test
    public void emailBind() {
        open();
        EmailSettingActivity email = tap(settings.pivEmail, EmailSettingActivity.class);
        email.editEmail.setText("li@example.com");
        // With no email on the profile, binding takes no password, and the same button sends it.
        StandIn.click(email.btnGetemail);
        back(email, settings.pivEmail, "li@example.com");
    }

    @Test
    public void emailChangeTakesThePassword() {
        // An existing email makes the screen ask for the password. A wrong password keeps the
        // screen open with a toast, while the login password lets the change through.
        profile.email = "li@example.com";
        open();
        EmailSettingActivity email = tap(settings.pivEmail, EmailSettingActivity.class);
        email.editEmail.setText("new@example.com");
        email.editPassword.setText("wrong1");
        StandIn.click(email.btnGetemail);
        StandIn.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(email.isFinishing());
        email.editPassword.setText("secret1");
        StandIn.click(email.btnGetemail);
        back(email, settings.pivEmail, "new@example.com");
    }

    @Test
    public void favouriteSubjectsByIntent() {
        // The screen is opened on its own with a space-separated subject extra, which preselects
        // 语文 and 数学.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectSettingActivity.class).putExtra("subject", "语文 数学");
        SubjectSettingActivity subjects = Robolectric.buildActivity(SubjectSettingActivity.class, intent).setup().get();
        assertTrue(subjects.tvChinese.isSelected() && subjects.tvMath.isSelected());
        StandIn.click(subjects.tvMath);
        StandIn.click(subjects.tvPrimaryMathOlympiad);
        StandIn.click(subjects.btnComplete);
        StandIn.waitFor(subjects::isFinishing);
        // Deselecting math and adding primary math olympiad leaves two subjects, saved as the
        // comma-separated ids "1,9".
        assertEquals("1,9", profile.subjects);
    }

    @Test
    public void unbindsAThirdPartyAccount() {
        // A bound flag of 1 makes the button read 解绑. After the dialog is confirmed, the server
        // flag is 0 and the button reads 绑定.
        profile.bound.put("weixin", 1);
        open();
        assertEquals("解绑", settings.btnBindWechat.getText().toString());
        StandIn.click(settings.btnBindWechat);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_sure));
        StandIn.waitFor(() -> "绑定".equals(settings.btnBindWechat.getText().toString()));
        assertEquals(0, (int) profile.bound.get("weixin"));
    }

    @Test
    public void avatarFromTheAlbumThroughTheCropIsUploadedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent album = new Intent(Intent.ACTION_OPEN_DOCUMENT).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        // Registers a picker activity for the exact image intent the album choice sends, so the
        // package manager finds something to handle it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(album, picker);
        open();
        // The user has no avatar yet, so the image view starts empty.
        assertNull(settings.imageAvatar.getDrawable());

        StandIn.click(settings.layoutAvatar);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.layout_choose));
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confirm));
        // the system asks, the user allows
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both storage permissions are requested together before the album opens.
        assertEquals(storage.length, shadowOf(settings).getLastRequestedPermission().requestedPermissions.length);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant is recorded on the application and then delivered to the screen, as the system
        // would do after its prompt.
        settings.onRequestPermissionsResult(shadowOf(settings).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The picker returns a content URI, which the screen passes on to a crop request.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop screen writes the picture where it was asked to
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The crop intent names its output file in EXTRA_OUTPUT, and the test writes a 180 by 180
        // JPEG there as the crop result.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The upload runs asynchronously, so the toast and the drawable are waited for separately.
        StandIn.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> settings.imageAvatar.getDrawable() != null);
        Bitmap uploaded;
        // Reads the picture back from the user's new avatar URL; a width of 180 shows that the
        // cropped file is what was uploaded.
        try (InputStream in = new URL(user.avatar).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertEquals(180, uploaded.getWidth());
        // Result 5020 carries the local avatar path back to the caller.
        assertEquals(5020, shadowOf(settings).getResultCode());
        assertEquals(output.getPath(), shadowOf(settings).getResultIntent().getStringExtra("avatar"));
        // a nick changed afterwards goes back to the mine tab together with the new avatar
        StandIn.click(settings.pivNick);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), 5021, new Intent().putExtra("nick", "小书法家"));
        // A nick result of 5021 after an avatar change turns the settings' own result into 5022,
        // and the avatar path is kept in it.
        assertEquals(5022, shadowOf(settings).getResultCode());
        assertEquals(output.getPath(), shadowOf(settings).getResultIntent().getStringExtra("avatar"));
    }
}

/*
 * Robolectric tests drive the merchant app's main screen and the screens it opens, against the
 * server held by JobTestSupport. They cover page switching by tab and by swipe, the double back
 * press, logging in again from a notification, the store page's details and money totals, the row
 * buttons, editing the store, the merchant application and a store reload after the data changes.
 * The helpers build on each other: openMain returns a fully set-up MainActivity, openStorePage
 * waits until the store data and logo have arrived, and pickAndCrop walks the photo dialog, the
 * gallery result and ImageCropActivity so that the form tests can supply pictures. Tests that
 * leave MainActivity for another screen keep its controller, pause and stop it, and later restart
 * it to check the reloaded data on the same instance.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Extends JobTestSupport for the login state, the server field and the click and wait helpers; the
 * static helpers without a private modifier can be called from other classes in this package.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStoreJobsTest extends JobTestSupport {

    /**
     * setup() runs create, start, resume and visible in one step, so views are inflated and the
     * activity is resumed before any assertion.
     */
    static MainActivity openMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The cast requires the id to name a TextView or a subclass such as Button or EditText; an id
     * absent from the layout gives a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The cast throws ClassCastException if the top bar's background is any drawable other than a
     * plain ColorDrawable.
     */
    private static int barColor(MainActivity main) {
        return ((ColorDrawable) main.findViewById(R.id.topLayout).getBackground()).getColor();
    }

    @Test
    public void mainScreenSwitchesPagesByTabAndSwipeAndOpensTheScanner() {
        // Statistics is page 0 and store is page 1; the selected tab and the bar colour must
        // follow both a tab click and a swipe.
        loggedIn("123456", "1");
        MainActivity main = openMain(new Intent());
        View statistics = main.findViewById(R.id.statistics), store = main.findViewById(R.id.store);
        assertTrue(statistics.isSelected());

        click(main, R.id.store);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(store.isSelected());
        assertFalse(statistics.isSelected());
        assertEquals(main.getResources().getColor(R.color.green), barColor(main));

        // A fake drag 80% of the pager width to the right pulls in the previous page; the pager
        // settles after endFakeDrag asynchronously, hence the waitFor on the current item.
        main.viewPager.beginFakeDrag();
        main.viewPager.fakeDragBy(main.viewPager.getWidth() * 0.8f);
        main.viewPager.endFakeDrag();
        waitFor(() -> main.viewPager.getCurrentItem() == 0);
        assertTrue(statistics.isSelected());
        assertFalse(store.isSelected());
        assertEquals(main.getResources().getColor(R.color.dark_orange_red), barColor(main));

        // The camera button uses a plain start, read back from the shadow's queue of started
        // activities.
        click(main, R.id.camera);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        loggedIn("123456", "1");
        MainActivity main = openMain(new Intent());
        // The first press only shows the toast and keeps the activity; the second follows with no
        // looper time passed and finishes it.
        main.onBackPressed();
        assertEquals("再次点击退出！！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openedFromANotificationLogsInAgainAndGoesToLoginWhenThatFails() {
        // With a stored password the notification extra makes the screen log in again; the success
        // text under the "-----response" log tag shows the reply arrived, and no other screen was
        // started.
        loggedIn("123456", "1");
        MainActivity main = openMain(new Intent().putExtra("notification", true));
        waitFor(() -> ShadowLog.getLogsForTag("-----response").stream().anyMatch(l -> l.msg.contains("登录成功")));
        assertNull(shadowOf(main).getNextStartedActivity());

        // An empty stored password makes that login fail and the screen then starts LoginActivity;
        // waitForStarted is needed because the start follows an asynchronous reply.
        loggedIn("", "1");
        MainActivity again = openMain(new Intent().putExtra("notification", true));
        assertEquals(LoginActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
    }

    /** The main screen on its store page, once the store and the three totals have arrived. */
    static MainActivity openStorePage() {
        MainActivity main = openMain(new Intent());
        click(main, R.id.store);
        // The four texts and the logo are filled asynchronously, so all must be non-empty before
        // the page counts as loaded; logoWidth stays 0 until a bitmap is set.
        waitFor(() -> text(main, R.id.storeName).length() > 0 && text(main, R.id.money_total).length() > 0
                && text(main, R.id.money_today).length() > 0 && text(main, R.id.money_currentMonth).length() > 0
                && logoWidth(main) > 0);
        return main;
    }

    /**
     * A null drawable fails instanceof just as a non-bitmap placeholder does, so an empty image
     * view also gives 0.
     */
    static int logoWidth(Activity a) {
        Drawable logo = ((ImageView) a.findViewById(R.id.image)).getDrawable();
        return logo instanceof BitmapDrawable ? ((BitmapDrawable) logo).getBitmap().getWidth() : 0;
    }

    @Test
    public void storePageShowsTheStoreAndItsMoney() {
        loggedIn("123456", "1");
        MainActivity main = openStorePage();
        assertEquals("幸福小厨", text(main, R.id.storeName));
        assertEquals("营业中...", text(main, R.id.storeState));
        assertEquals("第一食堂", text(main, R.id.canteenName));
        assertEquals("06:30-19:30", text(main, R.id.shopHours));
        assertEquals(64, logoWidth(main));
        // Paid orders of today (one served today for tomorrow), plus yesterday's in this month.
        assertEquals("221.5", text(main, R.id.money_today));
        // On the first of the month yesterday's paid orders belong to last month, so this month
        // equals today's 221.5; otherwise yesterday's 37 is added: 221.5 + 37 = 258.5.
        assertEquals(LocalDate.now().getDayOfMonth() > 1 ? "258.5" : "221.5", text(main, R.id.money_currentMonth));
        // The all-time total adds last month's 68 and the order from 70 days ago, 44: 258.5 + 68 +
        // 44 = 370.5, the same sum on the first of the month as 221.5 + 105 + 44.
        assertEquals("370.5", text(main, R.id.money_total));
        // With the second login argument "1" the register row is hidden; storeRowsOpenTheirScreens
        // uses "0", and the row is then shown and clickable.
        assertEquals(View.GONE, main.findViewById(R.id.register).getVisibility());
    }

    @Test
    public void storeRowsOpenTheirScreens() {
        // With "0" the store reads as not audited and the register row stays visible, so all eight
        // rows can be clicked.
        loggedIn("123456", "0");
        MainActivity main = openStorePage();
        assertEquals("未经过审核", text(main, R.id.storeState));
        // rows and screens are parallel arrays: the i-th row must start the i-th activity, so both
        // must keep the same order and length.
        int[] rows = {R.id.history_order, R.id.refund, R.id.dish_manage, R.id.treasury, R.id.register,
                R.id.account, R.id.about, R.id.editTheStore};
        Class<?>[] screens = {HistoryOrdersActivity.class, RefundTheAuditActivity.class,
                FoodManagementActivity.class, TreasuryActivity.class, MerchantEnterApply.class,
                AccountManagementActivity.class, AboutUsUI.class, EditStoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Also builds AccountManagementActivity directly, so its creation in the same logged-in
        // state must complete without throwing.
        Robolectric.buildActivity(AccountManagementActivity.class).setup();
    }

    @Test
    public void exitClearsThePasswordAndRegistersPushAsStar() {
        loggedIn("123456", "1");
        MainActivity main = openStorePage();
        // The exit row ends the process through System.exit. This manager turns that call into a
        // SecurityException carrying the status, and its empty checkPermission lets every other
        // check pass, including the later call that puts the old manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            click(main, R.id.exit);
            // Reached only if the click returned without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests in the same JVM are not left with a manager that
            // throws on exit.
            System.setSecurityManager(before);
        }
        // The password must be blanked to "" rather than removed, since a missing key would return
        // the null default.
        assertEquals("", main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("superPassword", null));
        // Push must be registered again under the account "*", as read from the XGPush log tag.
        assertTrue(ShadowLog.getLogsForTag("XGPush").stream().anyMatch(l -> l.msg.equals("registerPush account=*")));
    }

    /** Writes a small picture and returns its file Uri, as a gallery would hand it back. */
    static Uri picture(String name) throws Exception {
        // The file lives in the app's cache dir so the app can open it through a file Uri; a
        // 120x90 opaque bitmap is written as PNG, for which the quality argument is ignored.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // try-with-resources closes the stream before the Uri is returned, so the file is complete
        // when the app reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Clicks the view that opens the photo-source dialog, takes the gallery, hands the picture
     * back, crops it in ImageCropActivity and hands the crop back; returns the crop's path.
     */
    static String pickAndCrop(Activity a, int imageView) throws Exception {
        click(a, imageView);
        // The dialog's negative button is the gallery choice; idling the main looper runs the
        // posted handlers so the ACTION_PICK start is queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult delivers the picked Uri to the activity's onActivityResult, which must
        // then start ImageCropActivity for a result.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("gallery.png")));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper is built from the exact intent the activity sent, so it sees the same
        // extras.
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        click(cropper, R.id.accept);
        assertTrue(cropper.isFinishing());
        Intent result = shadowOf(cropper).getResultIntent();
        // Handing the cropper's result back under the crop request completes the pick; its
        // "bitmap" extra is the path of the cropped file.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, result);
        return result.getStringExtra("bitmap");
    }

    @Test
    public void editStoreSavesNameStatusHoursAndLogoAndTheStorePageShowsThem() throws Exception {
        loggedIn("123456", "1");
        // The controller is kept so MainActivity can be paused and stopped while EditStoreActivity
        // is open, then restarted to show the saved store.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.store);
        waitFor(() -> text(main, R.id.storeName).length() > 0 && logoWidth(main) == 64);
        click(main, R.id.editTheStore);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.pause().stop();

        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class, intent).setup().get();
        assertEquals("幸福小厨", edit.shopNameEdit.getText().toString());
        // Renames the store, switches it to closed, unticks breakfast (whose start-hour field is
        // then disabled) and moves the lunch start to 10.
        edit.shopNameEdit.setText("幸福厨房");
        click(edit, R.id.toggleButton);
        assertEquals("休息中...", text(edit, R.id.isPutawayInfo));
        click(edit, R.id.checkBox0);
        assertFalse(edit.breakfastStartHourEdit.isEnabled());
        edit.lunchStartHourEdit.setText("10");
        // The crop's width becomes the expected logo width, since the store page must show the
        // uploaded crop after the reload.
        String crop = pickAndCrop(edit, R.id.logo);
        int cropWidth = BitmapFactory.decodeFile(crop).getWidth();
        assertTrue(cropWidth > 0);
        click(edit, R.id.accept);
        waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("更改商铺信息成功"));

        // Replaying the return to the screen reloads the store. Hours were 06:30-19:30; with
        // breakfast off the earliest start is lunch's, now 10, giving 10:00-19:30.
        controller.restart().start().resume();
        waitFor(() -> text(main, R.id.storeName).equals("幸福厨房") && logoWidth(main) == cropWidth);
        // The edit screen showed the closed state as "休息中..."; the store page words the same state
        // as "暂停营业".
        assertEquals("暂停营业", text(main, R.id.storeState));
        assertEquals("10:00-19:30", text(main, R.id.shopHours));
    }

    static void save(EditStoreActivity edit, String toast) {
        // Toasts are reset first so an earlier identical toast cannot satisfy the wait; the wait
        // covers success, which needs a server reply.
        ShadowToast.reset();
        click(edit, R.id.accept);
        waitFor(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void editStoreRefusesBadFormsAndStaysUsable() {
        loggedIn("123456", "1");
        // Called only to load the store into the app first; EditStoreActivity is then built with
        // no intent.
        openStorePage();
        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        // A name of only a space must count as empty.
        edit.shopNameEdit.setText(" ");
        save(edit, "店铺名称不能为空");
        edit.shopNameEdit.setText("幸福小厨");
        // Unticking all three meals trips the one-meal rule; ticking checkBox1 again restores
        // lunch so the hour checks can be reached.
        click(edit, R.id.checkBox0);
        click(edit, R.id.checkBox1);
        click(edit, R.id.checkBox2);
        save(edit, "早、中、晚三餐必须选一个");
        click(edit, R.id.checkBox1);
        // End hour 09 comes before the lunch start, 24 is outside the hour range, an empty field
        // is incomplete, and 13 finally makes the form valid.
        edit.lunchEndHourEdit.setText("09");
        save(edit, "开始时间必须早于结束时间");
        // A refusal must not leave the loading dialog showing.
        assertFalse(edit.loadingDialog.isShowing());
        edit.lunchEndHourEdit.setText("24");
        save(edit, "营业时间格式不正确");
        edit.lunchEndHourEdit.setText("");
        save(edit, "请填写完整的营业时间");
        edit.lunchEndHourEdit.setText("13");
        save(edit, "更改商铺信息成功");
    }

    @Test
    public void editStoreLogoUploadFailureUnlocksTheForm() throws Exception {
        loggedIn("123456", "1");
        openStorePage();
        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        pickAndCrop(edit, R.id.logo);
        // The server is stopped after the crop, so only the logo upload on save can fail; the form
        // must then hide its dialog, clear imageChanged and stay open.
        server.stop();
        save(edit, "图片上传失败！");
        assertFalse(edit.loadingDialog.isShowing());
        assertFalse(edit.imageChanged);
        assertFalse(edit.isFinishing());
    }

    /**
     * Fills only the two text fields; the photos and the agreement are left to each test.
     */
    private static MerchantEnterApply applyForm(Intent intent) {
        MerchantEnterApply apply = Robolectric.buildActivity(MerchantEnterApply.class, intent).setup().get();
        ((EditText) apply.findViewById(R.id.alipay_account)).setText("xingfu@example.com");
        ((EditText) apply.findViewById(R.id.manager_name)).setText("张幸福");
        return apply;
    }

    @Test
    public void merchantApplicationIsSentAndThePendingPageShownAgainFromTheRegisterRow() throws Exception {
        loggedIn("123456", "0");
        // The server's audit status for 101 starts at "0" before the main screen loads.
        server.setAuditStatus(101, "0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.store);
        waitFor(() -> text(main, R.id.storeName).length() > 0);
        click(main, R.id.register);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.pause().stop();

        MerchantEnterApply apply = applyForm(intent);
        pickAndCrop(apply, R.id.photo_business_license);
        pickAndCrop(apply, R.id.photo_id);
        click(apply, R.id.agreement_check);
        click(apply, R.id.submit);
        // The success screen is started for a result, so plain starts queued before it are
        // skipped.
        ShadowActivity.IntentForResult succeed = waitForStartedForResult(apply);
        assertEquals(MerchantEnterSucceed.class.getName(), succeed.intent.getComponent().getClassName());
        Robolectric.buildActivity(MerchantEnterSucceed.class, succeed.intent).setup();
        // Even a cancelled result from the success screen must finish the form.
        shadowOf(apply).receiveResult(succeed.intent, Activity.RESULT_CANCELED, null);
        assertTrue(apply.isFinishing());

        // Back on the main screen the reloaded store reads as under review, and the register row
        // now opens the success page instead of the form.
        controller.restart().start().resume();
        waitFor(() -> text(main, R.id.storeState).equals("正在审核中"));
        click(main, R.id.register);
        assertEquals(MerchantEnterSucceed.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for an activity started for a result (plain starts are passed over). */
    private static ShadowActivity.IntentForResult waitForStartedForResult(Activity a) {
        // The one-element array lets the lambda keep the polled value. Each poll consumes one
        // queued start, and a negative request code marks a plain start, so polling goes on until
        // a start with a real request code appears.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null && next[0].requestCode >= 0);
        return next[0];
    }

    @Test
    public void merchantApplicationNeedsBothPhotosAndTheAgreement() throws Exception {
        loggedIn("123456", "0");
        // Submit checks the licence photo, the ID photo and then the agreement; each toast is
        // shown at once, so the latest toast is read without waiting.
        MerchantEnterApply apply = applyForm(new Intent());
        click(apply, R.id.submit);
        assertEquals("营业执照照片不能为空！", ShadowToast.getTextOfLatestToast());
        pickAndCrop(apply, R.id.photo_business_license);
        click(apply, R.id.submit);
        assertEquals("手持身份证照片不能为空！", ShadowToast.getTextOfLatestToast());
        pickAndCrop(apply, R.id.photo_id);
        click(apply, R.id.submit);
        assertEquals("请确认商户入驻协议！！！", ShadowToast.getTextOfLatestToast());
        // The progress dialog must not appear while the form is still being refused.
        assertFalse(apply.progressDialog.isShowing());
    }

    @Test
    public void storeLoadedAgainDropsAMealNoLongerServedAndKeepsTheSchoolsMobileNumber() throws Exception {
        loggedIn("123456", "1");
        openStorePage();
        // The served data is changed: the first merchant's first business-time entry becomes
        // breakfast with empty times, and the first school's CHARGETEL becomes a JSON number.
        restartServer(d -> {
            d.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("BUSSINESSTIMESETTING")
                    .set(0, com.google.gson.JsonParser.parseString("{PERIOD:BREAKFAST,STARTTIME:'',ENDTIME:''}"));
            d.getAsJsonArray("schools").get(0).getAsJsonObject().addProperty("CHARGETEL", 13812345678L);
        });
        // A fresh login loads the changed store into MyApplication; the breakfast start turning ""
        // shows that the new data has arrived.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("xingfu");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        com.telvevex.SuperCanteenMerchant.application.MyApplication app =
                (com.telvevex.SuperCanteenMerchant.application.MyApplication) login.getApplication();
        waitFor(() -> "".equals(app.getStoreEntity().breakfirstStartTime));
        // String.valueOf works whatever type the field has; the number must print as its full
        // digits.
        assertEquals("13812345678", String.valueOf(app.getStoreEntity().SCHOOL_CHARGETEL));

        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        // Breakfast with empty times loads unticked, and saving still succeeds without it.
        assertFalse(((android.widget.CheckBox) edit.findViewById(R.id.checkBox0)).isChecked());
        save(edit, "更改商铺信息成功");
    }
}

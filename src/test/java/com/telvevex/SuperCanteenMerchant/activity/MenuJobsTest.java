package com.telvevex.SuperCanteenMerchant.activity;

import static com.telvevex.SuperCanteenMerchant.activity.MainStoreJobsTest.pickAndCrop;
import static com.telvevex.SuperCanteenMerchant.activity.MainStoreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.android.volley.toolbox.NetworkImageView;
import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.LongSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the food management screen and the screens it opens in Robolectric, against the server that
 * JobTestSupport provides.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends JobTestSupport {

    private ActivityController<FoodManagementActivity> controller;
    private FoodManagementActivity menu;

    @Before
    public void openMenu() {
        loggedIn("123456", "1");
        controller = Robolectric.buildActivity(FoodManagementActivity.class).setup();
        menu = controller.get();
        // The first list loads asynchronously, and names() would throw on a null adapter, so every
        // test starts only after it arrives.
        waitFor(() -> list().getAdapter() != null);
    }

    private ListView list() {
        return (ListView) menu.findViewById(R.id.FoodManagementFragment_listview);
    }

    /** Clicks a tab and waits for its list. */
    private List<String> tab(int id) {
        // The wait compares adapters by identity, so this only works because each load installs a
        // new adapter.
        ListAdapter before = list().getAdapter();
        // A toast left over from an earlier step would otherwise end the wait at once. A toast
        // also ends it, so a tab with nothing to show returns the old names instead of hanging.
        ShadowToast.reset();
        click(menu, id);
        waitFor(() -> list().getAdapter() != before || ShadowToast.getLatestToast() != null);
        return names();
    }

    /** The names the list's rows show. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++)
            names.add(((TextView) row(i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a fresh row that is not attached to the
        // list. Its click listeners still run.
        return list().getAdapter().getView(position, null, list());
    }

    private View row(String name) {
        // An absent name gives index -1, which fails inside getView instead of returning some
        // other row.
        return row(names().indexOf(name));
    }

    /** Clicks a row's icon and builds the screen it starts. */
    private <T extends Activity> T open(Class<T> screen, String name, int icon) {
        row(name).findViewById(icon).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The menu is paused and stopped as when it is really left, so comeBack can restart it and
        // make it reload.
        controller.pause().stop();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a screen's accept button, waits for it to close, comes back to the menu. */
    private void submit(Activity screen, String toast) {
        click(screen, R.id.accept);
        // The screen closes only after the server has answered, so the toast is checked after
        // that.
        waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast(toast));
        comeBack();
    }

    private void comeBack() {
        ListAdapter before = list().getAdapter();
        // Returning reloads the tab that was last selected, not the first one.
        controller.restart().start().resume();
        waitFor(() -> list().getAdapter() != before);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void tabsListTheServersDishesWithTheirPictures() {
        assertEquals(Arrays.asList("红烧肉", "番茄炒蛋", "豆浆油条", "小笼包", "宫保鸡丁", "麻婆豆腐"), names());
        View special = row("番茄炒蛋");
        assertEquals("特价：8.0", ((TextView) special.findViewById(R.id.price)).getText().toString());
        assertEquals("10.0元", ((TextView) special.findViewById(R.id.originalPrice)).getText().toString());
        // Lets the image requests start. getChildAt needs rows that the list has laid out, not
        // adapter-built ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NetworkImageView picture = (NetworkImageView) list().getChildAt(0).findViewById(R.id.Item_image);
        // Waits for a 64-pixel-wide bitmap to replace whatever the view shows while loading.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);

        assertEquals(Arrays.asList("清蒸鲈鱼", "皮蛋瘦肉粥"), tab(R.id.FoodManagementFragment_OutOfStock));
        assertEquals(menu.getResources().getColor(R.color.title_orange_red),
                ((TextView) menu.findViewById(R.id.FoodManagementFragment_putaway)).getCurrentTextColor());
        assertEquals(Arrays.asList("小笼包", "宫保鸡丁"), tab(R.id.FoodManagementFragment_sharkItOff));
        assertEquals("特价：9.9元", ((TextView) row("宫保鸡丁").findViewById(R.id.currentPrice)).getText().toString());
    }

    @Test
    public void puttingADishOffAndOnTheShelfMovesItBetweenTabs() {
        EditDishesActivity edit = open(EditDishesActivity.class, "红烧肉", R.id.listview_edit);
        click(edit, R.id.toggleButton);
        // The menu comes back on its first tab, which no longer lists the dish.
        submit(edit, "修改菜品成功");
        assertFalse(names().contains("红烧肉"));
        assertTrue(tab(R.id.FoodManagementFragment_OutOfStock).contains("红烧肉"));

        edit = open(EditDishesActivity.class, "红烧肉", R.id.listview_edit);
        click(edit, R.id.toggleButton);
        submit(edit, "修改菜品成功");
        // This time the out-of-stock tab was the last one selected, so that is the tab that comes
        // back, now without the dish.
        assertFalse(names().contains("红烧肉"));
        assertTrue(tab(R.id.FoodManagementFragment_putaway).contains("红烧肉"));
    }

    @Test
    public void addingADishWithAPictureListsIt() throws Exception {
        click(menu, R.id.FoodManagementFragment_addNewCook);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        controller.pause().stop();
        AddCookActivity add = Robolectric.buildActivity(AddCookActivity.class, intent).setup().get();
        type(add, R.id.cookName, "鱼香肉丝");
        type(add, R.id.cookPrice, "11.5");
        type(add, R.id.number, "20");
        // One meal checkbox is required; see the refusal order in
        // addDishRefusesEmptyOrWrongFields.
        click(add, R.id.checkBox2);
        click(add, R.id.toggleButton);
        pickAndCrop(add, R.id.upload);
        submit(add, "添加菜品成功！");
        DishDetailEntity dish = (DishDetailEntity) list().getAdapter().getItem(names().indexOf("鱼香肉丝"));
        // A delta of 0 demands the exact parsed value.
        assertEquals(11.5, dish.PRICE, 0);
        assertEquals(20, dish.INVENTORY);
        assertEquals("/upload/1.jpg", dish.THUMBNAIL);
    }

    @Test
    public void editingADishsPriceAndStockIsSavedAndListed() {
        EditDishesActivity edit = open(EditDishesActivity.class, "麻婆豆腐", R.id.listview_edit);
        type(edit, R.id.cookPrice, "9.5");
        type(edit, R.id.number, "40");
        submit(edit, "修改菜品成功");
        DishDetailEntity dish = (DishDetailEntity) list().getAdapter().getItem(names().indexOf("麻婆豆腐"));
        assertEquals("价格：9.5", ((TextView) row("麻婆豆腐").findViewById(R.id.price)).getText().toString());
        assertEquals(40, dish.INVENTORY);
    }

    @Test
    public void deletingADishRemovesIt() {
        EditDishesActivity edit = open(EditDishesActivity.class, "麻婆豆腐", R.id.listview_edit);
        click(edit, R.id.delete);
        // Nothing is sent until popup_ok confirms the delete.
        assertTrue(edit.popupWindow.isShowing());
        edit.popupWindow.getContentView().findViewById(R.id.popup_ok).performClick();
        waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("删除菜品成功！！"));
        comeBack();
        assertFalse(names().contains("麻婆豆腐"));
    }

    @Test
    public void shakeItemsAreAddedEditedAndDeleted() {
        AddShakeActivity add = open(AddShakeActivity.class, "红烧肉", R.id.listview_add);
        type(add, R.id.setYourNewPrice, "9.9");
        type(add, R.id.setYourNewNumber, "10");
        submit(add, "成功添加到摇一摇！！");
        // A new shake item is listed after the existing ones.
        assertEquals(Arrays.asList("小笼包", "宫保鸡丁", "红烧肉"), tab(R.id.FoodManagementFragment_sharkItOff));

        EditShakeActivity edit = open(EditShakeActivity.class, "红烧肉", R.id.editShake);
        assertEquals("9.9", text(edit, R.id.setYourNewPrice));
        type(edit, R.id.setYourNewPrice, "8.8");
        submit(edit, "修改成功");
        assertEquals("特价：8.8元", ((TextView) row("红烧肉").findViewById(R.id.currentPrice)).getText().toString());

        row("红烧肉").findViewById(R.id.deleteShake).performClick();
        // Deleting from the row asks for no confirmation, and the list reloads in place.
        waitFor(() -> !names().contains("红烧肉"));
        assertTrue(ShadowToast.showedToast("已从摇一摇中删除"));
        // Leaving and reopening the tab refetches it, which shows the delete reached the server
        // and not only the adapter.
        tab(R.id.FoodManagementFragment_OutOfStock);
        assertEquals(Arrays.asList("小笼包", "宫保鸡丁"), tab(R.id.FoodManagementFragment_sharkItOff));
    }

    /** Types each value into the field and checks the message a submit then shows. */
    private static void refuses(Activity screen, int field, String[][] cases) {
        // The last case in each array is a valid value whose message comes from the next check, so
        // the arrays also fix the order of the checks.
        for (String[] c : cases) {
            type(screen, field, c[0]);
            ShadowToast.reset();
            click(screen, R.id.accept);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No case, valid or not, may close the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void addDishRefusesEmptyOrWrongFields() {
        AddCookActivity add = Robolectric.buildActivity(AddCookActivity.class).setup().get();
        // The long name is 23 characters, one past the limit.
        refuses(add, R.id.cookName, new String[][] {{"", "菜名必需填写！"}, {"（红烧", "菜名不能使用特殊字符开始！"},
                {"红烧肉红烧肉红烧肉红烧肉红烧肉红烧肉红烧肉红烧", "菜名在22个字符以内"}, {"红烧肉", "价格不能不空！"}});
        // 0.05 passes the empty check. Its range is checked only after the count and the meal, at
        // the end.
        type(add, R.id.cookPrice, "0.05");
        // Counts must lie in 1..30000.
        refuses(add, R.id.number, new String[][] {{"", "请输入份数！"}, {"0", "份数在1份以上"},
                {"30001", "份数在3万份以下"}, {"20", "早、中、晚餐必需选择一个"}});
        click(add, R.id.checkBox1);
        refuses(add, R.id.cookPrice, new String[][] {{"0.05", "价格超出范围！！"}});
    }

    @Test
    public void addDishUploadFailureUnlocksTheForm() throws Exception {
        AddCookActivity add = Robolectric.buildActivity(AddCookActivity.class).setup().get();
        type(add, R.id.cookName, "鱼香肉丝");
        type(add, R.id.cookPrice, "11.5");
        type(add, R.id.number, "20");
        click(add, R.id.checkBox2);
        pickAndCrop(add, R.id.upload);
        // Stopped after the picture is picked so that only the upload fails. The dialog must close
        // again and the form must stay open.
        server.stop();
        click(add, R.id.accept);
        assertTrue(add.loadingDialog.isShowing());
        waitFor(() -> !add.loadingDialog.isShowing());
        assertEquals("图片上传失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editDishRefusesEmptyOrWrongFields() {
        EditDishesActivity edit = open(EditDishesActivity.class, "麻婆豆腐", R.id.listview_edit);
        // The edit form checks the count before the price, the opposite of the add form.
        refuses(edit, R.id.number, new String[][] {{"", "请输入份数！"}, {"0", "份数在1份以上"}, {"30001", "份数在3万份以下"}});
        type(edit, R.id.number, "40");
        refuses(edit, R.id.cookPrice, new String[][] {{"", "价格不能不空！"}, {"0.05", "价格超出范围！！"}});
    }

    @Test
    public void shakeFormsRefuseEmptyOrWrongFields() {
        AddShakeActivity add = open(AddShakeActivity.class, "红烧肉", R.id.listview_add);
        refuses(add, R.id.setYourNewPrice, new String[][] {{"", "价格不能为空！"}, {"9.9", "数量不能为空！"}});
        type(add, R.id.setYourNewNumber, "0");
        refuses(add, R.id.setYourNewPrice, new String[][] {{"9.9", "份数要大于0份！"}});
        type(add, R.id.setYourNewNumber, "10");
        // 12 is refused as not below the dish's original price.
        refuses(add, R.id.setYourNewPrice, new String[][] {{"12", "活动价格要小于原价！"}});

        comeBack();
        tab(R.id.FoodManagementFragment_sharkItOff);
        EditShakeActivity edit = open(EditShakeActivity.class, "小笼包", R.id.editShake);
        // The edit shake form checks the price first and uses its own messages.
        refuses(edit, R.id.setYourNewPrice, new String[][] {{"", "请输入活动价格！！"}, {"6", "活动价格要小于原价！"}});
        type(edit, R.id.setYourNewNumber, "0");
        refuses(edit, R.id.setYourNewPrice, new String[][] {{"2", "数量要大于0呀！！"}});
        type(edit, R.id.setYourNewNumber, "");
        refuses(edit, R.id.setYourNewPrice, new String[][] {{"2", "请输入数量！！"}});
    }

    @Test
    public void dishFormsRefuseNumbersTheyCannotReadAndReadCountsAsDecimal() {
        click(menu, R.id.FoodManagementFragment_addNewCook);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        controller.pause().stop();
        AddCookActivity add = Robolectric.buildActivity(AddCookActivity.class, intent).setup().get();
        type(add, R.id.cookName, "鱼香肉丝");
        type(add, R.id.cookPrice, ".");
        click(add, R.id.checkBox2);
        click(add, R.id.toggleButton);
        // 99999999999 is beyond the int range, so the count fails to parse. "020" passes as the
        // count and lets the unreadable price "." fail next.
        refuses(add, R.id.number, new String[][] {{"99999999999", "份数格式不正确！"}, {"020", "价格格式不正确！"}});
        EditText price = (EditText) add.findViewById(R.id.cookPrice);
        price.setText("1.5");
        // A leading digit is accepted, but only one decimal may be typed: appending "55" to "11."
        // keeps "11.5".
        price.getText().insert(0, "1");
        assertEquals("11.5", price.getText().toString());
        price.setText("11.");
        price.append("55");
        assertEquals("11.5", price.getText().toString());
        submit(add, "添加菜品成功！");
        // 20 shows "020" was read as decimal; octal would give 16.
        assertEquals(20, ((DishDetailEntity) list().getAdapter().getItem(names().indexOf("鱼香肉丝"))).INVENTORY);

        EditDishesActivity edit = open(EditDishesActivity.class, "麻婆豆腐", R.id.listview_edit);
        type(edit, R.id.cookPrice, ".");
        refuses(edit, R.id.number, new String[][] {{"99999999999", "份数格式不正确！"}, {"040", "价格格式不正确！"}});
        type(edit, R.id.cookPrice, "9.5");
        submit(edit, "修改菜品成功");
        // Likewise "040" is stored as 40, not octal 32.
        assertEquals(40, ((DishDetailEntity) list().getAdapter().getItem(names().indexOf("麻婆豆腐"))).INVENTORY);
    }

    @Test
    public void shakeFormsRefuseNumbersTheyCannotRead() {
        AddShakeActivity add = open(AddShakeActivity.class, "红烧肉", R.id.listview_add);
        type(add, R.id.setYourNewPrice, ".");
        // The shake forms check the count before the price. The edit form's messages end with two
        // "！".
        refuses(add, R.id.setYourNewNumber, new String[][] {{"99999999999", "数量格式不正确！"}, {"10", "价格格式不正确！"}});

        comeBack();
        tab(R.id.FoodManagementFragment_sharkItOff);
        EditShakeActivity edit = open(EditShakeActivity.class, "小笼包", R.id.editShake);
        type(edit, R.id.setYourNewPrice, ".");
        refuses(edit, R.id.setYourNewNumber, new String[][] {{"99999999999", "数量格式不正确！！"}, {"10", "价格格式不正确！！"}});
    }

    @Test
    public void priceTakesDigitsBeforeThePointButOneDecimalOnly() {
        AddShakeActivity add = open(AddShakeActivity.class, "红烧肉", R.id.listview_add);
        EditText price = add.findViewById(R.id.setYourNewPrice);
        price.setText("9.5");
        price.getText().insert(0, "1");
        price.getText().append("5");
        assertEquals("19.5", price.getText().toString());
        // A stored price with two decimals, as the edit screens fill it in, takes no third.
        price.setText("9.99");
        price.getText().append("1");
        assertEquals("9.99", price.getText().toString());
    }

    @Test
    public void switchingTabsLeavesNoImageThreadsRunning() {
        // Each Volley RequestQueue starts its own NetworkDispatcher threads, so a queue that is
        // created per tab switch and never stopped shows up as a growing count.
        LongSupplier dispatchers = () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher).count();
        // The baseline is taken after one switch, so the queue already in use is counted.
        tab(R.id.FoodManagementFragment_sharkItOff);
        long before = dispatchers.getAsLong();
        for (int i = 0; i < 3; i++) {
            tab(R.id.FoodManagementFragment_putaway);
            tab(R.id.FoodManagementFragment_sharkItOff);
        }
        // Threads of stopped queues exit asynchronously, hence a wait rather than an assert.
        waitFor(() -> dispatchers.getAsLong() <= before);
    }

    @Test
    public void twoShakesDeletedBeforeEitherReplyAreBothRemoved() throws Exception {
        tab(R.id.FoodManagementFragment_sharkItOff);
        // Taken before any reply reloads the list, so it still belongs to the second row.
        View second = row(1).findViewById(R.id.deleteShake);
        row(0).findViewById(R.id.deleteShake).performClick();
        // The first reply waits on the main looper while the second shake is deleted.
        long end = System.currentTimeMillis() + 10000;
        // Spins until the first reply is queued on the main looper, for at most 10 seconds.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        second.performClick();
        // The tab held two shake items, so both deletes must apply.
        waitFor(() -> list().getAdapter().getCount() == 0);
    }
}

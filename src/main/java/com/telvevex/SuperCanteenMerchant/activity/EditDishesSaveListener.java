/*
 * Checks the dish edit form when save is clicked and, if all checks pass, starts the save. The
 * checks run in a fixed order, and the first one that fails shows a short toast and stops: name,
 * then price and count present, then count, then price. With an image picked, a DishSaveRunnable
 * uploads it and its callback calls updateDish; otherwise updateDish is called directly.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 编辑页面保存监听
 */
class EditDishesSaveListener implements View.OnClickListener {
    final EditDishesActivity activity;
    private final EditText nameEdit;

    EditDishesSaveListener(EditDishesActivity activity, EditText nameEdit) {
        this.activity = activity;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(View v) {

        // All three inputs are trimmed, so text made only of spaces counts as empty.
        String dishName = nameEdit.getText().toString().trim();
        String dishPrice = activity.priceEdit.getText().toString().trim();
        String dishInventory = activity.inventoryEdit.getText().toString().trim();

        // 菜名不能为空
        if ("".equals(dishName)) {

            Toast.makeText(activity.getApplicationContext(), "菜名必需填写！", Toast.LENGTH_SHORT).show();

        } else {
            /* 菜单名称的正则表达式 */
            Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\]" +
                    ".<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            // The name is known to be non-empty here, so taking its first character cannot throw.
            // The pattern tests that single character against ASCII and full-width punctuation, so
            // "#鱼" is refused but "鱼#" passes.
            if (pattern.matcher(dishName.substring(0, 1)).matches()) {
                /* 如果第一个字符为特殊字符，给出提示 */

                Toast.makeText(activity.getApplicationContext(), "菜名不能使用特殊字符开始！",
                        Toast.LENGTH_SHORT).show();

            } else {

                // length() counts UTF-16 units, so a name of 22 Chinese characters passes and a
                // 23rd character is refused.
                if (dishName.length() > 22) {

                    Toast.makeText(activity.getApplicationContext(), "菜名在22个字符以内", Toast.LENGTH_SHORT).show();

                } else {

                    // 菜品价格不能为空
                    if ("".equals(dishPrice)) {

                        Toast.makeText(activity.getApplicationContext(), "价格不能不空！", Toast.LENGTH_SHORT).show();

                    } else if ("".equals(dishInventory)) {

                        Toast.makeText(activity.getApplicationContext(), "请输入份数！", Toast.LENGTH_SHORT).show();

                    } else {
                        // 检查份数
                        // Read as a decimal number, so "010" gives 10; text that is not a whole
                        // number is refused.
                        Integer inventoryInt;
                        try {
                            // Text outside the int range, such as 99999999999, also throws here
                            // and gets the format toast.
                            inventoryInt = Integer.valueOf(dishInventory);
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity.getApplicationContext(), "份数格式不正确！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (inventoryInt <= 0) {

                            Toast.makeText(activity.getApplicationContext(), "份数在1份以上", Toast.LENGTH_SHORT).show();

                        } else {

                            // Valid counts run from 1 to 30000 inclusive: 30000 passes and 30001
                            // is refused.
                            if (inventoryInt > 30000) {

                                Toast.makeText(activity.getApplicationContext(), "份数在3万份以下", Toast.LENGTH_SHORT).show();

                            } else {
                                // 菜品价格不能低于0.1
                                float priceFloat;
                                try {
                                    priceFloat = Float.parseFloat(dishPrice);
                                } catch (NumberFormatException e) {
                                    Toast.makeText(activity.getApplicationContext(), "价格格式不正确！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // priceFloat is widened to double for this test. "0.1" parses to a
                                // float just above the double 0.1, so exactly 0.1 is accepted
                                // while 0.09 is refused. A passing price moves on to saving; with
                                // an image picked, the upload task is posted to a Handler on the
                                // current thread, so it runs after this click returns.
                                if (priceFloat < 0.1) {

                                    Toast.makeText(activity.getApplicationContext(), "价格超出范围！！", Toast
                                            .LENGTH_SHORT).show();

                                } else {
                                    // 菜品图片上传

                                    if (activity.bitmapPath != null) {
                                        // 上传图片

                                        new Handler().post(new DishSaveRunnable(this, dishName));

                                    } else {

                                        // No image was picked, because bitmapPath is null, so the
                                        // update goes out at once with a null image url.
                                        activity.updateDish(null, dishName);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

}

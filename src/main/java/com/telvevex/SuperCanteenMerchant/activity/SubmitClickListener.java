/*
 * Validates the add-dish form on submit and copies each value into the activity's fields. Checks
 * run in a fixed order (name, price present, portion count, at least one meal, then the price as a
 * number), and each failure shows a toast and returns. Once every check passes, the loading dialog
 * is shown. Then either the picture upload is posted first, or submitDish runs at once when no
 * picture was chosen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SubmitClickListener implements View.OnClickListener {
	
	final AddCookActivity activity;
	final EditText nameEditText,priceEditText,countEditText;

	SubmitClickListener(AddCookActivity activity, EditText nameEditText, EditText priceEditText,EditText countEditText){
		this.activity = activity;
		this.nameEditText = nameEditText;
		this.priceEditText = priceEditText;
		this.countEditText = countEditText;
	}
	
	public void onClick(final View v) {
		// A showing loading dialog means a request is already in flight, so a second tap is
		// refused rather than sending twice.
		if (activity.loadingDialog.isShowing()) {
			Toast.makeText(activity.getApplication(), "正在传输数据！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		/**
		 * 菜名验证
		 */
		activity.dishName = nameEditText.getText().toString().trim();
		if ("".equals(activity.dishName)){
			Toast.makeText(activity.getApplicationContext(), "菜名必需填写！", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Only the first character is tested against this class of ASCII and full-width
			// punctuation, so "!x" is refused while "x!" passes.
			final Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
			final Matcher m = p.matcher(activity.dishName.substring(0, 1));
			if (m.matches()){
				Toast.makeText(activity.getApplicationContext(), "菜名不能使用特殊字符开始！", Toast.LENGTH_SHORT).show();
				return;
			}
			// 字符长度都是1 无论什么符号
			if (activity.dishName.length() > 22) {
				Toast.makeText(activity.getApplicationContext(), "菜名在22个字符以内", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		/**
		 * 价格验证
		 */
		activity.priceText = priceEditText.getText().toString().trim();
		if ("".equals(activity.priceText)) {
			Toast.makeText(activity.getApplicationContext(), "价格不能不空！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		/**
		 * 库存分数验证
		 */
		final String countStorage = countEditText.getText().toString().trim();
		if("".equals(countStorage)) {
			Toast.makeText(activity.getApplicationContext(), "请输入份数！", Toast.LENGTH_SHORT).show();
			return;
		} 
		// Read as a decimal number, so "010" gives 10; text that is not a whole number is refused.
		try {
			activity.inventory = Integer.valueOf(countStorage);
		} catch (NumberFormatException e) {
			Toast.makeText(activity.getApplicationContext(), "份数格式不正确！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Accepted counts run from 1 to 30000 inclusive, so 0 and 30001 are both refused.
		if (activity.inventory <= 0) {
			Toast.makeText(activity.getApplicationContext(), "份数在1份以上", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.inventory > 30000){
			Toast.makeText(activity.getApplicationContext(), "份数在3万份以下", Toast.LENGTH_SHORT).show();
			return;
			}
			// At least one of the breakfast, lunch and supper boxes must be checked.
			if (!activity.breakfastCheck.isChecked() && !activity.lunchCheck.isChecked() && !activity.supperCheck.isChecked()) {
				Toast.makeText(activity.getApplicationContext(), "早、中、晚餐必需选择一个", Toast.LENGTH_SHORT).show();
				return;
			}
		/**
		 * 库存分数验证结束
		 */
		
		try {
			// The price is parsed only after the count and meal checks, so a malformed price is
			// reported last. "0.05" parses but fails the 0.10 floor below. "0.1" passes, because
			// as a float it is slightly above the double 0.10.
			activity.price = Float.parseFloat(activity.priceText);
		} catch (NumberFormatException e) {
			Toast.makeText(activity.getApplicationContext(), "价格格式不正确！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.price < 0.10) {
			Toast.makeText(activity.getApplicationContext(), "价格超出范围！！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Shown before either path, so the guard at the top blocks repeat taps until a response or
		// error handler dismisses the dialog.
		activity.loadingDialog.show();

		// With a picture chosen, the upload runs first and its response handler calls submitDish
		// after storing the image URL.
		if (activity.picturePath != null) {
			activity.handler.post(new DishPictureUploadTask(this));
		} else {
			activity.submitDish();
		}
	}
}

/*
 * Shows the image passed as the intent's data URI in a ClipImageLayout and lets the user confirm
 * or cancel the crop. onCreate picks the output file from the photo_type extra and keeps it in
 * cropFile, where the confirm listener, which receives this activity, can reach it.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.view.ClipImageLayout;

import java.io.File;

public class ImageCropActivity extends Activity{

	ClipImageLayout clipLayout;  //自定义控件，剪切图片
    
    private Uri imageUri;  //完整图片的存储
    
   
    
    File cropFile;  //剪切过后图片保存的位置
    
  
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.croplayout);
		
		//返回用户所选图片的的路径
		imageUri = getIntent().getData();
		clipLayout = (ClipImageLayout) findViewById(R.id.croplayout);
		
		Button ok = (Button) findViewById(R.id.accept);
		Button cancel = (Button) findViewById(R.id.cancel);
		
		int photoType = getIntent().getIntExtra("photo_type", -1);

		// Without photo_type the output is aa.jpg in external storage; with photo_type 2 it is
		// aa2.jpg, so each type writes its own file.
		if (photoType == -1) {
			cropFile = new File(Environment.getExternalStorageDirectory(),
					"aa.jpg");
		} else {
			cropFile = new File(Environment.getExternalStorageDirectory(),
					"aa"+photoType+".jpg");
		}
        
       //裁剪并保存图片操作
        ok.setOnClickListener(new CropSaveClickListener(this));
		//取消操作
		cancel.setOnClickListener(new CropCancelClickListener(this));
		
		//截取并展示选中完整的图片
		clipLayout.setImageUri(imageUri);
	}
}

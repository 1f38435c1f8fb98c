/*
 * Crops a picked image to its centred square, previews it and, on confirm, saves it as a PNG and
 * records the path. onCreate decodes the whole image from the content resolver and crops it at
 * once, so square is ready before save() can run. Any failure there ends the screen.
 */
package com.quasarel.wdt.account.third.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.imageloader.ImageCache;
import com.quasarel.wdt.publicresource.util.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪头像：把pictureURI所指的图片裁成居中的正方形，保存到缓存的pictures目录，路径存为headPortraitPath
 */
public class CutHeadPortraitActivity extends BaseActivity {

	/**
	 * Assigned only when decoding succeeds. Otherwise onCreate returns before the use button gets
	 * its listener.
	 */
	private Bitmap square;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutheadportrait);
		RelativeLayout top = (RelativeLayout) findViewById(R.id.cutheadportrait_top);
		top.setBackgroundColor(((WDTContext) getApplicationContext()).getConfigs().getBannerColor());
		findViewById(R.id.cutheadportrait_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Uri uri = getIntent().getParcelableExtra("pictureURI");
		// A missing extra, an unreadable stream and undecodable data all land in the catch: for
		// undecodable data decodeStream yields null and getWidth then throws.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			Bitmap picture = BitmapFactory.decodeStream(in);
			// For a 1200x800 image, size is 800 and the crop starts at (200, 0), giving the
			// 800x800 middle square.
			int size = Math.min(picture.getWidth(), picture.getHeight());
			square = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2, (picture.getHeight() - size) / 2, size, size);
		} catch (Exception e) {
			Tools.showToast(this, "无法读取图片");
			finish();
			return;
		}
		((ImageView) findViewById(R.id.cutheadportrait_image)).setImageBitmap(square);
		findViewById(R.id.cutheadportrait_use).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		// The file name is fixed, so each save replaces the previous portrait.
		File file = new File(ImageCache.getDiskCacheDir(this, "pictures"), "headportrait.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			square.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			Tools.showToast(this, "保存头像失败");
			return;
		}
		SharedPreferences sp = getSharedPreferences("prefs_wdt", MODE_PRIVATE);
		// commit writes synchronously, so the path is stored before the caller gets RESULT_OK.
		sp.edit().putString("headPortraitPath", file.getPath()).commit();
		setResult(RESULT_OK);
		finish();
	}
}

package com.telvevex.SuperCanteenMerchant.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.telvevex.SuperCanteenMerchant.util.BitmapLoader;

import java.io.IOException;

public class ClipImageLayout extends RelativeLayout {

	private ZoomableImageView clipImageView;
	private ClipMaskView maskView;
	private int horizontalPadding = 0;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Create our ImageView and add it to the layout
		clipImageView = new ZoomableImageView(context);
		
		maskView = new ClipMaskView(context);
		RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The mask is added after the image view, so it draws on top of the image.
		addView(clipImageView, lp);
		addView(maskView, lp);
		// Converts the field's current value from dp to pixels and hands it to both children. At
		// this point the field still holds 0.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		
		clipImageView.setHorizontalPadding(horizontalPadding);
		maskView.setHorizontalPadding(horizontalPadding);
	}

	public Bitmap getClippedBitmap() {
		return clipImageView.captureBitmap();
	}

	/**
	 * Stores the value and hands it to the image and mask views.
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
		clipImageView.setHorizontalPadding(horizontalPadding);
		maskView.setHorizontalPadding(horizontalPadding);
	}

	// Set an image bitmap
	public void setImageBitmap(Bitmap bitmap) {
		clipImageView.setImageBitmap(bitmap);
	}

	public void setImageDrawable(Drawable drawable) {
		clipImageView.setImageDrawable(drawable);
	}

	// Load an image from a URI
	public void setImageUri(Uri uri) {
		// For content URIs the MediaStore orientation column is read so the decoded bitmap can be
		// rotated upright.
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			try {
				// Try and grab the Bitmap from the system
				String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
				Cursor cur = getContext().getContentResolver().query(uri,
						orientationColumn, null, null, null);

				try {
					// 1024*512 is 524,288; the same value is used in the file branch below.
					Bitmap bitmap = BitmapLoader.decodeSampledBitmap(uri, getContext(), 1024*

					512);

					// As we need the orientation, we'll see if we can get a
					// matching
					// MediaStore Cursor
					int orientation = 0;
					// Orientation stays 0 when the cursor is null or empty, so no rotation is
					// applied.
					if (cur != null && cur.moveToFirst()) {
						orientation = cur.getInt(cur
								.getColumnIndex(orientationColumn[0]));
					}

					if (orientation != 0) {
						// We have a rotation, so lets apply it to the Bitmap
						Matrix matrix = new Matrix();
						matrix.postRotate(orientation);

						// Rotation means that we need to re-create the bitmap
						final Bitmap rotatedBitmap = Bitmap.createBitmap(
								bitmap, 0, 0, bitmap.getWidth(),
								bitmap.getHeight(), matrix, true);

						// The unrotated original is recycled once the rotated copy exists, and
						// only the copy is displayed.
						bitmap.recycle();
						setImageDrawable(new BitmapDrawable(getResources(),
								rotatedBitmap));
					} else {
						setImageDrawable(new BitmapDrawable(getResources(),
								bitmap));
					}
				} finally {
					// The cursor is closed even when decoding or rotating throws.
					if (cur != null) {
						cur.close();
					}
				}
			} catch (Exception e) {
				// Any failure is only logged; the view keeps whatever image it had before.
				Log.w("ClipImageLayout", "Unable to open content: " + uri, e);
			}

		} else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			try {
				// Only IOException is caught here, unlike the content branch, which catches every
				// Exception.
				Bitmap bitmap = BitmapLoader.decodeSampledBitmap(uri, getContext(), 1024*512);
				setImageDrawable(new BitmapDrawable(getResources(), bitmap));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Any other scheme treats the whole URI string as a file path.
			setImageDrawable(Drawable.createFromPath(uri.toString()));
		}
	}

}

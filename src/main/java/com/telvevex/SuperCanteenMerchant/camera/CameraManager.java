/*
 * Keeps one process-wide camera wrapper: init creates it once with the application context, and
 * get returns it, or null before init. openDriver opens the camera, picks a preview size, turns on
 * continuous focus when the camera offers it and rotates the display in portrait. The preview,
 * callback and flash methods do nothing until then, and closeDriver undoes it.
 * buildLuminanceSource needs openDriver to have set previewSize, and it cuts the scan square out
 * of each preview buffer.
 */
package com.telvevex.SuperCanteenMerchant.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理：打开/关闭摄像头、预览、闪光灯，以及扫描框的位置
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Rect framingRect;
	private Rect framingRectInPreview;
	/** 预览尺寸（摄像头方向） */
	private Point previewSize;
	/** 竖屏时预览画面旋转90度 */
	private boolean portrait;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	/**
	 * init之前返回null
	 */
	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开摄像头并把预览输出到holder
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open() with no id opens the first back-facing camera and returns null when
			// there is none.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("没有可用的摄像头");
			}
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			portrait = metrics.heightPixels > metrics.widthPixels;
			Camera.Parameters parameters = camera.getParameters();
			// Preview sizes are listed landscape, so the long screen side is passed as width: on a
			// 1080x1920 screen the target is 1920x1080.
			Camera.Size size = findPreviewSize(parameters, Math.max(metrics.widthPixels, metrics.heightPixels),
					Math.min(metrics.widthPixels, metrics.heightPixels));
			if (size != null) {
				parameters.setPreviewSize(size.width, size.height);
			}
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			camera.setParameters(parameters);
			// Reading back what the camera holds keeps previewSize right even when findPreviewSize
			// returned null.
			Camera.Size previewSizeSet = camera.getParameters().getPreviewSize();
			previewSize = new Point(previewSizeSet.width, previewSizeSet.height);
			// The cached preview rectangle depends on previewSize and portrait, so it is rebuilt
			// on next use.
			framingRectInPreview = null;
			if (portrait) {
				// This turns only the on-screen preview; frame bytes stay in camera orientation,
				// which is why buildLuminanceSource rotates them itself.
				camera.setDisplayOrientation(90);
			}
			camera.setPreviewDisplay(holder);
		}
	}

	/**
	 * 预览尺寸中最接近屏幕的一个（都按横向比较）
	 */
	private Camera.Size findPreviewSize(Camera.Parameters parameters, int width, int height) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null) {
			return null;
		}
		Camera.Size best = null;
		int bestDiff = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// The score sums both side differences, and on a tie the earlier size is kept; for a
			// 1920x1080 target, 1280x720 scores 640+360 = 1000.
			int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	public void closeDriver() {
		if (camera != null) {
			// The callback is cleared first so it is not left on the camera past release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	/**
	 * 每一帧预览数据都交给callback，传null停止
	 */
	public void setPreviewCallback(Camera.PreviewCallback callback) {
		if (camera != null) {
			camera.setPreviewCallback(callback);
		}
	}

	/**
	 * 扫描框在屏幕上的位置：居中的正方形，边长为屏幕短边的三分之二
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// Computed once and then reused: on a 1080x1920 screen the side is 720, giving the
			// rectangle 180,600 to 900,1320.
			int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 2 / 3;
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * 扫描框在（转成屏幕方向的）预览数据中的位置。ViewfinderView把扫描框画在framingRect上方50像素，
	 * 这里同样上移50像素
	 */
	Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int dataWidth = portrait ? previewSize.y : previewSize.x;
			int dataHeight = portrait ? previewSize.x : previewSize.y;
			Rect frame = getFramingRect();
			// Each edge is clamped to the screen and scaled by data size over screen size,
			// multiplying before dividing. In portrait, with a 1920x1080 preview on a 1080x1920
			// screen, the data is 1080 wide and 1920 high, so the square at 180,600,900,1320 maps
			// to 180,550,900,1270.
			int left = Math.max(0, frame.left) * dataWidth / metrics.widthPixels;
			int top = Math.max(0, frame.top - 50) * dataHeight / metrics.heightPixels;
			int right = Math.min(metrics.widthPixels, frame.right) * dataWidth / metrics.widthPixels;
			int bottom = Math.min(metrics.heightPixels, frame.bottom - 50) * dataHeight / metrics.heightPixels;
			framingRectInPreview = new Rect(left, top, right, bottom);
		}
		return framingRectInPreview;
	}

	/**
	 * 由一帧预览数据（YUV）生成扫描框内的亮度数据，竖屏时先把画面旋转到屏幕方向
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
		int width = previewSize.x;
		int height = previewSize.y;
		if (portrait) {
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Pixel (x, y) lands at row x, column height-1-y of an image height pixels
					// wide, a clockwise quarter turn that copies only the width*height luminance
					// bytes; with a 4x2 preview, (0,0) goes to index 1 and (0,1) to index 0.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			width = previewSize.y;
			height = previewSize.x;
		}
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	public void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			List<String> flashModes = parameters.getSupportedFlashModes();
			// A mode the camera does not list is ignored without error, as is any call while the
			// camera is closed.
			if (flashModes != null && flashModes.contains(mode)) {
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
			}
		}
	}
}

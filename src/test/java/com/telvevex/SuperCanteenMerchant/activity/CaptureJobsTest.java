/*
 * Tests the QR scanner by feeding hand-made camera frames to its preview callback. openScanner
 * builds CaptureActivity and signals each surface callback; camera reads the camera out of the
 * activity's cameraManager; frame draws a QR code of a given text into an NV21 buffer where the
 * scanner crops. The tests then pass that buffer to the camera's preview callback and check the
 * beep, the pay request, the detail screen and the toasts, plus the flash and back buttons. A
 * login is stored before each test.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest extends JobTestSupport {

    @Before
    public void logIn() {
        loggedIn("123456", "1");
    }

    /** Opens the scanner and gives it its surface, as the system would once the preview is laid out. */
    static CaptureActivity openScanner() {
        // Gives every source empty media info, so the beep's MediaPlayer can be prepared under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = c.findViewById(R.id.preview_view);
        // Robolectric does not create the surface itself, so each registered callback is told the
        // surface exists, which lets the scanner start its camera here.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());
        }
        return c;
    }

    static Camera camera(CaptureActivity c) {
        return ReflectionHelpers.getField(c.cameraManager, "camera");
    }

    /** An NV21 preview frame (camera orientation) showing the QR code of text inside the scan frame. */
    static byte[] frame(CaptureActivity c, String text) throws Exception {
        Camera.Size size = camera(c).getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // The private method is called by reflection to get the crop rectangle in preview
        // coordinates, so the code is drawn where the decoder looks.
        Rect rect = ReflectionHelpers.callInstanceMethod(c.cameraManager, "getFramingRectInPreview");
        int side = Math.min(rect.width(), rect.height());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // the screen-oriented image is h wide and w high; the scanner turns the frame 90 degrees into it
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Preview pixel (x, y) maps to screen column h-1-y and row x, shifted by the
                // rect's left and top. The pixel is black only where that position falls inside
                // the QR matrix on a set module. Example: with h=480 and rect.left=0, y=0 maps to
                // column 479.
                int col = h - 1 - y - rect.left, row = x - rect.top;
                boolean black = col >= 0 && row >= 0 && col < qr.getWidth() && row < qr.getHeight() && qr.get(col, row);
                data[x + y * w] = (byte) (black ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void scanningAnOrdersCodeBeepsPaysAndOpensItsDetail() throws Exception {
        CaptureActivity c = openScanner();
        shadowOf(camera(c)).invokePreviewCallback(frame(c, "160004"));
        assertEquals("160004", c.orderId);
        android.media.MediaPlayer beep = ReflectionHelpers.getField(c, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep).getState());
        Intent detail = waitForStarted(c);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("160004", detail.getStringExtra("ORDER_ID"));
        assertEquals("已经完成支付！！！", waitForToast());
        assertTrue(c.isFinishing());
    }

    @Test
    public void framesWithoutACodeKeepScanningAndAnUnknownCodeIsRefused() throws Exception {
        CaptureActivity c = openScanner();
        Camera.Size size = camera(c).getParameters().getPreviewSize();
        // An all-zero frame holds no code, so orderId stays null and scanning goes on. An id the
        // server does not know is then refused with a toast, and the scanner closes without
        // opening anything.
        shadowOf(camera(c)).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertNull(c.orderId);

        shadowOf(camera(c)).invokePreviewCallback(frame(c, "999999"));
        assertEquals("订单不存在", waitForToast());
        assertTrue(c.isFinishing());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void payRequestThatCannotReachTheServerShowsTheErrorDialogWhoseOkLeaves() throws Exception {
        // With the server down the pay request fails, and the error dialog keeps the scanner open
        // until its OK button is pressed.
        server.stop();
        CaptureActivity c = openScanner();
        shadowOf(camera(c)).invokePreviewCallback(frame(c, "160004"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接不到服务器！！", shadowOf(dialog).getMessage().toString());
        assertFalse(c.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.isFinishing());
    }

    @Test
    public void flashTogglesAndBackLeaves() {
        CaptureActivity c = openScanner();
        Camera camera = camera(c);
        // Declares torch support on the camera parameters so the flash button can switch modes;
        // each click flips both the mode and the label.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_TORCH);
        TextView label = c.findViewById(R.id.flash_label);
        click(c, R.id.flash);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals("关灯", label.getText().toString());
        click(c, R.id.flash);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals("开灯", label.getText().toString());

        click(c, R.id.back);
        assertTrue(c.isFinishing());
    }
}

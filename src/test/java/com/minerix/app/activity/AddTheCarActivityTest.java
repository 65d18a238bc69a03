/*
 * Binds vehicles from the vehicle list screen, which VehicleManageActivityTest.openManage opens,
 * by one of two ways from the footer's sheet. One way types a serial number into an EditDialog.
 * The other builds a real QR code PNG with ZXing, serves its path from a content provider
 * registered for "media", and answers the scanner's gallery request with that content URI.
 * Assertions check the requests State recorded, the device's owner in State, and the default
 * device serial in SessionStore.
 */
package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.minerix.app.Taps;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.EditDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xt.common.qrcode.QRCodeScanActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.session.SessionStore;
import standin.server.State;

/** Binding a vehicle: looked up by its serial number or QR code (29), its car type picked (612001), bound (60), then the device list (61). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // album pictures decode to their real pixels
public class AddTheCarActivityTest {
    /**
     * The number of the account that each test binds vehicles to.
     */
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    /**
     * Field initialisers run in declaration order, so app and its State exist before this account
     * is added.
     */
    private final State.Account account = app.state.addAccount(PHONE, "secret12");

    /** The list's footer opens the sheet of the two ways to add a vehicle; this one is tapped. */
    private void addBy(VehicleManageActivity manage, String way) {
        // string_vehicle_manage7 is the footer's text; tapping it opens the sheet of add ways.
        Taps.tap(manage, manage.getString(R.string.string_vehicle_manage7));
        Taps.tap(manage, way);
        app.idle();
    }

    @Test
    public void aVehicleIsBoundByItsSerialNumberAndAnUnknownOneIsRefused() {
        // The device's known frame number, "LFV123", must later show on the add screen.
        app.state.addDevice("135", "1350000000001").vehicle_info.gvi_car_frame = "LFV123";
        app.state.carTypes.add(new State.CarType("101", "City 1000", null));
        VehicleManageActivity manage = VehicleManageActivityTest.openManage(app);
        addBy(manage, "手动填写SN");
        EditDialog serial = (EditDialog) ShadowDialog.getLatestDialog();
        // A serial number that State does not know.
        serial.editContent.setText("1350000000009");
        Taps.tap(manage, manage.getString(R.string.string_confirm));
        // Waits until exactly one look-up has been recorded; it is the refused one.
        app.await("the look-up", () -> app.state.requests("apph5", "29").size() == 1);
        app.idle();
        assertTrue(serial.isShowing()); // refused: the number can be corrected
        assertTrue(app.top() instanceof VehicleManageActivity);

        serial.editContent.setText("1350000000001");
        Taps.tap(manage, manage.getString(R.string.string_confirm));
        app.await("the vehicle's data", () -> app.top() instanceof AddTheCarActivity);
        AddTheCarActivity add = (AddTheCarActivity) app.top();
        app.idle();
        ArrayList<View> frame = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT finds views whose text contains "LFV123", ignoring case.
        add.recyclerView.findViewsWithText(frame, "LFV123", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, frame.size()); // its frame number shows
        Taps.tap(add, add.getString(R.string.string_add_the_car17)); // the car type's row: the types come (612001)
        // carTypePicker is set once the types arrive.
        app.await("the car types", () -> add.carTypePicker != null);
        Taps.tap(add, add.getString(R.string.string_confirm)); // the picker's
        // With only "City 1000" in State, the picker's confirmation selects it.
        assertEquals("City 1000", add.textViewCarType.getText().toString());
        Taps.tap(add, add.getString(R.string.string_save));
        // Back on the same list screen, with the new vehicle's serial first.
        app.await("the list with it", () -> app.top() == manage && VehicleManageActivityTest.firstSerial(manage).endsWith("1350000000001"));
        assertEquals(account, app.state.device("1350000000001").owner);
        // The first vehicle bound becomes the default device.
        assertEquals("1350000000001", SessionStore.ControlDevices.getDefaultDeviceSn());
    }

    /** A photo of the QR code in the album: the gallery's provider gives its content URI and the file's path. */
    private static Uri photoOf(String text) throws Exception {
        // A 400x400 matrix in which each pixel is black where the code is set and white elsewhere.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A temporary file, so its path can be handed out by the provider below.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        // Registered under the authority "media", so the content URI returned below resolves here.
        // Every query answers one DATA row with the file's path, whatever the URI or selection.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                // true, so the provider counts as created.
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // Writes change nothing; only query and getType serve the picture.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The provider ignores the id, so any URI under this authority gives the same file.
        return Uri.parse("content://media/external/images/media/1");
    }

    @Test
    public void aSecondVehicleIsBoundByItsQrCodeFromTheAlbum() throws Exception {
        // One vehicle is already bound, so the new one must not take over as default.
        app.state.bindDevice(account, "135", "1350000000001");
        // The device's QR text equals what the photo encodes, so the look-up by code finds it.
        app.state.addDevice("135", "1350000000002").qrcode = "https://qr.example/v?sn=1350000000002";
        VehicleManageActivity manage = VehicleManageActivityTest.openManage(app);
        addBy(manage, "二维码添加");
        app.await("the scanner", () -> app.top() instanceof QRCodeScanActivity);
        QRCodeScanActivity scan = (QRCodeScanActivity) app.top();
        Taps.tap(scan, scan.getString(R.string.string_sel_photo));
        Taps.answerPick(scan, photoOf("https://qr.example/v?sn=1350000000002"));
        app.await("the vehicle's data", () -> app.top() instanceof AddTheCarActivity);
        // The look-up from a QR code carries qtype "20".
        assertEquals("20", app.state.requests("apph5", "29").get(0).param("qtype"));
        // scan is only used here to read the save string.
        Taps.tap(app.top(), scan.getString(R.string.string_save));
        app.await("the list with both", () -> app.top() == manage && manage.recyclerView.getChildCount() == 3); // and the footer
        assertEquals(account, app.state.device("1350000000002").owner);
        // The default device stays the first vehicle bound.
        assertEquals("1350000000001", SessionStore.ControlDevices.getDefaultDeviceSn());
    }

    @Test
    public void anAlbumPictureWithNoCodeIsReported() throws Exception {
        VehicleManageActivity manage = VehicleManageActivityTest.openManage(app);
        addBy(manage, "二维码添加");
        app.await("the scanner", () -> app.top() instanceof QRCodeScanActivity);
        QRCodeScanActivity scan = (QRCodeScanActivity) app.top();
        Taps.tap(scan, scan.getString(R.string.string_sel_photo));
        Taps.answerPick(scan, Taps.picture(scan.getCacheDir(), "photo", 0xFF00FF00)); // a file: no provider gives its path
        // Waits for the string_qrcode3 toast, which reports that no code was found.
        app.await("the toast", () -> scan.getString(R.string.string_qrcode3).equals(Taps.toast()));
    }
}

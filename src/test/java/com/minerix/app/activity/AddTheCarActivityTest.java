package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.app.dialog.BottomDialog;
import com.minerix.app.fragment.ConditionFragment;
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
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    private final State.Account account = app.state.addAccount(PHONE, "secret12");

    /** From the Condition tab's add button, the sheet's second way: the serial number typed. */
    private EditDialog typeSerial(ConditionFragment condition) {
        condition.mTextViewBind.performClick();
        BottomDialog sheet = (BottomDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        return (EditDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aVehicleIsBoundByItsSerialNumberAndAnUnknownOneIsRefused() {
        app.state.addDevice("135", "1350000000001").vehicle_info.gvi_car_frame = "LFV123";
        app.state.carTypes.add(new State.CarType("101", "City 1000", null));
        app.agreed().loggedIn(PHONE);
        ConditionFragment condition = (ConditionFragment) app.launch(MainActivity.class).getCurrentFragment();
        app.await("the empty state", () -> condition.mEmptyCarLayout.getVisibility() == View.VISIBLE);

        EditDialog serial = typeSerial(condition);
        serial.editContent.setText("1350000000009");
        serial.mTextViewRight.performClick();
        app.await("the look-up", () -> app.state.requests("apph5", "29").size() == 1);
        app.idle();
        assertTrue(serial.isShowing()); // refused: the number can be corrected
        assertTrue(app.top() instanceof MainActivity);

        serial.editContent.setText("1350000000001");
        serial.mTextViewRight.performClick();
        app.await("the vehicle's data", () -> app.top() instanceof AddTheCarActivity);
        AddTheCarActivity add = (AddTheCarActivity) app.top();
        assertEquals("LFV123", add.items.get(1)[1]);
        add.itemCarModel.performClick();
        app.await("the car types (612001)", () -> add.carTypePicker != null);
        ArrayList<View> confirm = new ArrayList<>();
        add.getContentContainer().findViewsWithText(confirm, add.getString(R.string.string_confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick(); // the picker's
        assertEquals("City 1000", add.textViewCarType.getText().toString());
        add.titleBar.rightText.performClick();
        app.await("the main screen", () -> app.top() instanceof MainActivity);
        app.await("the bound vehicle", () -> condition.mBoundCarLayout.getVisibility() == View.VISIBLE);
        assertEquals(account, app.state.device("1350000000001").owner);
        assertEquals("1350000000001", SessionStore.ControlDevices.getDefaultDeviceSn());
    }

    /** A photo of the QR code in the album: the gallery's provider gives its content URI and the file's path. */
    private static Uri photoOf(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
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
        return Uri.parse("content://media/external/images/media/1");
    }

    @Test
    public void aSecondVehicleIsBoundByItsQrCodeFromTheAlbum() throws Exception {
        app.state.bindDevice(account, "135", "1350000000001");
        app.state.addDevice("135", "1350000000002").qrcode = "https://qr.example/v?sn=1350000000002";
        VehicleManageActivity manage = VehicleManageActivityTest.openManage(app);
        Rows.row(manage.recyclerView, 1).performClick(); // the list's footer: add a vehicle
        Rows.row(((BottomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerView), 0).performClick();
        app.await("the scanner", () -> app.top() instanceof QRCodeScanActivity);
        QRCodeScanActivity scan = (QRCodeScanActivity) app.top();
        scan.albumButton.performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photoOf("https://qr.example/v?sn=1350000000002")));
        app.await("the vehicle's data", () -> app.top() instanceof AddTheCarActivity);
        assertEquals("20", app.state.requests("apph5", "29").get(0).param("qtype"));
        ((AddTheCarActivity) app.top()).titleBar.rightText.performClick();
        app.await("the list with both", () -> app.top() == manage && manage.devices.size() == 2);
        assertEquals(account, app.state.device("1350000000002").owner);
        assertEquals("1350000000001", SessionStore.ControlDevices.getDefaultDeviceSn());
    }
}

/*
 * Base screen for printing an order sheet over Bluetooth: subclasses supply the layout, bind the
 * views and load the order, and this class drives the printing. onCreate first fills the shared
 * printer and user, then calls the subclass hooks. Print is reached from a popup menu. It reads
 * the saved printer address, shows a device picker when none is stored, and otherwise sends a
 * picture of the whole scroll view to the shared BluetoothPrinter. The printer connection is
 * opened in onResume and closed in onDestroy.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.bluetooth.BluetoothPrinter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.bluetooth.DeviceListFragmentDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.BitmapUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DisplayUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtil;

/**
 * Page : 蓝牙打印，基类
 */

public abstract class BasePrintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built only by initFloatingMenu, so a subclass must call that before any menu, print, edit or
     * exit click reaches onClick.
     */
    protected PopupWindow popupMenu = null;

    protected Button printButton = null;
    protected Button editButton = null;
    protected Button exitButton = null;
    protected ImageButton menuButton = null;
    /**
     * Left for the subclass to assign in initViews; printTicket renders this view into the printed
     * bitmap.
     */
    protected ScrollView scrollView;

    protected View floatingView;

    protected BluetoothAdapter bluetoothAdapter;
    protected SharedPreferences preferences;
    protected BluetoothPrinter bluetoothPrinter;
    /**
     * Null until checkBluetooth reads a saved address or the device dialog returns one; onClick
     * uses null to decide between picking a printer and printing at once.
     */
    protected String printerAddress;

    /**
     * The layout resource that onCreate passes to setContentView before any hook runs.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Called last in onCreate, after initViews, so an implementation can use both the bound views
     * and currentUser.
     */
    protected abstract void loadData();

    protected abstract void showEditDialog();

    protected WtUser currentUser;

    /**
     * 获取ScrollView的截图
     */
    public static Bitmap captureScrollBitmap(ScrollView scrollView) {
        // The bitmap height is the sum of the children's heights rather than the view's own
        // height, so content below the visible area is included. Each child is given a white
        // background so transparent areas come out white. Bitmap.createBitmap throws when the
        // width or total height is zero, so this must run after layout.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height = height + scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Once an order has been printed two or more times, the print button is relabelled as a
     * reprint and editing is hidden. A printNum of "2" switches the button, while "1", null or ""
     * leave it as it is. A value that is not numeric makes Integer.valueOf throw.
     */
    protected void updateReprintButton(GoodsSource goods) {
        if (null != goods) {
            String printTimesString = goods.getPrintNum();
            if (null != printTimesString && !"".equals(printTimesString) && Integer.valueOf(printTimesString) >= 2) {
                printButton.setText("货单补打");
                editButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initViews and loadData because subclass code in those hooks relies
        // on bluetoothPrinter and currentUser.
        setContentView(getLayoutId());
        initData();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bluetoothPrinter)
            bluetoothPrinter.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bluetoothPrinter is never null here, because onCreate has already run initData.
        bluetoothPrinter.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7: request to enable Bluetooth
        if (requestCode == 7) {
            // Only a refusal shows a toast saying Bluetooth is not on; accepting needs no further
            // action.
            if (resultCode != Activity.RESULT_OK) {
                ToastUtil.show(this, "蓝牙没有开启");
            }
        }
    }

    protected void initData() {
        bluetoothPrinter = BluetoothPrinter.getInstance();
        currentUser = WTUserManager.INSTANCE.getCurrentUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu:
                // The menu button toggles the popup, which is anchored 13dp from the right and
                // 80dp from the bottom of the window.
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    popupMenu.showAtLocation(menuButton, Gravity.BOTTOM | Gravity.RIGHT,
                            DisplayUtils.dpToPx(this, 13.0F), DisplayUtils.dpToPx(this, 80.0F));
                }
                break;
            case R.id.btn_print:
                popupMenu.dismiss();
                // checkBluetooth refreshes printerAddress from preferences, so the null test below
                // reflects the last saved printer.
                checkBluetooth();

                if (null == printerAddress) {
                    showDeviceDialog();
                } else {
                    printTicket();
                }
                break;
            case R.id.btn_edit:
                popupMenu.dismiss();
                showEditDialog();
                break;
            case R.id.btn_exit:
                popupMenu.dismiss();
                finish();
                break;
        }
    }

    /**
     * The popup's width is fixed at 120dp and its height wraps the inflated buttons. All three
     * buttons route back to onClick.
     */
    protected void initFloatingMenu() {
        floatingView = getLayoutInflater().inflate(R.layout.layout_floating_button, null);
        popupMenu = new PopupWindow(floatingView, DisplayUtils.dpToPx(this, 120.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setTouchable(true);

        printButton = (Button) floatingView.findViewById(R.id.btn_print);
        printButton.setOnClickListener(this);

        editButton = (Button) floatingView.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this);

        exitButton = (Button) floatingView.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);
    }


    protected void checkBluetooth() {
        // When there is no adapter, bluetoothAdapter stays null and preferences are not read, so
        // showDeviceDialog returns without showing anything.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.show(this, "蓝牙不可用");
        } else {
            // When Bluetooth is off, this asks the system to turn it on but does not wait for the
            // answer, and the saved address is read anyway.
            if (!bluetoothAdapter.isEnabled()) {
                Intent startBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(startBT);
            }
            preferences = getSharedPreferences("config", MODE_PRIVATE);
            printerAddress = preferences.getString("blue_address", null);
        }
    }

    protected void showDeviceDialog() {
        if (bluetoothAdapter == null) {
            return;
        }
        DeviceListFragmentDialog dialog = new DeviceListFragmentDialog();
        // An ongoing scan is cancelled first so that startDiscovery begins a new one for the
        // picker.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
        dialog.show(getFragmentManager(), "dialog");
        dialog.setOnDeviceSelectListener(new DeviceListFragmentDialog.OnDeviceSelectListener() {
            @Override
            public void onDeviceSelected(String address) {
                printerAddress = address;
                // commit writes synchronously, so the chosen address is stored under
                // "blue_address" before printing starts and is reused on the next print.
                preferences.edit().putString("blue_address", printerAddress).commit();
                printTicket();
            }
        });
    }

    protected void printTicket() {
        if (null != printerAddress) {
            BluetoothDevice printer = bluetoothAdapter.getRemoteDevice(printerAddress);
            // The captured bitmap is passed through BitmapUtils.compressBitmap with 570 and 1600
            // before being sent to the selected device.
            bluetoothPrinter.print(this, printer, BitmapUtils.compressBitmap(captureScrollBitmap(scrollView), 570.0F, 1600.0F), 0);
        }
    }
}

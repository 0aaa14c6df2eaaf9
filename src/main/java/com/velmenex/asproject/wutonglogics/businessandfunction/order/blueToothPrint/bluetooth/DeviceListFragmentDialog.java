/*
 * Lists bonded Bluetooth devices, plus unbonded ones reported by found-device broadcasts, in a
 * title-less dialog and passes the chosen device's MAC address to an OnDeviceSelectListener. Each
 * row is the device name and address separated by a newline, and the click handler recovers the
 * address from the row's tail. One receiver is registered for both the found and the
 * discovery-finished actions when the dialog is created, and it is unregistered in onDetach.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.bluetooth;

import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.Set;

public class DeviceListFragmentDialog extends DialogFragment {

  private ArrayAdapter<String> adapter;
  public OnDeviceSelectListener listener;
  public void setListener(OnDeviceSelectListener listener){
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View v = View.inflate(this.getActivity(), R.layout.dialog_bluetooth_layout, null);
    ListView listView = (ListView) v.findViewById(R.id.lv);
    adapter = new ArrayAdapter<String>(this.getActivity(),R.layout.item_blue_array_list);
    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
    if(pairedDevices.size()>0){
      for (BluetoothDevice device : pairedDevices) {
        // Row text is name, newline, address; the click handler depends on the address being the
        // last 17 characters.
        adapter.add(device.getName()+"\n" + device.getAddress());
      }
    }

    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    // The same receiver is registered under two filters; onReceive tells them apart by action.
    getActivity().registerReceiver(receiver, filter);

    //蓝牙搜索状态监听
    IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    getActivity().registerReceiver(receiver, filter2);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            String s = ((TextView)view).getText().toString();
        // A Bluetooth MAC such as 00:11:22:33:44:55 is 17 characters, so for the row
        // "Printer\n00:11:22:33:44:55" this yields just the address.
        String address = s.substring(s.length()-17);
        // With no listener set, the click does nothing and the dialog stays open.
        if(listener!=null){
          listener.onDeviceSelected(address);
          //选择后销毁自己
          dismiss();
        }
      }
    });

    dialog.setContentView(v);
    return dialog;

  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Balances both registerReceiver calls made in onCreateDialog.
    getActivity().unregisterReceiver(receiver);
  }

 private final  BroadcastReceiver receiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 找到设备

        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Bonded devices were already listed from getBondedDevices, so only unbonded ones are
        // added here.
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
          adapter.add(device.getName()+"\n" + device.getAddress());
          adapter.notifyDataSetChanged();
        }
      }
      //搜索完成
      else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
        ToastUtils.showToast("搜索完成");
      }

    }
    };

  public  interface OnDeviceSelectListener{
    void onDeviceSelected(String mac);
  }
  }

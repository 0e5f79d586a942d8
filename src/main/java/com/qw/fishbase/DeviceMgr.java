/*
 * Gathers device facts once, when Init runs GetMachineInfo, into fields that GetDeviceJsonString
 * later turns into one JSON object keyed by ClientDeviceDefine constants. The fields start empty,
 * with HaveWlan0 at 0, so whatever cannot be read is reported empty, and every field stays empty
 * if Init got a null context. Values are not refreshed afterwards unless Init is called again.
 * HaveWlan0 holds the result of an emulator check that combines the network type, a wlan0
 * interface and Bluetooth.
 */
package com.qw.fishbase;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMgr {
    private Context InstanceContext = null;

    private static DeviceMgr Instance = null;
    private String DeviceId = "";
    private String DeviceBrand = "";
    private String DeviceModel = "";
    private String DeviceMemory = "";
    private String Imsi = "";
    private String NetBuss = "";
    private String Imei = "";
    private String NetType = "";
    private String NetTypeName = "";
    private String Phone = "";
    private int HaveWlan0 = 0;
    private String MacAddr = "";

    /**
     * Active network from the last GetCurNetInfo call; null when there is none.
     */
    private NetworkInfo networkInfo;

    public static DeviceMgr GetInstance() {
        if (null == Instance) {
            Instance = new DeviceMgr();
        }
        return Instance;
    }

    public void Init(Context context) {
        InstanceContext = context;
        GetMachineInfo();
    }

    /**
     * Builds a new object from the cached fields on each call. HaveWlan0 is stored as text, such
     * as "1". A field that a telephony call set to null is left out, because JSONObject.put with a
     * null value removes the key.
     */
    public String GetDeviceJsonString() throws JSONException {
        JSONObject objectJson = new JSONObject();
        objectJson.put(ClientDeviceDefine.DEVICE_ID, DeviceId);
        objectJson.put(ClientDeviceDefine.DEVICE_BRAND, DeviceBrand);
        objectJson.put(ClientDeviceDefine.DEVICE_MODEL, DeviceModel);
        objectJson.put(ClientDeviceDefine.DEVICE_MEMORY, DeviceMemory);
        objectJson.put(ClientDeviceDefine.DEVICE_NET_BUSS, NetBuss);
        objectJson.put(ClientDeviceDefine.DEVICE_IMSI, Imsi);
        objectJson.put(ClientDeviceDefine.DEVICE_IMEI, Imei);
        objectJson.put(ClientDeviceDefine.DEVICE_NET_TYPE, NetType);
        objectJson.put(ClientDeviceDefine.DEVICE_NET_TYPE_NAME, NetTypeName);
        objectJson.put(ClientDeviceDefine.DEVICE_PHONE, Phone);
        objectJson.put(ClientDeviceDefine.DEVICE_HAVE_WLAN0, Integer.toString(HaveWlan0));
        objectJson.put(ClientDeviceDefine.DEVICE_MAC_ADDR, MacAddr);
        return objectJson.toString();
    }

    private void GetMachineInfo() {
        // Without a context nothing is read, and every field keeps its empty default.
        if (null != InstanceContext) {
            DeviceBrand = Build.BRAND;
            DeviceModel = Build.MODEL;
            TelephonyManager tm = (TelephonyManager) InstanceContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // These calls run in order, so a SecurityException from getDeviceId also skips the
                // IMSI and phone reads. Any of them may return null, for example without a SIM,
                // and null then replaces the empty default.
                Imei = tm.getDeviceId();
                Imsi = tm.getSubscriberId();
                Phone = tm.getLine1Number();
            } catch (SecurityException e) {
                // Without the phone-state permission, or from Android 10 on, these stay as they were.
            }
            NetBuss = tm.getNetworkOperatorName();
            DeviceMemory = GetTotalMemory();
            GetCurNetInfo();
            MacAddr = GetMacAddr();
            // The emulator check queries connectivity and the network interfaces again instead of
            // reusing networkInfo.
            HaveWlan0 = HaveWlan0();
            // Read last, from shared preferences; see GetUnityDeviceId.
            DeviceId = GetUnityDeviceId();
        }

    }

    private void GetCurNetInfo() {
        ConnectivityManager manager = (ConnectivityManager) InstanceContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        networkInfo = manager.getActiveNetworkInfo();

        // Only a connected network sets these two fields; otherwise they keep earlier values,
        // empty on the first run. NetType is the ConnectivityManager type code as text, for
        // example "1" for TYPE_WIFI.
        if (networkInfo != null && networkInfo.isConnected()) {
            NetTypeName = networkInfo.getTypeName();
            NetType = Integer.toString(networkInfo.getType());
        }
    }

    private String GetMacAddr() {
        try {
            // Finds the interface named wlan0, ignoring case, and returns its hardware address.
            // The result is empty when there is no such interface, when it has no address, or when
            // any exception occurs.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder mac = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two uppercase hex digits and a colon; bytes 0x0A
                            // and 0xFF give "0A:FF:", and the trailing colon is removed below.
                            mac.append(String.format("%02X:", b));
                        }
                        // Guards an empty address array, which leaves no colon to remove.
                        if (mac.length() > 0) {
                            mac.deleteCharAt(mac.length() - 1);
                        }
                        return mac.toString();
                    } else {
                        return "";
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Turns IsEmulator into 0 for an emulator and 1 otherwise, so the value depends on Bluetooth
     * too, not only on wlan0.
     */
    private int HaveWlan0() {
        boolean isEmu = IsEmulator();
        if(isEmu)
        {
            return 0;
        }
        else {
            return 1;
        }
    }
    /**
     * On Wi-Fi, a real device needs both a wlan0 interface and Bluetooth. In any other
     * state, including no connection (-1), it needs only Bluetooth.
     */
    private boolean IsEmulator()
    {
        // Starts as emulator, and only a positive Bluetooth check clears it; on Wi-Fi with wlan0
        // present but no Bluetooth adapter, ret stays true.
        boolean ret = true;
        int type = GetNetworkType();
        if(ConnectivityManager.TYPE_WIFI == type)
        {
            int wlan0 = CheckWlan0();
            if(1 == wlan0)
            {
                boolean have_blue = HasBluetooth();
                if(have_blue)
                {
                    ret = false;
                }

            }
            else {
                ret = true;
            }
        }
        else
        {
            boolean have_blue = HasBluetooth();
            if(have_blue)
            {
                ret = false;
            }
        }

        return ret;
    }
    // 获取当前网络状态
    private int GetNetworkType() {
        // Stays -1 when there is no connected network or any exception occurs; otherwise it is the
        // ConnectivityManager type constant.
        int netType = -1;
        ConnectivityManager connectivityManager;
        NetworkInfo networkinfo;
        try {
            connectivityManager = (ConnectivityManager) InstanceContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkinfo = connectivityManager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                netType = networkinfo.getType();
            }
        } catch (Exception e) {
        }
        return netType;
    }


    private int CheckWlan0() {
        int ret = 0;
        Enumeration<NetworkInterface> netInterfaces;
        try {
            netInterfaces = NetworkInterface.getNetworkInterfaces();
            if (netInterfaces != null) {

                while (netInterfaces.hasMoreElements()) {
                    NetworkInterface intf = netInterfaces.nextElement();
                    // Matches any name that contains wlan0 after lowercasing, so "WLAN0" or
                    // "wlan0:1" counts, a looser test than the exact match in GetMacAddr.
                    if (intf.getName().toLowerCase().contains("wlan0")) {
                        ret = 1;
                        break;
                    }

                }
            } else {
                ret = 0;
            }
        } catch (SocketException e) {
            ret = 0;
        }
        return ret;
    }

    /**
     * 判断设备是否有蓝牙功能
     * 通常模拟器是没有的
     */
    private boolean HasBluetooth() {
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth counts as absent when there is no adapter or its name or address is empty;
            // a null name or address throws, and the catch also returns false.
            if (mBluetoothAdapter == null ||
                    mBluetoothAdapter.getName().isEmpty() ||
                    mBluetoothAdapter.getAddress().isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 获取android总内存大小
    private String GetTotalMemory() {
        String path = "/proc/meminfo";// 系统内存信息文件

        long totalMemory = 0;
        try {
            FileReader fileReader = new FileReader(path);
            // Reads the first line of /proc/meminfo, such as "MemTotal: 514720 kB", and multiplies
            // its second field by 1024, so 514720 kB becomes 527073280 bytes.
            BufferedReader br = new BufferedReader(fileReader, 8192);
            //读取meminfo第一行，系统总内存大小
            String[] fields = br.readLine().split("\\s+");
            //MemTotal:         514720 kB
            //获得系统总内存，单位是KB
            totalMemory = Integer.parseInt(fields[1]) * 1024L;
            br.close();
        } catch (IOException e) {

        }
        // On an IOException the total stays 0; the byte count is turned into a human-readable size
        // string by the platform Formatter.
        return Formatter.formatFileSize(InstanceContext, totalMemory);
    }

    private String GetUnityDeviceId() {
        String device = "0";

        // Preferences file named after the package.
        SharedPreferences mySharePre = InstanceContext.getSharedPreferences(InstanceContext.getPackageName(), Context.MODE_PRIVATE);
        // Returns "0" when the preferences are unavailable or have no "device" key.
        if(null == mySharePre) {
            return device;
        }
        device = mySharePre.getString("device", "0");
        return device;
    }
}

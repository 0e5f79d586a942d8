/*
 * Only constants; the string values are the JSON field names, so changing one changes what the
 * Unity side must read.
 */
package com.qw.fishbase;

/**
 * Keys of the device and client details that DeviceMgr and ClientMgr send to Unity as JSON.
 */
public class ClientDeviceDefine {
    /**
     * MainActivityBaseTest expects this to hold the value saved under "device" in the app's
     * preferences.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_BRAND = "device_brand";
    public static final String DEVICE_MODEL = "device_model";
    public static final String DEVICE_MEMORY = "device_memory";
    public static final String DEVICE_NET_BUSS = "device_net_buss";
    public static final String DEVICE_IMSI = "device_imsi";
    public static final String DEVICE_IMEI = "device_imei";
    public static final String DEVICE_NET_TYPE = "device_net_type";
    public static final String DEVICE_NET_TYPE_NAME = "device_net_type_name";
    public static final String DEVICE_PHONE = "device_phone";
    public static final String DEVICE_HAVE_WLAN0 = "device_have_wlan0";
    public static final String DEVICE_MAC_ADDR = "device_mac_addr";

    /**
     * The client keys, filled by ClientMgr.GetClientJsonString from the package's name, version
     * name and version code.
     */
    public static final String CLIENT_PACKAGE_NAME = "client_package_name";
    public static final String CLIENT_VERSION_NAME = "client_version_name";
    public static final String CLIENT_VERSION_CODE = "client_version_code";
}

/*
 * Collects a snapshot of the device's network state whenever a broadcast arrives and hands it,
 * serialized to bytes, to a native callback on the CommonUtility held through a weak reference.
 * onReceive drives the flow: it reads the local IPv4 address, active network type and subtype, and
 * DNS servers, then either cell signal values or Wi-Fi details, each step gated by the matching
 * permission. readCellSignal keeps state across broadcasts in utility.c, so a later call tries
 * only the cell type that worked last until a cast or read fails.
 */
package io.agora.rtc.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import c.p.a.a.u0.DefaultViewHelper;

import j.a.a.f.NetworkInfoHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionChangeBroadcastReceiver extends BroadcastReceiver {
    /**
     * Held weakly so the receiver does not keep the utility alive; once it is cleared, onReceive
     * only logs and returns.
     */
    public WeakReference<CommonUtility> a;

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtility utility = a.get();
        if (utility == null) {
            RtcEngineImpl.nativeLog(2, "rtc engine is not ready");
            return;
        }

        // utility.a is read twice; if the second read returns null, networkData stays null and the
        // native call still runs with null.
        if (utility.a.get() != null) {
            long nativeHandle = utility.b;
            Context appContext = (Context) utility.a.get();
            byte[] networkData = null;
            if (appContext != null) {
                NetworkInfoHolder networkInfo = new NetworkInfoHolder();
                // When this stays false, SSID, BSSID and both signal values are cleared to empty
                // strings and zero before serializing.
                boolean filled = false;
                // Without this permission nothing is read and the reset below applies.
                if (appContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                    String hostAddress = getLocalIpv4Address();
                    if (hostAddress != null) {
                        networkInfo.localIp = hostAddress;
                    }
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    networkInfo.networkType = DefaultViewHelper.getNetworkType(activeNetworkInfo);
                    if (activeNetworkInfo != null) {
                        networkInfo.networkSubtype = activeNetworkInfo.getSubtype();
                    }
                    networkInfo.dnsServers = getDnsServers();
                    // Type 2 is Wi-Fi; everything else is treated as cellular
                    if (networkInfo.networkType != 2) {
                        if (appContext.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            readCellSignal(utility, appContext, networkInfo);
                        }
                        // Set even when the location permission is missing, so for every non-Wi-Fi
                        // type the reset below is skipped, and without that permission the link
                        // fields keep NetworkInfoHolder's initial values.
                        filled = true;
                    } else if (appContext.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                        readWifiInfo(appContext, networkInfo);
                        filled = true;
                    }
                }
                if (!filled) {
                    networkInfo.ssid = "";
                    networkInfo.bssid = "";
                    networkInfo.signalDbm = 0;
                    networkInfo.signalLevel = 0;
                }
                networkData = networkInfo.toBytes();
            }
            utility.nativeNotifyNetworkChange(nativeHandle, networkData);
        }
    }

    /** Returns the first non-loopback IPv4 address of a non-USB interface, or null. */
    private static String getLocalIpv4Address() {
        String hostAddress = null;
        try {
            // The label lets the first match leave both loops at once, so interface order decides
            // which address wins. Any exception, including one from enumerating interfaces, yields
            // null.
            search:
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().startsWith("usb")) {
                    continue;
                }
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String candidate = inetAddress.getHostAddress();
                        if (candidate != null && !candidate.isEmpty()) {
                            hostAddress = candidate;
                            break search;
                        }
                    }
                }
            }
        } catch (Exception e) {
            hostAddress = null;
        }
        return hostAddress;
    }

    /** Reads the DNS servers from the hidden SystemProperties class, or returns null on failure. */
    private static ArrayList<String> getDnsServers() {
        try {
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            ArrayList<String> servers = new ArrayList<>();
            String[] keys = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            for (String key : keys) {
                String value = (String) method.invoke(null, key);
                // Empty values and repeats are dropped while order is kept: dns1=A, dns2 empty,
                // dns3=A, dns4=B gives [A, B]; no set properties give an empty list, not null.
                if (value != null && !"".equals(value) && !servers.contains(value)) {
                    servers.add(value);
                }
            }
            return servers;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills the signal values from the first cell. utility.c remembers which cell type
     * (0 GSM, 1 CDMA, 2 WCDMA, 3 LTE) worked last; -1 means every type is tried.
     */
    private static void readCellSignal(CommonUtility utility, Context context, NetworkInfoHolder networkInfo) {
        // Below API 17 no CellInfo read is attempted and the remembered type is cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            utility.c = -1;
            return;
        }
        List<CellInfo> allCellInfo = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getAllCellInfo();
        // No cells or a null first cell return without touching utility.c, so the remembered type
        // survives.
        if (allCellInfo == null || allCellInfo.isEmpty()) {
            return;
        }
        CellInfo cellInfo = allCellInfo.get(0);
        if (cellInfo == null) {
            return;
        }
        // Each of the four blocks runs only when utility.c is -1 or its own type. A wrong cast
        // throws, which resets utility.c to -1 so later blocks are tried in the same call: with
        // c=0 and a CDMA cell, the GSM cast fails, c becomes -1, and the CDMA block then reads the
        // signal and stores 1.
        try {
            int cellType = utility.c;
            if (cellType == -1 || cellType == 0) {
                CellSignalStrengthGsm signalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                if (signalStrength != null) {
                    utility.c = 0;
                    networkInfo.signalDbm = signalStrength.getDbm();
                    networkInfo.signalLevel = signalStrength.getLevel();
                    networkInfo.asuLevel = signalStrength.getAsuLevel();
                    // A successful read stores the type and returns, skipping the remaining
                    // blocks.
                    return;
                }
            }
        } catch (Exception e) {
            utility.c = -1;
        }
        try {
            int cellType = utility.c;
            if (cellType == -1 || cellType == 1) {
                CellSignalStrengthCdma signalStrength = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                if (signalStrength != null) {
                    utility.c = 1;
                    networkInfo.signalDbm = signalStrength.getDbm();
                    networkInfo.signalLevel = signalStrength.getLevel();
                    networkInfo.asuLevel = signalStrength.getAsuLevel();
                    return;
                }
            }
        } catch (Exception e) {
            utility.c = -1;
        }
        try {
            int cellType = utility.c;
            // WCDMA cells exist from API 18; on API 17 the LTE attempt below still runs.
            if ((cellType == -1 || cellType == 2) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                CellSignalStrengthWcdma signalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                if (signalStrength != null) {
                    utility.c = 2;
                    networkInfo.signalDbm = signalStrength.getDbm();
                    networkInfo.signalLevel = signalStrength.getLevel();
                    networkInfo.asuLevel = signalStrength.getAsuLevel();
                    return;
                }
            }
        } catch (Exception e) {
            utility.c = -1;
        }
        try {
            int cellType = utility.c;
            // Reached with another cached type only when that type's signal strength was null,
            // e.g. c=0 on a GSM cell with no strength; the call then returns with c unchanged and
            // no values set.
            if (cellType != -1 && cellType != 3) {
                return;
            }
            CellSignalStrengthLte signalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength();
            if (signalStrength != null) {
                utility.c = 3;
                networkInfo.signalDbm = signalStrength.getDbm();
                networkInfo.signalLevel = signalStrength.getLevel();
                networkInfo.asuLevel = signalStrength.getAsuLevel();
            }
            // A null LTE strength also returns here without clearing utility.c.
            return;
        } catch (Exception e) {
        }
        // Only reached when the LTE cast or read throws, so the next broadcast tries every type
        // again.
        utility.c = -1;
    }

    /** Fills gateway, SSID, BSSID, signal and frequency band of the current Wi-Fi connection. */
    private static void readWifiInfo(Context context, NetworkInfoHolder networkInfo) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            int gateway = dhcpInfo.gateway;
            // DhcpInfo keeps the address with the lowest byte first
            byte[] gatewayBytes = {(byte) (gateway & 0xff), (byte) (gateway >> 8 & 0xff),
                    (byte) (gateway >> 16 & 0xff), (byte) (gateway >> 24 & 0xff)};
            InetAddress gatewayAddress = null;
            try {
                gatewayAddress = InetAddress.getByAddress(gatewayBytes);
            } catch (UnknownHostException e) {
            }
            if (gatewayAddress != null) {
                networkInfo.gatewayIp = gatewayAddress.getHostAddress();
            }
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            String bssid = connectionInfo.getBSSID();
            // Quotes around the SSID are stripped; a missing BSSID becomes an empty string.
            networkInfo.ssid = connectionInfo.getSSID().replace("\"", "");
            networkInfo.bssid = bssid != null ? bssid.replace("\"", "") : "";
            networkInfo.signalDbm = connectionInfo.getRssi();
            // RSSI is mapped onto five buckets, so signalLevel ranges from 0 to 4.
            networkInfo.signalLevel = WifiManager.calculateSignalLevel(networkInfo.signalDbm, 5);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int frequency = connectionInfo.getFrequency();
                // Overrides the subtype read from NetworkInfo: 5180 MHz gives 101, 2437 MHz gives
                // 100, and anything below 2400 keeps the earlier subtype.
                if (frequency >= 5000) {
                    networkInfo.networkSubtype = 101;
                } else if (frequency >= 2400) {
                    networkInfo.networkSubtype = 100;
                }
            }
        }
    }
}

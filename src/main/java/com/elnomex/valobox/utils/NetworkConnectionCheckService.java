/*
 * Android service that, on its first start command, creates a ConnectivityCallback and registers
 * it for network changes, then unregisters it when destroyed. The connectivityCallback field links
 * the two: it stays null until the first start, and later start commands reuse it. Binding is not
 * supported.
 */
package com.elnomex.valobox.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elnomex.valobox.R;

import app.util.ConnectivityCallback;

/**
 * 네트워크 접속 상태 감지 서비스
 */
@Deprecated
public class NetworkConnectionCheckService extends Service {

    public ConnectivityCallback connectivityCallback;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a service that is destroyed before any start command registered a
        // callback.
        if (connectivityCallback != null)
            connectivityCallback.connectivityManager.unregisterNetworkCallback(connectivityCallback);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (connectivityCallback == null) {
            // 네트워크 변화 리스너 등록
            // The callback's network dialog is an AppCompat dialog, which needs the app's theme.
            setTheme(R.style.AppTheme);
            connectivityCallback = new ConnectivityCallback(this);
            connectivityCallback.connectivityManager.registerNetworkCallback(
                    connectivityCallback.networkRequest, connectivityCallback);
        }
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

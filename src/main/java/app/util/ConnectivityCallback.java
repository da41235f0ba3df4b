package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.util.Consumer;

import com.elnomex.valobox.R;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

import app.dialog.ConfirmDialog;
import app.layout.BaseActivity;

/**
 * Monitors connectivity changes via NetworkCallback for Lollipop and above
 * and shows a dialog while the network is lost.
 *
 * @see ConnectivityManager.NetworkCallback
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

	public final Context context;
	public final ConnectivityManager connectivityManager;
	public final NetworkRequest networkRequest;
	/**
	 * The dialog from the latest onLost; a new loss replaces it, and onAvailable dismisses it.
	 */
	public ConfirmDialog dialog;

// --Constructors-------------------------------------------------------------

	/**
	 * Constructor for {@link ConnectivityCallback}.
	 *
	 * @param context  The {@link Context} used for resources, the dialog and the connectivity service.
	 */
	public ConnectivityCallback(Context context){
		this.context = context;
		// A request with several transports matches a network that has any of them, here cellular
		// or wifi.
		networkRequest = (new NetworkRequest.Builder())
					.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
					.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
					.build();
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public void onAvailable(@NonNull Network network){
		super.onAvailable(network);
		if(dialog != null) dialog.dismiss();
	}

	@Override
	public void onLost(@NonNull Network network){
		super.onLost(network);

		// No dialog while another network, such as cellular after Wi-Fi drops, is still active.
		Network active = connectivityManager.getActiveNetwork();
		if(active != null && !active.equals(network)) return;

		// Each loss builds a new dialog in place of an earlier one that is still showing.
		if(this.dialog != null) this.dialog.dismiss();
		String titleStr = context.getString(R.string.system_check);
		String msgStr = context.getString(R.string.network_error_message);
		String yesStr = context.getString(R.string.move_setting);
		String noStr = context.getString(R.string.offline);

		// Both choices act only when the context is a BaseActivity. Confirm opens wireless
		// settings. Cancel opens the offline file list and finishes the current activity.
		Consumer<Boolean> onResult = isOk -> {
			if(isOk) {
				if(context instanceof BaseActivity){
					BaseActivity activity = ((BaseActivity) context);
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					activity.startActivityForResult(intent, 0);
				}
			}
			else {
				if(context instanceof BaseActivity){
					BaseActivity activity = ((BaseActivity) context);
					Intent intent = new Intent(activity, OfflineFileListActivity.class);
					activity.startActivity(intent);
					((BaseActivity) context).finish();
				}
			}
		};

		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.binding.title.text.setText(titleStr);
		dialog.binding.message.messageView.setText(msgStr);
		dialog.binding.buttons.okButton.setText(yesStr);
		dialog.binding.buttons.cancelButton.setText(noStr);
		dialog.onResult = onResult;
		// Not cancelable, so the user has to choose settings or offline mode.
		dialog.setCancelable(false);
		this.dialog = dialog;
		dialog.show();
	}
}

/*
 * Untitled single-button alert on a transparent background that inflates dialog_valo_alert. Its OK
 * button reports true through onResult, when set, and closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;

import com.elnomex.valobox.R;

import app.databinding.MainBinding;

public final class OkAlertDialog extends AppCompatDialog {

    /**
     * Set by the caller before the user presses OK; if it is left null, the press only dismisses
     * the dialog.
     */
    public Consumer<Boolean> onResult;
    public MainBinding binding;


    public OkAlertDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_valo_alert, null, false);
        setContentView(binding.getRoot());

        binding.buttons.okButton.setOnClickListener(new AlertOkListener(this));
    }
}

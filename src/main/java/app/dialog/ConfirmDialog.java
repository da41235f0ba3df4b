/*
 * Untitled yes/no dialog on a transparent background that inflates dialog_valo_confirm. Its two
 * buttons report true or false through onResult and then close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;

import com.elnomex.valobox.R;

import app.databinding.DialogBindingBase;

public final class ConfirmDialog extends AppCompatDialog {


    public Consumer<Boolean> onResult;
    public DialogBindingBase binding;


    public ConfirmDialog(Context context) {
        super(context);

        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_valo_confirm, null, false);
        setContentView(binding.getRoot());

        binding.buttons.okButton.setOnClickListener(new ConfirmYesListener(this));
        binding.buttons.cancelButton.setOnClickListener(new ConfirmNoListener(this));
    }
}

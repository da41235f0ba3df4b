/*
 * Handles the confirm dialog's cancel button: reports false to the result consumer when one is
 * set, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class ConfirmNoListener implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public ConfirmNoListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        if (dialog.onResult != null)
            dialog.onResult.accept(Boolean.FALSE);
        dialog.dismiss();
    }

}

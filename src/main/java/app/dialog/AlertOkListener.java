/*
 * Handles the alert's OK button: reports true to the dialog's result consumer when one is set,
 * then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class AlertOkListener implements View.OnClickListener {

    public final OkAlertDialog dialog;
    public AlertOkListener(OkAlertDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        if (dialog.onResult != null)
            dialog.onResult.accept(Boolean.TRUE);
        dialog.dismiss();
    }

}

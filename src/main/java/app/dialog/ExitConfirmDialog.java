package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvovik.memeplus.R;

/**
 * A confirm dialog: type 0 asks to exit and holds the native banner ad, type 1 confirms a delete.
 * The views are set once the dialog is shown; the texts of type 0 come from the layout.
 */
public class ExitConfirmDialog extends Dialog {
    public final int type;
    public TextView titleText, messageText;
    public Button cancelButton, confirmButton;

    public ExitConfirmDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_exit);
        titleText = findViewById(R.id.tvTitle);
        messageText = findViewById(R.id.tvMessage);
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);
        findViewById(R.id.native_banner_ad_container).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }
}

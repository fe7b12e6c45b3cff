package com.garleren.speakenglish.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog with a title, a text field and OK / Cancel. OK hands the typed text to click_Ok and
 * leaves the dialog open; the caller dismisses it. Cancel closes it and calls click_Cancel.
 */
public class DialogInput extends Dialog {

    public interface ProcessDialogInput {
        void click_Ok(String text);

        void click_Cancel();
    }

    public EditText edtInput;

    /**
     * showInput shows the text field, prefilled with text; showCancel shows the Cancel button.
     */
    public DialogInput(Context context, String title, String text, boolean showInput, boolean showCancel,
                       final ProcessDialogInput process) {
        super(context);
        setTitle(title);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        edtInput = new EditText(context);
        edtInput.setSingleLine(true);
        edtInput.setText(text);
        edtInput.setVisibility(showInput ? View.VISIBLE : View.GONE);
        layout.addView(edtInput);

        Button btnOk = new Button(context);
        btnOk.setText(android.R.string.ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                process.click_Ok(edtInput.getText().toString().trim());
            }
        });
        layout.addView(btnOk);

        Button btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                process.click_Cancel();
            }
        });
        layout.addView(btnCancel);

        setContentView(layout);
    }
}

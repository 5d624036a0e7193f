/*
 * Builds a plain dialog in code: a centred message above a row of two buttons. builder() must be
 * called first, because it creates the Dialog and every view that the other methods write to.
 * Before that call the fields are null, so setMsg, setCancelable, the button setters or show would
 * throw NullPointerException. Each setter returns this so calls can be chained.
 */
package com.elronor.meimei.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a positive and a negative button, set up by chained calls:
 * {@code new AlertDialog(ctx).builder().setMsg(..).setPositiveButton(..).show()}.
 * Either button runs its listener (if any) and closes the dialog.
 */
public class AlertDialog {
    private final Context context;
    /**
     * This is created by builder() and stays null until then.
     */
    private Dialog dialog;
    private TextView msgView;
    private Button positiveButton;
    private Button negativeButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh dialog and fresh views, so calling it again throws away earlier
     * settings.
     */
    public AlertDialog builder() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; at density 2.0 this gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        root.addView(msgView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // Both buttons stay hidden until a setter gives them text, so a dialog with only
        // setPositiveButton shows one button.
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        // A zero width with weight 1 splits the row equally among the visible buttons. A GONE
        // button takes no space, so a single button fills the whole row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    /**
     * The listener may be null, and the button then only dismisses the dialog. Calling a setter
     * again replaces both the text and the click handler.
     */
    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The listener runs before the dismiss, so it still sees the dialog open.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.widget), not served: a plain dialog
 * with an optional title, a message, OK and (if asked) cancel; the answer goes to the user
 * callback with the bundle it was given.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the dialog in code: message, optional cancel button, then OK. A click closes it and
 * passes that button's choice and the given bundle to the callback, if one is set.
 */
public class EaseAlertDialog extends Dialog {
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user,
                           boolean showCancel) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        if (title != null) {
            setTitle(title);
        }
        TextView message = new TextView(context);
        message.setText(msg);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        if (showCancel) {
            buttons.addView(button(context, "取消", false, bundle, user));
        }
        buttons.addView(button(context, "确定", true, bundle, user));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, String text, final boolean confirmed, final Bundle bundle, final AlertDialogUser user) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (user != null) {
                    user.onResult(confirmed, bundle);
                }
            }
        });
        return button;
    }
}

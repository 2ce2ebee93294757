// Stands in for the chat input dialog of Tencent's MLVB LiveRoom demo module (see MLVBLiveRoom), not to be
// had here: a text box with a send button; sending hands the text to the listener and empties the box.
package com.valnoza.liveroom.roomutil.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextMsgInputDialog extends Dialog {

    /** What the dialog reports. */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        void onClosePress();
    }

    private OnTextSendListener listener;
    private final EditText input;

    public TextMsgInputDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (listener != null) {
                    listener.onTextSend(text);
                }
                input.setText("");
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClosePress();
                }
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }
}

// Stands in for the chat-list adapter of Tencent's MLVB LiveRoom demo module (see MLVBLiveRoom), not to be
// had here: one row per room message, "name: message", aligned left or right.
package com.valnoza.liveroom.roomutil.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<TextChatMsg> messages;

    public ChatMessageAdapter(Context context, List<TextChatMsg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        TextChatMsg msg = messages.get(position);
        row.setText(msg.name() + ": " + msg.msg());
        row.setTextColor(0xFFFFFFFF); // over the room's dark video area
        row.setGravity(msg.aligment() == TextChatMsg.Aligment.RIGHT ? Gravity.END : Gravity.START);
        return row;
    }

    /** One message of the room chat. */
    public static class TextChatMsg {

        public enum Aligment {
            LEFT, RIGHT, CENTER
        }

        private final String name;
        private final String time;
        private final String msg;
        private final Aligment aligment;

        public TextChatMsg(String name, String time, String msg, Aligment aligment) {
            this.name = name;
            this.time = time;
            this.msg = msg;
            this.aligment = aligment;
        }

        public String name() {
            return name;
        }

        public String time() {
            return time;
        }

        public String msg() {
            return msg;
        }

        public Aligment aligment() {
            return aligment;
        }
    }
}

// Stands in for the room description of Tencent's MLVB LiveRoom component (see MLVBLiveRoom): the fields
// the app reads from the room list it gets from its own backend, passed between screens as a Parcelable. A room
// that the app makes itself (its no-argument constructor, the host's new room) holds the signed-in user as its
// pusher and creator and bears the user's id, as the room service answers a host's room (MLVBLiveRoomImpl.hostPushers);
// the backend's rooms carry their own id and pushers.
package com.valnoza.liveroom.roomutil.commondef;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomInfo implements Parcelable {

    public String roomID;
    public String roomInfo;
    public String roomCreator;
    public int memberNum;
    public List<PushersBean> pushers;

    public RoomInfo() {
        pushers = com.valnoza.liveroom.MLVBLiveRoomImpl.hostPushers();
        if (pushers != null) {
            roomID = roomCreator = pushers.get(0).userID; // a host's room is named by the host, as createRoom names it
        }
    }

    protected RoomInfo(Parcel in) {
        roomID = in.readString();
        roomInfo = in.readString();
        roomCreator = in.readString();
        memberNum = in.readInt();
        pushers = in.createTypedArrayList(PushersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomID);
        dest.writeString(roomInfo);
        dest.writeString(roomCreator);
        dest.writeInt(memberNum);
        dest.writeTypedList(pushers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    /** One anchor pushing a stream into the room. */
    public static class PushersBean implements Parcelable {
        public String userID;
        public String userName;
        public String userAvatar;
        public String userHeadImage;
        public String accelerateURL;

        public PushersBean() {
        }

        protected PushersBean(Parcel in) {
            userID = in.readString();
            userName = in.readString();
            userAvatar = in.readString();
            userHeadImage = in.readString();
            accelerateURL = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userID);
            dest.writeString(userName);
            dest.writeString(userAvatar);
            dest.writeString(userHeadImage);
            dest.writeString(accelerateURL);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PushersBean> CREATOR = new Creator<PushersBean>() {
            @Override
            public PushersBean createFromParcel(Parcel in) {
                return new PushersBean(in);
            }

            @Override
            public PushersBean[] newArray(int size) {
                return new PushersBean[size];
            }
        };
    }

}

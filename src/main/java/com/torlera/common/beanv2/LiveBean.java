/*
 * A live room as parsed by fastjson and handed between screens through a Parcel. Annotated getter
 * and setter pairs map the server's snake-case keys, and unannotated properties use their bean
 * names. writeToParcel flattens the whole bean to one JSON string, and CREATOR parses that string
 * back into a new LiveBean. The getters marked serialize=false derive display values (a room type
 * with a default, badge and cover drawables), and the flag keeps them out of that string. Anything
 * a screen needs after a Parcel round trip must therefore be a property fastjson both writes and
 * reads.
 */
package com.torlera.common.beanv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.torlera.common.R;

/**
 * A live room as the lists and the room check send it (keys in snake case): the anchor, the
 * stream, the room's type and layout (roomType), and who sits on its seats. It travels in intents
 * as its JSON text.
 */
public class LiveBean implements Parcelable {
    private String uid;
    private String avatar;
    private String avatarThumb;
    private String userNiceName;
    private int sex;
    private int levelAnchor;
    private String title;
    private String thumb;
    private String stream;
    private String pull;
    private String city;
    private String age;
    private String nums;
    private int type;
    private String typeVal;
    /**
     * These two are boxed so that a key missing from the JSON stays null rather than becoming 0.
     * Readers go through getRoomTypeInt or the null check in getRoomIconByType.
     */
    private Integer liveType;
    private Integer roomType;
    private String roomTypeName;
    private String userCode;
    private String liangNameTip;
    private String garlandUrl;
    private int action;
    /**
     * Filled by fastjson from the element type of setMicAvatars. It stays null when the key is
     * absent, so callers must not assume an empty list.
     */
    private java.util.List<HomeLiveAvatarBean> micAvatars;
    /**
     * This has no JSONField, so in the Parcel text its key is the property name fromInvite. It is
     * kept across screens only because writeToParcel serialises every readable property.
     */
    private boolean fromInvite;
    private int isshop;
    private int anyway;

    public LiveBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The name must match on both the getter and the setter: the getter names the key when writing
     * (including into the Parcel) and the setter names it when reading. Renaming only one of them
     * would drop the value on a round trip.
     */
    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb() {
        return avatarThumb;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    @JSONField(name = "user_nickname")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "type_val")
    public String getTypeVal() {
        return typeVal;
    }

    @JSONField(name = "type_val")
    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }

    @JSONField(name = "live_type")
    public Integer getLiveType() {
        return liveType;
    }

    @JSONField(name = "live_type")
    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    @JSONField(name = "room_type")
    public Integer getRoomType() {
        return roomType;
    }

    @JSONField(name = "room_type")
    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    @JSONField(name = "room_type_name")
    public String getRoomTypeName() {
        return roomTypeName;
    }

    @JSONField(name = "room_type_name")
    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    @JSONField(name = "user_code")
    public String getUserCode() {
        return userCode;
    }

    @JSONField(name = "user_code")
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @JSONField(name = "liang_name_tip")
    public String getLiangNameTip() {
        return liangNameTip;
    }

    @JSONField(name = "liang_name_tip")
    public void setLiangNameTip(String liangNameTip) {
        this.liangNameTip = liangNameTip;
    }

    @JSONField(name = "garland_url")
    public String getGarlandUrl() {
        return garlandUrl;
    }

    @JSONField(name = "garland_url")
    public void setGarlandUrl(String garlandUrl) {
        this.garlandUrl = garlandUrl;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @JSONField(name = "mic_avatars")
    public java.util.List<HomeLiveAvatarBean> getMicAvatars() {
        return micAvatars;
    }

    @JSONField(name = "mic_avatars")
    public void setMicAvatars(java.util.List<HomeLiveAvatarBean> micAvatars) {
        this.micAvatars = micAvatars;
    }

    public boolean isFromInvite() {
        return fromInvite;
    }

    public void setFromInvite(boolean fromInvite) {
        this.fromInvite = fromInvite;
    }

    /** The room type as an int: 0 when the server sent none. */
    @JSONField(serialize = false)
    public int getRoomTypeInt() {
        // Unboxing a null Integer would throw, so null is mapped first. For example, a room with
        // no room_type key yields 0, and room_type 3 yields 3.
        return roomType == null ? 0 : roomType;
    }

    /** The badge text of the room's type. */
    @JSONField(serialize = false)
    public String getRoomIconByTypeName() {
        return roomTypeName;
    }

    /** The badge icon of the room's type: voice rooms and the rest. */
    @JSONField(serialize = false)
    public Integer getRoomIconByType() {
        // Only live_type 1 selects the voice drawable. A null live_type, 0, 2 or any other value
        // all fall to the video drawable.
        return liveType != null && liveType == 1 ? R.drawable.bg_live_type_voice : R.drawable.bg_live_type_video;
    }

    /** The cover shown when the room has no picture of its own. */
    @JSONField(serialize = false)
    public Integer getRoomIconByCover() {
        // This is the same drawable for every room, whatever its fields hold.
        return R.drawable.bg_live_cover;
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds nothing but one string, with no file descriptors.
        return 0;
    }

    /** 1 when the anchor's room shows its goods. */
    public int getIsshop() {
        return isshop;
    }

    public void setIsshop(int isshop) {
        this.isshop = isshop;
    }

    /** 1 when the room's video may be watched in landscape. */
    public int getAnyway() {
        return anyway;
    }

    public void setAnyway(int anyway) {
        this.anyway = anyway;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. The string holds every property with a getter except
        // those marked serialize=false, under the JSONField names.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel in) {
            // This reads back the single string that writeToParcel wrote, so the bean and its
            // micAvatars list are rebuilt as new objects from that text.
            return JSON.parseObject(in.readString(), LiveBean.class);
        }

        @Override
        public LiveBean[] newArray(int size) {
            // The array's slots start as null; Parcel fills them when it reads.
            return new LiveBean[size];
        }
    };
}

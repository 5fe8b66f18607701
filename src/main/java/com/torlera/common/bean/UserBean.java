/*
 * Holds a user profile that fastjson fills through accessor pairs, most annotated with the
 * server's snake-case key, with vip, liang and car parsed into the nested classes at the end.
 * Parceling writes the whole bean as one JSON string and CREATOR parses it back, so a user crosses
 * an intent only as far as that JSON round trip keeps it. The convenience getters marked
 * serialize=false stay out of that text, but the objects they read from are written through their
 * own getters.
 */
package com.torlera.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user as the server sends it (keys in snake case). Vip, Liang (the special id number) and Car
 * (the ride shown on entering a room) are nested objects. It travels in intents as its JSON text.
 */
public class UserBean implements Parcelable {
    /**
     * Ids are text as sent, so compare them with equals.
     */
    private String mId;
    private String mUserNiceName;
    private String mAvatar;
    private String mAvatarThumb;
    /**
     * The raw code as sent, 0 when the key is absent.
     */
    private int mSex;
    private String mSignature;
    /**
     * Coin, votes, consumption and votestotal are strings, shown as sent; a caller doing
     * arithmetic must parse them first.
     */
    private String mCoin;
    private String mVotes;
    private String mConsumption;
    private String mVotestotal;
    /**
     * Province, city and location are separate strings; nothing here joins them.
     */
    private String mProvince;
    private String mCity;
    private String mLocation;
    private String mBirthday;
    /**
     * Both levels default to 0 when the server leaves them out.
     */
    private int mLevel;
    private int mLevelAnchor;
    private String mUserCode;
    private String mGarlandUrl;
    private String mCpLevel;
    private boolean mNewUser;
    private String mLiangUrl;
    /**
     * The nested objects are null when their keys are absent; getVipType and getLiangName turn
     * that into 0 or null instead of throwing.
     */
    private Vip mVip;
    private Liang mLiang;
    private Car mCar;
    private String mGifticon;
    /**
     * 0 when the JSON has no giftId.
     */
    private int mGiftId;
    private String mGiftname;
    private String mDay;
    private boolean mCanInvite;
    /**
     * Both invite fields default to false and 0 when absent, so a user without them reads as not
     * invitable.
     */
    private int mInviteCooldown;

    /**
     * Each accessor pair names its key on both sides; writeToParcel and CREATOR depend on that,
     * because a key changed on one side only would drop the field whenever the bean is parceled.
     */
    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "user_nickname")
    public String getUserNiceName() {
        return mUserNiceName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        mUserNiceName = userNiceName;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb() {
        return mAvatarThumb;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb) {
        mAvatarThumb = avatarThumb;
    }

    @JSONField(name = "sex")
    public int getSex() {
        return mSex;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        mSex = sex;
    }

    @JSONField(name = "signature")
    public String getSignature() {
        return mSignature;
    }

    @JSONField(name = "signature")
    public void setSignature(String signature) {
        mSignature = signature;
    }

    @JSONField(name = "coin")
    public String getCoin() {
        return mCoin;
    }

    @JSONField(name = "coin")
    public void setCoin(String coin) {
        mCoin = coin;
    }

    @JSONField(name = "votes")
    public String getVotes() {
        return mVotes;
    }

    @JSONField(name = "votes")
    public void setVotes(String votes) {
        mVotes = votes;
    }

    @JSONField(name = "consumption")
    public String getConsumption() {
        return mConsumption;
    }

    @JSONField(name = "consumption")
    public void setConsumption(String consumption) {
        mConsumption = consumption;
    }

    @JSONField(name = "votestotal")
    public String getVotestotal() {
        return mVotestotal;
    }

    @JSONField(name = "votestotal")
    public void setVotestotal(String votestotal) {
        mVotestotal = votestotal;
    }

    @JSONField(name = "province")
    public String getProvince() {
        return mProvince;
    }

    @JSONField(name = "province")
    public void setProvince(String province) {
        mProvince = province;
    }

    @JSONField(name = "city")
    public String getCity() {
        return mCity;
    }

    @JSONField(name = "city")
    public void setCity(String city) {
        mCity = city;
    }

    @JSONField(name = "location")
    public String getLocation() {
        return mLocation;
    }

    @JSONField(name = "location")
    public void setLocation(String location) {
        mLocation = location;
    }

    @JSONField(name = "birthday")
    public String getBirthday() {
        return mBirthday;
    }

    @JSONField(name = "birthday")
    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return mLevel;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        mLevel = level;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return mLevelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        mLevelAnchor = levelAnchor;
    }

    @JSONField(name = "user_code")
    public String getUserCode() {
        return mUserCode;
    }

    @JSONField(name = "user_code")
    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }

    @JSONField(name = "garland_url")
    public String getGarlandUrl() {
        return mGarlandUrl;
    }

    @JSONField(name = "garland_url")
    public void setGarlandUrl(String garlandUrl) {
        mGarlandUrl = garlandUrl;
    }

    /**
     * fastjson would otherwise take the key "newUser" from isNewUser; the annotation ties both
     * accessors to is_new_user.
     */
    @JSONField(name = "is_new_user")
    public boolean isNewUser() {
        return mNewUser;
    }

    @JSONField(name = "is_new_user")
    public void setNewUser(boolean newUser) {
        mNewUser = newUser;
    }

    /** The pretty number's name, if the user has one. */
    @JSONField(serialize = false)
    public String getLiangName() {
        // Null both when there is no Liang object and when it has no name; serialize=false keeps a
        // separate liangName key out of the JSON, since getLiang already carries the name.
        return mLiang != null ? mLiang.getName() : null;
    }

    public void setLiangName(String liangName) {
        // Creates an empty Liang first when there is none, so after this call getLiang() is never
        // null, even if the name given was null.
        if (mLiang == null) {
            mLiang = new Liang();
        }
        mLiang.setName(liangName);
    }

    /** The VIP type, 0 without VIP. */
    @JSONField(serialize = false)
    public int getVipType() {
        // 0 both when there is no Vip object and when its type was missing, since Vip.setType
        // stores null as 0.
        return mVip != null ? mVip.getType() : 0;
    }

    /**
     * The CP level is kept as text, not a number.
     */
    @JSONField(name = "cp_level")
    public String getCpLevel() {
        return mCpLevel;
    }

    @JSONField(name = "cp_level")
    public void setCpLevel(String cpLevel) {
        mCpLevel = cpLevel;
    }

    @JSONField(name = "liang_url")
    public String getLiangUrl() {
        return mLiangUrl;
    }

    @JSONField(name = "liang_url")
    public void setLiangUrl(String liangUrl) {
        mLiangUrl = liangUrl;
    }

    /**
     * The nested objects' own accessors are annotated, which is what puts them into the parcel
     * text that getVipType and getLiangName leave out.
     */
    @JSONField(name = "vip")
    public Vip getVip() {
        return mVip;
    }

    @JSONField(name = "vip")
    public void setVip(Vip vip) {
        mVip = vip;
    }

    @JSONField(name = "liang")
    public Liang getLiang() {
        return mLiang;
    }

    @JSONField(name = "liang")
    public void setLiang(Liang liang) {
        mLiang = liang;
    }

    @JSONField(name = "car")
    public Car getCar() {
        return mCar;
    }

    @JSONField(name = "car")
    public void setCar(Car car) {
        mCar = car;
    }

    /** In a room's invite list: whether the viewer may be invited to a seat now, and the seconds until again. */
    @JSONField(name = "can_invite")
    public boolean isCanInvite() {
        return mCanInvite;
    }

    @JSONField(name = "can_invite")
    public void setCanInvite(boolean canInvite) {
        mCanInvite = canInvite;
    }

    @JSONField(name = "invite_cooldown")
    public int getInviteCooldown() {
        return mInviteCooldown;
    }

    @JSONField(name = "invite_cooldown")
    public void setInviteCooldown(int inviteCooldown) {
        mInviteCooldown = inviteCooldown;
    }

    /** Of a CP partner: the gift that made the pair, and the days they have been a pair. */
    public String getGiftname() {
        return mGiftname;
    }

    public void setGiftname(String giftname) {
        mGiftname = giftname;
    }

    /**
     * giftname and day have no key annotations, so their keys are the accessor names "giftname"
     * and "day".
     */
    public String getDay() {
        return mDay;
    }

    public void setDay(String day) {
        mDay = day;
    }

    /** The anchor's seat gift (the gift a tap on a seat's gift icon sends). */
    @JSONField(name = "gifticon")
    public String getGifticon() {
        return mGifticon;
    }

    @JSONField(name = "gifticon")
    public void setGifticon(String gifticon) {
        mGifticon = gifticon;
    }

    /**
     * The key is camel-case giftId, unlike the snake-case keys elsewhere; 0 when absent.
     */
    @JSONField(name = "giftId")
    public int getGiftId() {
        return mGiftId;
    }

    @JSONField(name = "giftId")
    public void setGiftId(int giftId) {
        mGiftId = giftId;
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in the parcel, only the JSON text.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole bean goes as one string; createFromParcel must read exactly one string back,
        // and any field fastjson does not write is lost on the way.
        dest.writeString(JSON.toJSONString(this));
    }

    /**
     * Android finds the creator by this field name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            // Parses the text written by writeToParcel through the same annotated setters, so the
            // keys must match those the getters wrote.
            return JSON.parseObject(in.readString(), UserBean.class);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    // What the user lists and the user's own page read besides the profile (im / main).
    private String mServerAge;
    /**
     * The numeric age, apart from serverAge, which is text; 0 when absent.
     */
    private int mAge;
    /**
     * Counts for the user's page; each stays 0 when its key is missing.
     */
    private int mFollows;
    private int mFans;
    private int mFriends;
    private int mVisitor;
    private int mNewVisitor;
    private String mLiangNameTip;
    private String mCpShow;

    /** The age the server worked out from the birthday ("" when unknown). */
    @JSONField(name = "serverAge")
    public String getServerAge() {
        return mServerAge;
    }

    @JSONField(name = "serverAge")
    public void setServerAge(String serverAge) {
        mServerAge = serverAge;
    }

    @JSONField(name = "age")
    public int getAge() {
        return mAge;
    }

    @JSONField(name = "age")
    public void setAge(int age) {
        mAge = age;
    }

    @JSONField(name = "follows")
    public int getFollows() {
        return mFollows;
    }

    @JSONField(name = "follows")
    public void setFollows(int follows) {
        mFollows = follows;
    }

    @JSONField(name = "fans")
    public int getFans() {
        return mFans;
    }

    @JSONField(name = "fans")
    public void setFans(int fans) {
        mFans = fans;
    }

    @JSONField(name = "friends")
    public int getFriends() {
        return mFriends;
    }

    @JSONField(name = "friends")
    public void setFriends(int friends) {
        mFriends = friends;
    }

    @JSONField(name = "visitor")
    public int getVisitor() {
        return mVisitor;
    }

    @JSONField(name = "visitor")
    public void setVisitor(int visitor) {
        mVisitor = visitor;
    }

    /** Visitors not seen yet. */
    @JSONField(name = "new_visitor")
    public int getNewVisitor() {
        return mNewVisitor;
    }

    @JSONField(name = "new_visitor")
    public void setNewVisitor(int newVisitor) {
        mNewVisitor = newVisitor;
    }

    /** The id shown on the user's page ("ID:" and the special number or the user code). */
    @JSONField(name = "liang_name_tip")
    public String getLiangNameTip() {
        return mLiangNameTip;
    }

    @JSONField(name = "liang_name_tip")
    public void setLiangNameTip(String liangNameTip) {
        mLiangNameTip = liangNameTip;
    }

    /** Whether the user shows the CP on the page ("1" shown). */
    @JSONField(name = "cp_show")
    public String getCpShow() {
        return mCpShow;
    }

    @JSONField(name = "cp_show")
    public void setCpShow(String cpShow) {
        mCpShow = cpShow;
    }

    /**
     * Static nested classes, so fastjson can build them without an enclosing UserBean.
     */
    public static class Vip {
        /**
         * Stays 0 when the vip object has no type key, as an int field defaults to 0.
         */
        private int mType;

        public int getType() {
            return mType;
        }

        /**
         * A missing type (null) is no VIP, 0.
         */
        public void setType(Integer type) {
            mType = type == null ? 0 : type;
        }
    }

    /**
     * Holds only the special number's name; UserBean.setLiangName creates one on demand.
     */
    public static class Liang {
        private String mName;

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }
    }

    /**
     * Keys come from the accessor names: id, swf, swftime and words.
     */
    public static class Car {
        private int mId;
        private String mSwf;
        /**
         * A float, so a fractional time survives parsing.
         */
        private float mSwftime;
        private String mWords;

        public int getId() {
            return mId;
        }

        /**
         * A missing id (null) is no car, 0.
         */
        public void setId(Integer id) {
            mId = id == null ? 0 : id;
        }

        public String getSwf() {
            return mSwf;
        }

        public void setSwf(String swf) {
            mSwf = swf;
        }

        public float getSwftime() {
            return mSwftime;
        }

        public void setSwftime(float swftime) {
            mSwftime = swftime;
        }

        public String getWords() {
            return mWords;
        }

        public void setWords(String words) {
            mWords = words;
        }
    }
}

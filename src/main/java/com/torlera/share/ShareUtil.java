/*
 * Collects share-target names, third-party package and activity names, and static helpers that
 * send content out of the app. shareToWeChat builds a WeChat SDK request whose media is a web
 * page, an image or plain text, and sends it through the shared API object from WXUtils. The
 * shareNative methods open the system chooser with a plain-text ACTION_SEND intent, and copyLink
 * puts text on the clipboard. The class keeps no state of its own beyond constants.
 */
package com.torlera.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.torlera.common.utils.BitmapUtils;
import com.torlera.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareUtil {
    public static final String Moments = "Moments";
    public static final String LINE = "LINE";
    public static final String WHATSAPP = "WhatsApp";
    public static final String FACEBOOK = "Facebook";
    public static final String MESSENGER = "Messenger";
    public static final String INSTAGRAM = "Instagram";
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_TIMELINE = "Wechat Timeline";
    public static final String TWITTER = "Twitter";
    public static final String MESSANGE = "Messange";

    public static final String QQ = "qq";
    public static final String WEIBO = "weibo";


    public static final String PUBLISH_PERMISSION = "publish_actions";


    public static final String FACEBOOK_MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String GPLAY_STORE_PACKAGE = "com.android.vending";
    public static final String FACEBOOK_PACKGAGE = "com.facebook.katana";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String LINE_PACKAGE = "jp.naver.line.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static final String LINE_CLASS = "jp.naver.line.android.activity.selectchat.SelectChatActivity";
    public static final String LINE_CLASS_NEW = "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity";
    public static final String LINE_CLASS_VERSION_17 = "com.linecorp.line.share.common.view.FullPickerLaunchActivity";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * Maps each target scene to the integer written into SendMessageToWX.Req.scene: 0 for a chat
     * session, 1 for the timeline and 2 for favorites.
     */
    public enum WechatScene {
        SESSION(0), TIMELINE(1), FAVORITE(2);
        private int wxScene;

        WechatScene(int wxScene) {
            this.wxScene = wxScene;
        }

        public int getWXScene() {
            return wxScene;
        }
    }

    public static final String MYTAG = "ShareUtil -> ";

    public final static String TWITTER_PACKAGE = "com.twitter.android";
    public final static String TWITTER_SEND_CLASS_NAME = "com.twitter.composer.ComposerActivity";

    public final static String FACEBOOK_PACKAGE = "com.facebook.katana";
    public final static String FACEBOOK_CLASS = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
    /**
     * shareReward 事件名称
     */
    public final static String EVENT_NAME = "shareReward";
    public final static String COPYLINK = "CopyLink";
    public final static String GOOGLE = "google";
    public final static boolean FACEBOOK_ENABLE = false;

    /**
     * shareReward 是否打开
     */
    public final static boolean shareRewardEnabled = true;



    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to make the request id distinct: "yanyi.text"
        // at 1234 ms gives "yanyi.text1234", and a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean isWechatInstalled() {
        return WXUtils.getWxApi().isWXAppInstalled();
    }

    /**
     * optional text => the message to be sent
     *
     * */
    public static void shareToWeChat(String title
            ,String desc
            ,String url
            ,Bitmap bmp
            ,WechatScene scene)
    {
        String type = null;
        WXMediaMessage.IMediaObject mediaObject = null;
        // Media priority: a non-empty url wins, then the bitmap, then the title as plain text. For
        // example, url plus bitmap shares a web page and uses the bitmap only as its thumbnail.
        if (!TextUtils.isEmpty(url))
        {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            mediaObject = webpage;
            type = "yanyi.webpage";
        }
        else if (null != bmp)
        {
            // The full image is compressed by BitmapUtils for the media object; the thumbnail is
            // made separately below.
            byte[] data = BitmapUtils.compressBitmapToByte(bmp, 65*6);
            mediaObject = new WXImageObject(data);
            type = "yanyi.image";
        }
        else
        {
            // With neither url nor bitmap, the title itself is the shared text; desc only fills
            // the message description.
            WXTextObject textObject = new WXTextObject(title);
            mediaObject = textObject;
            type = "yanyi.text";
        }

        WXMediaMessage wxMsg = new WXMediaMessage(mediaObject);
        wxMsg.title = title;
        wxMsg.description = desc;

        // Any non-null bitmap also becomes the thumbnail, whichever media type was picked above.
        if (null != bmp)
        {
            // Bitmaps over 409,600 bytes in memory are first scaled to a fifth per side. For
            // example, a 1000x800 ARGB_8888 bitmap holds 3,200,000 bytes and becomes 200x160
            // before compression.
            if (bmp.getByteCount() > 1024 *400)
            {
                Matrix matrix = new Matrix();
                matrix.postScale(0.2f, 0.2f);
                Bitmap scaledBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix,
                        true);
                byte[] data = BitmapUtils.compressBitmapToByte(scaledBitmap, 62);
                // The scaled copy is recycled once its bytes are taken; the caller's bmp is not
                // recycled here.
                scaledBitmap.recycle();
                wxMsg.thumbData = data;
            }
            else
            {
                // Small bitmaps are compressed at their own size, with a different argument than
                // the scaled path uses.
                byte[] data = BitmapUtils.compressBitmapToByte(bmp, 32);
                wxMsg.thumbData = data;
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = wxMsg;
        // scene must be non-null, since its integer is read here.
        req.scene = scene.getWXScene();

        // The install check comes only after the whole message is built; without WeChat a toast is
        // shown and nothing is sent.
        if (!WXUtils.getWxApi().isWXAppInstalled())
        {
            ToastUtil.show("请先安装微信");
        }
        else
        {
            WXUtils.getWxApi().sendReq(req);
        }
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyLink(final Context context, final String text) {
        // Any failure, such as a null context, is swallowed, so copying then silently does
        // nothing.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {

        }
    }
    public static void shareNative2(final Activity activity,final String mShareText,final String mTitle,final String strToastDesc) {
        // A null activity returns before any intent is built.
        if (null == activity) {
            return;
        }
        // 显示文字类型
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    mTitle); // 设置主题
        }
        // A non-empty strToastDesc is joined in front with a space: "Join" and "abc" give "Join
        // abc". Otherwise only mShareText is sent.
        if(strToastDesc != null && !TextUtils.isEmpty(strToastDesc)){
            intent.putExtra(Intent.EXTRA_TEXT, strToastDesc + " " + mShareText); // 设置分享文字
        }else {
            intent.putExtra(Intent.EXTRA_TEXT, mShareText); // 设置分享文字
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The chooser has an empty title, and request code 1998 comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(Intent.createChooser(intent, ""), 1998);

    }

    public static void shareNative(final Activity activity, final String mShareText) {
        // Null or empty text ends here before any intent is built.
        if(TextUtils.isEmpty(mShareText)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text always begins with a space, so "abc" is sent as " abc".
        intent.putExtra(Intent.EXTRA_TEXT, " " + mShareText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivityForResult(Intent.createChooser(intent, ""), 1998);

    }

    public static void shareNative(Context context, String mTitle, final String mShareText, Uri uri) {
        if (null == context) {
            return;
        }
        // 显示文字类型
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    mTitle); // 设置主题
        }
        // Unlike the other overloads, empty text leaves EXTRA_TEXT unset.
        if(mShareText != null && !TextUtils.isEmpty(mShareText)){
            intent.putExtra(Intent.EXTRA_TEXT, mShareText); // 设置分享文字
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started with startActivity, so no result comes back, unlike the Activity overloads that
        // use request code 1998.
        context.startActivity(Intent.createChooser(intent, ""));
    }

}

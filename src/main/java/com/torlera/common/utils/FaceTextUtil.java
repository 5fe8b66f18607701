/*
 * Renders chat and video-comment text so that bracketed face tokens such as [smile] show as small
 * images. PATTERN finds each token, FaceUtil.getFaceImageRes maps it to a drawable resource, and
 * an ImageSpan over the token's characters draws that drawable in place of the text while the
 * underlying string stays unchanged. Tokens with no resource stay as plain text. The video variant
 * also appends a grey 12dp time suffix, and replaceChatMessageText swaps tokens for plain text
 * instead of images.
 */
package com.torlera.common.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.torlera.common.CommonAppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Face文本编码
 */
public class FaceTextUtil {
    /**
     * Shared by every renderVideoComment call instead of being created for each string.
     */
    private static ForegroundColorSpan sColorSpan1 = new ForegroundColorSpan(0xffc8c8c8);
    private static AbsoluteSizeSpan sFontSizeSpan1 = new AbsoluteSizeSpan(12, true);
    private static final int FACE_WIDTH = DpUtil.dp2px(20);
    private static final int VIDEO_FACE_WIDTH = DpUtil.dp2px(16);

    /**
     * Matches one or more CJK ideographs or word characters inside square brackets: [smile] and
     * [smile_1] match, while [] and [a b] do not.
     */
    private static final String REGEX = "\\[([\u4E00-\u9FA5\\w])+\\]";
    private static final Pattern PATTERN = Pattern.compile(REGEX);


    /**
     * Covers the whole text, whatever it says, with a single 20dp image, so the text only serves
     * as placeholder characters for the span.
     */
    public static CharSequence getFaceImageSpan(String text, int res) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        Drawable drawable = ContextCompat.getDrawable(CommonAppContext.getInstance(), res);
        drawable.setBounds(0, 0, FACE_WIDTH, FACE_WIDTH);
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 聊天消息文本
     */
    public static CharSequence renderChatMessage(String content) {
        Matcher matcher = PATTERN.matcher(content);
        // Created only once a token resolves, so text with no known face is returned as the
        // original String without copying.
        SpannableStringBuilder sb = null;
        boolean hasMatch = false;
        while (matcher.find()) {
            String group = matcher.group();
            Integer res = FaceUtil.getFaceImageRes(group);
            // Null or 0 means there is no face for this token, which then stays visible as text.
            if (res != null && res != 0) {
                hasMatch = true;
                if (sb == null) {
                    sb = new SpannableStringBuilder(content);
                }
                Drawable drawable = ContextCompat.getDrawable(CommonAppContext.getInstance(), res);
                if (drawable != null) {
                    drawable.setBounds(0, 0, FACE_WIDTH, FACE_WIDTH);
                    ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                    int start = matcher.start();
                    // The span covers the brackets too: in "hi[smile]" start is 2 and end is 9.
                    sb.setSpan(imageSpan, start, start + group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasMatch ? sb : content;
    }

    /**
     * 视频评论文本
     */
    public static CharSequence renderVideoComment(String content, String time) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        Matcher matcher = PATTERN.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            Integer res = FaceUtil.getFaceImageRes(group);
            if (res != null && res != 0) {
                Drawable drawable = ContextCompat.getDrawable(CommonAppContext.getInstance(), res);
                if (drawable != null) {
                    drawable.setBounds(0, 0, VIDEO_FACE_WIDTH, VIDEO_FACE_WIDTH);
                    ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                    int start = matcher.start();
                    sb.setSpan(imageSpan, start, start + group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The time goes after the content: for "nice" and "3m" the grey, small spans cover offsets
        // 4 to 6.
        int start = sb.length();
        sb.append(time);
        int end = start + time.length();
        sb.setSpan(sColorSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(sFontSizeSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 将包含face的文本替换
     */
    public static String replaceChatMessageText(String content, String replace) {
        // Replaces every token the pattern matches, even ones with no face image; as with any
        // Matcher.replaceAll, a $ or \ in replace is read as a group reference or escape.
        Matcher matcher = PATTERN.matcher(content);
        return matcher.replaceAll(replace);
    }
}

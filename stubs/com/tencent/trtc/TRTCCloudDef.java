// Stand-in for TRTC's TRTCCloudDef (LiteAVSDK_TRTC, not served by any registry): the constants and
// parameter classes the app passes to TRTCCloud.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_APP_SCENE_VOICECHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 7;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    /**
     * The SDK's TRTCParams also has privateMapKey, businessInfo, streamId and userDefineRecordId,
     * which this stub leaves out.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
    }

    public static class TRTCTexture {
        public int textureId;
    }

    /**
     * The SDK's frame also carries pixelFormat, bufferType, data, buffer, timestamp and rotation;
     * this stub keeps only the texture and size.
     */
    public static class TRTCVideoFrame {
        public TRTCTexture texture;
        public int width;
        public int height;
    }

    public static class TRTCUser {
        public String userId;
        public int intRoomId;
        public String strRoomId;
    }

    public static class TRTCRenderParams {
        public int fillMode;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;
    }

    public static class TRTCPublishTarget {
        public int mode;
        public TRTCUser mixStreamIdentity;
    }

    public static class TRTCStreamEncoderParam {
        public int videoEncodedWidth;
        public int videoEncodedHeight;
        public int videoEncodedFPS;
        public int videoEncodedGOP;
        public int videoEncodedKbps;
        public int audioEncodedSampleRate;
        public int audioEncodedChannelNum;
        public int audioEncodedKbps;
        public int audioEncodedCodecType;
    }

    public static class TRTCStreamMixingConfig {
        public ArrayList<Object> videoLayoutList = new ArrayList<>();
        public ArrayList<TRTCUser> audioMixUserList = new ArrayList<>();
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}

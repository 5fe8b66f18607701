// Stand-in for LiteAV's TXAudioEffectManager (LiteAVSDK_TRTC, not served by any registry): keeps
// which background music is playing or paused; no sound is played.
package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    private final Map<Integer, AudioMusicParam> playing = new HashMap<>();
    private final Map<Integer, Boolean> paused = new HashMap<>();

    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;
        public int loopCount;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public synchronized boolean startPlayMusic(AudioMusicParam param) {
        if (param == null || param.path == null || param.path.isEmpty()) return false;
        playing.put(param.id, param);
        paused.put(param.id, false);
        return true;
    }

    public synchronized void pausePlayMusic(int id) {
        if (playing.containsKey(id)) paused.put(id, true);
    }

    public synchronized void resumePlayMusic(int id) {
        if (playing.containsKey(id)) paused.put(id, false);
    }

    public synchronized void stopPlayMusic(int id) {
        playing.remove(id);
        paused.remove(id);
    }

    /** The music with this id is started and not paused. */
    public synchronized boolean isPlayingMusic(int id) {
        return playing.containsKey(id) && !Boolean.TRUE.equals(paused.get(id));
    }
}

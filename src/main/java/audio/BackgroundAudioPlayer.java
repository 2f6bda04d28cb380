/*
 * Forwards audio content to a SpectrumPlayer and holds back content that arrives while a prepare
 * is in progress. Both methods synchronize on the instance, so preparing, pending and playing
 * change together.
 */
package audio;

import spectrum.AudioEventListener;

import render.Content;

import spectrum.SpectrumPlayer;

import app.telemetry2.LogUtil;

public final class BackgroundAudioPlayer {
    public boolean preparing;
    public Content pending;
    public boolean playing;
    public final AudioEventListener eventListener;
    public final SpectrumPlayer queue;

    public BackgroundAudioPlayer(AudioEventListener listener) {
        SpectrumPlayer player = new SpectrumPlayer();
        this.eventListener = listener;
        this.queue = player;
    }

    public final synchronized void enqueue(Content content) {
        // While preparing, only the latest content is kept, because each call overwrites the
        // previous pending item.
        if (this.preparing) {
            this.pending = content;
            this.playing = false;
            return;
        }
        queue.setVolume(content.getVolume());
        queue.loadContent(content);
    }

    public final synchronized void stop() {
        LogUtil.infoWithTag("BackgroundAudioPlayer", "Stop all playback");
        // Clearing pending drops any content held back during preparation.
        this.pending = null;
        this.playing = false;
        queue.stop();
    }
}

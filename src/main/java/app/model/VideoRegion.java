package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import support.Ordinals;

public final class VideoRegion extends GeneratedMessageLite {

    public static final int ID_FIELD_NUMBER = 1;

    private int id_;

    public final int getId() {
        return id_;
    }

    public static final int WIDTH_FIELD_NUMBER = 2;

    private int width_;

    public final int getWidth() {
        return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;

    private int height_;

    public final int getHeight() {
        return height_;
    }

    public static final int TOP_FIELD_NUMBER = 4;

    private int top_;

    public final int getTop() {
        return top_;
    }

    public static final int LEFT_FIELD_NUMBER = 5;

    private int left_;

    public final int getLeft() {
        return left_;
    }

    public static final int MUTE_FIELD_NUMBER = 6;

    private boolean mute_;

    public final boolean getMute() {
        return mute_;
    }

    public static final int VIDEO_BUFFER_FIELD_NUMBER = 7;

    private long videoBuffer_;

    public final long getVideoBuffer() {
        return videoBuffer_;
    }

    public static final int CONTENT_FIELD_NUMBER = 8;
    private Internal.ProtobufList content_ = emptyProtobufList();

    public final Internal.ProtobufList getContent() {
        return content_;
    }

    public VideoRegion() {
    }

    public static final int VIDEO_FADE_FIELD_NUMBER = 9;

    private FadeTiming videoFade_;

    public final FadeTiming getVideoFade() {
        FadeTiming result = this.videoFade_;
        if (result == null) {
            result = FadeTiming.getDefaultInstance();
        }
        return result;
    }

    private int bitField0_;

    public final boolean hasVideoFade() {
        return (bitField0_ & 2) != 0;
    }

    public static final int AUDIO_FADE_FIELD_NUMBER = 10;

    private FadeTiming audioFade_;

    public final FadeTiming getAudioFade() {
        FadeTiming result = this.audioFade_;
        if (result == null) {
            result = FadeTiming.getDefaultInstance();
        }
        return result;
    }

    public final boolean hasAudioFade() {
        return (bitField0_ & 1) != 0;
    }

    public static VideoRegionBuilder newBuilder() {
        return (VideoRegionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private static final VideoRegion DEFAULT_INSTANCE = new VideoRegion();

    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(VideoRegion.class, DEFAULT_INSTANCE);
    }

    public static void addContent(VideoRegion videoRegion, ContentSlot value) {
        videoRegion.getClass();
        Internal.ProtobufList content = videoRegion.content_;
        if (!content.isModifiable()) {
            int size = content.size();
            videoRegion.content_ = content.mutableCopyWithCapacity(size * 2);
        }
        videoRegion.content_.add(value);
    }

    public static void setHeight(VideoRegion videoRegion, int height) {
        videoRegion.height_ = height;
    }

    public static void setId(VideoRegion videoRegion, int id) {
        videoRegion.id_ = id;
    }

    public static void setLeft(VideoRegion videoRegion, int left) {
        videoRegion.left_ = left;
    }

    public static void setMute(VideoRegion videoRegion, boolean mute) {
        videoRegion.mute_ = mute;
    }

    public static void setTop(VideoRegion videoRegion, int top) {
        videoRegion.top_ = top;
    }

    public static void setVideoBuffer(VideoRegion videoRegion, long videoBuffer) {
        videoRegion.videoBuffer_ = videoBuffer;
    }

    public static void setWidth(VideoRegion videoRegion, int width) {
        videoRegion.width_ = width;
    }

    // Generated-message operations, selected by ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (Ordinals.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{
                        "bitField0_",
                        "id_",
                        "width_",
                        "height_",
                        "top_",
                        "left_",
                        "mute_",
                        "videoBuffer_",
                        "content_",
                        ContentSlot.class,
                        "videoFade_",
                        "audioFade_"
                };
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0001\u0001\n\n\u0000\u0001\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0007\u0007\u0002\b\u001b\t\u1009\u0001\n\u1009\u0000", fields);
            case 3:
                return new VideoRegion();
            case 4:
                return new VideoRegionBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VideoRegion.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }
}

package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import support.Ordinals;

public final class SceneConfig extends GeneratedMessageLite {

    public static final int CONTENT_FIELD_NUMBER = 1;

    private Internal.ProtobufList content_;

    public final Internal.ProtobufList getContent() {
        return content_;
    }

    public SceneConfig() {
        content_ = emptyProtobufList();
        alarms_ = emptyProtobufList();
        triggers_ = emptyProtobufList();
    }

    public static final int LAYOUT_FIELD_NUMBER = 2;

    private Screen layout_;

    public final Screen getLayout() {
        return layout_ == null ? Screen.getDefaultInstance() : layout_;
    }

    private int bitField0_;

    public final boolean hasLayout() {
        return (bitField0_ & 1) != 0;
    }

    public static final int AUDIO_FIELD_NUMBER = 3;

    private Slide audio_;

    public final Slide getAudio() {
        return audio_ == null ? Slide.getDefaultInstance() : audio_;
    }

    public final boolean hasAudio() {
        return (bitField0_ & 2) != 0;
    }

    public static final int ALARMS_FIELD_NUMBER = 4;

    private Internal.ProtobufList alarms_;

    public final Internal.ProtobufList getAlarms() {
        return alarms_;
    }

    public static final int TRIGGERS_FIELD_NUMBER = 5;

    private Internal.ProtobufList triggers_;

    public final Internal.ProtobufList getTriggers() {
        return triggers_;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SceneConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final SceneConfig DEFAULT_INSTANCE = new SceneConfig();

    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(SceneConfig.class, DEFAULT_INSTANCE);
    }

    public static void addAlarms(SceneConfig sceneConfig, Scene value) {
        sceneConfig.getClass();
        Internal.ProtobufList alarms = sceneConfig.alarms_;
        if (!alarms.isModifiable()) {
            int size = alarms.size();
            sceneConfig.alarms_ = alarms.mutableCopyWithCapacity(size * 2);
        }
        sceneConfig.alarms_.add(value);
    }

    public static void addContent(SceneConfig sceneConfig, Content value) {
        sceneConfig.getClass();
        Internal.ProtobufList content = sceneConfig.content_;
        if (!content.isModifiable()) {
            int size = content.size();
            sceneConfig.content_ = content.mutableCopyWithCapacity(size * 2);
        }
        sceneConfig.content_.add(value);
    }

    public static void setAudio(SceneConfig sceneConfig, Slide audio) {
        sceneConfig.getClass();
        sceneConfig.audio_ = audio;
        sceneConfig.bitField0_ |= 2;
    }

    public static void setLayout(SceneConfig sceneConfig, Screen layout) {
        sceneConfig.getClass();
        sceneConfig.layout_ = layout;
        sceneConfig.bitField0_ |= 1;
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
                        "content_",
                        Content.class,
                        "layout_",
                        "audio_",
                        "alarms_",
                        Scene.class,
                        "triggers_",
                        PlaylistStatus.class
                };
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0003\u0000\u0001\u001b\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u001b\u0005\u001b", fields);
            case 3:
                return new SceneConfig();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SceneConfig.class) {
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

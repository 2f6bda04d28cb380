package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

/**
 * Protobuf message describing a scene.
 */
public final class Scene extends
		com.google.protobuf.GeneratedMessageLite {
	public Scene() {
		startPlaylist_ = emptyProtobufList();
		playlist_ = emptyProtobufList();
		endPlaylist_ = emptyProtobufList();
		levels_ = emptyProtobufList();
	}

	public static final int ID_FIELD_NUMBER = 1;
	private int id_;
	/**
	 * @return The id.
	 */
	public final int getId() {
		return id_;
	}
	/**
	 * @param value The id to set.
	 */
	public static void setId(Scene scene, int value) {
		
		scene.id_ = value;
	}

	public static final int START_PLAYLIST_FIELD_NUMBER = 4;
	private com.google.protobuf.Internal.ProtobufList startPlaylist_;
	/**
	 * @return A list containing the startPlaylist.
	 */
	public final com.google.protobuf.Internal.ProtobufList
	getStartPlaylistList() {
		return startPlaylist_;
	}
	/**
	 * @param value The startPlaylist entry to add.
	 */
	public static void addStartPlaylist(Scene scene, ContentInfo2 value) {
		com.google.protobuf.Internal.ProtobufList startPlaylist = scene.startPlaylist_;
		if (!startPlaylist.isModifiable()) {
			scene.startPlaylist_ = startPlaylist.mutableCopyWithCapacity(startPlaylist.size() * 2);
		}
		scene.startPlaylist_.add(value);
	}

	public static final int PLAYLIST_FIELD_NUMBER = 5;
	private com.google.protobuf.Internal.ProtobufList playlist_;
	/**
	 * @return A list containing the playlist_.
	 */
	public final com.google.protobuf.Internal.ProtobufList
	getPlaylistList() {
		return playlist_;
	}
	/**
	 * @param value The playlist entry to add.
	 */
	public static void addPlaylist(Scene scene, ContentInfo2 value) {
		com.google.protobuf.Internal.ProtobufList playlist = scene.playlist_;
		if (!playlist.isModifiable()) {
			scene.playlist_ = playlist.mutableCopyWithCapacity(playlist.size() * 2);
		}
		scene.playlist_.add(value);
	}

	public static final int END_PLAYLIST_FIELD_NUMBER = 6;
	private com.google.protobuf.Internal.ProtobufList endPlaylist_;
	/**
	 * @return A list containing the endPlaylist.
	 */
	public final com.google.protobuf.Internal.ProtobufList
	getEndPlaylistList() {
		return endPlaylist_;
	}
	/**
	 * @param value The endPlaylist entry to add.
	 */
	public static void addEndPlaylist(Scene scene, ContentInfo2 value) {
		com.google.protobuf.Internal.ProtobufList endPlaylist = scene.endPlaylist_;
		if (!endPlaylist.isModifiable()) {
			scene.endPlaylist_ = endPlaylist.mutableCopyWithCapacity(endPlaylist.size() * 2);
		}
		scene.endPlaylist_.add(value);
	}

	public static final int LEVELS_FIELD_NUMBER = 7;
	private com.google.protobuf.Internal.ProtobufList levels_;
	/**
	 * @return A list containing the levels.
	 */
	public final com.google.protobuf.Internal.ProtobufList
	getLevelsList() {
		return levels_;
	}
	/**
	 * @param value The level to add.
	 */
	public static void addLevels(Scene scene, LevelConfig value) {
		com.google.protobuf.Internal.ProtobufList levels = scene.levels_;
		if (!levels.isModifiable()) {
			scene.levels_ = levels.mutableCopyWithCapacity(levels.size() * 2);
		}
		scene.levels_.add(value);
	}

	public static SceneBuilder newBuilder() {
		return (SceneBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
		// Operation requested by the protobuf runtime
		switch (MethodSelector.ordinalOf(i)) {
			case 3:
			{
				return new Scene();
			}
			case 4:
			{
				return new SceneBuilder(DEFAULT_INSTANCE);
			}
			case 2:
			{
				Object[] objects = new Object[] {
						"id_",
						"startPlaylist_",
						ContentInfo2.class,
						"playlist_",
						ContentInfo2.class,
						"endPlaylist_",
						ContentInfo2.class,
						"levels_",
						LevelConfig.class,
				};
				String info = "\u0000\u0005\u0000\u0000\u0001\u0007\u0005\u0000\u0004\u0000\u0001\u0004\u0004\u001b\u0005\u001b\u0006\u001b\u0007\u001b";
				return newMessageInfo(
							DEFAULT_INSTANCE, info, objects);
			}
			case 5:
			{
				return DEFAULT_INSTANCE;
			}
			case 6:
			{
				Parser parser = PARSER;
				if (parser == null) {
					synchronized (Scene.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
											DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case 0:
			{
				return (byte) 1;
			}
		}
		throw null;
	}

	private static final Scene DEFAULT_INSTANCE;
	static {
		Scene defaultInstance = new Scene();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				Scene.class, defaultInstance);
	}

	private static volatile Parser PARSER;
}

package app.model;

import com.google.protobuf.r0_2;
import com.google.protobuf.u0_2;
import com.google.protobuf.v0_2;
import solver.MethodSelector;

/**
 * Protobuf message describing a scene.
 */
public final class Scene extends
		com.google.protobuf.u_2 {
	public Scene() {
		startPlaylist_ = u0_2.j;
		playlist_ = u0_2.j;
		endPlaylist_ = u0_2.j;
		levels_ = u0_2.j;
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
	private com.google.protobuf.y_2 startPlaylist_;
	/**
	 * @return A list containing the startPlaylist.
	 */
	public final com.google.protobuf.y_2
	getStartPlaylistList() {
		return startPlaylist_;
	}
	/**
	 * @param value The startPlaylist entry to add.
	 */
	public static void addStartPlaylist(Scene scene, ContentInfo2 value) {
		com.google.protobuf.y_2 startPlaylist = scene.startPlaylist_;
		if (!((com.google.protobuf.b_2) startPlaylist).f) {
			scene.startPlaylist_ = startPlaylist.a(startPlaylist.size() * 2);
		}
		scene.startPlaylist_.add(value);
	}

	public static final int PLAYLIST_FIELD_NUMBER = 5;
	private com.google.protobuf.y_2 playlist_;
	/**
	 * @return A list containing the playlist_.
	 */
	public final com.google.protobuf.y_2
	getPlaylistList() {
		return playlist_;
	}
	/**
	 * @param value The playlist entry to add.
	 */
	public static void addPlaylist(Scene scene, ContentInfo2 value) {
		com.google.protobuf.y_2 playlist = scene.playlist_;
		if (!((com.google.protobuf.b_2) playlist).f) {
			scene.playlist_ = playlist.a(playlist.size() * 2);
		}
		scene.playlist_.add(value);
	}

	public static final int END_PLAYLIST_FIELD_NUMBER = 6;
	private com.google.protobuf.y_2 endPlaylist_;
	/**
	 * @return A list containing the endPlaylist.
	 */
	public final com.google.protobuf.y_2
	getEndPlaylistList() {
		return endPlaylist_;
	}
	/**
	 * @param value The endPlaylist entry to add.
	 */
	public static void addEndPlaylist(Scene scene, ContentInfo2 value) {
		com.google.protobuf.y_2 endPlaylist = scene.endPlaylist_;
		if (!((com.google.protobuf.b_2) endPlaylist).f) {
			scene.endPlaylist_ = endPlaylist.a(endPlaylist.size() * 2);
		}
		scene.endPlaylist_.add(value);
	}

	public static final int LEVELS_FIELD_NUMBER = 7;
	private com.google.protobuf.y_2 levels_;
	/**
	 * @return A list containing the levels.
	 */
	public final com.google.protobuf.y_2
	getLevelsList() {
		return levels_;
	}
	/**
	 * @param value The level to add.
	 */
	public static void addLevels(Scene scene, LevelConfig value) {
		com.google.protobuf.y_2 levels = scene.levels_;
		if (!((com.google.protobuf.b_2) levels).f) {
			scene.levels_ = levels.a(levels.size() * 2);
		}
		scene.levels_.add(value);
	}

	public static SceneBuilder newBuilder() {
		return (SceneBuilder) DEFAULT_INSTANCE.e();
	}

	@Override
	public final Object f(int i) {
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
						"",
						"startPlaylist_",
						ContentInfo2.class,
						"playlist_",
						ContentInfo2.class,
						"endPlaylist_",
						ContentInfo2.class,
						"levels_",
						LevelConfig.class,
				};
				String info = "";
				return new v0_2(
							DEFAULT_INSTANCE, info, objects);
			}
			case 5:
			{
				return DEFAULT_INSTANCE;
			}
			case 6:
			{
				r0_2 parser = PARSER;
				if (parser == null) {
					synchronized (Scene.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new com.google.protobuf.t_2(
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
		com.google.protobuf.u_2.o(
				Scene.class, defaultInstance);
	}

	private static volatile r0_2 PARSER;
}

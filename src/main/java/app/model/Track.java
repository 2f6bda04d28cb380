package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

import java.util.List;

/**
 * Protobuf message describing a track.
 */
public final class Track extends
		com.google.protobuf.GeneratedMessageLite {
	public Track() {
		backupUrls_ = emptyProtobufList();
		backupFiles_ = emptyIntList();
	}
	private int bitField0_;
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
	public static void setId(Track track, int value) {
		
		track.id_ = value;
	}

	public static final int URL_FIELD_NUMBER = 2;
	private java.lang.String url_ = "";
	/**
	 * @return The url.
	 */
	public final java.lang.String getUrl() {
		return url_;
	}
	/**
	 * @param value The url to set.
	 */
	public static void setUrl(Track track, java.lang.String value) {
		value.getClass();
	
		track.url_ = value;
	}

	public static final int NAME_FIELD_NUMBER = 3;
	private java.lang.String name_ = "";
	/**
	 * @return The name.
	 */
	public final java.lang.String getName() {
		return name_;
	}
	/**
	 * @param value The name to set.
	 */
	public static void setName(Track track, java.lang.String value) {
		value.getClass();
	
		track.name_ = value;
	}

	public static final int MENU_FIELD_NUMBER = 4;
	private boolean menu_;
	/**
	 * @return The menu.
	 */
	public final boolean getMenu() {
		return menu_;
	}
	/**
	 * @param value The menu to set.
	 */
	public static void setMenu(Track track, boolean value) {
		
		track.menu_ = value;
	}

	public static final int MENU_ORDER_FIELD_NUMBER = 5;
	private int menuOrder_;
	/**
	 * @return The menuOrder.
	 */
	public final int getMenuOrder() {
		return menuOrder_;
	}
	/**
	 * @param value The menuOrder to set.
	 */
	public static void setMenuOrder(Track track, int value) {
		
		track.menuOrder_ = value;
	}

	public static final int PICTURE_FIELD_NUMBER = 6;
	private java.lang.String picture_ = "";
	/**
	 * @return Whether the picture field is set.
	 */
	public final boolean hasPicture() {
		return ((bitField0_ & 0x00000001) != 0);
	}
	/**
	 * @return The picture.
	 */
	public final java.lang.String getPicture() {
		return picture_;
	}
	/**
	 * @param value The picture to set.
	 */
	public static void setPicture(Track track, java.lang.String value) {
		value.getClass();
	track.bitField0_ |= 0x00000001;
		track.picture_ = value;
	}

	public static final int PREPARE_FIELD_NUMBER = 7;
	private boolean prepare_;
	/**
	 * @return The prepare.
	 */
	public final boolean getPrepare() {
		return prepare_;
	}
	/**
	 * @param value The prepare to set.
	 */
	public static void setPrepare(Track track, boolean value) {
		
		track.prepare_ = value;
	}

	public static final int VOLUME_FIELD_NUMBER = 9;
	private int volume_;
	/**
	 * @return The volume.
	 */
	public final int getVolume() {
		return volume_;
	}
	/**
	 * @param value The volume to set.
	 */
	public static void setVolume(Track track, int value) {
		
		track.volume_ = value;
	}

	public static final int BACKUP_URLS_FIELD_NUMBER = 10;
	private com.google.protobuf.Internal.ProtobufList backupUrls_;
	/**
	 * @return A list containing the backupUrls.
	 */
	public final com.google.protobuf.Internal.ProtobufList
	getBackupUrlsList() {
		return backupUrls_;
	}
	/**
	 * @param values The backupUrls to add.
	 */
	public static void addAllBackupUrls(
			Track track, List values) {
		com.google.protobuf.Internal.ProtobufList backupUrls = track.backupUrls_;
		if (!backupUrls.isModifiable()) {
			track.backupUrls_ = backupUrls.mutableCopyWithCapacity(backupUrls.size() * 2);
		}
		addAll(
				values, track.backupUrls_);
	}

	public static final int BACKUP_FILES_FIELD_NUMBER = 11;
	private int backupFilesMemoizedSerializedSize = -1;
	private com.google.protobuf.Internal.IntList backupFiles_;
	/**
	 * @return A list containing the backupFiles.
	 */
	public final com.google.protobuf.Internal.IntList
	getBackupFilesList() {
		return backupFiles_;
	}
	/**
	 * @param values The backupFiles to add.
	 */
	public static void addAllBackupFiles(
			Track track, List values) {
		com.google.protobuf.Internal.IntList backupFiles = track.backupFiles_;
		if (!backupFiles.isModifiable()) {
			com.google.protobuf.Internal.IntList intList = backupFiles;
			track.backupFiles_ = intList.mutableCopyWithCapacity(intList.size() * 2);
		}
		addAll(
				values, track.backupFiles_);
	}

	public static final int LOAD_WAIT_FIELD_NUMBER = 12;
	private long loadWait_;
	/**
	 * @return The loadWait.
	 */
	public final long getLoadWait() {
		return loadWait_;
	}
	/**
	 * @param value The loadWait to set.
	 */
	public static void setLoadWait(Track track, long value) {
		
		track.loadWait_ = value;
	}

	public static final int VISUALIZER_FIELD_NUMBER = 13;
	private Visualizer visualizer_;
	/**
	 * @return Whether the visualizer field is set.
	 */
	public final boolean hasVisualizer() {
		return ((bitField0_ & 0x00000002) != 0);
	}
	/**
	 * @return The visualizer, or the default instance when unset.
	 */
	public final Visualizer getVisualizer() {
		Visualizer visualizer = this.visualizer_;
		return visualizer == null ? Visualizer.getDefaultInstance() : visualizer;
	}
	/**
	 * @param value The visualizer to set.
	 */
	public static void setVisualizer(Track track, Visualizer value) {
		track.visualizer_ = value;
		track.bitField0_ |= 0x00000002;
	}

	public static TrackBuilder newBuilder() {
		return (TrackBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
		// Operation requested by the protobuf runtime
		switch (MethodSelector.ordinalOf(i)) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				Object[] objects = new Object[] {
						"bitField0_",
						"id_",
						"url_",
						"name_",
						"menu_",
						"menuOrder_",
						"picture_",
						"prepare_",
						"volume_",
						"backupUrls_",
						"backupFiles_",
						"loadWait_",
						"visualizer_",
				};
				String info = "\u0000\f\u0000\u0001\u0001\r\f\u0000\u0002\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u1208\u0000\u0007\u0007\t\u0004\n\u021a\u000b\'\f\u0002\r\u1009\u0001";
				return newMessageInfo(
							DEFAULT_INSTANCE, info, objects);
			}
			case 3: {
				return new Track();
			}
			case 4: {
				return new TrackBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				Parser parser = PARSER;
				if (parser == null) {
					synchronized (Track.class) {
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
		}
		throw null;
	}

	private static final Track DEFAULT_INSTANCE;
	static {
		Track defaultInstance = new Track();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				Track.class, defaultInstance);
	}

	public static Track getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser PARSER;
}

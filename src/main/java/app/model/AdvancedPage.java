package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

import java.util.List;

public final class AdvancedPage extends
    com.google.protobuf.GeneratedMessageLite {
  public AdvancedPage() {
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
  public static void setId(
      AdvancedPage advancedPage,
      int value) {
    
    advancedPage.id_ = value;
  }

  public static final int URL_FIELD_NUMBER = 2;
  private String url_ = "";
  /**
   * @return The url.
   */
  public final String getUrl() {
    return url_;
  }
  
  public static void setUrl(
          AdvancedPage builder_forValue,
      String value) {
    value.getClass();
  
    builder_forValue.url_ = value;
    }

  public static final int NAME_FIELD_NUMBER = 3;
  private String name_ = "";
  /**
   * @return The name.
   */
  public final String getName() {
    return name_;
  }
  
  public static void setName(
          AdvancedPage builder_forValue,
      String value) {
    value.getClass();
  
    builder_forValue.name_ = value;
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
  public static void setMenu(
      AdvancedPage builder_forValue,
      boolean value) {
    
    builder_forValue.menu_ = value;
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
  public static void setMenuOrder(
      AdvancedPage builder_forValue,
      int value) {
    
    builder_forValue.menuOrder_ = value;
  }

  public static final int PICTURE_FIELD_NUMBER = 6;
  private String picture_ = "";
  /**
   * @return Whether the picture field is set.
   */
  
  public final boolean hasPicture() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The picture.
   */
  public final String getPicture() {
    return picture_;
  }
  
  public static void setPicture(
          AdvancedPage builder_forValue,
      String value) {
    value.getClass();
  builder_forValue.bitField0_ |= 0x00000001;
    builder_forValue.picture_ = value;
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
  public static void setPrepare(
      AdvancedPage builder_forValue,
      boolean value) {
    
    builder_forValue.prepare_ = value;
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
  public static void setVolume(
      AdvancedPage builder_forValue,
      int value) {
    
    builder_forValue.volume_ = value;
  }

  public static final int NO_CACHE_FIELD_NUMBER = 10;
  private boolean noCache_;
  /**
   * @return The noCache.
   */
  public final boolean getNoCache() {
    return noCache_;
  }
  /**
   * @param value The noCache to set.
   */
  public static void setNoCache(
      AdvancedPage builder_forValue,
      boolean value) {
    
    builder_forValue.noCache_ = value;
  }

  public static final int DISPLAY_OFFLINE_FIELD_NUMBER = 11;
  private boolean displayOffline_;
  /**
   * @return The displayOffline.
   */
  public final boolean getDisplayOffline() {
    return displayOffline_;
  }
  /**
   * @param value The displayOffline to set.
   */
  public static void setDisplayOffline(
      AdvancedPage builder_forValue,
      boolean value) {
    
    builder_forValue.displayOffline_ = value;
  }

  public static final int REFRESH_INTERVAL_FIELD_NUMBER = 12;
  private long refreshInterval_;
  /**
   * @return The refreshInterval.
   */
  public final long getRefreshInterval() {
    return refreshInterval_;
  }
  /**
   * @param value The refreshInterval to set.
   */
  public static void setRefreshInterval(
      AdvancedPage builder_forValue,
      long value) {
    
    builder_forValue.refreshInterval_ = value;
  }

  public static final int LOAD_WAIT_FIELD_NUMBER = 13;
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
  public static void setLoadWait(
      AdvancedPage builder_forValue,
      long value) {
    
    builder_forValue.loadWait_ = value;
  }

  public static final int BACKUP_URLS_FIELD_NUMBER = 14;
  private com.google.protobuf.Internal.ProtobufList backupUrls_;
  
  public final com.google.protobuf.Internal.ProtobufList
      getBackupUrlsList() {
      return backupUrls_;
  }
  
  public static void addAllBackupUrls(
          AdvancedPage builder_forValue,
              List values) {
    com.google.protobuf.Internal.ProtobufList backupUrls = builder_forValue.backupUrls_;
    // Replace an immutable list with a larger mutable copy before adding.
    if (!backupUrls.isModifiable()) {
      builder_forValue.backupUrls_ = backupUrls.mutableCopyWithCapacity(backupUrls.size() * 2);
    }
    addAll(
        values, builder_forValue.backupUrls_);
    }

  public static final int BACKUP_FILES_FIELD_NUMBER = 15;
  private com.google.protobuf.Internal.IntList backupFiles_;
  /**
   * @return A list containing the backupFiles.
   */
  public final com.google.protobuf.Internal.IntList
      getBackupFilesList() {
    return backupFiles_;
  }
  private int backupFilesMemoizedSerializedSize = -1;

  public static void addAllBackupFiles(
          AdvancedPage advancedPage,
      List values) {
    com.google.protobuf.Internal.IntList backupFiles = advancedPage.backupFiles_;
    // Replace an immutable list with a larger mutable copy before adding.
    if (!backupFiles.isModifiable()) {
      com.google.protobuf.Internal.IntList intList = backupFiles;
      advancedPage.backupFiles_ = intList.mutableCopyWithCapacity(intList.size() * 2);
    }
    {
    addAll(
        values, advancedPage.backupFiles_);
      }
      }

  public static final int SCALE_FIELD_NUMBER = 16;
  private int scale_;
  /**
   * @return The enum numeric value on the wire for scale.
   */

  public final int getScale() {
    return scale_;
  }

  public static void setScale(
      AdvancedPage builder_forValue,
      int value) {

    builder_forValue.scale_ = value;
  }

  public static PageBuilder newBuilder() {
    return (PageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  // Answers the protobuf runtime's requests, selected by method ordinal.
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
    switch (MethodSelector.ordinalOf(i)) {
      case 3: {
        return new AdvancedPage();
      }
      case 4: {
        return new PageBuilder(DEFAULT_INSTANCE);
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
            "noCache_",
            "displayOffline_",
            "refreshInterval_",
            "loadWait_",
            "backupUrls_",
            "backupFiles_",
            "scale_",
          };
          String info =
              "\u0000\u000f\u0000\u0001\u0001\u0010\u000f\u0000\u0002\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u1208\u0000\u0007\u0007\t\u0004\n\u0007\u000b\u0007\f\u0002\r\u0002\u000e\u021a\u000f\'\u0010\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (AdvancedPage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case 0: {
        return (byte) 1;
      }
    }
    throw null;
  }


  private static final AdvancedPage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AdvancedPage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdvancedPage.class, DEFAULT_INSTANCE);
  }

  public static AdvancedPage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;
}

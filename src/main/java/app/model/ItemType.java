package app.model;

public enum ItemType implements com.google.protobuf.w_2 {
    ITEM_CONTENT(0),
    ITEM_ADS(1),
    UNRECOGNIZED(-1);
    
    public final int value;

    private ItemType(int value) {
        this.value = value;
    }
}

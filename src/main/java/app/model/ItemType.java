/*
 * Item kinds with their protobuf wire numbers: content is 0 and ads is 1.
 */
package app.model;

public enum ItemType implements com.google.protobuf.Internal.EnumLite {
    ITEM_CONTENT(0),
    ITEM_ADS(1),
    UNRECOGNIZED(-1);
    
    public final int value;

    private ItemType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so its -1 is never returned.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}

package app.playlist2;

/** One content entry of the schema. */
public interface ContentItem {
    int getId();

    String getUrl();

    boolean getMenu();

    int getMenuOrder();

    String getPicture();
}

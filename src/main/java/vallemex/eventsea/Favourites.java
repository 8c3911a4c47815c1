package vallemex.eventsea;

/**
 * An event the user keeps among the favourites on this device, by its id and category.
 */
public class Favourites {
    private String _event;
    private String _category;
    private EventContent _content;

    public Favourites(String event, String category) {
        this._event = event;
        this._category = category;
    }

    public Favourites(String event, String category, EventContent content) {
        this(event, category);
        this._content = content;
    }

    public String get_event() {
        return _event;
    }

    public String get_category() {
        return _category;
    }
}

package vallemex.eventsea;

/**
 * A like stored on this device: the liked event's id (or "<eventId>rating" once the user has
 * rated it) and "true".
 */
public class Like {
    private String _id;
    private String _liked;

    public Like(String id, String liked) {
        this._id = id;
        this._liked = liked;
    }

    public String get_id() {
        return _id;
    }

    public String get_liked() {
        return _liked;
    }
}

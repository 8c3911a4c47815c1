package vallemex.eventsea;

/**
 * One card of the launcher's category grid: the category's name and its thumbnail drawable.
 */
public class EventCategories {
    private String eventName;
    private int thumbnail;

    public EventCategories(String eventName, int thumbnail) {
        this.eventName = eventName;
        this.thumbnail = thumbnail;
    }

    public String getEventName() {
        return eventName;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}

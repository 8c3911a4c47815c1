/*
 * Holds one event or offer as fields with a getter and setter for each. The public no-argument
 * constructor lets the database build an instance from a stored node by calling the setters.
 * EventsDisplay then fills the id, category and kind, which it takes from the node's key and its
 * own extras rather than from the node's values.
 */
package vallemex.eventsea;

/**
 * One event or offer, as stored under its category in the database and passed between the screens
 * as intent extras. Every value but the like count is kept as a string.
 */
public class EventContent {
    /**
     * eventId is set by EventsDisplay from the child node's key, so it is present even when the
     * stored node has no such value.
     */
    private String eventId, eventName, eventDate, eventTime, eventLoc, eventDesc, eventImage;
    /**
     * rating and raters are decimal text such as "3.5" and "4". EventDetails reads them back from
     * the database to work out a new average.
     */
    private String eventCategory, isEvent, latitude, longitude, offer, terms, rating, raters;
    /**
     * As an int field, eventLikes is 0 when the node has no value for it.
     * EventsDisplay.setEventLikes writes likes + 1 to category/eventId/eventLikes.
     */
    private int eventLikes;

    // Needed by the database to build an event from a stored node
    public EventContent() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventLoc() {
        return eventLoc;
    }

    public void setEventLoc(String eventLoc) {
        this.eventLoc = eventLoc;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventImage() {
        return eventImage;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    /**
     * The value is "offer" or "event" as sent by the category grid. EventDetails shows the rate
     * and coupon buttons only for "offer".
     */
    public String getIsEvent() {
        return isEvent;
    }

    public void setIsEvent(String isEvent) {
        this.isEvent = isEvent;
    }

    /**
     * Latitude and longitude are joined into a maps address by EventDetails. If either one is
     * empty, no directions are opened.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    /**
     * When terms is null, the coupon dialog shows " None " in place of the terms.
     */
    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRaters() {
        return raters;
    }

    public void setRaters(String raters) {
        this.raters = raters;
    }

    public int getEventLikes() {
        return eventLikes;
    }

    public void setEventLikes(int eventLikes) {
        this.eventLikes = eventLikes;
    }
}

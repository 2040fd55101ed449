/*
 * Builds Event messages; both constructors start from Event's default instance.
 */
package app.proto;

public final class EventBuilder extends MessageBuilder<Event, EventBuilder> {
    public EventBuilder() {
        super(Event.defaultInstance());
    }

    public EventBuilder(markers.EventMarker marker) {
        super(Event.defaultInstance());
    }
}

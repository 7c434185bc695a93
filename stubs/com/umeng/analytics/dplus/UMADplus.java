// Stand-in for Umeng's UMADplus: keeps each tracked event (name and properties), sends nothing.
package com.umeng.analytics.dplus;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMADplus {
    public static class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public static final List<Event> EVENTS = new ArrayList<Event>();

    /**
     * The context is ignored here; Umeng's SDK needs it to record the event.
     */
    public static void track(Context context, String eventName, Map<String, Object> properties) {
        EVENTS.add(new Event(eventName, new HashMap<String, Object>(properties)));
    }
}

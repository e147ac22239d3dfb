/*
 * Parses an events XML document into an EventSet with SAX, from either a stream or a file. A
 * private handler builds the set as tags arrive: the events root creates the set, default and
 * event elements create events, and normal, double or inactive elements inside them become typed
 * values. Tag names are matched ignoring case. Both entry points return null when parsing fails,
 * after printing the stack trace.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import com.ixtafen.mcdonalds.android.models.events.Event;
import com.ixtafen.mcdonalds.android.models.events.EventSet;
import com.ixtafen.mcdonalds.android.models.events.EventValue;
import com.ixtafen.mcdonalds.android.models.events.EventValueType;
import com.ixtafen.mcdonalds.android.models.events.Events;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EventXmlLoader {

    public static final String EVENTS = "events";
    public static final String EVENT = "event";
    public static final String DEFAULT = "default";
    public static final String POINTS = "points";
    public static final String CARD = "card";
    public static final String NORMAL = "normal";
    public static final String DOUBLE = "double";
    public static final String INACTIVE = "inactive";
    public static final String FULL = "full";
    public static final String NON_FULL = "nonfull";

    /**
     * Any failure gives null, including malformed XML or elements out of order, such as an event
     * outside the events root, which leaves the handler's state null.
     */
    public static EventSet load(InputStream inputStream) {
        EventSet eventSet = null;
        try {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            EventXmlHandler handler = new EventXmlHandler();
            saxParser.parse(inputStream, handler);
            eventSet = handler.getEventSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventSet;
    }

    /**
     * EventsAssetsLoader treats a null result as a cue to read the bundled asset instead.
     */
    public static EventSet loadFile(File file) {
        EventSet eventSet = null;
        try {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            EventXmlHandler handler = new EventXmlHandler();

            saxParser.parse(file, handler);
            eventSet = handler.getEventSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventSet;
    }

    private static class EventXmlHandler extends DefaultHandler {

        private EventSet eventSet;
        private Event event;
        private EventValue eventValue;
        private boolean inEventValue = false;
        private StringBuilder valueText = new StringBuilder();

        public EventSet getEventSet() {
            return eventSet;
        }

        /**
         * External entities are never resolved.
         */
        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
            // Any external entity reference resolves to empty input, so no outside file or URL is
            // read during parsing.
            return new InputSource(new StringReader(""));
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Each events root replaces the set, so a second root discards the events gathered
            // before it.
            if (EVENTS.equalsIgnoreCase(qName)) {
                eventSet = new EventSet();
                eventSet.setEvents(new Events());
            }
            if (DEFAULT.equalsIgnoreCase(qName)) {
                event = new Event();
            }
            if (EVENT.equalsIgnoreCase(qName)) {
                event = new Event();
                for (int i = 0; i < attributes.getLength(); i++) {
                    if (POINTS.equalsIgnoreCase(attributes.getQName(i))) {
                        event.setPoints(attributes.getValue(POINTS));
                    }
                    if (CARD.equalsIgnoreCase(attributes.getQName(i))) {
                        event.setCard(attributes.getValue(CARD));
                    }
                }
                // An event without a card attribute gets "nonfull", which EventsManager resolves
                // to the condition's own card count, so such events match any card count.
                if (event.getCard() == null || event.getCard().isEmpty()) {
                    event.setCard(NON_FULL);
                }
            }
            // Starting a value element clears the text buffer, so text from the previous value
            // does not leak into this one.
            if (NORMAL.equalsIgnoreCase(qName) || DOUBLE.equalsIgnoreCase(qName) ||
                    INACTIVE.equalsIgnoreCase(qName)) {
                EventValueType type = EventValueType.getInstance(qName);
                eventValue = new EventValue(type);

                inEventValue = true;
                valueText.setLength(0);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            if (DEFAULT.equalsIgnoreCase(qName)) {
                eventSet.setDefaultEvent(event);
            }
            if (EVENT.equalsIgnoreCase(qName)) {
                // Full-card events are inserted at the front, so EventsManager's first-match
                // search tries them first; among several full events the last one in the file
                // comes first, e.g. file order A (nonfull), B (full), C (full) gives C, B, A.
                if (FULL.equalsIgnoreCase(event.getCard())) {
                    eventSet.getEvents().add(0, event);
                } else {
                    eventSet.getEvents().add(event);
                }
            }
            if (NORMAL.equalsIgnoreCase(qName) || DOUBLE.equalsIgnoreCase(qName) ||
                    INACTIVE.equalsIgnoreCase(qName)) {
                EventValueType type = EventValueType.getInstance(qName);
                inEventValue = false;
                // The finished value joins the list for its type on the current event, which must
                // already exist from an enclosing event or default element.
                event.getEventValuesByTpe(type).add(eventValue);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            if (inEventValue) {
                // SAX may split text into several calls. The chunks are joined.
                valueText.append(ch, start, length);
                // Because the value is reset after every chunk, it holds the full joined text once
                // the end tag arrives, surrounding whitespace included.
                eventValue.setValue(valueText.toString());
            }
        }
    }
}

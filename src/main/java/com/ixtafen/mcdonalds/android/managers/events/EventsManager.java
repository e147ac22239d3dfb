/*
 * Chooses display content for a loyalty card's state from one events set. The set is loaded once
 * at construction with the given loader and file name, and it can be reloaded for another card.
 * getEventValue finds the first event whose card and points attributes match an EventCondition,
 * falls back to the set's default event if none does, then picks one value of the condition's type
 * at random.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.models.events.Event;
import com.ixtafen.mcdonalds.android.models.events.EventCondition;
import com.ixtafen.mcdonalds.android.models.events.EventSet;
import com.ixtafen.mcdonalds.android.models.events.EventValue;
import com.ixtafen.mcdonalds.android.models.events.EventValueType;
import com.ixtafen.mcdonalds.android.models.events.Events;

import java.util.List;

public class EventsManager {

    /**
     * Keywords that an event attribute may hold instead of a number, matched ignoring case.
     */
    private String FULL = "full";
    private String NON_FULL = "nonfull";
    private String HALFWAY = "halfway";
    private String THIRD = "third";
    private String TWOTHIRD = "twothird";
    private String MINUSONE = "-1";

    private final EventsLoader loader;
    private final LoyaltyCard loyaltyCard;
    private final String filename;

    private EventSet eventsSet;

    private int points, card, maxCard, maxPoints;

    public EventsManager(EventsLoader loader, String filename, LoyaltyCard loyaltyCard) {
        this.loader = loader;
        this.loyaltyCard = loyaltyCard;
        this.filename = filename;
        this.eventsSet = loader.load(filename, loyaltyCard);
    }

    /**
     * Keeps the current set when the loader returns null, so a failed reload leaves the earlier
     * content in place.
     */
    public void loadEventsSet(LoyaltyCard loyaltyCard) {
        EventSet eventSet = loader.load(filename, loyaltyCard);
        if (eventSet != null) {
            eventsSet = eventSet;
        }
    }

    public EventSet getEventsSet() {
        return eventsSet;
    }

    public EventValue getEventValue(EventCondition eventCondition) {
        Event event = findEvent(eventCondition);

        // A type with no values falls back to the NORMAL values; a NORMAL condition with none
        // throws, since there is nothing left to fall back to.
        List<EventValue> eventValues = event.getEventValuesByTpe(eventCondition.getType());
        if (eventValues.size() == 0) {
            if (eventCondition.getType() == EventValueType.NORMAL) {
                throw new RuntimeException("There are no results in the current event");
            }
            eventValues = event.getEventValuesByTpe(EventValueType.NORMAL);
        }
        // Uniform random index: with 3 values, Math.random() * 3 truncates to 0, 1 or 2.
        int selected = (int) (Math.random() * eventValues.size());

        return eventValues.get(selected);
    }

    private Event findEvent(EventCondition eventCondition) {
        Event result = null;
        Boolean found = false;

        Events eventsWithCard = eventsSet.getEvents();
        // Stops at the first match, so list order decides priority, and the loader puts full-card
        // events first.
        for (int i = 0; i < eventsWithCard.size() && found == false; i++) {
            found = matchesCondition(eventsWithCard.get(i), eventCondition);
            if (found) {
                result = eventsWithCard.get(i);
            }
        }

        if (found == false) {
            // When no event matches, the default event is used; it is null when the XML had no
            // default element.
            result = eventsSet.getDefaultEvent();
        }

        return result;
    }

    private boolean matchesCondition(Event event, EventCondition eventCondition) {
        boolean result = true;

        Integer expectedCard = getExpectedNumber(event.getCard(), eventCondition.getMaxCard(), eventCondition.getCard());
        Integer expectedPoints = getExpectedNumber(event.getPoints(), eventCondition.getMaxPoints(), eventCondition.getPoints());

        boolean cardMatches;
        // An absent attribute matches anything; a present one must resolve to a number equal to
        // the condition's value, and a keyword that resolves to null never matches.
        if (event.getCard() != null && (expectedCard == null || expectedCard != eventCondition.getCard())) {
            cardMatches = false;
        } else {
            cardMatches = true;
        }

        boolean pointsMatches;
        if (event.getPoints() != null && (expectedPoints == null || expectedPoints != eventCondition.getPoints())) {
            pointsMatches = false;
        } else {
            pointsMatches = true;
        }

        if (!cardMatches || !pointsMatches) {
            result = false;
        }
        return result;
    }



    /**
     * Resolves an attribute to the number it expects. Plain numbers are taken as given, but
     * negative ones count back from the maximum, e.g. "-1" with max 10 gives 9. Among keywords,
     * full gives the maximum; halfway, third and twothird give their fraction only when it divides
     * evenly, e.g. halfway with max 9 gives null. nonfull gives the current value, so it always
     * matches. Unknown words and null give null.
     */
    private Integer getExpectedNumber(String resource, int maxNumber, int currentCards) {
        Integer expectedNumber = null;

        try {
            expectedNumber = Integer.parseInt(resource);

            if (expectedNumber < 0) {
                expectedNumber = expectedNumber + maxNumber;
            }
        } catch (NumberFormatException e) {
            if (FULL.equalsIgnoreCase(resource)) {
                expectedNumber = maxNumber;
            } else if (HALFWAY.equalsIgnoreCase(resource)) {
                if (maxNumber % 2 == 0) {
                    expectedNumber = maxNumber / 2;
                }
            } else if (THIRD.equalsIgnoreCase(resource)) {
                if (maxNumber % 3 == 0) {
                    expectedNumber = maxNumber / 3;
                }
            } else if (TWOTHIRD.equalsIgnoreCase(resource)) {
                if (maxNumber % 3 == 0) {
                    expectedNumber = maxNumber * 2 / 3;
                } else if (MINUSONE.equalsIgnoreCase(resource)) {
                    expectedNumber = maxNumber - 1;
                }
            } else if (NON_FULL.equalsIgnoreCase(resource)) {
                expectedNumber = currentCards;
            }
        }

        return expectedNumber;
    }
}

/*
 * An ArrayList of Event with no added behaviour.
 */
package com.ixtafen.mcdonalds.android.models.events;

import java.util.ArrayList;

public class Events extends ArrayList<Event> {

}

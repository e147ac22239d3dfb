/*
 * Plain holder for an event condition: an EventValueType plus integer card and points values, each
 * paired with a maximum. No method compares a value with its maximum.
 */
package com.ixtafen.mcdonalds.android.models.events;

public class EventCondition {

    /**
     * NORMAL is the type until setType is called; the int fields start at zero.
     */
    private EventValueType type = EventValueType.NORMAL;

    private int card;

    private int maxCard;

    private int points;

    private int maxPoints;

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public int getMaxCard() {
        return maxCard;
    }

    public void setMaxCard(int maxCard) {
        this.maxCard = maxCard;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public EventValueType getType() {
        return type;
    }

    public void setType(EventValueType type) {
        this.type = type;
    }

}

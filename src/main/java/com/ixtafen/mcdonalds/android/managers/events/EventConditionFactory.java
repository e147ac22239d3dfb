/*
 * Summarises a loyalty card's current state as an EventCondition used to pick event content.
 * getEventCondition copies the card's limits and instance count, finds the active instance and
 * counts completed ones. It then sets points and type from the active balance and the daily
 * window, or from the completed count when nothing is active. isDoublePoint reads a double-points
 * window from the card's extended data.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;

import com.ixtafen.mcdonalds.android.models.events.EventCondition;
import com.ixtafen.mcdonalds.android.models.events.EventValueType;
import com.ixtafen.mcdonalds.android.utility.QueryParamsParse;

import java.util.Calendar;

public class EventConditionFactory {

    public EventConditionFactory() {
    }

    public static EventCondition getEventCondition(LoyaltyCard loyaltyCard) {
        EventCondition eventCondition = new EventCondition();

        LoyaltyCardInstance activeCard = null;
        int maxCard = 0;
        boolean isRedeemed = false;

        eventCondition.setMaxCard(loyaltyCard.getMaxInstances());

        eventCondition.setMaxPoints(loyaltyCard.getPointsRequired());
        // Counts every instance, active or not; event card attributes are compared against this
        // number.
        eventCondition.setCard(loyaltyCard.getInstances().size());
        for (LoyaltyCardInstance instance : loyaltyCard.getInstances()) {
            if (instance.isActive()) {
                activeCard = instance;
            } else if (instance.getPointsBalance() >= loyaltyCard.getPointsRequired()) {
                // An inactive instance counts as completed once its balance reaches the required
                // points; this local count is separate from the condition's max card.
                maxCard++;
                if (instance.getRedeemedOfferId() == 0) {
                    isRedeemed = true;
                }
            }
        }

        if (activeCard != null) {
            int points = activeCard.getPointsBalance();
            eventCondition.setPoints(points);

            Calendar calendar = Calendar.getInstance();
            // Minutes since midnight, e.g. 14:05 gives 845.
            int currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

            // Equal start and end mean there is no daily window; otherwise both bounds are
            // exclusive, so at exactly the start minute the card reads as inactive with zero
            // points.
            if (loyaltyCard.getDailyStartTime() == loyaltyCard.getDailyEndTime() ||
                    (loyaltyCard.getDailyStartTime() < currentTime &&
                            loyaltyCard.getDailyEndTime() > currentTime)) {
                if (isDoublePoint(loyaltyCard.getExtendedData())) {
                    eventCondition.setType(EventValueType.DOUBLE);
                } else {
                    eventCondition.setType(EventValueType.NORMAL);
                }
            } else {
                eventCondition.setPoints(0);
                eventCondition.setType(EventValueType.INACTIVE);
            }
        } else {
            // Not active card, check inactive case
            if (isRedeemed) {
                // With nothing active, full points show when the flag is set or every allowed
                // instance is completed, e.g. 3 of 3; the type is NORMAL in every branch.
                eventCondition.setPoints(loyaltyCard.getPointsRequired());
                eventCondition.setType(EventValueType.NORMAL);
            } else if (maxCard == loyaltyCard.getMaxInstances()) {
                eventCondition.setPoints(loyaltyCard.getPointsRequired());
                eventCondition.setType(EventValueType.NORMAL);
            } else {
                eventCondition.setPoints(0);
                eventCondition.setType(EventValueType.NORMAL);
            }
        }

        return eventCondition;
    }

    private static boolean isDoublePoint(String extendedData) {
        boolean result = false;
        try {
            // Any exception here, such as a non-numeric time, is swallowed and the result stays
            // false.
            QueryParamsParse queryParamsParse = new QueryParamsParse(extendedData);

            if (queryParamsParse.getValue("doublePointsStartTime") == null ||
                    queryParamsParse.getValue("doublePointsEndTime") == null) {
                return false;
            }

            String startTimeVal = queryParamsParse.getValue("doublePointsStartTime");
            String endTimeVal = queryParamsParse.getValue("doublePointsEndTime");
            int startTime = stringToTimeValue(startTimeVal);
            int endTime = stringToTimeValue(endTimeVal);

            Calendar calendar = Calendar.getInstance();
            // Seconds since midnight at minute precision, in the same units as stringToTimeValue;
            // 23:59 gives 86340, so the 86400 test below always holds.
            int currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60;

            // Wrapped windows match on either side of midnight, e.g. 2200 to 0200 matches 23:00
            // and 01:00 but not 12:00; equal start and end match every minute except the start
            // itself.
            if (endTime > startTime) {
                if (currentTime > startTime && currentTime < endTime) {
                    result = true;
                }
            } else if ((currentTime < 86400 && currentTime > startTime) || currentTime < endTime) {
                // The double points period wraps around midnight
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static int stringToTimeValue(String stringValue) {
        // Reads an HHMM number as hours = value / 100 and minutes = value % 100, e.g. "1130" gives
        // 11 * 3600 + 30 * 60 = 41400 seconds.
        int value = Integer.parseInt(stringValue);
        int h = value / 100;
        int m = value % 100;

        return h * 3600 + m * 60;
    }

}

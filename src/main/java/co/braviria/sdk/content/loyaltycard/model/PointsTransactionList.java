/*
 * Holds the points transactions that Gson reads from the JSON array under the key pointsRequests,
 * so that a response can be mapped to one object before its list is taken out.
 */
package co.braviria.sdk.content.loyaltycard.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of PointsTransactions
 */
public class PointsTransactionList {
    @SerializedName("pointsRequests")
    private List<PointsTransaction> mPointsTransactions;

    public List<PointsTransaction> getPointsTransactions() {
        return mPointsTransactions;
    }

    public void setPointsTransactions(List<PointsTransaction> pointsTransactions) {
        this.mPointsTransactions = pointsTransactions;
    }
}

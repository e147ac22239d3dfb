/*
 * A subset of system codes, each equal to the code of the CrossReference.Type constant with the
 * same name.
 */
package co.braviria.sdk.crossreference.model;

public enum ExternalSystem {

    COMMUNIQ(5),
    CRM_1(9),
    CMS_1(10);

    private final int mCode;

    ExternalSystem(int code) {
        mCode = code;
    }

    public int getCode() {

        return mCode;
    }
}

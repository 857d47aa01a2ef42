/*
 * Plain holder of five text values for one active subscription entry: product name, quantity,
 * schedule, status and price. It has no Gson annotations and no logic, so values are stored
 * exactly as given through the setters.
 */
package com.renvera.user.models.responseActiveSubscriptions;

public class ActiveSubsData {

    private String mTvProductName;
    /**
     * Quantity and price are Strings, so any number must be formatted to text before it is set.
     */
    private String mTvQuantity;
    private String mTvSchedule;
    private String mTvStatus;
    private String mTvPrice;

    public String getmTvProductName() {
        return mTvProductName;
    }

    public void setmTvProductName(String mTvProductName) {
        this.mTvProductName = mTvProductName;
    }

    public String getmTvQuantity() {
        return mTvQuantity;
    }

    public void setmTvQuantity(String mTvQuantity) {
        this.mTvQuantity = mTvQuantity;
    }

    public String getmTvSchedule() {
        return mTvSchedule;
    }

    public void setmTvSchedule(String mTvSchedule) {
        this.mTvSchedule = mTvSchedule;
    }

    public String getmTvStatus() {
        return mTvStatus;
    }

    public void setmTvStatus(String mTvStatus) {
        this.mTvStatus = mTvStatus;
    }

    public String getmTvPrice() {
        return mTvPrice;
    }

    public void setmTvPrice(String mTvPrice) {
        this.mTvPrice = mTvPrice;
    }
}

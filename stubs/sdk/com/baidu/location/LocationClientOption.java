/*
 * Stand-in for the Baidu location SDK's LocationClientOption. Only the address choice changes
 * what the stand-in delivers; fixes are always bd09ll.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean mIsNeedAddress;

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
    }
}

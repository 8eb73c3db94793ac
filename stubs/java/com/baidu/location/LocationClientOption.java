// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the options are accepted and
// have no effect, since the stand-in client always answers with the position the settings give.
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }
}

// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): keeps the map type, the last status
// update and the overlays added, and draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private MapStatusUpdate mapStatusUpdate;
    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatusUpdate = update;
    }

    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        return new Overlay();
    }

    public MapStatusUpdate getMapStatusUpdate() {
        return mapStatusUpdate;
    }
}

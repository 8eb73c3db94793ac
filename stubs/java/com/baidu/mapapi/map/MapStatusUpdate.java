// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a move of the map, which nothing draws.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}

// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): base type of what is put on a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

// Stand-in for the Baidu map SDK's CoordType (com.baidu.mapapi): the coordinate systems named by the app.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}

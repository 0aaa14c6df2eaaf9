// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Polyline): a placed line.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
    Polyline() {
    }
}
